/*
 * Holds a launcher configuration that Gson fills from JSON through the SerializedName keys, and
 * answers typed lookups over it. Most sections are string maps read through getters that return an
 * empty string, zero, false, a default or null when a key or section is absent. assign overlays
 * another Config onto this one field by field. Strings replace only when non-empty, lists and
 * objects replace when present, maps merge key by key, and brokers merge by brokerId. Merges write
 * into the existing collections and may adopt the source's own instances, so both configs can end
 * up sharing them.
 */
package com.ralvatro.launcherprovider;

import android.graphics.Color;

import com.ralvatro.launcherprovider.models.CustomField;
import com.ralvatro.launcherprovider.models.LayoutItemDefinition;
import com.ralvatro.launcherprovider.models.SecureNotificationsDefinition;
import com.google.gson.annotations.SerializedName;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import timber.log.Timber;

public class Config
{
	@SerializedName("configVersion")
	private String _configVersion;
	@SerializedName("license")
	private String _license;
	/**
	 * Keys are group names. addGroup seeds each new group with a list holding just its own name,
	 * and getConfigGroups unions these keys with the layout keys.
	 */
	@SerializedName("group_inclusion")
	private Map<String, ArrayList<String>> _groupInclusions;
	@SerializedName("settings")
	private HashMap<String, String> _settings;
	@SerializedName("extendedAttributes")
	private HashMap<String, String> _extAttrs;
	@SerializedName("defaultSession")
	private HashMap<String, String> _defaultSession;
	@SerializedName("intents")
	private ConfigIntentScope _configIntentScope;
	/**
	 * Each map holds one broker's fields. assignBrokers uses its "brokerId" entry to decide
	 * whether an incoming broker replaces an existing one or is added.
	 */
	@SerializedName("notifications")
	private ArrayList<HashMap<String, String>> _brokerSettings;
	/**
	 * Backs getWhiteList and is set through setPackageList; assign leaves it untouched.
	 */
	private ArrayList<String> _packageList;
	@SerializedName("groups")
	private Map<String, ArrayList<String>> _groups;
	@SerializedName("fullyHidden")
	private List<String> _fullyHidden;
	@SerializedName("untouchables")
	private List<String> _untouchables;
	@SerializedName("disablePackages")
	private List<String> _disablePackages;
	@SerializedName("protectedList")
	private List<String> _protectedList;
	@SerializedName("emsSupportTool")
	private HashMap<String, String> _emsSupportTool;
	@SerializedName("patterns")
	private ArrayList<Pattern> _patterns;
	/**
	 * Gson's LinkedTreeMap keeps keys in insertion order, so layouts keep the order they had in
	 * the JSON, and keys that are merged in again stay where they were.
	 */
	@SerializedName("layouts")
	private LinkedTreeMap<String, ArrayList<LayoutItemDefinition>> _layouts;
	@SerializedName("layoutSettings")
	private HashMap<String, String> _layoutSettings;
	@SerializedName("theme")
	private HashMap<String, String> _theme;

	@SerializedName("auth_ldap")
	private HashMap<String, String> _authSettingsLdap;

	@SerializedName("auth_google")
	private HashMap<String, String> _authSettingsGoogle;

	@SerializedName("auth_office365")
	private HashMap<String, String> _authSettingsOffice365;

	@SerializedName("auth_demo")
	private HashMap<String, String> _authSettingsDemo;

	@SerializedName("auth_okta")
	private HashMap<String, String> _authSettingsOkta;

	@SerializedName("auth_oktaRest")
	private HashMap<String, String> _authSettingsOktaRest;

	@SerializedName("auth_oktaSession")
	private HashMap<String, String> _authSettingsOktaSession;

    @SerializedName("auth_nfc")
    private HashMap<String, String> _authSettingsNfc;

    @SerializedName("auth_adal")
    private HashMap<String, String> _authSettingsAdal;

    @SerializedName("auth_msal")
    private HashMap<String, String> _authSettingsMsal;

    @SerializedName("auth_oauth2")
    private HashMap<String, String> _authSettingsOAuth2;

    /**
     * Read through the secure notification getters, which supply defaults when this section is
     * absent.
     */
    @SerializedName("secureNotifications")
    private SecureNotificationsDefinition _secureNotifications;

