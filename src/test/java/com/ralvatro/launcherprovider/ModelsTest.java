/*
 * Checks how the config models read JSON parsed by Gson. Intent entries normalise their type
 * letter and report validity and flags. Theme colours fall back to white, and the logo prefers a
 * non-empty light logo. Layout items classify themselves by which fields are present, and folder
 * contents merge without duplicates under the items' own equality.
 */
package com.ralvatro.launcherprovider;

import android.content.Intent;
import android.graphics.Color;

import com.google.gson.Gson;
import com.ralvatro.launcherprovider.models.LayoutItemDefinition;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * ConfigIntents, ThemeData and LayoutItemDefinition as the config JSON gives them.
 */
@RunWith(RobolectricTestRunner.class)
public class ModelsTest {

    /**
     * Swaps every single quote for a double quote before Gson reads the text, so fixtures need no
     * escaping, but a value can never hold an apostrophe.
     */
    private static <T> T parse(String json, Class<T> type) {
        return new Gson().fromJson(json.replace('\'', '"'), type);
    }

    @Test
    public void intentTypesValidityAndFlags() {
        // Lower-case b is accepted and read back as "B", and a flags value of 1 is expected to
        // come back as FLAG_ACTIVITY_NEW_TASK.
        ConfigIntents broadcast = parse("{'typeIntent':'b','flags':1}", ConfigIntents.class);
        assertTrue(broadcast.isValid());
        assertTrue(broadcast.isTypeBroadcast());
        assertEquals("B", broadcast.getTypeIntent());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, (int) broadcast.getFlags());

        assertTrue(parse("{'typeIntent':'i'}", ConfigIntents.class).isTypeImplicit());
        assertTrue(parse("{'typeIntent':'A'}", ConfigIntents.class).isTypeStartActivity());
        assertTrue(parse("{'typeIntent':'d'}", ConfigIntents.class).isValid());
        assertFalse(parse("{'typeIntent':'x'}", ConfigIntents.class).isValid());

        // With no typeIntent the entry is invalid, and getFlags reports 0 even though flags was 2,
        // the same 0 a bare constructor gives.
        ConfigIntents empty = parse("{'flags':2}", ConfigIntents.class);
        assertFalse(empty.isValid());
        assertFalse(empty.isTypeDelay());
        assertEquals(0, (int) empty.getFlags());
        assertEquals(0, (int) new ConfigIntents().getFlags());
    }

    @Test
    public void themeColoursAndLogoFallback() {
        ThemeData theme = new ThemeData("#ff0000", "", null, "dark.png", null, "#0000ff", null);

        // The empty and the null colour arguments both come back as white, while the given hex
        // strings map to RED and BLUE.
        assertEquals(Color.RED, theme.getStatusBarColor());
        assertEquals(Color.WHITE, theme.getNavBarColor());
        assertEquals(Color.WHITE, theme.getActionBarColor());
        assertEquals(Color.BLUE, theme.getAccentColor());
        assertEquals("dark.png", theme.getLogo());

        // An empty light logo is ignored, so getLogo keeps the dark one until a non-empty light
        // logo is set.
        theme.setLightLogo("");
        assertEquals("dark.png", theme.getLogo());
        theme.setLightLogo("light.png");
        assertEquals("light.png", theme.getLogo());
    }

    @Test
    public void layoutItemKinds() {
        LayoutItemDefinition app = parse("{'package':'com.mail','url':'https://mail','action':'open'}", LayoutItemDefinition.class);
        // With both a package and a url the item is an application and not a shortcut, and its
        // non-empty action also makes it an action.
        assertTrue(app.isApplication());
        assertFalse(app.isShortcut());
        assertTrue(app.isAction());

        LayoutItemDefinition shortcut = parse("{'url':'https://mail'}", LayoutItemDefinition.class);
        assertTrue(shortcut.isShortcut());
        assertFalse(shortcut.isFolder());

        // An empty contents list is enough to make a folder, while empty package and action
        // strings count as absent.
        assertTrue(parse("{'contents':[]}", LayoutItemDefinition.class).isFolder());
        LayoutItemDefinition nothing = parse("{'package':'','action':''}", LayoutItemDefinition.class);
        assertFalse(nothing.isApplication() || nothing.isShortcut() || nothing.isFolder() || nothing.isAction());
    }

    @Test
    public void contentsAreAddedOnceByIdentity() {
        LayoutItemDefinition folder = parse("{'label':'Tools','contents':[{'label':'A','icon':'1'}]}", LayoutItemDefinition.class);
        LayoutItemDefinition sameA = parse("{'label':'A','icon':'2'}", LayoutItemDefinition.class);
        LayoutItemDefinition b = parse("{'label':'B','package':'com.b'}", LayoutItemDefinition.class);
        // Equality ignores icon (1 versus 2) but not package, so sameA equals the folder's
        // existing child.
        assertEquals(folder.getContents().get(0), sameA);
        assertNotEquals(parse("{'label':'A','package':'com.a'}", LayoutItemDefinition.class), sameA);

        // Adding [sameA, b, b] adds b only once: sameA matches the existing child, which keeps
        // icon 1, and the repeated b is dropped.
        folder.addContents(new ArrayList<>(List.of(sameA, b, b)));

        assertEquals(2, folder.getContents().size());
        assertEquals("1", folder.getContents().get(0).getIcon());
        assertEquals(b, folder.getContents().get(1));
    }
}
