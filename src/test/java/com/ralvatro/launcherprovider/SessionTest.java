/*
 * Checks Session as a string map on the plain JVM. It covers the logged-out default, bar-separated
 * groups, int reads with a fallback, extended attributes kept as a JSON string under
 * EXTENDED_ATTRIBUTES, and the rule for admin.
 */
package com.ralvatro.launcherprovider;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class SessionTest {

    @Test
    public void defaultSessionIsLoggedOutWithAllGroups() {
        Session session = Session.createDefault();

        assertFalse(session.isLoggedIn());
        assertFalse(session.isAdmin("com.example.app"));
        // The default grants the wildcard group "*" and an empty EXTENSION, unlike a bare new
        // Session, which has no groups.
        assertArrayEquals(new String[] {"*"}, session.getGroupsAsArray());
        assertEquals("", session.get(Session.EXTENSION));
    }

    @Test
    public void groupsSplitOnBars() {
        Session session = new Session();
        assertArrayEquals(new String[0], session.getGroupsAsArray());

        // An empty groups string yields an empty array, not one empty element.
        session.setGroups("");
        assertArrayEquals(new String[0], session.getGroupsAsArray());

        session.setGroups("nurses|admins");
        assertArrayEquals(new String[] {"nurses", "admins"}, session.getGroupsAsArray());
    }

    @Test
    public void intsFallBackToTheMissingValue() {
        Session session = new Session();
        session.put(Session.SESSION_IDLE, "15");
        session.put(Session.SESSION_MAX, "soon");
        session.put(Session.LOCATION, "");

        assertEquals(15, session.getAsInt(Session.SESSION_IDLE, -1));
        // The fallback is returned for a non-numeric value, an empty value and a missing key
        // alike, so -1 covers all three here.
        assertEquals(-1, session.getAsInt(Session.SESSION_MAX, -1));
        assertEquals(-1, session.getAsInt(Session.LOCATION, -1));
        assertEquals(-1, session.getAsInt("absent", -1));
    }

    @Test
    public void extendedAttributesAreKeptAsJson() {
        Session session = new Session().putExtendedAttribute("badge", "B-7").putExtendedAttribute("shift", "night");

        assertEquals("B-7", session.getExtendedAttribute("badge"));
        // Removes return the session for chaining, and removing an unknown key changes nothing, so
        // only shift is left in the stored JSON.
        session.removeExtendedAttribute("badge").removeExtendedAttribute("unknown");
        assertNull(session.getExtendedAttribute("badge"));
        assertEquals("{\"shift\":\"night\"}", session.get(Session.EXTENDED_ATTRIBUTES));
        assertNull(new Session().getExtendedAttribute("badge"));
    }

    @Test
    public void unreadableExtendedAttributes() {
        Session session = new Session();
        session.put(Session.EXTENDED_ATTRIBUTES, "{broken");

        assertNull(session.getExtendedAttribute("badge"));
        // When the stored text isn't valid JSON, reads give null and a remove leaves the text
        // untouched.
        session.removeExtendedAttribute("badge");
        assertEquals("{broken", session.get(Session.EXTENDED_ATTRIBUTES));
        // a put starts a new map
        session.putExtendedAttribute("badge", "B-7");
        assertEquals("{\"badge\":\"B-7\"}", session.get(Session.EXTENDED_ATTRIBUTES));
    }

    @Test
    public void adminIsTheAdminRoleOrTheAppItself() {
        Session session = Session.createDefault();
        session.put(Session.USER_ID, "u42");
        assertTrue(session.isLoggedIn());
        // Having a user id makes the session logged in but not admin.
        assertFalse(session.isAdmin("com.example.app"));

        session.put(Session.ROLE, "AdminRole");
        assertTrue(session.isAdmin("com.example.app"));

        session.put(Session.ROLE, "User");
        // With a non-admin role, a user id equal to the package passed to isAdmin still grants
        // admin.
        session.put(Session.USER_ID, "com.example.app");
        assertTrue(session.isAdmin("com.example.app"));

        // Once the role is removed, that same user id no longer counts, so this branch needs some
        // role to be present.
        session.remove(Session.ROLE);
        assertFalse(session.isAdmin("com.example.app"));
    }
}
