/*
 * Shows each entry of the shared userManager.moreAppList as a tappable image, in list order,
 * inside the moreAppList layout. Glide fetches each entry's picture with a cross-fade, and a tap
 * starts an ACTION_VIEW intent for that entry's link. The back button calls onBackPressed.
 */
package com.sr.girlstattoo;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.sr.girlstattoo.utils.MoreAppBunce;
import com.sr.girlstattoo.utils.userManager;

/**
 * The bundled more-apps entries as a list of images. Tapping one opens its link.
 */
public class MoreAppListScreen extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_app_list_screen);
        findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        LinearLayout list = findViewById(R.id.moreAppList);
        // The list is read once, in onCreate, and an empty list leaves the layout with no images.
        for (final MoreAppBunce app : userManager.moreAppList) {
            ImageView image = new ImageView(this);
            image.setAdjustViewBounds(true);
            // setPadding takes pixels, so this is 8 px on each side whatever the screen density.
            image.setPadding(8, 8, 8, 8);
            Glide.with(this).load(app.getImage()).transition(DrawableTransitionOptions.withCrossFade()).into(image);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // When no installed app can handle the link, startActivity throws
                        // ActivityNotFoundException, which is caught so the tap does nothing
                        // instead of crashing.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(app.getLink())));
                    } catch (ActivityNotFoundException ignored) {
                    }
                }
            });
            list.addView(image);
        }
    }
}
