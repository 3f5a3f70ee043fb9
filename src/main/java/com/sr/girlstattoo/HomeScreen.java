/*
 * Home menu that sends each button to another screen or to an SkUtils call, and rotates a randomly
 * chosen banner image. The six category buttons all open PlayingScreen and differ only in the
 * "position" extra, from 0 to 5. onCreate looks up the views, starts the banner rotation and then
 * registers this activity as the click listener for every button and for the banner. Back does not
 * leave the screen; it shows an exit dialog whose Exit button ends the process.
 */
package com.sr.girlstattoo;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.sr.girlstattoo.utils.SkUtils;
import com.sr.girlstattoo.utils.userManager;

import java.util.Random;

public class HomeScreen extends AppCompatActivity implements View.OnClickListener {
    Button _btnMenu, _btnFollow, _btnMore, _btnFavorite,
            _btnGift, _btnSmallTattoo, _btnHandTattoo, _btnLetterTattoo,
            _btnAnkleTattoo, _btnCuteTattoo, _btnBackTattoo;
    Typeface _font;
    Dialog _myAlertDialog;
    ImageView _adsBanner;
    /**
     * Created with the no-argument constructor, so it uses the looper of the thread that builds
     * the activity. The banner reposting runs on that thread.
     */
    Handler _bannerHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_screen);
        // init must run first, because onSetBanner and onEvent use the views it looks up.
        init();
        onSetBanner();
        onEvent();
    }

    private void init() {
        // The font is loaded from assets and applied only to the exit dialog's two text views.
        _font = Typeface.createFromAsset(getAssets(), "PuritanAlternate-Bold.ttf");
        // One Dialog is created here and reused by every ShowPopup call.
        _myAlertDialog = new Dialog(this);
        _adsBanner = findViewById(R.id.AdsBenner);
        _btnMenu = findViewById(R.id.btnManu);
        _btnFollow = findViewById(R.id.btnFollow);
        _btnMore = findViewById(R.id.btnMore);
        _btnFavorite = findViewById(R.id.btnFavo);
        _btnGift = findViewById(R.id.btnGift);
        _btnSmallTattoo = findViewById(R.id.btnSmallTattoo);
        _btnHandTattoo = findViewById(R.id.btnHandTattoo);
        _btnLetterTattoo = findViewById(R.id.btnLetterTattoo);
        _btnAnkleTattoo = findViewById(R.id.btnAnkleTattoo);
        _btnCuteTattoo = findViewById(R.id.btnCuteTattoo);
        _btnBackTattoo = findViewById(R.id.btnBackTattoo);
    }

    /**
     * Each call loads a banner image and then posts the next call 3000 ms later. onDestroy removes
     * the posted call, which ends the chain.
     */
    private void onSetBanner() {
        Random random = new Random();
        // nextInt(4) returns 0 to 3. Values 0, 1 and 2 pick the first three banners and 3 falls
        // through to the else branch, so each of the four images has an equal chance.
        int _choiceNumber = random.nextInt(4);
        if (_choiceNumber == 0)
            Glide.with(this).load(R.drawable.ads_bnner1).transition(DrawableTransitionOptions.withCrossFade())
                    .into(_adsBanner);
        else if (_choiceNumber == 1)
            Glide.with(this).load(R.drawable.ads_bnner2).transition(DrawableTransitionOptions.withCrossFade())
                    .into(_adsBanner);
        else if (_choiceNumber == 2)
            Glide.with(this).load(R.drawable.ads_bnner3).transition(DrawableTransitionOptions.withCrossFade())
                    .into(_adsBanner);
        else
            Glide.with(this).load(R.drawable.ads_bnner4).transition(DrawableTransitionOptions.withCrossFade())
                    .into(_adsBanner);

        // Rotate the banner image every few seconds
        _bannerHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onSetBanner();
            }
        }, 3000);

    }

    private void onEvent() {
        _adsBanner.setOnClickListener(this);

        _btnMenu.setOnClickListener(this);
        _btnFollow.setOnClickListener(this);
        _btnMore.setOnClickListener(this);
        _btnFavorite.setOnClickListener(this);
        _btnGift.setOnClickListener(this);

        _btnSmallTattoo.setOnClickListener(this);
        _btnHandTattoo.setOnClickListener(this);
        _btnLetterTattoo.setOnClickListener(this);
        _btnAnkleTattoo.setOnClickListener(this);
        _btnCuteTattoo.setOnClickListener(this);
        _btnBackTattoo.setOnClickListener(this);
    }

    /**
     * The clicked view is compared by reference with each field in turn. The first match wins, and
     * a view that matches none does nothing.
     */
    @Override
    public void onClick(View v) {
        if (v == _btnMenu)
            startActivity(new Intent(this, SettingScreen.class));
        else if (v == _btnFollow)
            SkUtils.InstaFollow(this);
        else if (v == _btnMore)
            startActivity(new Intent(this, MoreAppListScreen.class));
        else if (v == _btnFavorite)
            startActivity(new Intent(this, FavoritesListScreen.class));
        else if (v == _btnGift)
            SkUtils.showAdsClick();

        else if (v == _btnSmallTattoo) {
            Intent intent = new Intent(this, PlayingScreen.class);
            intent.putExtra("position", 0);
            startActivity(intent);
        } else if (v == _btnHandTattoo) {
            Intent intent = new Intent(this, PlayingScreen.class);
            intent.putExtra("position", 1);
            startActivity(intent);
        } else if (v == _btnLetterTattoo) {
            Intent intent = new Intent(this, PlayingScreen.class);
            intent.putExtra("position", 2);
            startActivity(intent);
        } else if (v == _btnAnkleTattoo) {
            Intent intent = new Intent(this, PlayingScreen.class);
            intent.putExtra("position", 3);
            startActivity(intent);
        } else if (v == _btnCuteTattoo) {
            Intent intent = new Intent(this, PlayingScreen.class);
            intent.putExtra("position", 4);
            startActivity(intent);
        } else if (v == _btnBackTattoo) {
            Intent intent = new Intent(this, PlayingScreen.class);
            intent.putExtra("position", 5);
            startActivity(intent);
        }else if (v == _adsBanner)
            SkUtils.MoreApp(this);
    }

    /**
     * Each call sets the content view again, so the dialog's views are looked up and their
     * listeners attached fresh every time Back is pressed.
     */
    public void ShowPopup() {
        _myAlertDialog.setContentView(R.layout.exit_popup);
        TextView title = _myAlertDialog.findViewById(R.id.txt1);
        TextView content = _myAlertDialog.findViewById(R.id.txt2);
        ImageView imgMoreGames = _myAlertDialog.findViewById(R.id.IMGmoreGameSpect);
        // The promo image is skipped when AdsImage is the empty string.
        if (!"".equals(userManager.AdsImage))
            Glide.with(this).load(userManager.AdsImage).transition(DrawableTransitionOptions.withCrossFade())
                    .into(imgMoreGames);
        Button Ok = _myAlertDialog.findViewById(R.id.btnOk);
        Button No = _myAlertDialog.findViewById(R.id.btnBack);
        Button Ext = _myAlertDialog.findViewById(R.id.btnExit);
        title.setTypeface(_font);
        content.setTypeface(_font);
        imgMoreGames.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception from parsing AdsUrl or starting the view intent is caught and
                // dropped, so the dialog stays open with no message.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(userManager.AdsUrl));
                    startActivity(intent);
                } catch (Exception e) {
                }
            }
        });

        // OK opens the same AdsUrl as tapping the promo image.
        Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(userManager.AdsUrl));
                    startActivity(intent);
                } catch (Exception e) {
                }
            }
        });
        No.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _myAlertDialog.dismiss();
                SkUtils.showAdsClick();
            }
        });
        Ext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish closes this activity, and then System.exit(0) ends the whole process.
                finish();
                System.exit(0);
            }
        });
        // The dialog window gets a transparent background, so only the exit_popup layout's own
        // drawing shows.
        _myAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        _myAlertDialog.show();
    }



    @Override
    public void onBackPressed() {
        // Every Back press shows the exit dialog instead of leaving the screen.
        ShowPopup();
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending callback and message on this handler.
        _bannerHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
