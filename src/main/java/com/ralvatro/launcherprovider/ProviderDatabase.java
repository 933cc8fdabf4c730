/*
 * SQLite store behind the provider: one table in which each TYPE value, "SESSION" or "CONFIG",
 * names one row whose DATA column holds a JSON document. get reads rows by type. put updates the
 * row for the type given in ContentValues and inserts it when none exists. The session and config
 * wrappers fix the type for callers.
 */
package com.ralvatro.launcherprovider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;

import java.sql.SQLException;

public class ProviderDatabase extends SQLiteOpenHelper
{
    private static final String TABLE_NAME = "sessions";

    /**
     * The column order _id, TYPE, DATA is what lets callers read DATA at index 2 from a cursor
     * queried with a null projection.
     */
    private static final String SQL_CREATE = "CREATE TABLE " + TABLE_NAME + " (_id INTEGER PRIMARY KEY, TYPE TEXT, DATA TEXT)";

    private static final String SQL_DROP = "DROP TABLE IF EXISTS " + TABLE_NAME;

    private static final String DATABASE_NAME = "SessionDatabase.db";

    public ProviderDatabase(Context context)
    {
        super( context, DATABASE_NAME, null, 1 );
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase)
    {
        sqLiteDatabase.execSQL( SQL_CREATE );
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion)
    {
        // Any version change drops the table, discarding the stored session and config, then
        // recreates it empty.
        sqLiteDatabase.execSQL( SQL_DROP );

        onCreate( sqLiteDatabase );
    }

    public Cursor get( String[] projection, String type )
    {
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();

        builder.setTables( TABLE_NAME );

        String filter = "TYPE = '" + type + "'";

        return builder.query( getReadableDatabase(), projection, filter, null, null, null, null);
    }

    public void put( ContentValues values )
        throws SQLException
    {
        String type = values.getAsString( "TYPE" );

        if ( type == null )
        {
            throw new SQLException( "Must specify TYPE in ContentValues" );
        }

        String type_selector = "TYPE = '" + type + "'";

        // Update-then-insert: an existing row for this TYPE is overwritten, e.g. a second
        // putSession replaces DATA. A new row is added only when zero rows changed, which keeps
        // one row per type.
        int result = getWritableDatabase().update(TABLE_NAME, values, type_selector, null);

        if ( result == 0 )
        {
            //no record for that type exist insert it
            getWritableDatabase().insert( TABLE_NAME, "", values );
        }
    }

    public void delete( String type )
    {
        getWritableDatabase().delete( TABLE_NAME, "TYPE = '" + type + "'", null );
    }

    public Cursor getSession(String[] projection)
    {
        return get( projection, "SESSION" );
    }

    public void putSession( ContentValues values )
        throws SQLException
    {
        // Adds TYPE to the caller's own ContentValues object, so put never hits the missing-TYPE
        // exception from this path.
        values.put( "TYPE", "SESSION" );

        put( values );
    }

    public void deleteSession()
    {
        delete( "SESSION" );
    }

    public Cursor getConfig(String[] projection)
    {
        return get( projection, "CONFIG" );
    }

    public void putConfig( ContentValues values )
        throws SQLException
    {
        values.put( "TYPE", "CONFIG" );

        put( values );
    }

    public void deleteConfig()
    {
        delete( "CONFIG" );
    }
}
