/*
 * Plain Gson data holder for one pattern entry, with a getter and setter for each field.
 */
package com.ralvatro.launcherprovider;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Pattern
{
    @Expose
    private String pattern;

    @Expose
    private String displayPrefix;

    /**
     * The JSON name is "package", which is a Java keyword, hence the underscored field name.
     */
    @Expose
    @SerializedName("package")
    private String _package;

    @Expose
    private String intent;

    @Expose
    private String extraKey;

    public String getPattern()
    {
        return pattern;
    }

    public void setPattern(String pattern)
    {
        this.pattern = pattern;
    }

    public String getDisplayPrefix()
    {
        return displayPrefix;
    }

    public void setDisplayPrefix(String displayPrefix)
    {
        this.displayPrefix = displayPrefix;
    }

    public String getPackage()
    {
        return _package;
    }

    public void setPackage(String _package)
    {
        this._package = _package;
    }

    public String getIntent()
    {
        return intent;
    }

    public void setIntent(String intent)
    {
        this.intent = intent;
    }

    public String getExtraKey()
    {
        return extraKey;
    }

    public void setExtraKey(String extraKey)
    {
        this.extraKey = extraKey;
    }
}
