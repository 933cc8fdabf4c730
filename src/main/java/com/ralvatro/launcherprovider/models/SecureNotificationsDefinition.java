/*
 * Holds notification settings read from JSON through Gson keys: enable flags for the feature and
 * for heads-up display, a heads-up time, and string whitelist and blacklist.
 */
package com.ralvatro.launcherprovider.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class SecureNotificationsDefinition implements Serializable {
    @SerializedName("enableHeadsUp")
    private boolean _isHeadsUpEnabled;
    public boolean isHeadsUpEnabled() {
        return _isHeadsUpEnabled;
    }
    @SerializedName("enabled")
    private boolean _enabled;
    public boolean isEnabled() { return _enabled; }

    @SerializedName("headsUpTime")
    private long _headsUpTime;
    public long getHeadsUpTime() { return _headsUpTime; }

    /**
     * Both lists stay null, not empty, when their keys are missing from the JSON.
     */
    @SerializedName("whitelist")
    private ArrayList<String> _whitelist;
    public ArrayList<String> getWhitelist() { return  _whitelist; }

    @SerializedName("blacklist")
    private ArrayList<String> _blacklist;
    public ArrayList<String> getBlacklist() { return _blacklist; }
}
