/*
 * Holds a custom field definition read from JSON through Gson's SerializedName keys: a UI location
 * string, a format string and a list of sources. Each value is returned by its getter as it was
 * read, and fields left out of the JSON stay null.
 */
package com.ralvatro.launcherprovider.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CustomField implements Serializable {

    @SerializedName("uiLocation")
    private String _uiLocation;
    public String getUiLocation() { return _uiLocation; }

    @SerializedName("format")
    private String _format;
    public String getFormat() { return _format; }

    @SerializedName("source")
    private ArrayList<CustomFieldSources> _source;
    public ArrayList<CustomFieldSources> getSource() { return _source; }

    /**
     * A source names a file path, a regex and a name, all plain strings.
     */
    public class CustomFieldSources implements Serializable {
        @SerializedName("pathfile")
        private String _pathfile;
        public String getPathfile() { return _pathfile; }

        @SerializedName("regex")
        private String _regex;
        public String getRegex() { return _regex; }

        @SerializedName("name")
        private String _name;
        public String getName() { return _name; }
    }
}
