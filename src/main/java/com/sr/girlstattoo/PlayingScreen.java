package com.sr.girlstattoo;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sr.girlstattoo.utils.my_image_Render_vo;
import com.sr.girlstattoo.utils.userManager;

import java.util.ArrayList;

/**
 * One category's images in a grid, chosen by the "position" extra (0..5 in home's button order).
 * A native-ad slot ("-1") follows every AD_INTERVAL images.
 */
public class PlayingScreen extends AppCompatActivity implements my_image_Render_vo.FollowersDetailsAdapterListener {
    private static final int AD_INTERVAL = 2;
    private ArrayList<String> _imageList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playing_screen);
        int position = getIntent().getIntExtra("position", 0);
        _imageList = new ArrayList<>();
        ArrayList<String> category = userManager.allArray.get(position);
        for (int i = 0; i < category.size(); i++) {
            _imageList.add(category.get(i));
            // The adapter compares with ==, so the slot must be this very literal.
            if ((i + 1) % AD_INTERVAL == 0)
                _imageList.add("-1");
        }
        RecyclerView recyclerView = findViewById(R.id.imageRecyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(new my_image_Render_vo(this, _imageList, this));
    }

    @Override
    public void ImageViewOnClick(int position) {
        Intent photoFullScreen = new Intent(this, FullScreenImageScreen.class);
        photoFullScreen.putExtra("imgUrl", _imageList.get(position));
        startActivity(photoFullScreen);
    }
}
