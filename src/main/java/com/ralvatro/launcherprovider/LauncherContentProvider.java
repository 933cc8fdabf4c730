/*
 * Content provider exposing two single-row JSON documents, the session and the config, at /session
 * and /config under the PROVIDER_NAME authority, backed by ProviderDatabase. Queries return the
 * stored row as a cursor whose DATA column holds the JSON. Updates and deletes never edit SQL rows
 * directly. Each one reads the row, deserializes it with Gson into Session or Config, adds or
 * removes extended attributes, serializes it again and writes the whole row back through
 * putSession or putConfig. Inserts are not supported.
 */
package com.ralvatro.launcherprovider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

import com.google.gson.Gson;

import java.util.Map;

import timber.log.Timber;

public class LauncherContentProvider extends ContentProvider
{
    public static final String PROVIDER_NAME = "com.ralvatro.launcherprovider";

    private static final int CONFIG = 1;

    private static final int SESSION = 2 ;

    public static final Uri SESSION_URI = Uri.parse( "content://" + PROVIDER_NAME + "/session" );

    public static final Uri CONFIG_URI = Uri.parse( "content://" + PROVIDER_NAME + "/config" );

    /**
     * Built once when the class loads and shared by all calls. Each path maps to SESSION or
     * CONFIG, and anything else maps to NO_MATCH.
     */
    private static final UriMatcher _uriMatcher = getUriMatcher();

    private ProviderDatabase _providerDatabase = null;

    private static UriMatcher getUriMatcher()
    {
        UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

        uriMatcher.addURI( PROVIDER_NAME, "session", SESSION );

        uriMatcher.addURI( PROVIDER_NAME, "config", CONFIG );

        return uriMatcher;
    }

    public LauncherContentProvider()
    {
    }

    @Override
    public String getType(Uri uri)
    {
        switch ( _uriMatcher.match( uri ) )
        {
            case SESSION:

                return "vnd.android.cursor.dir/vnd.com.ralvatro.launcherprovider.session";

            case CONFIG:

                return "vnd.android.cursor.dir/vnd.com.ralvatro.launcherprovider.config";
        }

        // Unknown URIs get an empty string rather than null.
        return "";
    }

