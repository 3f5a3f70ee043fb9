/*
 * Robolectric tests for the full-screen image's save, share, wallpaper and favorite actions, and
 * for the favorites grid, using bundled asset images. The open helpers wait until the progress
 * frame is hidden before any action is tapped. Results are read back from files in external
 * storage, the started intent, the wallpaper shadow, the stored favorites list and the latest
 * alert dialog's message.
 */
package com.sr.girlstattoo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import com.bumptech.glide.Glide;
import com.sr.girlstattoo.utils.PreferencesManager;
import com.sr.girlstattoo.utils.userManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/** The full-screen image's actions and the favorites grid. */
@RunWith(RobolectricTestRunner.class)
public class ImageScreensTest {
    /**
     * Asset URLs passed as imgUrl; favorites are stored as these exact strings, so list
     * comparisons use them directly.
     */
    private static final String SMALL1 = "file:///android_asset/images/small1.png";
    private static final String SMALL2 = "file:///android_asset/images/small2.png";

    @Before
    public void setUp() {
        // Resets the static ad cool-down flag, which would otherwise keep its value from an
        // earlier test.
        userManager.showAdsTimer = true;
    }

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    private static FullScreenImageScreen open(Intent intent) throws Exception {
        FullScreenImageScreen screen = Robolectric.buildActivity(FullScreenImageScreen.class, intent).setup().get();
        // A hidden progress frame marks the image as loaded, and actions are tapped only after
        // that.
        Looping.until(() -> screen.findViewById(R.id.ProgressFrame).getVisibility() == View.GONE);
        return screen;
    }

    private static FullScreenImageScreen open(String url) throws Exception {
        return open(new Intent(RuntimeEnvironment.getApplication(), FullScreenImageScreen.class).putExtra("imgUrl", url));
    }

    private static String dialogMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void saveWritesTheJpegAndShowsTheDialog() throws Exception {
        // The idle call runs the work queued by the tap before the file and the dialog are
        // checked.
        open(SMALL1).findViewById(R.id.btndown).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "Girls Tattoo Ideas").listFiles();
        // Expects exactly one file in the app's Pictures subfolder, named Wallpaper- plus digits
        // with a .jpg extension, and not empty.
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches("Wallpaper-\\d+\\.jpg"));
        assertTrue(saved[0].length() > 0);
        assertEquals("saved picture successfully!!", dialogMessage());
    }

    @Test
    public void shareSendsTheImageThroughTheFileProvider() throws Exception {
        // Share writes wallpaper.jpg to external storage, so storage is marked mounted before the
        // screen opens.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        FullScreenImageScreen screen = open(SMALL1);
        screen.findViewById(R.id.btnshare).performClick();
        // The share intent is started later than the tap, so the test polls until it appears.
        Looping.until(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent send = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The file is handed over through the FileProvider authority under its external_files
        // path, not as a file URI.
        assertEquals("content://com.sr.girlstattoo.provider/external_files/wallpaper.jpg", image.toString());
        assertTrue(new File(Environment.getExternalStorageDirectory(), "wallpaper.jpg").length() > 0);
    }

    @Test
    public void setWallpaperSetsItAndShowsTheDialog() throws Exception {
        FullScreenImageScreen screen = open(SMALL1);
        screen.findViewById(R.id.btnsetwall).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Once the set has run, the wallpaper shadow holds a bitmap for the system wallpaper.
        assertNotNull(shadowOf(WallpaperManager.getInstance(screen)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertEquals("Wallpaper set successfully!!", dialogMessage());
    }

    @Test
    public void firstFavoriteIsStoredThenRemoved() throws Exception {
        FullScreenImageScreen screen = open(SMALL1);
        // The add view shows while the image is not a favorite, and tapping its unchecked button
        // stores it.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ViewBtnRfavo).getVisibility());
        screen.findViewById(R.id.btnUnCheck).performClick();
        // Two seconds of looper time lets the delayed favorite update and its dialog run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(Collections.singletonList(SMALL1), PreferencesManager.GetFavoriteList(screen));
        assertEquals("Add SucessFully", dialogMessage());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ViewBtnAfavo).getVisibility());

        screen.findViewById(R.id.btnCheck).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // After the only entry is removed, the stored list is empty rather than null.
        assertEquals(Collections.emptyList(), PreferencesManager.GetFavoriteList(screen));
        assertEquals("Remove SucessFully", dialogMessage());
    }

    @Test
    public void favoriteTapLeftWithBackIsDroppedWithTheScreen() throws Exception {
        ActivityController<FullScreenImageScreen> controller = Robolectric.buildActivity(FullScreenImageScreen.class,
                new Intent(RuntimeEnvironment.getApplication(), FullScreenImageScreen.class).putExtra("imgUrl", SMALL1)).setup();
        controller.get().findViewById(R.id.btnUnCheck).performClick();
        controller.get().onBackPressed();
        // The screen is destroyed before the looper runs the queued favorite update.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // A null list means nothing was ever stored, and with no dialog shown either, the update
        // was dropped along with the screen.
        assertNull(PreferencesManager.GetFavoriteList(controller.get()));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void favoritesGridOpensAnImageAndReloadsOnReturn() throws Exception {
        // Favorites are seeded directly in preferences before the grid screen is built.
        PreferencesManager.SetFavoriteList(RuntimeEnvironment.getApplication(), new ArrayList<>(Arrays.asList(SMALL1, SMALL2)));
        FavoritesListScreen favorites = Robolectric.buildActivity(FavoritesListScreen.class).setup().get();
        GridView grid = favorites.findViewById(R.id.imageListGrid);
        assertEquals(2, grid.getAdapter().getCount());
        // Tapping the second cell opens the full screen for SMALL2.
        grid.getChildAt(1).findViewById(R.id.thumbnail).performClick();
        Intent photo = shadowOf(favorites).getNextStartedActivity();
        assertEquals(SMALL2, photo.getStringExtra("imgUrl"));

        FullScreenImageScreen screen = open(photo);
        // Removing SMALL2 from the full screen and then going back must shrink the grid to the one
        // entry left, SMALL1, once the looper idles.
        screen.findViewById(R.id.btnCheck).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        screen.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals(SMALL1, grid.getAdapter().getItem(0));
    }
}
