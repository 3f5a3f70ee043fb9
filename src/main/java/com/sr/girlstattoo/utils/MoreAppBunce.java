/*
 * Value object for one promoted app, holding its link and image URL. PreferencesManager fills a
 * list of these from data.json with a default Gson, which matches JSON keys to the field names
 * _link and _Image.
 */
package com.sr.girlstattoo.utils;

public class MoreAppBunce {
    private String _link;
    private String _Image;

    public MoreAppBunce(String link, String ImageUrl){
        this._link = link;
        this._Image = ImageUrl;

    }

    public String getLink() {
        return _link;
    }

    public void setLink(String link) {
        this._link = link;
    }

    public String getImage() {
        return _Image;
    }

    public void setImage(String ImageUrl) {
        this._Image = ImageUrl;
    }


}