	@SerializedName("knownLaunchers")
    private List<String> _knownLaunchers;
	@SerializedName("keyboard")
    private HashMap<String, String> _keyboard;
	@SerializedName("browser")
    private HashMap<String, String> _browser;

    @SerializedName("customField")
    private CustomField _customField;
    @SerializedName("orientationOverride")
    private HashMap<String, String> _orientationOverride;

    @SerializedName("externalSiteInfoFinder")
    private HashMap<String, String> _externalSiteInfoFinder;

    public String getConfigVersion()
    {
        return _configVersion;
    }

    public String getLicense()
    {
        return _license;
    }

    /**
     * Returns the stored list itself, or null when no notifications section was loaded.
     */
    public ArrayList<HashMap<String, String>> getBrokerInfo()
    {
        return _brokerSettings;
    }

    /**
     * True only when the settings section was loaded and holds at least one entry.
     */
    public boolean hasSettings()
    {
        return (_settings != null && _settings.size() > 0);
    }

    public boolean settingExists(String setting)
    {
        boolean exists = false;

        if (_settings != null && _settings.size() > 0 &&
                _settings.containsKey(setting) == true)
        {
            exists = true;
        }

        return exists;
    }

    /**
     * Returns the empty string, not null, when the key or the whole settings section is missing.
     */
    public String getSetting(String setting)
    {
        String value = "";

        if (settingExists(setting) == true)
        {
            value = _settings.get(setting);
        }

        return value;
    }

    /**
     * Yields 0 for a missing key or for a value Integer.parseInt rejects. For example "15" gives
     * 15, while "15m" or "" gives 0, so a 0 result looks the same as an explicit zero.
     */
    public int getSettingInt(String setting)
    {
        int value = 0;

        try
        {
            if (settingExists(setting) == true)
            {
                value = Integer.parseInt(getSetting(setting));
            }
        }
        catch (Exception ex)
        {
            // Do nothing.
        }

        return value;
    }

    /**
     * Writes into the loaded settings map. Unlike setExtAttr it does not create the map, so the
     * settings section must exist before this is called.
     */
    public void setSetting(String setting, String value)
    {
        _settings.put(setting, value);
    }

    /**
     * Boolean.parseBoolean gives true only for "true" in any letter case. So "TRUE" is true, while
     * "yes", "1" or a missing key give false.
     */
    public boolean getSettingBoolean(String setting)
    {
        boolean result = false;

        try
        {
            if (settingExists(setting) == true)
            {
                result = Boolean.parseBoolean(getSetting(setting));
            }
        }
        catch (Exception ex)
        {
            // Do nothing.
        }

        return result;
    }

    /**
     * The default applies only when the key is missing. A present key whose value is anything
     * other than "true" gives false, even when the default is true.
     */
    public boolean getSettingBoolean(String setting, boolean defaultValue)
    {
        boolean result = defaultValue;

        try
        {
            if (settingExists(setting) == true)
            {
                result = Boolean.parseBoolean(getSetting(setting));
            }
        }
        catch (Exception ex)
        {
            // Do nothing.
        }

        return result;
    }

    /**
     * Returns the empty string when the attribute or the whole section is missing.
     */
    public String getExtAttr(String setting)
    {
        String value = "";

        if (_extAttrs != null && _extAttrs.size() > 0 &&
                _extAttrs.containsKey(setting) == true)
        {
            value = _extAttrs.get(setting);
        }

        return value;
    }

    /**
     * A missing attribute reaches parseInt as the empty string, which throws, so the result falls
     * back to 0.
     */
    public int getExtAttrInt(String setting)
    {
        int value = 0;

        try
        {
            value = Integer.parseInt(getExtAttr(setting));
        }
        catch (Exception ex)
        {
            // Do nothing.
        }

        return value;
    }

    /**
     * A missing attribute parses as the empty string and gives false.
     */
    public boolean getExtAttrBoolean(String setting)
    {
        boolean result = false;

        try
        {
            result = Boolean.parseBoolean(getExtAttr(setting));
        }
        catch (Exception ex)
        {
            // Do nothing.
        }

        return result;
    }

    /**
     * Creates the map on first use, so attributes can be set even when the config had no
     * extendedAttributes section.
     */
    public void setExtAttr(String attr, String value)
    {
        if (_extAttrs == null)
        {
            _extAttrs = new HashMap<>();
        }

        _extAttrs.put(attr, value);
    }

