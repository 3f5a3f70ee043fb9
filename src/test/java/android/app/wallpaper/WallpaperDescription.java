package android.app.wallpaper;

/**
 * Test class path only: Robolectric 4.18.1's WallpaperManager shadow names this API 36 type, which
 * the SDK 35 jar lacks (robolectric/robolectric#11520); an Android SDK's android.jar supplies it
 * under Gradle. Nothing uses it.
 */
public final class WallpaperDescription {
}
