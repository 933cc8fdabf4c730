/*
 * Gson-mapped description of one intent read from JSON: package, action, category, class, flags,
 * extras and data, plus a one-letter type code that selects how the intent is sent. Callers
 * normally check isValid first, which folds the type code to upper case and accepts only B, I, A
 * or D; the isType methods then tell the four kinds apart. Getters return the parsed values
 * unchanged, except getFlags, which maps the JSON flag value to an Intent flag.
 */
package com.ralvatro.launcherprovider;

import android.content.Intent;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class ConfigIntents
{

    @SerializedName("package")
    private String _packageName;

    @SerializedName("action")
    private String _action;

    @SerializedName("category")
    private String _category;

    @SerializedName("class")
    private String _className;

    /**
     * Stored as parsed; only the value 1 has a meaning, see getFlags.
     */
    @SerializedName("flags")
    private Integer _flags;

    @SerializedName("typeIntent")
    private String _typeIntent;

    @SerializedName("extras")
    private HashMap<String, String> _extras;

    @SerializedName("data")
    private String _data;

    public String getPackageName()
    {
        return _packageName;
    }

    public String getAction()
    {
        return _action;
    }

    public String getCategory()
    {
        return _category;
    }

    /**
     * Only a stored 1 becomes Intent.FLAG_ACTIVITY_NEW_TASK. Null or any other number, e.g. 2,
     * yields 0, so the result can go straight to Intent.setFlags without a null check.
     */
    public Integer getFlags()
    {
        if (_flags != null && _flags == 1)
        {
            return Intent.FLAG_ACTIVITY_NEW_TASK;
        }

        return 0;
    }

    public String getTypeIntent()
    {
        return _typeIntent;
    }

    public HashMap<String, String> getExtras()
    {
        return _extras;
    }

    public String getData()
    {
        return _data;
    }

    public String getClassName()
    {
        return _className;
    }

    public boolean isValid()
    {
        if (_typeIntent != null)
        {
            // Rewrites the field in place, so after this call getTypeIntent returns the upper-case
            // code, e.g. "b" becomes "B". A code such as "X" or "AB" fails all four checks and
            // gives false.
            _typeIntent = _typeIntent.toUpperCase();

            return isTypeBroadcast() || isTypeImplicit() || isTypeStartActivity() || isTypeDelay();
        }

        return false;
    }

    public boolean isTypeBroadcast()
    {
        if (_typeIntent != null)
        {
            // Lower case is accepted too, so these checks also work when isValid has not been
            // called first.
            return _typeIntent.equals("B") || _typeIntent.equals("b");
        }
        else
        {
            return false;
        }
    }

    public boolean isTypeImplicit()
    {
        if (_typeIntent != null)
        {
            return _typeIntent.equals("I") || _typeIntent.equals("i");
        }
        else
        {
            return false;
        }
    }

    public boolean isTypeStartActivity()
    {
        if (_typeIntent != null)
        {
            return _typeIntent.equals("A") || _typeIntent.equals("a");
        }
        else
        {
            return false;
        }
    }

    public boolean isTypeDelay()
    {
        if (_typeIntent != null)
        {
            return _typeIntent.equals("D") || _typeIntent.equals("d");
        }
        else
        {
            return false;
        }
    }

    @Override
    public String toString()
    {
        return "ConfigIntents{" +
                "_packageName='" + _packageName + '\'' +
                ", _action='" + _action + '\'' +
                ", _category='" + _category + '\'' +
                ", _className='" + _className + '\'' +
                ", _flags=" + _flags +
                ", _typeIntent='" + _typeIntent + '\'' +
                ", _extras=" + _extras +
                '}';
    }
}