    /**
     * Does nothing when the section or the key is absent.
     */
    public void deleteExtAttr(String attr)
    {
        if (_extAttrs != null && _extAttrs.containsKey(attr) == true)
        {
            _extAttrs.remove(attr);
        }
    }

    /**
     * Returns the stored list itself, so changes made by the caller alter this config. Returns
     * null when the group is unknown.
     */
    public ArrayList<String> getGroupArray(String group)
    {
        ArrayList<String> results = null;

        if (_groups != null && _groups.size() > 0 &&
                _groups.containsKey(group) == true)
        {
            results = _groups.get(group);
        }

        return results;
    }

    /**
     * An empty list is reported as null, so callers only need to test for null.
     */
    public List<String> getFullyHidden()
    {
        return (_fullyHidden != null && _fullyHidden.size() > 0) ?
                _fullyHidden : null;
    }

    public LinkedTreeMap<String, ArrayList<LayoutItemDefinition>> getLayouts()
    {
        return _layouts;
    }

    /**
     * Returns null when the group has no inclusion entry. Like getGroupArray, it hands back the
     * stored list.
     */
    public ArrayList<String> getGroupInclusions(String groupName)
    {
        ArrayList<String> results = null;

        if (_groupInclusions != null && _groupInclusions.size() > 0 &&
                _groupInclusions.containsKey(groupName) == true)
        {
            results = _groupInclusions.get(groupName);
        }

        return results;
    }

    /**
     * Builds a fresh set on each call from the layout keys and the inclusion keys. A name found in
     * both appears once, and when neither section exists the set is empty.
     */
    public HashSet<String> getConfigGroups()
    {
        HashSet<String> groups = new HashSet<>();

        if (_layouts != null)
        {
            groups.addAll(_layouts.keySet());
        }

        if (_groupInclusions != null)
        {
            groups.addAll(_groupInclusions.keySet());
        }

        return groups;
    }

    public HashMap<String, String> getEmsSupportTool()
    {
        return _emsSupportTool;
    }

    /**
     * Each auth getter returns its section map itself, or null when that section was absent.
     * assign merges these maps key by key.
     */
    public HashMap<String, String> getAuthSettingsLdap()
    {
        return _authSettingsLdap;
    }

    public HashMap<String, String> getAuthSettingsGoogle()
    {
        return _authSettingsGoogle;
    }

    public HashMap<String, String> getAuthSettingsOffice365()
    {
        return _authSettingsOffice365;
    }

    public HashMap<String, String> getAuthSettingsDemo()
    {
        return _authSettingsDemo;
    }
    public HashMap<String, String> getAuthSettingsOkta()
    {
        return _authSettingsOkta;
    }
    public HashMap<String, String> getAuthSettingsOktaRest()
    {
        return _authSettingsOktaRest;
    }
    public HashMap<String, String> getAuthSettingsOktaSession()
    {
        return _authSettingsOktaSession;
    }
    public HashMap<String, String> getAuthSettingsNfc()
    {
        return _authSettingsNfc;
    }
    public HashMap<String, String> getAuthSettingsAdal()
    {
        return _authSettingsAdal;
    }

    public HashMap<String, String> getAuthSettingsMsal()
    {
        return _authSettingsMsal;
    }
    public HashMap<String, String> getAuthSettingsOAuth2()
    {
        return _authSettingsOAuth2;
    }

    public HashMap<String, String> getOrientationOverride()
    {
        return _orientationOverride;
    }

    public HashMap<String, String> getExternalSiteInfoFinder()
    {
        return _externalSiteInfoFinder;
    }

    /**
     * Copies the list into a new set, so editing the result leaves the config unchanged. Returns
     * null when the section or its list is absent.
     */
    public Set<String> getSecureNotificationsWhitelist()
    {
        return _secureNotifications != null && _secureNotifications.getWhitelist() != null ? new HashSet<>(_secureNotifications.getWhitelist()) : null;
    }

    public Set<String> getSecureNotificationsBlacklist()
    {
        return _secureNotifications != null && _secureNotifications.getBlacklist() != null ? new HashSet<>(_secureNotifications.getBlacklist()) : null;
    }

