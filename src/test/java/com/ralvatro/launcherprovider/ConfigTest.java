/*
 * Pins how Config reads the string-valued blocks that Gson parses into it, and how assign merges
 * one Config into another. Typed getters convert the stored strings and fall back to 0, false, the
 * empty string, null or a caller's default depending on the block. Several tests contrast a parsed
 * Config with an empty new one.
 */
package com.ralvatro.launcherprovider;

import android.graphics.Color;

import com.google.gson.Gson;
import com.ralvatro.launcherprovider.models.LayoutItemDefinition;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ConfigTest {

    /** Single quotes stand for double quotes, to keep the JSON readable. */
    private static Config parse(String json) {
        // replace swaps every single quote, so no value in these JSON strings can contain an
        // apostrophe.
        return new Gson().fromJson(json.replace('\'', '"'), Config.class);
    }

    @Test
    public void settingsAreReadAsTyped() {
        Config config = parse("{'settings':{'idleTimeInMinutes':'5','maxSessionTimeInMinutes':'480',"
                + "'flag':'TRUE','word':'yes','bad':'x'}}");

        assertTrue(config.hasSettings());
        assertFalse(new Config().hasSettings());
        assertEquals("", config.getSetting("absent"));
        // An unparseable value and an absent key both read as 0, so 0 cannot tell them apart.
        assertEquals(0, config.getSettingInt("bad"));
        assertEquals(0, config.getSettingInt("absent"));
        // 'TRUE' counts as true, but 'yes' is false and overrides the default, which applies only
        // when the key is absent.
        assertTrue(config.getSettingBoolean("flag"));
        assertFalse(config.getSettingBoolean("word", true));
        assertTrue(config.getSettingBoolean("absent", true));
        // Minutes times 60000: 5 gives 300000 and 480 gives 28800000.
        assertEquals(300000, config.getIdleTimeInMilliseconds());
        assertEquals(28800000, config.getMaxSessionTimeInMilliSeconds());

        config.setSetting("word", "true");
        assertTrue(config.getSettingBoolean("word"));
    }

    @Test
    public void extAttrsAreSetReadAndDeleted() {
        Config config = new Config();
        assertEquals("", config.getExtAttr("n"));

        config.setExtAttr("n", "12");
        config.setExtAttr("on", "true");
        assertEquals(12, config.getExtAttrInt("n"));
        // 'true' is not a number and '12' is not 'true', so each typed read of the other key's
        // value falls back to 0 or false.
        assertEquals(0, config.getExtAttrInt("on"));
        assertTrue(config.getExtAttrBoolean("on"));
        assertFalse(config.getExtAttrBoolean("n"));

        config.deleteExtAttr("n");
        // Deleting an absent key is expected to do nothing, and the other attributes stay.
        config.deleteExtAttr("absent");
        assertEquals("", config.getExtAttr("n"));
        assertEquals("true", config.getExtAttr("on"));
    }

    @Test
    public void groupsInclusionsAndAddGroup() {
        Config config = parse("{'groups':{'nurses':['a.b']},'group_inclusion':{'nurses':['nurses','all']},"
                + "'layouts':{'doctors':[]},'fullyHidden':[]}");

        assertEquals(List.of("a.b"), config.getGroupArray("nurses"));
        // An unknown group reads as null rather than as an empty list.
        assertNull(config.getGroupArray("porters"));
        assertEquals(List.of("nurses", "all"), config.getGroupInclusions("nurses"));
        assertNull(config.getGroupInclusions("porters"));
        // doctors appears only under layouts, so layout keys count as groups too.
        assertEquals(Set.of("nurses", "doctors"), config.getConfigGroups());
        // An empty fullyHidden array reads back as null.
        assertNull(config.getFullyHidden());

        // addGroup replaces an existing group's apps but keeps its inclusions; a new group gets an
        // inclusion list holding only its own name.
        config.addGroup("nurses", new ArrayList<>(List.of("c.d")));
        config.addGroup("porters", new ArrayList<>(List.of("e.f")));
        assertEquals(List.of("c.d"), config.getGroupArray("nurses"));
        assertEquals(List.of("nurses", "all"), config.getGroupInclusions("nurses"));
        assertEquals(List.of("porters"), config.getGroupInclusions("porters"));
        assertEquals(Set.of("nurses", "doctors", "porters"), config.getConfigGroups());

        Config empty = new Config();
        // This works without any groups block, leaving g as the only group.
        empty.addGroup("g", new ArrayList<>());
        assertEquals(Set.of("g"), empty.getConfigGroups());
    }

    @Test
    public void layoutsAndSecureNotifications() {
        Config config = parse("{'layouts':{'home':[{'label':'Mail','package':'com.mail'},{'label':'Tools','contents':[]}]},"
                + "'secureNotifications':{'enabled':true,'whitelist':['com.mail']}}");

        ArrayList<LayoutItemDefinition> home = config.getLayouts().get("home");
        assertTrue(home.get(0).isApplication());
        assertTrue(home.get(1).isFolder());

        assertTrue(config.isSecureNotificationsEnabled());
        // Inside an enabled block, absent heads-up settings read as false and 0, but with no block
        // at all the time is 3000.
        assertFalse(config.isSecureNotificationsHeadsUpEnabled());
        assertEquals(0L, config.getSecureNotificationsHeadsUpTime());
        // The returned whitelist is changed here, yet the next call still shows only com.mail, so
        // each call hands out its own set.
        config.getSecureNotificationsWhitelist().add("com.other");
        assertEquals(Set.of("com.mail"), config.getSecureNotificationsWhitelist());
        assertNull(config.getSecureNotificationsBlacklist());

        Config none = new Config();
        assertEquals(3000L, none.getSecureNotificationsHeadsUpTime());
        assertFalse(none.isSecureNotificationsEnabled());
        assertNull(none.getSecureNotificationsWhitelist());
    }

    @Test
    public void themeAndAccentColour() {
        Config config = new Config();
        // A missing accent colour and an unparseable one both read as -1.
        assertEquals(-1, config.getAccentColor());

        config.setThemeAttribute("accentColor", "#00ff00");
        assertEquals(Color.GREEN, config.getAccentColor());
        config.setThemeAttribute("accentColor", "green-ish");
        assertEquals(-1, config.getAccentColor());

        config.setThemeAttribute("logo", null);
        config.setThemeAttribute("", "x.png");
        // Neither the null value nor the empty key leaves a logo in place.
        assertNull(config.getLogo());
        config.setThemeAttribute("logo", "l.png");
        assertEquals("l.png", config.getLogo());
        assertNull(config.getBackground());
        assertEquals(2, config.getTheme().size());
    }

    @Test
    public void keyboardAndBrowserSettings() {
        Config config = parse("{'keyboard':{'autoCaps':'false'},'browser':{'home':'https://example.org','js':'true'}}");

        assertEquals("false", config.getKeyboardSetting("autoCaps"));
        assertEquals("", config.getKeyboardSetting("absent"));
        assertFalse(config.getKeyboardSettingBoolean("autoCaps", true));
        assertTrue(config.getKeyboardSettingBoolean("absent", true));
        assertFalse(new Config().doesKeyboardSettingExist("autoCaps"));

        assertTrue(config.doesBrowserSettingExist("home"));
        assertEquals("", config.getBrowserSetting("absent"));
        assertTrue(config.getBrowserSettingBoolean("js", false));
        assertFalse(config.getBrowserSettingBoolean("absent", false));
    }

    @Test
    public void assignMergesASecondConfig() {
        Config target = parse("{'configVersion':'1','license':'L1','settings':{'a':'1','b':'2'},'fullyHidden':['x'],"
                + "'layouts':{'home':[{'label':'Mail'}],'work':[{'label':'Docs'}]},"
                + "'intents':{'login':[{'typeIntent':'B'}],'boot':[{'typeIntent':'A'}]},"
                + "'customField':{'format':'F1'},"
                + "'notifications':[{'brokerId':'1','host':'old'},{'brokerId':'2','host':'two'}]}");
        ConfigIntentScope scope = target.getConfigIntentScope();
        Config source = parse("{'configVersion':'','license':'L2','settings':{'b':'20','c':'30'},'fullyHidden':['y','z'],"
                + "'layouts':{'home':[{'label':'Web'}]},"
                + "'intents':{'login':[{'typeIntent':'I'},{'typeIntent':'D'}]},"
                + "'customField':{'uiLocation':'top'},"
                + "'notifications':[{'brokerId':'1','host':'new'},{'host':'anon'},{'brokerId':'3','host':'three'}],"
                + "'keyboard':{'k':'v'}}");

        // Trace of assign: an empty configVersion keeps 1, and license becomes L2. Settings merge
        // per key, so a stays, b becomes 20 and c is added, while fullyHidden is replaced whole.
        // Layouts and intents merge per key, replacing home and login but keeping work and boot;
        // customField keeps F1, and the keyboard block is added.
        target.assign(source);
        // Assigning null is expected to change nothing.
        target.assign(null);

        assertEquals("1", target.getConfigVersion());
        assertEquals("L2", target.getLicense());
        assertEquals("1", target.getSetting("a"));
        assertEquals("20", target.getSetting("b"));
        assertEquals("30", target.getSetting("c"));
        assertEquals(List.of("y", "z"), target.getFullyHidden());
        assertEquals("Web", target.getLayouts().get("home").get(0).getLabel());
        assertEquals(1, target.getLayouts().get("home").size());
        assertEquals("Docs", target.getLayouts().get("work").get(0).getLabel());
        // The intent scope object keeps its identity, so a reference taken before assign sees the
        // merged lists.
        assertSame(scope, target.getConfigIntentScope());
        assertEquals(2, scope.getLoginIntents().size());
        assertEquals(1, scope.getBootIntents().size());
        assertEquals("F1", target.getCustomField().getFormat());
        assertEquals("v", target.getKeyboardSetting("k"));

        List<String> hosts = new ArrayList<>();
        for (HashMap<String, String> broker : target.getBrokerInfo()) {
            hosts.add(broker.get("host"));
        }
        // Brokers merge by brokerId: 1 takes the new host, 2 stays, the entry without an id is
        // dropped, and 3 is appended after them.
        assertEquals(List.of("new", "two", "three"), hosts);
    }
}