    @Override
    public boolean onCreate()
    {
        Context context = getContext();
        // SQLiteOpenHelper opens the database file only on the first getReadableDatabase or
        // getWritableDatabase call, which happens later in get or put.
        _providerDatabase = new ProviderDatabase( context );
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
    {
        // Only the projection is passed on, and the result is the row whose TYPE matches the path.
        // A URI matching neither path returns null.
        if ( _uriMatcher.match( uri ) == SESSION )
        {
            return _providerDatabase.getSession( projection );
        }

        else if ( _uriMatcher.match( uri ) == CONFIG )
        {
            return _providerDatabase.getConfig( projection );
        }

        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values)
    {
        Timber.w( "Insert on Launcher Provider is not supported" );
        // Nothing is stored; a warning is logged and the incoming URI is returned unchanged.
        return uri;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
    {
        // Stays 0 for a URI matching neither path.
        int rowsUpdated = 0;

        if ( _uriMatcher.match( uri ) == SESSION )
        {
            rowsUpdated =  updateSession( values, selection, selectionArgs );
        }
        else if ( _uriMatcher.match( uri ) == CONFIG )
        {
            rowsUpdated =  updateConfig( values, selection, selectionArgs );
        }

        return rowsUpdated;
    }

    /**
     * Stores every entry of the values object as an extended attribute of the session.
     */
    private int updateSession(ContentValues values, String selection, String[] selectionArgs)
    {
        // A null projection returns all columns in table order _id, TYPE, DATA, so index 2 below
        // is the JSON document. Try-with-resources closes the cursor on every path.
        try ( Cursor cursor = _providerDatabase.getSession( null ) )
        {
            Gson gson = new Gson();

            // Exactly one row must exist. With no stored session (count 0), nothing is written and
            // 0 is returned, so attributes cannot be added until a session row exists.
            if (cursor != null && cursor.getCount() == 1)
            {
                cursor.moveToFirst();

                Session session = gson.fromJson( cursor.getString( 2 ), Session.class );

                for ( Map.Entry<String, Object> entry : values.valueSet() )
                {
                    String key = entry.getKey();
                    // Every value is stored as its string form, e.g. an Integer 5 becomes "5". A
                    // null value throws here, the catch below logs it, and the method returns 0
                    // with nothing written.
                    String value = entry.getValue().toString();

                    session.putExtendedAttribute( key, value );
                }

                ContentValues newValues = new ContentValues();

                // Only DATA is set here; putSession adds TYPE, and put then overwrites the
                // existing SESSION row.
                newValues.put( "DATA", gson.toJson( session ) );

                _providerDatabase.putSession( newValues );

                // Reports one changed row however many keys were merged.
                return 1;
            }

        }
        catch (Exception exception)
        {
            Timber.e( exception, "Error trying to update the content provider: %s", exception.getMessage() );
        }

        return 0;
    }

    /**
     * Stores every entry of the values object as an extended attribute of the config.
     */
    private int updateConfig(ContentValues values, String selection, String[] selectionArgs)
    {
        try ( Cursor cursor = _providerDatabase.getConfig(null) )
        {
            Gson gson = new Gson();

            if (cursor != null && cursor.getCount() == 1)
            {
                cursor.moveToFirst();

                // Same flow as updateSession, with Config.setExtAttr doing the merge.
                Config config = gson.fromJson( cursor.getString( 2 ), Config.class );

                for ( Map.Entry<String, Object> entry : values.valueSet() )
                {
                    String key = entry.getKey();

                    String value = entry.getValue().toString();

                    config.setExtAttr( key, value );
                }

                ContentValues newValues = new ContentValues();

                newValues.put( "DATA", gson.toJson( config ) );

                _providerDatabase.putConfig( newValues );

                return 1;
            }

        }
        catch (Exception exception)
        {
            Timber.e( exception, "Error trying to update the content provider: %s", exception.getMessage() );
        }

        return 0;

    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs)
    {
        int deletedRows = 0;

        if ( _uriMatcher.match( uri ) == SESSION )
        {
            deletedRows = deleteSessionAttr( selection, selectionArgs );
        }
        else if ( _uriMatcher.match( uri ) == CONFIG )
        {
            deletedRows = deleteConfigAttr( selection, selectionArgs );
        }

        return deletedRows;
    }

    private int deleteSessionAttr(String selection, String[] selectionArgs)
    {
        try ( Cursor cursor = _providerDatabase.getSession( null ) )
        {
            Gson gson = new Gson();

            if (cursor != null && cursor.getCount() == 1)
            {
                cursor.moveToFirst();

                Session session = gson.fromJson( cursor.getString( 2 ), Session.class );

                // The selection string carries the attribute key, not an SQL clause, as sent by
                // LauncherProviderHelper.removeSessionExtAttribute.
                session.removeExtendedAttribute( selection );

                ContentValues newValues = new ContentValues();

                newValues.put( "DATA", gson.toJson( session ) );

                _providerDatabase.putSession( newValues );

                // Returns 1 even when the key was absent, because the row is rewritten either way.
                return 1;
            }
        }
        catch (Exception exception)
        {
            Timber.e( exception,"Error trying to delete ext attr from session in content provider: %s", exception.getMessage() );
        }

        return 0;
    }

    private int deleteConfigAttr(String selection, String[] selectionArgs)
    {
        try ( Cursor cursor = _providerDatabase.getConfig( null ) )
        {
            Gson gson = new Gson();

            if (cursor != null && cursor.getCount() == 1)
            {
                cursor.moveToFirst();

                Config config = gson.fromJson( cursor.getString( 2 ), Config.class );

                config.deleteExtAttr( selection );

                ContentValues newValues = new ContentValues();

                newValues.put( "DATA", gson.toJson( config ) );

                _providerDatabase.putConfig( newValues );

                return 1;
            }
        }
        catch (Exception exception)
        {
            Timber.e( exception,"Error trying to delete config ext attr from content provider: %s", exception.getMessage() );
        }

        return 0;
    }
}
