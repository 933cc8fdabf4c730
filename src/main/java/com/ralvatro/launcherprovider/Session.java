/*
 * String map holding the logged-in user's session fields under the key constants, serialized to
 * and from JSON by Gson. Extended attributes are kept as a nested JSON object stored as a string
 * under EXTENDED_ATTRIBUTES. The put, remove and get methods each decode that string and work on
 * the decoded map, and the two that change it encode it back. The login and admin checks read
 * USER_ID and ROLE.
 */
package com.ralvatro.launcherprovider;

import com.google.gson.Gson;

import java.util.HashMap;

import timber.log.Timber;

public class Session extends HashMap<String, String>
{
    public static final String GROUPS = "groups";

    public static final String USERNAME = "userName";

    public static final String USER_ID = "userId";

    public static final String ROLE = "role";

    public static final String SESSION_IDLE = "session_idle";

    public static final String SESSION_MAX = "session_max";

    public static final String RETAIN_SESSION_ONCRADLE = "retain_session_oncradle";

    public static final String EXTENSION = "extension";

    public static final String LOCATION = "location";

    public static final String EXTENDED_ATTRIBUTES = "extendedAttributes";


    static public Session createDefault()
    {
        // The empty user id makes isLoggedIn return false for a default session; groups start as
        // "*".
        Session session = new Session();
        session.put( USER_ID, "" );
        session.put( USERNAME, "" );
        session.put( ROLE, "" );
        session.put( GROUPS, "*" );
        session.put( EXTENSION, "" );

        return session;
    }

    public void setGroups(String groups)
    {
        this.put( GROUPS, groups );
    }

    public String getGroups()
    {
        return this.get( GROUPS );
    }

    /**
     * Splits the groups on | into an array of group names.
     */
    public String[] getGroupsAsArray()
    {
        String groups = getGroups();

        // For example, "sales|ops" gives ["sales","ops"]. Null or "" gives an empty array rather
        // than the [""] that split would return.
        if ( groups != null && groups.length() > 0 )
        {
            return this.getGroups().split("\\|");
        }

        return new String[0];
    }

    public int getAsInt( String key, int missingValue )
    {
        try
        {
            String value = this.get( key );

            if ( value != null && value.length() > 0 )
            {
                // For example, "30" gives 30. "abc" throws NumberFormatException, which is caught
                // to return missingValue; a missing or empty value also returns missingValue.
                return Integer.parseInt( value );
            }
        }
        catch ( Exception exception )
        {
            return missingValue;
        }

        return missingValue;
    }

    public Session putExtendedAttribute(String key, String value )
    {
        HashMap<String, String> extendedAttrs = null;

        try
        {
            String attrs = this.get( Session.EXTENDED_ATTRIBUTES );

            if ( attrs != null )
            {
                extendedAttrs = new Gson().fromJson( attrs, HashMap.class );
            }
        }
        catch (Exception exception)
        {
            //unable to decode extended attrs we will create a new map
        }

        // Reached when no attributes exist yet or the stored string did not decode. In the second
        // case, earlier attributes are dropped and replaced by a map holding only this key.
        if ( extendedAttrs == null )
        {
            extendedAttrs = new HashMap<>();
        }

        extendedAttrs.put( key, value );

        // The whole map is re-encoded, e.g. {"a":"1"} plus put("b","2") is stored as the string
        // {"a":"1","b":"2"}.
        this.put( Session.EXTENDED_ATTRIBUTES, new Gson().toJson( extendedAttrs ) );

        return this;
    }

    public Session removeExtendedAttribute(String key )
    {
        HashMap<String, String> extendedAttrs = null;

        try
        {
            String attrs = this.get( Session.EXTENDED_ATTRIBUTES );

            if ( attrs != null )
            {
                extendedAttrs = new Gson().fromJson( attrs, HashMap.class );
            }
        }
        catch (Exception exception)
        {
            //unable to decode extended attrs, leave the session unchanged
            return this;
        }

        if (extendedAttrs != null  && extendedAttrs.containsKey( key ))
        {
            extendedAttrs.remove( key );
        }

        this.put( Session.EXTENDED_ATTRIBUTES, new Gson().toJson( extendedAttrs ) );

        return this;
    }

    public String getExtendedAttribute( String key )
    {
        HashMap<String, String> extendedAttrs = null;

        try
        {
            String attrs = this.get( Session.EXTENDED_ATTRIBUTES );

            if ( attrs != null )
            {
                extendedAttrs = new Gson().fromJson( attrs, HashMap.class );

                if ( extendedAttrs != null && extendedAttrs.containsKey( key ))
                {
                    return extendedAttrs.get( key );
                }
            }
        }
        catch (Exception exception)
        {
            //unable to decode extended attrs, treat the attribute as missing
        }

        return null;
    }


    public boolean isLoggedIn()
    {
        String userId = this.get( Session.USER_ID );

        Timber.d( "IsLogged in as %s", userId );

        // Any non-empty user id counts as logged in.
        return userId != null && userId.length() > 0;
    }

    public boolean isAdmin( String app )
    {
        String currentUserId = this.get( USER_ID );

        String role = this.get( ROLE );

        // True when the role is exactly "AdminRole" or the user id equals the app argument, but
        // only if both user id and role are present.
        return currentUserId != null && role != null && (role.equals( "AdminRole" ) || currentUserId.equals( app ));
    }
}
