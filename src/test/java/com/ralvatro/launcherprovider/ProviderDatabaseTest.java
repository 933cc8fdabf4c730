/*
 * Exercises ProviderDatabase directly. Session and config are each kept as a single DATA row that
 * a put replaces, and each delete touches only its own row. An upgrade empties the table but
 * leaves it usable, and a put with no row type is rejected.
 */
package com.ralvatro.launcherprovider;

import android.content.ContentValues;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.sql.SQLException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

@RunWith(RobolectricTestRunner.class)
public class ProviderDatabaseTest {

    private final ProviderDatabase database = new ProviderDatabase(RuntimeEnvironment.getApplication());

    private static ContentValues data(String json) {
        ContentValues values = new ContentValues();
        values.put("DATA", json);
        return values;
    }

    /**
     * Fails unless exactly one row came back, then moves to it, because a cursor starts before the
     * first row.
     */
    private static String onlyData(Cursor cursor) {
        assertEquals(1, cursor.getCount());
        cursor.moveToFirst();
        return cursor.getString(cursor.getColumnIndexOrThrow("DATA"));
    }

    @Test
    public void sessionAndConfigRowsArePutReplacedAndDeleted() throws Exception {
        database.putSession(data("{\"userId\":\"a\"}"));
        database.putConfig(data("{\"license\":\"L\"}"));
        // The second putSession replaces the first, so only userId b remains.
        database.putSession(data("{\"userId\":\"b\"}"));

        assertEquals("{\"userId\":\"b\"}", onlyData(database.getSession(null)));
        assertEquals("{\"license\":\"L\"}", onlyData(database.getConfig(new String[] {"DATA"})));

        database.deleteSession();
        assertEquals(0, database.getSession(null).getCount());
        assertEquals("{\"license\":\"L\"}", onlyData(database.getConfig(null)));

        database.deleteConfig();
        assertEquals(0, database.getConfig(null).getCount());
    }

    @Test
    public void upgradeStartsTheTableAnew() throws Exception {
        database.putSession(data("{\"userId\":\"a\"}"));

        // This is called by hand on the open writable database; the old session row is gone
        // afterwards, yet config can be put again at once.
        database.onUpgrade(database.getWritableDatabase(), 1, 2);

        assertEquals(0, database.getSession(null).getCount());
        database.putConfig(data("{}"));
        assertEquals("{}", onlyData(database.getConfig(null)));
    }

    @Test
    public void putWithoutTypeIsRefused() {
        // The plain put carries no session or config type, and the test expects
        // java.sql.SQLException rather than Android's exception.
        assertThrows(SQLException.class, () -> database.put(data("{}")));
    }
}
