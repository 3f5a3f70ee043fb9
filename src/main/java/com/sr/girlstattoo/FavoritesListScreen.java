/*
 * Shows the saved favorite image URLs as a grid of rounded thumbnails, and a tap on one opens it
 * in FullScreenImageScreen. onCreate wires the buttons, reads the list through
 * PreferencesManager.GetFavoriteList, binds it to a FavoAdapter and then publishes a static
 * Handler. FullScreenImageScreen sends to that handler when the user presses Back there. Any
 * message makes this screen read the list again and build a new adapter, so the grid is rebuilt
 * from whatever the preferences hold at that moment. A banner is added only when userManager.BNR2
 * equals 1.
 */
package com.sr.girlstattoo;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.sr.girlstattoo.utils.PreferencesManager;
import com.sr.girlstattoo.utils.SkUtils;
import com.sr.girlstattoo.utils.userManager;

import java.util.ArrayList;

public class FavoritesListScreen extends AppCompatActivity {

    private GridView imageListGrid;
    private FavoAdapter adapter;
    /**
     * Holds the list from the latest onSetData call. It is null when GetFavoriteList returned
     * null, and in that case no adapter is set.
     */
    ArrayList<String> FavoList;
    private PreferencesManager _FavoritList;
    private ImageView _btnAdd, _btnBack;
    /**
     * Static so FullScreenImageScreen can reach it without a reference to this activity.
     * initHandler sets it and onBackPressed sets it to null, and the detail screen sends to it
     * only while it is not null.
     */
    public static Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorites_list_screen);

        init();
        onSetData();
        // initHandler runs after the first onSetData, so the grid is already filled before any
        // reload message can arrive.
        initHandler();
        onLoadBanner();
        SkUtils.showAdsClick();
    }

    private void onLoadBanner() {
        // Any value of BNR2 other than 1 leaves banner_container empty.
        if (userManager.BNR2 == 1) {
            AdView adView = new AdView(this, userManager.banner, AdSize.BANNER_HEIGHT_50);

            LinearLayout adContainer = findViewById(R.id.banner_container);

            adContainer.addView(adView);
            // All four callbacks are empty, so ad errors, loads, clicks and impressions have no
            // effect on this screen.
            AdListener Listener = new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {

                }

                @Override
                public void onAdLoaded(Ad ad) {

                }

                @Override
                public void onAdClicked(Ad ad) {


                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            };

            adView.setAdListener(Listener);

            adView.loadAd();
        }
    }

    private void init() {
        _btnAdd = findViewById(R.id.btnAdd);
        _btnBack = findViewById(R.id.btnBack);
        _btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SkUtils.showAdsClick();
            }
        });
        _btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Runs a 1500 ms Tada animation and repeats it 1000 times, so the add button keeps moving
        // for about 25 minutes (1500 ms × 1000).
        YoYo.with(Techniques.Tada).duration(1500)
                .repeat(1000).playOn(_btnAdd);
    }

    /**
     * Each call creates a new FavoAdapter over a freshly read list and replaces the grid's
     * previous adapter. When the list is null, the grid keeps whatever adapter it already had.
     */
    private void onSetData() {
        _FavoritList = new PreferencesManager();
        FavoList = PreferencesManager.GetFavoriteList(this);
        if (FavoList != null) {
            imageListGrid = findViewById(R.id.imageListGrid);
            adapter = new FavoAdapter(FavoList);
            imageListGrid.setAdapter(adapter);
        }
    }

    private void initHandler() {
        // The callback ignores msg.what, so any message triggers a reload. Returning false passes
        // the message on to the Handler's own handleMessage, which does nothing here.
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                onSetData();
                return false;
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The static handler is cleared before leaving, so a later Back on FullScreenImageScreen
        // sends nothing to this finished screen.
        mHandler = null;
        super.onBackPressed();
        finish();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Adapter over image URL strings. The item id is the position, and each cell loads its URL
     * with Glide.
     */
    public class FavoAdapter extends BaseAdapter {

        private ArrayList<String> albumList;

        public FavoAdapter(ArrayList<String> albumList) {
            this.albumList = albumList;
        }

        @Override
        public int getCount() {
            // albumList is not null here, because onSetData builds an adapter only for a non-null
            // list.
            return albumList.size();
        }

        @Override
        public Object getItem(int position) {
            return albumList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        Holder holder;

        @Override
        public View getView(final int position, View v, ViewGroup parent) {

            // Recycled cells reuse the Holder stored in their tag, so findViewById runs only when
            // a cell is first inflated.
            if (v == null) {
                v = LayoutInflater.from(FavoritesListScreen.this).inflate(R.layout.image_list_vo, null);
                holder = new Holder();
                holder.thumbnail = v.findViewById(R.id.thumbnail);
                holder.pbLoad = v.findViewById(R.id.pbLoad);
                v.setTag(holder);
            } else {
                holder = (Holder) v.getTag();
            }

            // The listener runs later, so it keeps this cell's holder rather than the shared field
            final Holder itemHolder = holder;

            String urlString = albumList.get(position);
            // Glide applies the transforms in order: CenterCrop first fills the square cell, then
            // RoundedCorners rounds the cropped result with a 10 pixel radius.
            RequestOptions requestOptions = new RequestOptions()
                    .
                            transforms(new CenterCrop(), new RoundedCorners(10));

            // onLoadFailed returns false so Glide still handles the failure itself. Only a
            // successful load hides the cell's progress bar.
            Glide.with(FavoritesListScreen.this).load(urlString).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target
                        , DataSource dataSource, boolean isFirstResource) {
                    itemHolder.pbLoad.setVisibility(View.GONE);

                    return false;
                }
            }).transition(DrawableTransitionOptions.withCrossFade()).apply(requestOptions).into(holder.thumbnail);

            // The listener is replaced on every bind, so a recycled thumbnail opens the URL of its
            // current position. The URL is passed under the "imgUrl" key, which
            // FullScreenImageScreen reads.
            holder.thumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent photoFullScreen = new Intent(FavoritesListScreen.this, FullScreenImageScreen.class);
                    Bundle b1 = new Bundle();
                    b1.putString("imgUrl", urlString);
                    photoFullScreen.putExtras(b1);
                    startActivity(photoFullScreen);
                }
            });


            return v;
        }

        private class Holder {
            ImageView thumbnail;
            ProgressBar pbLoad;
        }
    }
}
