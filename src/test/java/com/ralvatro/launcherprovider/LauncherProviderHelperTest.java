/*
 * Tests LauncherProviderHelper against the content provider declared in the manifest: rows are
 * written straight into ProviderDatabase and then read or rewritten through the helper. Session
 * and config rows each hold one JSON string in a DATA column. The ext-attribute calls change one
 * entry of that JSON and report 1, or 0 when there is no readable row. A provider subclass that
 * records its cursors checks that reads close them, and a Timber tree catches the single log
 * written by a refused insert.
 */
package com.ralvatro.launcherprovider;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The provider is created by Robolectric from src/main/AndroidManifest.xml; rows are written as
 * the launcher writes them, through ProviderDatabase.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherProviderHelperTest {

    private Context context;
    private ProviderDatabase database;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Writes go through this handle on the same application the provider runs in, so the
        // provider serves what is stored here.
        database = new ProviderDatabase(context);
    }

    @After
    public void tearDown() {
        // Removes any tree a test planted, so the collecting tree in the insert test cannot record
        // logs from other tests.
        Timber.uprootAll();
    }

    /**
     * Writes through ProviderDatabase directly, because inserting through the resolver stores
     * nothing, as the last test shows.
     */
    private void storeSession(String json) throws Exception {
        ContentValues values = new ContentValues();
        values.put("DATA", json);
        database.putSession(values);
    }

    private void storeConfig(String json) throws Exception {
        ContentValues values = new ContentValues();
        values.put("DATA", json);
        database.putConfig(values);
    }

    private Session loggedInSession() {
        // USER_ID and USERNAME on top of the defaults are what make isLoggedIn true below.
        Session session = Session.createDefault();
        session.put(Session.USER_ID, "u42");
        session.put(Session.USERNAME, "Ann");
        return session;
    }

    @Test
    public void currentSessionComesBackThroughTheProvider() throws Exception {
        String json = new Gson().toJson(loggedInSession());
        storeSession(json);

        // The stored string comes back unchanged, not re-serialized.
        assertEquals(json, LauncherProviderHelper.getCurrentSessionAsJson(context));
        Session session = LauncherProviderHelper.getCurrentSession(context);
        assertEquals("Ann", session.get(Session.USERNAME));
        assertTrue(session.isLoggedIn());
    }

    @Test
    public void currentConfigComesBackThroughTheProvider() throws Exception {
        String json = "{\"configVersion\":\"7\",\"settings\":{\"idleTimeInMinutes\":\"5\"}}";
        storeConfig(json);

        assertEquals(json, LauncherProviderHelper.getCurrentConfigAsJson(context));
        Config config = LauncherProviderHelper.getCurrentConfig(context);
        assertEquals("7", config.getConfigVersion());
        assertEquals(300000, config.getIdleTimeInMilliseconds());
    }

    @Test
    public void sessionExtAttributesAreAddedReadAndRemoved() throws Exception {
        storeSession(new Gson().toJson(loggedInSession()));

        // Each write is expected to report 1 while a session row exists; without one it reports 0,
        // as a later test shows.
        assertEquals(1, LauncherProviderHelper.addSessionExtAttribute(context, "badge", "B-7"));
        assertEquals(1, LauncherProviderHelper.addExtendedAttribute(context, "shift", "night"));
        assertEquals("B-7", LauncherProviderHelper.getSessionExtAttribute(context, "badge"));
        assertEquals("night", LauncherProviderHelper.getExtendedAttribute(context, "shift"));

        assertEquals(1, LauncherProviderHelper.removeSessionExtAttribute(context, "badge"));
        assertEquals(1, LauncherProviderHelper.removeExtendedAttribute(context, "shift"));
        // After removal a session attribute reads as null, whereas a removed config attribute
        // reads as the empty string.
        assertNull(LauncherProviderHelper.getSessionExtAttribute(context, "badge"));
        assertNull(LauncherProviderHelper.getSessionExtAttribute(context, "shift"));
        // the rest of the session survives the rewrites
        assertEquals("u42", LauncherProviderHelper.getCurrentSession(context).get(Session.USER_ID));
    }

    @Test
    public void configExtAttributesAreAddedReadAndRemoved() throws Exception {
        storeConfig("{\"settings\":{\"activateSearchBar\":\"true\"}}");

        assertEquals(1, LauncherProviderHelper.addConfigExtAttribute(context, "site", "north"));
        assertEquals("north", LauncherProviderHelper.getConfigExtAttribute(context, "site"));

        assertEquals(1, LauncherProviderHelper.removeConfigExtAttribute(context, "site"));
        assertEquals("", LauncherProviderHelper.getConfigExtAttribute(context, "site"));
        // The setting stored before the attribute calls is still there, so the rewrites keep the
        // config's other fields.
        assertTrue(LauncherProviderHelper.getCurrentConfig(context).getActivateSearchBar());
    }

    /** The provider of the manifest, keeping each cursor that it hands out. */
    public static class CursorKeepingProvider extends LauncherContentProvider {
        /**
         * Filled in call order; each cursor is kept so the test can check its state after the
         * helper is done with it.
         */
        final List<Cursor> cursors = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            Cursor cursor = super.query(uri, projection, selection, selectionArgs, sortOrder);
            cursors.add(cursor);
            return cursor;
        }
    }

    @Test
    public void readsCloseTheirCursors() throws Exception {
        CursorKeepingProvider provider =
                Robolectric.setupContentProvider(CursorKeepingProvider.class, LauncherContentProvider.PROVIDER_NAME);
        storeSession(new Gson().toJson(loggedInSession()));

        assertEquals("u42", LauncherProviderHelper.getCurrentSession(context).get(Session.USER_ID));
        // With no config row the read returns null, yet the query still hands out a cursor, and
        // that cursor must be closed too.
        assertNull(LauncherProviderHelper.getCurrentConfigAsJson(context));
        assertEquals(2, provider.cursors.size());
        for (Cursor cursor : provider.cursors) {
            assertTrue(cursor.isClosed());
        }
    }

    @Test
    public void withoutRowsNothingIsFoundOrChanged() {
        // Without rows every read gives null, every change reports 0, and none of them throws.
        assertNull(LauncherProviderHelper.getCurrentSessionAsJson(context));
        assertNull(LauncherProviderHelper.getCurrentSession(context));
        assertNull(LauncherProviderHelper.getSessionExtAttribute(context, "badge"));
        assertNull(LauncherProviderHelper.getCurrentConfig(context));
        assertNull(LauncherProviderHelper.getConfigExtAttribute(context, "site"));
        assertEquals(0, LauncherProviderHelper.addSessionExtAttribute(context, "badge", "B-7"));
        assertEquals(0, LauncherProviderHelper.removeSessionExtAttribute(context, "badge"));
        assertEquals(0, LauncherProviderHelper.addConfigExtAttribute(context, "site", "north"));
        assertEquals(0, LauncherProviderHelper.removeConfigExtAttribute(context, "site"));
    }

    @Test
    public void unreadableRowsAreReportedAsMissing() throws Exception {
        storeSession("not json");
        // '[1,2]' is valid JSON but not an object, so it fails to become a Config just as text
        // that is not JSON does.
        storeConfig("[1,2]");

        assertNull(LauncherProviderHelper.getCurrentSession(context));
        assertNull(LauncherProviderHelper.getCurrentConfig(context));
        assertEquals(0, LauncherProviderHelper.addSessionExtAttribute(context, "badge", "B-7"));
        assertEquals(0, LauncherProviderHelper.removeConfigExtAttribute(context, "site"));
        // The raw string is still handed back; only the readers that parse it report the row as
        // missing.
        assertEquals("not json", LauncherProviderHelper.getCurrentSessionAsJson(context));
    }

    @Test
    public void typesAreNamedAndInsertIsRefused() throws Exception {
        ContentResolver resolver = context.getContentResolver();
        // The two types follow the vnd.android.cursor.dir form, one per table.
        assertEquals("vnd.android.cursor.dir/vnd.com.ralvatro.launcherprovider.session",
                resolver.getType(LauncherContentProvider.SESSION_URI));
        assertEquals("vnd.android.cursor.dir/vnd.com.ralvatro.launcherprovider.config",
                resolver.getType(LauncherContentProvider.CONFIG_URI));

        Uri other = Uri.parse("content://" + LauncherContentProvider.PROVIDER_NAME + "/other");
        // An unknown path gets an empty type, no cursor, and 0 rows changed.
        assertEquals("", resolver.getType(other));
        assertNull(resolver.query(other, null, null, null, null));
        assertEquals(0, resolver.update(other, new ContentValues(), null, null));
        assertEquals(0, resolver.delete(other, "x", null));

        List<String> logged = new ArrayList<>();
        // Collects every log message so the refused insert can be counted.
        Timber.plant(new Timber.Tree() {
            @Override
            protected void log(int priority, String tag, String message, Throwable t) {
                logged.add(message);
            }
        });
        ContentValues values = new ContentValues();
        values.put("DATA", new Gson().toJson(loggedInSession()));
        resolver.insert(LauncherContentProvider.SESSION_URI, values);

        // Exactly one log line and still no session row: an insert through the resolver writes
        // nothing.
        assertEquals(1, logged.size());
        assertNull(LauncherProviderHelper.getCurrentSessionAsJson(context));
    }
}
