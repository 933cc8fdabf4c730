/*
 * Defines fixed strings for a login exchange: dotted action names and bare extra keys, so both
 * sides must use this exact text for them to match.
 */
package com.ralvatro.launcherprovider;

/**
 * This class contains authentication-related action / extra constants.
 */
public class AuthConstants {

    /**
     * Unlike the other actions, this one sits under com.ralvatro.ems.auth rather than
     * com.ralvatro.action.
     */
    public static final String ACTION_EMS_LOGIN_RESONSE = "com.ralvatro.ems.auth.HANDLE_AUTHORIZATION_RESPONSE";

    /**
     * Most extra keys here are bare uppercase words with no package prefix.
     */
    public static final String EXTRA_EMS_LAUNCHER_PACKAGENAME = "EMS_LAUNCHER_PACKAGENAME";

    public static final String ACTION_EMS_LOGIN = "com.ralvatro.action.LOGIN";

    public static final String EXTRA_EMS_LOGOUT = "LOGOUT";

    public static final String EXTRA_EMS_CURRENT_USER_ID = "CURRENT_USER_ID";

    public static final String EXTRA_EMS_REAUTH = "REAUTH";

    public static final String EXTRA_EMS_AUTH_CANCELLED = "AUTH_CANCELLED";

    /**
     * Each result action extends the text of ACTION_EMS_LOGIN with one more dotted segment.
     */
    public static final String RESULT_ACTION_EMS_LOGIN_CANCEL = "com.ralvatro.action.LOGIN.CANCEL";

    public static final String RESULT_ACTION_EMS_LOGIN_COMPLETE="com.ralvatro.action.LOGIN.COMPLETE";

    public static final String RESULT_ACTION_EMS_LOGIN_TOKEN_REFRESHED="com.ralvatro.action.LOGIN.TOKEN_REFRESHED";

    public static final String RESULT_ACTION_EMS_LOGIN_LOGOUT = "com.ralvatro.action.LOGIN.LOGOOUT";

    /**
     * Extra key for the EMS session.
     */
    public static final String EXTRA_EMS_SESSION = "session";
}
