/*
 * Application class that, at process start, prepares both interstitials and copies the bundled
 * data.json into userManager's static fields. It also keeps the user's favorite image URLs as one
 * JSON array string under the key "List" in the "FavoritList" preferences file. Favorit reads that
 * list, adds or removes a URL and writes it back, and GetImageStatus reads it to test one URL.
 */
package com.sr.girlstattoo.utils;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.multidex.MultiDexApplication;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.util.ArrayList;

public class PreferencesManager extends MultiDexApplication {
    /**
     * Shared by the static favorites calls and reassigned on each one, so they hold only the last
     * handle used.
     */
    static SharedPreferences _preferences;
    static SharedPreferences.Editor _prefEditor;

    /**
     * Loads the interstitials and the bundled data file (assets/data.json) into userManager.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // These ads use placement IDs built into userManager, not values from data.json, so they
        // can start before the file is read.
        AdsClass.initAds(this);
        AdsClassAlterNative.initAds(this);
        try (Reader reader = new InputStreamReader(getAssets().open("data.json"), "UTF-8")) {
            Gson gson = new Gson();
            JsonObject data = gson.fromJson(reader, JsonObject.class);
            // The TypeToken carries the full generic type, which a plain class literal cannot
            // express after erasure.
            userManager.allArray = gson.fromJson(data.get("allArray"),
                    new TypeToken<ArrayList<ArrayList<String>>>() {
                    }.getType());
            userManager.AdsUrl = data.get("AdsUrl").getAsString();
            userManager.AdsImage = data.get("AdsImage").getAsString();
            userManager.moreAppList = gson.fromJson(data.get("moreAppList"),
                    new TypeToken<ArrayList<MoreAppBunce>>() {
                    }.getType());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns null when nothing has been saved yet, since Gson parses the empty default string to
     * null.
     */
    public static ArrayList<String> GetFavoriteList(Context context) {
        String PREF_NAME = "FavoritList";
        _preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = _preferences.getString("List", "");
        Type type = new TypeToken<ArrayList<String>>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    public static void SetFavoriteList(Context context, ArrayList<String> list) {
        String PREF_NAME = "FavoritList";
        _preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        _prefEditor = _preferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(list);
        _prefEditor.putString("List", json);
        // commit writes synchronously before returning.
        _prefEditor.commit();
    }

    /**
     * Add appends the URL without checking for it, so duplicates can build up. Remove drops every
     * copy: [a, b, a] minus a gives [b]. Any other action saves the empty list.
     */
    public static void Favorit(Context context,String action, String ImageUrl) {
        ArrayList<String> FavoritList = new ArrayList<>();
        if (action.equals("Add")) {
            FavoritList = GetFavoriteList(context);
            if (FavoritList == null) FavoritList = new ArrayList<>();
            FavoritList.add(ImageUrl);
            SetFavoriteList(context, FavoritList);
        } else if (action.equals("Remove")) {
            ArrayList<String> allItems = GetFavoriteList(context);
            FavoritList = new ArrayList<>();
            for (int i = 0; i < allItems.size(); i++) {
                if (!ImageUrl.equals(allItems.get(i))) {
                    FavoritList.add(allItems.get(i));
                }
            }
        }
        // On Add this writes the same list a second time.
        SetFavoriteList(context, FavoritList);
    }

    /**
     * Scans the whole list; a missing list or an empty URL gives false.
     */
    public static Boolean GetImageStatus(Context context, String ImageUrl){
        final ArrayList<String> FavoritList = GetFavoriteList(context);
        Boolean found = false;
        if(FavoritList != null) {
            if (!ImageUrl.isEmpty()) {
                for (int i = 0; i < FavoritList.size(); i++) {
                    if (ImageUrl.equals(FavoritList.get(i))) {
                        found = true;
                    }
                }
            }
        }
        return found;
    }
}
