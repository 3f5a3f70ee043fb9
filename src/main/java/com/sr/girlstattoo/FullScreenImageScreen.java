/*
 * Shows one image full screen from the URL in the "imgUrl" extra, and lets the user save it, share
 * it, set it as wallpaper, or add it to or remove it from favorites. The drawable Glide delivers
 * is kept in _currentDrawable, and save, share and wallpaper do nothing until it is set. Save and
 * wallpaper show the progress overlay and hand a bitmap to SkUtils. The static mHandler accepts
 * messages with what 100 or 101, which hide the overlay and show a saved or wallpaper message in
 * one shared dialog. Favorite changes are written after a 2000 ms delay, and Back tells
 * FavoritesListScreen to reload its grid.
 */
package com.sr.girlstattoo;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.sr.girlstattoo.utils.PreferencesManager;
import com.sr.girlstattoo.utils.SkUtils;
import com.sr.girlstattoo.utils.userManager;

public class FullScreenImageScreen extends AppCompatActivity implements View.OnClickListener {
    ImageView _img, _btnSave, _btnShare, _btnSetWallPaper, _btnRemoveFavorite, _btnAddFavorite;
    FrameLayout _progressView;
    ProgressBar progressBarAnim;
    /**
     * _viewBtnAfavo is shown while the image is a favorite and _viewBtnRfavo while it is not.
     * Every path that changes them makes exactly one of the two visible.
     */
    LinearLayout _viewBtnAfavo, _viewBtnRfavo;
    /**
     * One dialog is reused for every result, and its message is replaced before each show.
     */
    AlertDialog alertDialog;
    /**
     * ViewSetArea overwrites this with the "imgUrl" extra, so the empty default lasts only until
     * then.
     */
    private String imgUrl = "";
    public static Handler mHandler;
    /**
     * Holds the same Handler as mHandler but belongs to this instance. If another instance
     * replaces the static field, this one still posts and clears through its own handler.
     */
    private Handler screenHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_image_screen);
        SkUtils.showAdsClick();
        AdsViewShow();
        // initViews must run before ViewSetArea and initHandler, because both use the views and
        // the dialog it looks up.
        initViews();
        ViewSetArea();
        initHandler();
    }

    private void AdsViewShow() {
        // Same banner setup as FavoritesListScreen, but it checks BNR1 instead of BNR2.
        if (userManager.BNR1 == 1) {
            AdView adView = new AdView(this, userManager.banner, AdSize.BANNER_HEIGHT_50);

            LinearLayout adContainer = findViewById(R.id.banner_container);

            adContainer.addView(adView);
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

    private void initViews() {
        _progressView = findViewById(R.id.ProgressFrame);
        progressBarAnim = findViewById(R.id.Progress);
        // The overlay starts visible. It stays up until Glide delivers the image or the handler
        // receives a message.
        _progressView.setVisibility(View.VISIBLE);
        progressBarAnim.setVisibility(View.VISIBLE);
        _img = findViewById(R.id.imageId);
        _btnSave = findViewById(R.id.btndown);
        _btnShare = findViewById(R.id.btnshare);
        _btnSetWallPaper = findViewById(R.id.btnsetwall);
        _viewBtnAfavo = findViewById(R.id.ViewBtnAfavo);
        _viewBtnRfavo = findViewById(R.id.ViewBtnRfavo);
        _btnRemoveFavorite = findViewById(R.id.btnCheck);
        _btnAddFavorite = findViewById(R.id.btnUnCheck);

        _btnSave.setOnClickListener(this);
        _btnShare.setOnClickListener(this);
        _btnSetWallPaper.setOnClickListener(this);
        _btnRemoveFavorite.setOnClickListener(this);
        _btnAddFavorite.setOnClickListener(this);
        alertDialog = new AlertDialog.Builder(this).create();
        // Because the dialog cannot be cancelled, it closes only through OK, and OK also calls
        // SkUtils.showAdsClick.
        alertDialog.setCancelable(false);
        alertDialog.setButton("OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        alertDialog.dismiss();
                        SkUtils.showAdsClick();
                    }
                });
    }

    private void ViewSetArea() {
        Bundle extras = getIntent().getExtras();
        // Precondition: the launching Intent must carry extras, because getExtras() is used
        // without a null check. FavoritesListScreen supplies the "imgUrl" extra.
        imgUrl = extras.getString("imgUrl");

        // The favorite state is read once here. After that, the delayed add and remove callbacks
        // switch the two containers themselves.
        boolean _isFavorite = PreferencesManager.GetImageStatus(this, imgUrl);
        if (_isFavorite) {
            _viewBtnAfavo.setVisibility(View.VISIBLE);
            _viewBtnRfavo.setVisibility(View.GONE);
        } else {
            _viewBtnRfavo.setVisibility(View.VISIBLE);
            _viewBtnAfavo.setVisibility(View.GONE);
        }

        // The image loads through the application context. If the load fails, _currentDrawable
        // stays null, so save, share and wallpaper do nothing.
        Glide.with(getApplicationContext()).load(imgUrl).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                _currentDrawable = resource;
                _progressView.setVisibility(View.GONE);
                return false;
            }
        }).transition(DrawableTransitionOptions.withCrossFade()).into(_img);
    }

    private void initHandler() {
        // A single Handler is assigned to both fields.
        mHandler = screenHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                // Every message hides the overlay. A what value other than 100 or 101 shows no
                // dialog.
                _progressView.setVisibility(View.GONE);
                if (message.what == 101) {
                    alertDialog.setMessage("Wallpaper set successfully!!");
                    alertDialog.show();
                } else if (message.what == 100) {
                    alertDialog.setMessage("saved picture successfully!!");
                    alertDialog.show();
                }
                return false;
            }
        });
    }

    Drawable _currentDrawable = null;

    @Override
    public void onClick(View v) {
        // Buttons are matched by reference. A tap on save, share or wallpaper before the image
        // arrives is ignored.
        if (v == _btnSave) {
            if (_currentDrawable != null) {
                _progressView.setVisibility(View.VISIBLE);
                // The overlay shown here is hidden when a message reaches the handler.
                SkUtils.saveImageToSDCard(SkUtils.drawableToBitmap
                        (_currentDrawable), this);
            }
        } else if (v == _btnShare) {
            if (_currentDrawable != null) {
                // Share does not show the overlay, unlike save and wallpaper.
                SkUtils.share(this, SkUtils.
                        drawableToBitmap(_currentDrawable));
            }
        } else if (v == _btnSetWallPaper) {
            if (_currentDrawable != null) {
                _progressView.setVisibility(View.VISIBLE);
                SkUtils.setAsWallpaper(SkUtils.drawableToBitmap
                        (_currentDrawable), this);
            }
        } else if (v == _btnRemoveFavorite) {
            _progressView.setVisibility(View.VISIBLE);
            // The preference is written only when this runs, 2000 ms after the tap. Each tap posts
            // its own runnable, and leaving the screen first drops it.
            screenHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    _progressView.setVisibility(View.GONE);
                    _viewBtnRfavo.setVisibility(View.VISIBLE);
                    _viewBtnAfavo.setVisibility(View.GONE);
                    PreferencesManager.Favorit(FullScreenImageScreen.this, "Remove", imgUrl);

                    alertDialog.setMessage("Remove SucessFully");
                    alertDialog.show();
                }
            }, 2000);
        } else if (v == _btnAddFavorite) {
            _progressView.setVisibility(View.VISIBLE);
            // Works like the remove branch: after 2000 ms it shows _viewBtnAfavo, hides
            // _viewBtnRfavo and writes "Add" for imgUrl.
            screenHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    _progressView.setVisibility(View.GONE);
                    _viewBtnRfavo.setVisibility(View.GONE);
                    _viewBtnAfavo.setVisibility(View.VISIBLE);
                    PreferencesManager.Favorit(FullScreenImageScreen.this, "Add", imgUrl);

                    alertDialog.setMessage("Add SucessFully");
                    alertDialog.show();
                }
            }, 2000);
        }
    }

    @Override
    public void onBackPressed() {
        // Sends what 100 only while the list screen's handler exists. That handler reloads on any
        // message, so it never reads the value.
        if (FavoritesListScreen.mHandler != null) {
            Message m = new Message();
            m.what = 100;
            FavoritesListScreen.mHandler.sendMessage(m);
        }
        super.onBackPressed();
        finish();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Pending favorite writes and dialogs go with the screen, and mHandler no longer holds it.
        screenHandler.removeCallbacksAndMessages(null);
        // The static field is cleared only if it still points at this instance's handler, so a
        // handler set by a newer instance stays in place.
        if (mHandler == screenHandler) mHandler = null;
        super.onDestroy();
    }
}
