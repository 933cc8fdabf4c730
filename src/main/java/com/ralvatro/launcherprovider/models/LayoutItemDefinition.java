/*
 * Describes one launcher layout entry loaded from JSON through Gson keys, and it may hold further
 * entries under contents. The kind of entry comes from which fields are filled: a package makes an
 * application, otherwise a url makes a shortcut, otherwise a contents list makes a folder. Action
 * is checked on its own. Equality and hashing use only the text that toString builds, so
 * addContents merges lists by package, url, label and activity.
 */
package com.ralvatro.launcherprovider.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class LayoutItemDefinition implements Serializable {
    @SerializedName("label")
    private String _label;
    public String getLabel() { return _label; }

    @SerializedName("package")
    private String _package;
    public String getPackage() { return _package; }

    @SerializedName("activity")
    private String _activity;
    public String getActivity() { return _activity; }

    @SerializedName("url")
    private String _url;
    public String getUrl() { return _url; }

    @SerializedName("icon")
    private String _icon;
    public String getIcon() { return _icon; }

    @SerializedName("showUrl")
    private Boolean _showUrl;
    public Boolean getShowUrl() { return _showUrl; }

    @SerializedName("showTitle")
    private Boolean _showTitle;
    public Boolean getShowTitle() { return _showTitle; }

    @SerializedName("allowUrlEdit")
    private Boolean _allowUrlEdit;
    public Boolean getAllowUrlEdit() { return _allowUrlEdit; }

    @SerializedName("allowCookiePreview")
    private Boolean _allowCookiePreview;
    public Boolean getAllowCookiePreview() { return _allowCookiePreview; }

    @SerializedName("fixOrientation")
    private Boolean _fixOrientation;
    public Boolean getFixOrientation() { return _fixOrientation; }

    @SerializedName("contents")
    private ArrayList<LayoutItemDefinition> _contents;
    public ArrayList<LayoutItemDefinition> getContents() { return _contents; }
    // Adds only items not already present (compared via equals/toString)
    public void addContents(ArrayList<LayoutItemDefinition> contents) {
        // Needs _contents to be non-null. The list grows as items are added, so duplicates inside
        // the argument are dropped too: adding [A, A] to an empty list gives [A].
        for (LayoutItemDefinition item : contents) {
            if (!_contents.contains(item)) {
                _contents.add(item);
            }
        }
    }

    /**
     * Primitive booleans default to false when the key is absent, while the Boolean fields above
     * stay null.
     */
    @SerializedName("nfcEnable")
    private boolean _nfcEnable;
    public boolean getNFCEnable() { return _nfcEnable; }

    public boolean isApplication() {
        return _package != null && _package.length() > 0;
    }

    /**
     * An entry with both a package and a url counts only as an application, never as a shortcut.
     */
    public boolean isShortcut() {
        return !isApplication() && _url != null && _url.length() > 0;
    }

    /**
     * An empty contents array still makes a folder. An entry with no package, url or contents is
     * none of the three kinds.
     */
    public boolean isFolder() {
        return _contents != null && !isApplication() && !isShortcut();
    }

    @SerializedName("action")
    private String _action;
    public boolean isAction() {
        return _action != null && _action.length() > 0;
    }

    @SerializedName("kiosk")
    private boolean _kioskMode;
    public boolean startKioskMode() { return _kioskMode; }

    @SerializedName("browser")
    private String _browser;
    public String getBrowser() { return _browser; }

    /**
     * The field initializer keeps a span of 1 when the JSON leaves it out, because Gson builds the
     * object through the default constructor.
     */
    @SerializedName("rowSpan")
    private int _rowSpan = 1;
    public int getRowSpan() { return _rowSpan; }

    @SerializedName("columnSpan")
    private int _columnSpan = 1;
    public int getColumnSpan() { return _columnSpan; }

    @SerializedName("includeUserInfo")
    private boolean _includeUserInfo;
    public boolean isIncludeUserInfo() { return _includeUserInfo; }

    public String getAction() { return _action; }

    @SerializedName("wifiSettingsEnabled")
    private boolean _wifiSettings;
    public boolean isWifiSettings() { return _wifiSettings; }

    /**
     * Items that differ only in icon, flags or spans compare equal. hashCode below stays
     * consistent because it hashes the same string.
     */
    public boolean equals(Object obj) {
        if (!(obj instanceof LayoutItemDefinition)) return false;
        LayoutItemDefinition other = (LayoutItemDefinition) obj;
        return this.toString().equals(other.toString());

    }

    public int hashCode() {
        return toString().hashCode();
    }

    /**
     * Null fields are skipped and each value gets a tag, e.g. package a.b with label Mail gives "
     * package: a.b label: Mail".
     */
    public String toString() {
        StringBuilder result = new StringBuilder();
        if (_package != null) result.append(" package: " + _package);
        if (_url != null) result.append(" url: " + _url);
        if (_label != null) result.append(" label: " + _label);
        if (_activity != null) result.append(" activity: " + _activity);

        return result.toString();
    }



}
