/*
 * Each test starts a fresh HomeScreen in Robolectric and drives it by clicking views. It does not
 * open other screens; it reads the intent each click started from the activity's shadow and checks
 * the target class, extras or data. Results from Glide and ad callbacks arrive on the main looper,
 * so tests wait with Looping.until or advance the looper clock. The static ad cool-down flag is
 * reset before each test and Glide is torn down after it, so neither carries over.
 */
package com.sr.girlstattoo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sr.girlstattoo.utils.AdsClass;
import com.sr.girlstattoo.utils.AdsClassAlterNative;
import com.sr.girlstattoo.utils.userManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The home menu and the screens and intents it opens, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    private HomeScreen home;

    @Before
    public void setUp() {
        // Static state outlives a test; a fresh process starts with the cool-down armed.
        userManager.showAdsTimer = true;
        home = Robolectric.buildActivity(HomeScreen.class).setup().get();
    }

    @After
    public void tearDown() {
        // Glide keeps a process-wide instance, and tearing it down keeps loads started by one test
        // from landing in the next.
        Glide.tearDown();
    }

    /**
     * Each call consumes one started intent from the shadow's queue, so the intents returned line
     * up with the clicks; it returns null when the click started nothing.
     */
    private Intent click(int id) {
        home.findViewById(id).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    /**
     * Counts how many of the two interstitial holders report a loaded ad, giving 0, 1 or 2.
     */
    private static int loadedInterstitials() {
        return (AdsClass.AdsIsLoaded() ? 1 : 0) + (AdsClassAlterNative.AdsIsLoaded() ? 1 : 0);
    }

    @Test
    public void bannerShowsAndEachButtonOpensItsScreenOrPage() throws Exception {
        ImageView banner = home.findViewById(R.id.AdsBenner);
        // The banner picture comes from Glide off the main thread, so the test waits until it has
        // been delivered through the main looper.
        Looping.until(() -> banner.getDrawable() != null);
        assertEquals(SettingScreen.class.getName(), click(R.id.btnManu).getComponent().getClassName());
        assertEquals(MoreAppListScreen.class.getName(), click(R.id.btnMore).getComponent().getClassName());
        assertEquals(FavoritesListScreen.class.getName(), click(R.id.btnFavo).getComponent().getClassName());
        assertEquals("https://www.instagram.com/example.account/", click(R.id.btnFollow).getDataString());
        assertEquals("https://play.google.com/store/apps/developer?id=ExampleDeveloper",
                click(R.id.AdsBenner).getDataString());
        int[] categories = {R.id.btnSmallTattoo, R.id.btnHandTattoo, R.id.btnLetterTattoo,
                R.id.btnAnkleTattoo, R.id.btnCuteTattoo, R.id.btnBackTattoo};
        // The array order must match the category order: the button at index i is expected to send
        // position i, which PlayingScreen uses as userManager.allArray.get(i).
        for (int i = 0; i < categories.length; i++) {
            Intent intent = click(categories[i]);
            assertEquals(PlayingScreen.class.getName(), intent.getComponent().getClassName());
            assertEquals(i, intent.getIntExtra("position", -1));
        }
    }

    @Test
    public void categoryShowsItsImagesWithAnAdSlotAndOpensTheTappedOne() throws Exception {
        // The intent the hand button started is reused as the launch intent, so PlayingScreen gets
        // position 1 the way the app passes it.
        PlayingScreen screen = Robolectric.buildActivity(PlayingScreen.class, click(R.id.btnHandTattoo)).setup().get();
        RecyclerView grid = screen.findViewById(R.id.imageRecyclerView);
        // three images, with the ad slot after the second
        assertEquals(4, grid.getAdapter().getItemCount());
        // With AD_INTERVAL 2, the three hand images become image 0, image 1, the slot at 2, then
        // image 3, so adapter position 2 is the ad slot.
        View slot = grid.findViewHolderForAdapterPosition(2).itemView;
        // The ad frame turns visible only after the native ad's load callback runs on the main
        // looper; in that slot the thumbnail stays hidden.
        Looping.until(() -> slot.findViewById(R.id.AdsFrame).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, slot.findViewById(R.id.thumbnail).getVisibility());

        // Position 3 maps to the third image because the tapped index is looked up in the same
        // list that holds the slot.
        grid.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.thumbnail).performClick();
        Intent full = shadowOf(screen).getNextStartedActivity();
        assertEquals(FullScreenImageScreen.class.getName(), full.getComponent().getClassName());
        assertEquals("file:///android_asset/images/hand3.png", full.getStringExtra("imgUrl"));
    }

    @Test
    public void reboundAdSlotHoldsOneAdAndALateAdStaysOffAnImage() throws Exception {
        PlayingScreen screen = Robolectric.buildActivity(PlayingScreen.class, click(R.id.btnHandTattoo)).setup().get();
        RecyclerView grid = screen.findViewById(R.id.imageRecyclerView);
        RecyclerView.ViewHolder slot = grid.findViewHolderForAdapterPosition(2);
        LinearLayout ads = slot.itemView.findViewById(R.id.native_banner_ad_container);
        // Waits for the first ad view to be added; rebinding the same slot must then not add a
        // second one.
        Looping.until(() -> ads.getChildCount() > 0);
        grid.getAdapter().bindViewHolder(slot, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ads.getChildCount());

        // a holder recycled and rebound to an image before its ad has loaded
        RecyclerView.ViewHolder holder = grid.getAdapter().createViewHolder(grid, 0);
        // Binding to the slot starts an ad load whose callback is still queued when the holder is
        // recycled and rebound to image position 3.
        grid.getAdapter().bindViewHolder(holder, 2);
        grid.getRecycledViewPool().putRecycledView(holder);
        grid.getAdapter().bindViewHolder(holder, 3);
        // Runs the queued late callback after the rebind; the asserts below check that it neither
        // shows the ad frame nor hides the image.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.AdsFrame).getVisibility());
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.thumbnail).getVisibility());
    }

    @Test
    public void bannerRotationEndsWithTheScreen() {
        // There is no assertion: the test fails only if a banner rotation posted before destroy
        // runs during the 10 seconds of looper time and Glide throws for the destroyed activity.
        Robolectric.buildActivity(HomeScreen.class).setup().pause().stop().destroy();
        // a rotation still running would load into the destroyed screen, which Glide refuses
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    }

    @Test
    public void popupLinkWithNoAppToOpenItDoesNothing() {
        // Makes startActivity throw ActivityNotFoundException for any intent no activity resolves,
        // so the promo image's link finds no handler.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        home.onBackPressed();
        Dialog popup = ShadowDialog.getLatestDialog();
        popup.findViewById(R.id.btnOk).performClick();
        popup.findViewById(R.id.IMGmoreGameSpect).performClick();
        // The failed start records no intent, and the popup stays open.
        assertNull(shadowOf(home).getNextStartedActivity());
        assertTrue(popup.isShowing());
    }

    @Test
    public void giftShowsOneInterstitialPerCoolDown() {
        // Both interstitials are loaded by the time setup returns. The first tap shows one. A
        // second tap within the cool-down shows none. After five seconds of looper time, a third
        // tap shows the other.
        assertEquals(2, loadedInterstitials());
        click(R.id.btnGift);
        assertEquals(1, loadedInterstitials());
        click(R.id.btnGift);
        assertEquals(1, loadedInterstitials());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        click(R.id.btnGift);
        assertEquals(0, loadedInterstitials());
    }

    @Test
    public void backOpensTheExitPopupWhoseOkOpensThePromoAndBackClosesIt() throws Exception {
        home.onBackPressed();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        ImageView promo = popup.findViewById(R.id.IMGmoreGameSpect);
        Looping.until(() -> promo.getDrawable() != null);

        popup.findViewById(R.id.btnOk).performClick();
        assertEquals("https://play.google.com/store/apps/developer?id=ExampleDeveloper",
                shadowOf(home).getNextStartedActivity().getDataString());
        popup.findViewById(R.id.btnBack).performClick();
        assertFalse(popup.isShowing());
        // One of the two interstitials has been used by this flow, leaving one loaded.
        assertEquals(1, loadedInterstitials());
    }

    @Test
    public void settingsRateAndPolicyOpenTheirPages() {
        SettingScreen settings = Robolectric.buildActivity(SettingScreen.class, click(R.id.btnManu)).setup().get();
        settings.findViewById(R.id.btnRate).performClick();
        assertEquals("market://details?id=com.sr.girlstattoo", shadowOf(settings).getNextStartedActivity().getDataString());
        settings.findViewById(R.id.btnPolicy).performClick();
        assertEquals("http://policy.example/htmlPage/TattooPrivacyPolicy.html",
                shadowOf(settings).getNextStartedActivity().getDataString());
    }

    @Test
    public void moreAppsShowsEveryEntryAndOpensItsLink() throws Exception {
        MoreAppListScreen more = Robolectric.buildActivity(MoreAppListScreen.class, click(R.id.btnMore)).setup().get();
        LinearLayout list = more.findViewById(R.id.moreAppList);
        // There is one child per more-app entry. Waiting on the last image covers the Glide loads,
        // and tapping index 1 opens the second entry's link.
        assertEquals(3, list.getChildCount());
        Looping.until(() -> ((ImageView) list.getChildAt(2)).getDrawable() != null);
        list.getChildAt(1).performClick();
        Intent open = shadowOf(more).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.app2", open.getDataString());
    }
}
