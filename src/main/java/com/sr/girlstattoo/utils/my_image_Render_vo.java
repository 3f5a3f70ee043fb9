/*
 * RecyclerView adapter for a grid of image URLs in which the entry "-1" marks a native ad slot.
 * onBindViewHolder switches each recycled holder between two looks. Image rows load the URL with
 * Glide and report taps to the listener, while ad slots hide the image views and request a native
 * ad that is inserted only once it loads. Both looks share one layout, so every bind sets the
 * visibility of its parts.
 */
package com.sr.girlstattoo.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.sr.girlstattoo.R;

import java.util.ArrayList;
import java.util.Random;

public class my_image_Render_vo extends RecyclerView.Adapter<my_image_Render_vo.MyViewHolder> {
    private Context mContext;
    private ArrayList<String> albumList = new ArrayList<>();
    /**
     * Receives the tapped position, an index into the same list with ad markers included.
     */
    public FollowersDetailsAdapterListener onClickListener;

    public my_image_Render_vo(Context mContext, ArrayList<String> albumList, FollowersDetailsAdapterListener listener) {
        this.mContext = mContext;
        this.albumList = albumList;
        this.onClickListener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_render_vo, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder renderLayOut, final int position) {
        String PhotoUri = albumList.get(position);
        if (PhotoUri == "-1") {
            // Ads are shown only while userManager.BNR1 is 1. The image views are hidden so the
            // slot holds only the ad, or nothing.
            renderLayOut.thumbnail.setVisibility(View.GONE);
            renderLayOut.Progress.setVisibility(View.GONE);
            renderLayOut.frm.setVisibility(View.GONE);
            if (userManager.BNR1 == 1) {
                NativeAd nativeAd;
                Random rand = new Random();
                // A coin flip splits ad slots between the two native placements. Each bind makes
                // and loads a new NativeAd, so scrolling back to a slot requests another ad.
                if (rand.nextInt(2) == 0) {
                    nativeAd = new NativeAd(mContext, userManager.NativeAdsS);
                } else {
                    nativeAd = new NativeAd(mContext, userManager.NativeAdsF);
                }
                nativeAd.setAdListener(new NativeAdListener() {
                    @Override
                    public void onMediaDownloaded(Ad ad) {

                    }

                    // On error no view is added to the slot.
                    @Override
                    public void onError(Ad ad, AdError adError) {

                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // The ad view is added only after it loads, and only while the holder
                        // still shows this slot. It is full width and 700 px high.
                        if (renderLayOut.getAdapterPosition() != position) return;
                        View adView = NativeAdView.render(mContext, nativeAd);
                        // Clears any ad left from the holder's earlier use so ads do not stack.
                        renderLayOut.linearLayout.removeAllViews();
                        renderLayOut.linearLayout.addView(adView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 700));
                        renderLayOut.linearLayout.setVisibility(View.VISIBLE);
                        renderLayOut.AdsFrame.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });
                nativeAd.loadAd();
            }
        }else {
            // The holder may have shown an ad before, so the ad containers are hidden and the
            // image views shown again.
            renderLayOut.linearLayout.setVisibility(View.GONE);
            renderLayOut.AdsFrame.setVisibility(View.GONE);
            renderLayOut.thumbnail.setVisibility(View.VISIBLE);
            renderLayOut.Progress.setVisibility(View.VISIBLE);
            renderLayOut.frm.setVisibility(View.VISIBLE);

            // CenterCrop runs before RoundedCorners, so the 100 px corner radius applies to the
            // cropped image.
            RequestOptions requestOptions = new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(100));

            Glide.with(mContext).load(PhotoUri).transition(DrawableTransitionOptions.withCrossFade()).apply(requestOptions).into(renderLayOut.thumbnail);

            renderLayOut.thumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the position captured when this row was bound.
                    onClickListener.ImageViewOnClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Counts ad markers too, so ad slots take positions just like images.
        return albumList.size();
    }

    /**
     * Looks up the layout's views once per inflated item so later binds reuse them.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        View container;
        ProgressBar Progress;
        ImageView thumbnail;
        FrameLayout AdsFrame;
        FrameLayout frm;
        LinearLayout linearLayout;

        public MyViewHolder(View view) {
            super(view);
            container = view;
            frm = view.findViewById(R.id.bgf1);
            Progress = view.findViewById(R.id.Progress);
            thumbnail = view.findViewById(R.id.thumbnail);
            AdsFrame = view.findViewById(R.id.AdsFrame);
            linearLayout = view.findViewById(R.id.native_banner_ad_container);
        }
    }
    /**
     * Called with the tapped row's index in the adapter's list.
     */
    public interface FollowersDetailsAdapterListener {
        void ImageViewOnClick(int position);
    }

}