    /**
     * Falls back to 3000 ms only when the whole section is absent. A present section's own value
     * is used as it is.
     */
    public long getSecureNotificationsHeadsUpTime()
    {
        return _secureNotifications != null ? _secureNotifications.getHeadsUpTime() : 3000L;
    }

    /**
     * This and isSecureNotificationsEnabled both report false when the section is absent.
     */
    public boolean isSecureNotificationsHeadsUpEnabled()
    {
        return _secureNotifications != null && _secureNotifications.isHeadsUpEnabled();
    }

    public boolean isSecureNotificationsEnabled()
    {
        return _secureNotifications != null && _secureNotifications.isEnabled();
    }

    /**
     * Returns null when the section is absent. Unlike getFullyHidden, an empty list is returned as
     * it is.
     */
    public List<String> getDisablePackages()
    {
        return _disablePackages;
    }
    public List<String> getUntouchables()
    {
        return _untouchables;
    }
    public List<String> getProtectedList()
    {
        return _protectedList;
    }
    public ArrayList<Pattern> getPatterns()
    {
        return _patterns;
    }

    /**
     * Converts the idleTimeInMinutes setting at 60000 ms per minute, so 15 becomes 900000, and a
     * missing or invalid setting gives 0. The product is an int, so values above 35791 minutes
     * pass Integer.MAX_VALUE and wrap.
     */
    public int getIdleTimeInMilliseconds()
    {
        return getIdleTime() * 60000;
    }

    /**
     * Applies the same conversion to maxSessionTimeInMinutes, so 480 minutes gives 28800000 ms.
     */
    public int getMaxSessionTimeInMilliSeconds()
    {
        return getMaxSessionTime() * 60000;
    }

    public void setPackageList(ArrayList<String> values)
    {
        _packageList = values;
    }

    public int getIdleTime()
    {
        return getSettingInt("idleTimeInMinutes");
    }

    public int getMaxSessionTime()
    {
        return getSettingInt("maxSessionTimeInMinutes");
    }

    public ArrayList<String> getWhiteList()
    {
        return _packageList;
    }

    public boolean getActivateSearchBar()
    {
        return getSettingBoolean("activateSearchBar");
    }

    public HashMap<String, String> getDefaultSession()
    {
        return _defaultSession;
    }

    public void setDefaultSession(HashMap<String, String> value)
    {
        _defaultSession = value;
    }

    /**
     * Creates the theme map even when the pair is then rejected. An empty or null key, or a null
     * value, is ignored.
     */
    public void setThemeAttribute(String key, String value)
    {
        if (_theme == null)
        {
            _theme = new HashMap<>();
        }

        if (key != null && key.length() > 0 && value != null)
        {
            _theme.put(key, value);
        }
    }

    public HashMap<String, String> getTheme()
    {
        return _theme;
    }

    /**
     * Returns null when there is no theme or the theme has no logo key; getBackground follows the
     * same rule.
     */
    public String getLogo()
    {
        return _theme != null ? _theme.get("logo") : null;
    }

    public String getBackground()
    {
        return _theme != null ? _theme.get("background") : null;
    }

    /**
     * Returns -1 when there is no theme, or when accentColor is missing or empty. It also returns
     * -1 when Color.parseColor rejects the text, which is logged as a warning. Accepted forms
     * include "#RRGGBB", "#AARRGGBB" and the color names parseColor knows.
     */
    public int getAccentColor()
    {
        int color = -1;

        if (_theme != null)
        {
            String newColor = _theme.get("accentColor");

            if (newColor != null && newColor.equals("") == false)
            {
                try
                {
                    color = Color.parseColor(newColor);
                }
                catch (IllegalArgumentException exception)
                {
                    Timber.w("Unknown accent color in config: %s",
                            exception.getMessage());
                }
            }
        }

        return color;
    }

    public ConfigIntentScope getConfigIntentScope()
    {
        return _configIntentScope;
    }

    public CustomField getCustomField()
    {
        return _customField;
    }

    public HashMap<String, String> getLayoutSettings()
    {
        return _layoutSettings;
    }

