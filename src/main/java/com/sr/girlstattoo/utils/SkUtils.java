/*
 * Static helpers for the app's UI side effects: throttled interstitials, links to web pages and
 * the store, sharing, saving to the gallery, setting the wallpaper, and turning a Drawable into a
 * Bitmap. Sharing runs in two steps: ShareImageTask writes a JPEG off the main thread through
 * saveImage, then starts a send intent for the resulting Uri. Saving and wallpaper calls report
 * success to FullScreenImageScreen through its static handler, with codes 100 and 101.
 */
package com.sr.girlstattoo.utils;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.sr.girlstattoo.FullScreenImageScreen;
import com.sr.girlstattoo.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

public class SkUtils {
    /**
     * Shows at most one interstitial per waiting period: the flag is cleared after a show and set
     * again by a delayed task, or sooner by an ad's load error. AdsPos picks the wait; for
     * example, AdsPos 2 ignores clicks for 10 seconds, and values other than 1 to 3 wait 25
     * seconds.
     */
    public static void showAdsClick() {
        if (userManager.showAdsTimer) {
            int time;
            if (userManager.AdsPos == 1) {
                time = 5000;
            } else if (userManager.AdsPos == 2) {
                time = 10000;
            } else if (userManager.AdsPos == 3) {
                time = 15000;
            } else {
                time = 25000;
            }
            Random rand = new Random();
            // A coin flip picks which ad to try first. If the pick has nothing loaded, the other
            // is shown, or it is asked to load when it has none either.
            if (rand.nextInt(2) == 0) {
                if (AdsClass.AdsIsLoaded()) {
                    AdsClass.showAd();
                } else {
                    AdsClassAlterNative.showAd();
                }
            } else {
                if (AdsClassAlterNative.AdsIsLoaded()) {
                    AdsClassAlterNative.showAd();
                } else {
                    AdsClass.showAd();
                }
            }
            userManager.showAdsTimer = false;

            // The no-argument Handler binds to the calling thread's Looper, so this must run on a
            // thread that has one, such as the main thread.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    userManager.showAdsTimer = true;
                }
            }, time);
        }
    }


    public static void appPolicy(Context context){
        // When no app can open a link, here and in MoreApp and InstaFollow, the exception is
        // ignored and nothing happens.
        try {
        Uri uri = Uri.parse("http://policy.example/htmlPage/TattooPrivacyPolicy.html");
        context.startActivity(new Intent(Intent.ACTION_VIEW,uri));

        } catch (ActivityNotFoundException ignored) {
        }
    }

    public static void MoreApp(Context context){
        try {
            Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper");
            context.startActivity(new Intent(Intent.ACTION_VIEW,uri));
        } catch (ActivityNotFoundException ignored) {
        }
    }
    /**
     * Tries the store app's market: link first and falls back to the web store page when no app
     * handles it.
     */
    public static void RateApp(Context context){
        try {
            Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
            context.startActivity(new Intent(Intent.ACTION_VIEW,uri));
        } catch (ActivityNotFoundException ignored) {
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName());
            context.startActivity(new Intent(Intent.ACTION_VIEW,uri));
        }
    }

    public static void InstaFollow(Context context){
        try {
            Uri uri = Uri.parse("https://www.instagram.com/example.account/");
            context.startActivity(new Intent(Intent.ACTION_VIEW,uri));
        } catch (ActivityNotFoundException ignored) {
        }
    }

    public static void share(Context mContext, Bitmap bitmap) {
        // A null bitmap is replaced by the bundled share_benner image, so a share always has a
        // picture.
        if (bitmap == null)
            bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.share_benner);
        try {
            new ShareImageTask(mContext, bitmap).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the Context until onPostExecute, which runs on the main thread and starts the send
     * intent; a null Uri ends the share without notice.
     */
    static class ShareImageTask extends AsyncTask<Void, Void, Uri> {
        Context context;
        Bitmap bitmap;

        public ShareImageTask(Context mContext,
                              Bitmap bitmap) {
            this.context = mContext;
            this.bitmap = bitmap;
        }

        @Override
        protected final Uri doInBackground(Void... args) {
            return saveImage(context, bitmap);
        }

        @Override
        protected void onPostExecute(Uri uri) {
            super.onPostExecute(uri);
            if (uri != null) {
                final String link = "https://play.google.com/store/apps/details?id=" + context.getPackageName();
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                // The text extra adds a store link for this app's package next to the image.
                shareIntent.putExtra(Intent.EXTRA_TEXT, link);
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent.setType("image/png");
                context.startActivity(shareIntent);
            }
        }
    }

    /**
     * Writes the bitmap as a JPEG at quality 85 to a fixed wallpaper.jpg in the external storage
     * root, so each share replaces the last one. Returns null on an IOException or when storage is
     * not mounted.
     */
    private static Uri saveImage(Context context, Bitmap bitmap) {
        Uri uri = null;
        try {
            File sharedFolder =
                    new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "share");
            sharedFolder.mkdirs();
            File file = new File(Environment.getExternalStorageDirectory().getPath(), "wallpaper" + ".jpg");
            FileOutputStream stream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, stream);
            stream.flush();
            stream.close();
            if (Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
                // From Android N on, passing a file: Uri to another app throws
                // FileUriExposedException, so a FileProvider content Uri is used there; its
                // authority must match the provider declared for the app.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    uri = Uri.parse("file:///"
                            + Environment.getExternalStorageDirectory().getPath() + File.separator + "wallpaper" + ".jpg");
                } else {
                    uri = FileProvider.getUriForFile(context, "com.sr.girlstattoo.provider", file);
                }
            }

        } catch (IOException ignored) {

        }
        return uri;
    }

    /**
     * Saves a JPEG at quality 90 under Pictures/Girls Tattoo Ideas with a random name from
     * Wallpaper-0 to Wallpaper-9999; for example, 42 gives Wallpaper-42.jpg. A name collision
     * deletes the older file.
     */
    public static void saveImageToSDCard(Bitmap bitmap, Context context) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Girls Tattoo Ideas");
        dir.mkdirs();
        Random random = new Random();
        String fileName = "Wallpaper-";
        final int i = random.nextInt(10000);
        fileName += i;
        fileName += ".jpg";
        File file = new File(dir, fileName);
        if (file.exists())
            file.delete();
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.flush();
            fos.close();
            // Asks the media scanner to index the new file so gallery apps list it.
            MediaScannerConnection.scanFile(context, new String[]{file.getPath()}, new String[]{"image/jpeg"}, null);
                if (FullScreenImageScreen.mHandler != null) {
                    Message message = new Message();
                    message.what = 100;
                    FullScreenImageScreen.mHandler.sendMessage(message);
                }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "save picture failed", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Replaces the system wallpaper with the bitmap; any failure shows a toast instead of sending
     * the success message.
     */
    public static void setAsWallpaper(Bitmap bitmap, Context context) {
        try {
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
            wallpaperManager.setBitmap(bitmap);
                if (FullScreenImageScreen.mHandler != null) {
                    Message message = new Message();
                    message.what = 101;
                    FullScreenImageScreen.mHandler.sendMessage(message);
                }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "Wallpaper set failed!!!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns a BitmapDrawable's own bitmap directly; other drawables are drawn into a new
     * ARGB_8888 bitmap of their intrinsic size.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap = null;
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if (bitmapDrawable.getBitmap() != null) {
                return bitmapDrawable.getBitmap();
            }
        }
        // Drawables with no intrinsic size, such as a ColorDrawable reporting -1, get a 1×1
        // bitmap.
        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        } else {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }
}
