/*
 * Gson-mapped theme description holding four color strings, light and dark logo strings and a map
 * of nested ThemeData entries. Each color has two getters. The plain one parses the string with
 * Color.parseColor into a packed ARGB int, falling back to Color.WHITE when the string is null or
 * empty. The String variant returns the raw text so it can be passed on or serialized again.
 * getLogo chooses between the two logos.
 */
package com.ralvatro.launcherprovider;

import android.graphics.Color;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class ThemeData {

    @SerializedName("statusBarColor")
    private String statusBarColor;

    @SerializedName("lightLogo")
    private String lightLogo;

    @SerializedName("darkLogo")
    private String darkLogo;

    @SerializedName("navBarColor")
    private String navBarColor;

    @SerializedName("actionBarColor")
    private String actionBarColor;

    @SerializedName("accentColor")
    private String accentColor;

    /**
     * Nested entries of the same shape, keyed by string, so a theme can hold further themes under
     * names.
     */
    @SerializedName("themeDataPackages")
    private Map<String, ThemeData> themeDataPackages;

    public ThemeData(String statusBar, String navBar, String actionBar, String darkLogo, String lightLogo, String accent, Map<String, ThemeData> themePackages)
    {
        this.statusBarColor = statusBar;
        this.navBarColor = navBar;
        this.actionBarColor = actionBar;
        this.darkLogo = darkLogo;
        this.lightLogo = lightLogo;
        this.accentColor = accent;
        this.themeDataPackages = themePackages;
    }

    public int getStatusBarColor()
    {
        if (statusBarColor != null && !statusBarColor.equals(""))
        {
            // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB", e.g. "#FF0000"
            // gives 0xFFFF0000. Text it cannot parse throws IllegalArgumentException to the
            // caller.
            return Color.parseColor(statusBarColor);
        }
        return Color.WHITE;
    }

    public String getStatusBarColorString() {
        return statusBarColor;
    }

    public void setStatusBarColor(String statusBarColor)
    {
        this.statusBarColor = statusBarColor;
    }

    public String getDarkLogo()
    {
        return darkLogo;
    }

    public void setDarkLogo(String logo)
    {
        this.darkLogo = logo;
    }

    public String getLightLogo()
    {
        return lightLogo;
    }

    public void setLightLogo(String logo)
    {
        this.lightLogo = logo;
    }


    public int getNavBarColor()
    {
        if (navBarColor != null && !navBarColor.equals(""))
        {
            return Color.parseColor(navBarColor);
        }
        return Color.WHITE;
    }

    public String getNavBarColorString() {
        return navBarColor;
    }

    public void setNavBarColor(String navBarColor)
    {
        this.navBarColor = navBarColor;
    }

    public int getAccentColor()
    {
        if (accentColor != null && !accentColor.equals(""))
        {
            return Color.parseColor(accentColor);
        }
        return Color.WHITE;
    }

    public String getAccentColorString() {
        return accentColor;
    }

    public void setAccentColor(String accentColor)
    {
        this.accentColor = accentColor;
    }

    public Map<String, ThemeData> getThemeDataPackages() {
        return themeDataPackages;
    }

    public void setThemeDataPackages(Map<String, ThemeData> themeDataPackages) {
        this.themeDataPackages = themeDataPackages;
    }

    public int getActionBarColor()
    {
        if (actionBarColor != null && !actionBarColor.equals(""))
        {
            return Color.parseColor(actionBarColor);
        }
        return Color.WHITE;
    }

    public String getActionBarColorString() {
        return actionBarColor;
    }

    public void setActionBarColor(String actionBarColor)
    {
        this.actionBarColor = actionBarColor;
    }

    /**
     * The light logo wins when it is non-empty. Otherwise the dark logo is returned as it is,
     * which may itself be null or empty.
     */
    public String getLogo() {
        if(lightLogo != null && !lightLogo.equals("")) {
            return lightLogo;
        } else {
            return darkLogo; //Always fallback to the dark icon last.
        }
    }
}