    /**
     * Overlays source onto this config and does nothing for null. Each field is combined by the
     * assign overload that matches its declared type, so the rule differs per field. Fields
     * missing from the source keep their current values.
     */
    public void assign(Config source)
    {
        if (source != null)
        {
            _configVersion = assign(source._configVersion, _configVersion);
            _license = assign(source._license, _license);
            _groupInclusions = assign(source._groupInclusions, _groupInclusions);
            _settings = assign(source._settings, _settings);
            _groups = assign(source._groups, _groups);
            _fullyHidden = assign(source._fullyHidden, _fullyHidden);
            _patterns = assign(source._patterns, _patterns);
            _extAttrs = assign(source._extAttrs, _extAttrs);
            _defaultSession = assign(source._defaultSession, _defaultSession);
            _untouchables = assign(source._untouchables, _untouchables);
            _disablePackages = assign(source._disablePackages, _disablePackages);
            _protectedList = assign(source._protectedList, _protectedList);
            _emsSupportTool = assign(source._emsSupportTool, _emsSupportTool);
            // Layouts merge per key: a source layout replaces the whole item list stored under
            // that key.
            _layouts = assignLayouts(source._layouts, _layouts);
            _layoutSettings = assign(source._layoutSettings, _layoutSettings);
            _theme = assign(source._theme, _theme);
            _configIntentScope = assign(source._configIntentScope, _configIntentScope);
            // Brokers merge by their brokerId, not by their position in the list.
            _brokerSettings = assignBrokers(source._brokerSettings, _brokerSettings);

            _authSettingsLdap = assign(source._authSettingsLdap, _authSettingsLdap);
            _authSettingsGoogle = assign(source._authSettingsGoogle, _authSettingsGoogle);
            _authSettingsOffice365 = assign(source._authSettingsOffice365, _authSettingsOffice365);
            _authSettingsDemo = assign(source._authSettingsDemo, _authSettingsDemo);
            _authSettingsOkta = assign(source._authSettingsOkta, _authSettingsOkta);
            _authSettingsOktaRest = assign(source._authSettingsOktaRest, _authSettingsOktaRest);
            _authSettingsOktaSession = assign(source._authSettingsOktaSession, _authSettingsOktaSession);

            _authSettingsNfc = assign(source._authSettingsNfc, _authSettingsNfc);
            _authSettingsAdal = assign(source._authSettingsAdal, _authSettingsAdal);
            _authSettingsMsal = assign(source._authSettingsMsal, _authSettingsMsal);
            _authSettingsOAuth2 = assign(source._authSettingsOAuth2, _authSettingsOAuth2);

            _secureNotifications = assign(source._secureNotifications, _secureNotifications);
            _knownLaunchers = assign(source._knownLaunchers, _knownLaunchers);
            _keyboard = assign(source._keyboard, _keyboard);
            _browser = assign(source._browser, _browser);
            _customField = assign(source._customField, _customField);
            _orientationOverride = assign(source._orientationOverride, _orientationOverride);
            _externalSiteInfoFinder = assign(source._externalSiteInfoFinder, _externalSiteInfoFinder);
        }
    }

    /**
     * An empty source string counts as absent, so a merge cannot clear a value by sending "".
     */
    private String assign(String source, String destination)
    {
        String result = destination;

        if (source != null && source.length() > 0)
        {
            result = source;
        }

        return result;
    }

    /**
     * A custom field replaces the current one only when it has a format. A source without a format
     * is ignored entirely.
     */
    private CustomField assign(CustomField source, CustomField destination)
    {
        CustomField result = destination;

        if (source != null && source.getFormat() != null)
        {
            result = source;
        }

        return result;
    }

    /**
     * Replaces the whole pattern list when the source has one. An empty source list still replaces
     * it, which clears the patterns.
     */
    private ArrayList<Pattern> assign(ArrayList<Pattern> source, ArrayList<Pattern> destination)
    {
        ArrayList<Pattern> result = destination;

        if (source != null)
        {
            result = source;
        }

        return result;
    }

    private ArrayList<Pattern> append(ArrayList<Pattern> source, ArrayList<Pattern> destination)
    {
        ArrayList<Pattern> result = destination;

        if (source != null)
        {
            if (destination != null)
            {
                result.addAll(source);
            }
            else
            {
                result = source;
            }
        }

        return result;
    }

