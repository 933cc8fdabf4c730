/*
 * Groups the configured intent lists that Gson reads from the login, logout, boot, screenOn,
 * cradle and uncradle keys, one list per device event, each exposed through a getter.
 */
package com.ralvatro.launcherprovider;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConfigIntentScope
{
    /**
     * Protected so that Config, in the same package, can replace each list directly during a merge
     * while leaving the others in place.
     */
    @SerializedName("login")
    protected List<ConfigIntents> _loginIntents;
    @SerializedName("logout")
    protected List<ConfigIntents> _logoutIntents;
    @SerializedName("boot")
    protected List<ConfigIntents> _bootIntents;
    @SerializedName("screenOn")
    protected List<ConfigIntents> _screenOnIntents;
    @SerializedName("cradle")
    protected List<ConfigIntents> _cradleIntents;
    @SerializedName("uncradle")
    protected List<ConfigIntents> _uncradleIntents;

    public List<ConfigIntents> getLoginIntents() { return this._loginIntents; }
    public List<ConfigIntents> getLogoutIntents() { return this._logoutIntents; }
    public List<ConfigIntents> getBootIntents() { return this._bootIntents; }
    public List<ConfigIntents> getUncradleIntents() { return this._uncradleIntents; }
    public List<ConfigIntents> getCradleIntents() { return this._cradleIntents; }
    public List<ConfigIntents> getScreenOnIntents() { return this._screenOnIntents; }
}
