/*
 * Static client-side API over LauncherContentProvider that goes through the ContentResolver rather
 * than the database. Reads fetch the single session or config row and return its DATA JSON,
 * optionally parsed by Gson into Session or Config. Attribute writes send one key/value pair as
 * ContentValues to update, and removals pass the key as the delete selection. A missing or
 * unreadable row gives null from the read methods.
 */
package com.ralvatro.launcherprovider;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.google.gson.Gson;

import timber.log.Timber;

@SuppressWarnings({"unused", "WeakerAccess"})
public class LauncherProviderHelper
{
    public static String getCurrentSessionAsJson(Context context)
    {
        ContentResolver contentResolver = context.getContentResolver();

        try ( Cursor cursor = contentResolver.query( LauncherContentProvider.SESSION_URI, null, null, null, null ) )
        {
            // A null cursor means the resolver got nothing back, for example when the provider
            // could not be reached; it is logged and null is returned.
            if ( cursor == null )
            {
                Timber.e( "Cursor was null in getCurrentSession" );

            }
            else if ( cursor.getCount() == 1 )
            {
                cursor.moveToFirst();

                // Index 2 is the DATA column because the query uses a null projection, giving _id,
                // TYPE, DATA.
                return cursor.getString( 2 );

            }
            else
            {
                // Zero rows means nothing is stored yet; in that case null is returned as well.
                Timber.e( "getCurrentSession had returned an invalid row count: " + cursor.getCount() );

            }
        }

        return null;
    }


    public static String getCurrentConfigAsJson(Context context)
    {
        ContentResolver contentResolver = context.getContentResolver();

        try ( Cursor cursor = contentResolver.query( LauncherContentProvider.CONFIG_URI, null, null, null, null ) )
        {
            if ( cursor == null )
            {
                Timber.e( "Cursor was null in getCurrentConfig" );
            }
            else if ( cursor.getCount() == 1 )
            {
                cursor.moveToFirst();

                return cursor.getString( 2 );
            }
            else
            {
                Timber.e( "getCurrentConfig had returned an invalid row count: " + cursor.getCount() );
            }
        }

        return null;
    }

    public static Session getCurrentSession(Context context)
    {
        Gson gson = new Gson();

        try
        {
            // Gson returns null for a null JSON string, so a missing row gives null without
            // reaching the catch. Malformed JSON is caught and also gives null.
            return gson.fromJson( getCurrentSessionAsJson( context ), Session.class );
        }
        catch (Exception exception)
        {
            return null;
        }
    }

    public static Config getCurrentConfig(Context context)
    {
        Gson gson = new Gson();

        try
        {
            return gson.fromJson( getCurrentConfigAsJson( context ), Config.class );
        }
        catch (Exception exception)
        {
            return null;
        }
    }

    /**
     * @deprecated use addSessionExtAttribute instead
     */
    @Deprecated
    public static int addExtendedAttribute(Context context, String key, String value)
    {
        ContentValues values = new ContentValues();

        values.put( key, value );

        // The provider returns 1 when the attribute was merged and 0 when no session row exists or
        // the write failed.
        return context.getContentResolver().update( LauncherContentProvider.SESSION_URI, values, null, null );
    }

    public static int addSessionExtAttribute(Context context, String key, String value)
    {
        ContentValues values = new ContentValues();

        values.put( key, value );

        return context.getContentResolver().update( LauncherContentProvider.SESSION_URI, values, null, null );
    }

    public static int addConfigExtAttribute(Context context, String key, String value)
    {
        ContentValues values = new ContentValues();

        values.put( key, value );

        return context.getContentResolver().update( LauncherContentProvider.CONFIG_URI, values, null, null );
    }

    /**
     * @deprecated use removeSessionExtAttribute instead
     */
    @Deprecated
    public static int removeExtendedAttribute(Context context, String key)
    {
        // The key travels in the selection argument, and the provider treats it as the attribute
        // name.
        return context.getContentResolver().delete( LauncherContentProvider.SESSION_URI, key, null);
    }

    public static int removeSessionExtAttribute(Context context, String key)
    {
        return context.getContentResolver().delete( LauncherContentProvider.SESSION_URI, key, null);
    }

    public static int removeConfigExtAttribute(Context context, String key)
    {
        return context.getContentResolver().delete( LauncherContentProvider.CONFIG_URI, key, null);
    }

    /**
     * @deprecated use getSessionExtAttribute instead
     */

    @Deprecated
    public static String getExtendedAttribute(Context context, String key)
    {
        Session session = getCurrentSession( context );

        if ( session != null )
        {
            // Each call reads the full session through the provider, so every lookup costs a query
            // and a JSON parse.
            return session.getExtendedAttribute( key );
        }

        return null;
    }

    public static String getSessionExtAttribute(Context context, String key)
    {
        Session session = getCurrentSession( context );

        if ( session != null )
        {
            return session.getExtendedAttribute( key );
        }

        return null;
    }

    public static String getConfigExtAttribute(Context context, String key)
    {
        Config config = getCurrentConfig( context );

        if ( config != null )
        {
            // Null when the config row is missing, cannot be parsed, or lacks the key.
            return config.getExtAttr( key );
        }

        return null;
    }

}