    /**
     * Used for the string-list sections. The whole list is replaced, so an empty list in the
     * source empties the destination.
     */
    private <T> List<T> assign(List<T> source, List<T> destination)
    {
        List<T> result = destination;

        if (source != null)
        {
            result = source;
        }

        return result;
    }

    /**
     * When both scopes exist, each event's intent list is replaced on its own inside the
     * destination object, so events the source omits keep their intents. Otherwise the source
     * scope is adopted as it is.
     */
    private ConfigIntentScope assign(ConfigIntentScope source, ConfigIntentScope destination)
    {
        ConfigIntentScope result = destination;

        if (source != null)
        {
            if (result != null)
            {
                result._loginIntents = assign(source.getLoginIntents(), result.getLoginIntents());
                result._logoutIntents = assign(source.getLogoutIntents(), result.getLogoutIntents());
                result._bootIntents = assign(source.getBootIntents(), result.getBootIntents());
                result._screenOnIntents = assign(source.getScreenOnIntents(), result.getScreenOnIntents());
                result._cradleIntents = assign(source.getCradleIntents(), result.getCradleIntents());
                result._uncradleIntents = assign(source.getUncradleIntents(), result.getUncradleIntents());
            }
            else
            {
                result = source;
            }
        }

        return result;
    }

    /**
     * Merges key by key into the existing map, with source values winning: destination {a=1, b=2}
     * and source {b=3} become {a=1, b=3}. With no destination, the source map itself is adopted,
     * so later changes through either config reach both.
     */
    private HashMap<String, String> assign(HashMap<String, String> source, HashMap<String, String> destination)
    {
        HashMap<String, String> result = destination;

        if (source != null)
        {
            if (result != null)
            {
                // Iterate over each of the source's elements and copy them to
                // the destination.
                for (Map.Entry<String, String> element : source.entrySet())
                {
                    result.put(element.getKey(), element.getValue());
                }
            }
            else
            {
                result = source;
            }
        }

        return result;
    }

    private Object assign(Object source, Object destination)
    {
        Object result = destination;

        if (source != null)
        {
            result = source;
        }

        return result;
    }

    private Integer assign(Integer source, Integer destination)
    {
        Integer result = destination;

        if (source != null)
        {
            result = source;
        }

        return result;
    }

    private Boolean assign(Boolean source, Boolean destination)
    {
        Boolean result = destination;

        if (source != null)
        {
            result = source;
        }

        return result;
    }

    private SecureNotificationsDefinition assign(SecureNotificationsDefinition source,
                                                 SecureNotificationsDefinition destination)
    {
        SecureNotificationsDefinition result = destination;

        if (source != null)
        {
            result = source;
        }

        return result;
    }

    /**
     * Applies the same key-by-key merge to group maps. Each key's list is replaced whole, not
     * concatenated.
     */
    private Map<String, ArrayList<String>> assign(Map<String, ArrayList<String>> source, Map<String, ArrayList<String>> destination)
    {
        Map<String, ArrayList<String>> result = destination;

        if (source != null)
        {
            if (result != null)
            {
                // Iterate over each of the source's elements and copy them to
                // the destination.
                for (Map.Entry<String, ArrayList<String>> element : source.entrySet())
                {
                    result.put(element.getKey(), element.getValue());
                }
            }
            else
            {
                result = source;
            }
        }

        return result;
    }

    private Map<String, ArrayList<String>> append(Map<String, ArrayList<String>> source, Map<String, ArrayList<String>> destination)
    {
        Map<String, ArrayList<String>> result = destination;

        if (source != null)
        {
            if (result != null)
            {
                // Append the source's values to the destination's existing keys.
                for (HashMap.Entry<String, ArrayList<String>> element : source.entrySet())
                {
                    String key = element.getKey();
                    ArrayList<String> vals = element.getValue();

                    if (destination.containsKey(key) == true)
                    {
                        ArrayList<String> existingVals = destination.get(key);

                        existingVals.addAll(vals);
                        destination.put(key, existingVals);
                    }
                }
            }
            else
            {
                result = source;
            }
        }

        return result;
    }

    /**
     * Source brokers with no brokerId are skipped. A matching id replaces the destination entry at
     * every index where it matches, and an unmatched id is appended. For example, destination [A,
     * B] with source [B', C] becomes [A, B', C].
     */
    private ArrayList<HashMap<String, String>> assignBrokers(ArrayList<HashMap<String, String>> source, ArrayList<HashMap<String, String>> destination)
    {
        ArrayList<HashMap<String, String>> result = destination;

        if (source != null)
        {
            if (result != null)
            {
                for (HashMap<String, String> brokerFields : source)
                {
                    String brokerId = brokerFields.get("brokerId");

                    if (brokerId != null)
                    {
                        boolean found = false;

                        // Look for existing broker.
                        for (int x = 0; x < destination.size(); x++)
                        {
                            HashMap<String, String> current = destination.get(x);

                            if (brokerId.equals(current.get("brokerId")) == true)
                            {
                                result.set(x, brokerFields);
                                found = true;
                            }
                        }

                        if (found == false)
                        {
                            result.add(brokerFields);
                        }
                    }
                }
            }
            else
            {
                result = source;
            }
        }

        return result;
    }

    /**
     * Existing layout keys keep their position in the destination, and new keys are added at the
     * end, because LinkedTreeMap orders keys by first insertion.
     */
    private LinkedTreeMap<String, ArrayList<LayoutItemDefinition>> assignLayouts(
            LinkedTreeMap<String, ArrayList<LayoutItemDefinition>> source,
            LinkedTreeMap<String, ArrayList<LayoutItemDefinition>> destination)
    {
        LinkedTreeMap<String, ArrayList<LayoutItemDefinition>> result = destination;

        if (source != null)
        {
            if (result != null)
            {
                // Iterate over each of the source's elements and copy them to
                // the destination.
                for (HashMap.Entry<String, ArrayList<LayoutItemDefinition>> element : source.entrySet())
                {
                    result.put(element.getKey(), element.getValue());
                }
            }
            else
            {
                result = source;
            }
        }

        return result;
    }

    /**
     * Replaces the group's package list, creating both maps if needed. The group is registered as
     * including itself only when it has no inclusion entry yet, so an existing inclusion list
     * stays unchanged.
     */
    public void addGroup(String groupName, ArrayList<String> newPackages)
    {
        if (_groups == null)
        {
            _groups = new HashMap<>();
        }

        _groups.put(groupName, newPackages);

        if (_groupInclusions == null)
        {
            _groupInclusions = new HashMap<>();
        }

        // Add this group name to the group list.
        if (_groupInclusions.containsKey(groupName) == false)
        {
            ArrayList<String> groups = new ArrayList<>();

            groups.add(groupName);
            _groupInclusions.put(groupName, groups);
        }
    }

    public List<String> getKnownLaunchers()
    {
        return _knownLaunchers;
    }

    /**
     * False when the keyboard section is absent or empty.
     */
    public boolean doesKeyboardSettingExist(String setting)
    {
        return _keyboard != null && _keyboard.size() > 0 && _keyboard.containsKey(setting);
    }

    /**
     * Returns the empty string for a missing key.
     */
    public String getKeyboardSetting(String setting)
    {
        return doesKeyboardSettingExist(setting) ? _keyboard.get(setting) : "";
    }

    /**
     * As with getSettingBoolean, the default applies only to a missing key. A present value other
     * than "true" in any letter case gives false.
     */
    public boolean getKeyboardSettingBoolean(String setting, boolean defaultValue)
    {
        boolean result = defaultValue;

        try
        {
            if (doesKeyboardSettingExist(setting))
            {
                result = Boolean.parseBoolean(getKeyboardSetting(setting));
            }
        }
        catch (Exception ex)
        {
            // Do nothing.
        }

        return result;
    }

    /**
     * The browser lookups follow the same rules as the keyboard ones: the empty string when a key
     * is missing, and the default only when the key is absent.
     */
    public boolean doesBrowserSettingExist(String setting)
    {
        return _browser != null && _browser.size() > 0 && _browser.containsKey(setting);
    }

    public String getBrowserSetting(String setting)
    {
        return doesBrowserSettingExist(setting) ? _browser.get(setting) : "";
    }

    public boolean getBrowserSettingBoolean(String setting, boolean defaultValue)
    {
        boolean result = defaultValue;

        try
        {
            if (doesBrowserSettingExist(setting))
            {
                result = Boolean.parseBoolean(getBrowserSetting(setting));
            }
        }
        catch (Exception ex)
        {
            // Do nothing.
        }

        return result;
    }

}
