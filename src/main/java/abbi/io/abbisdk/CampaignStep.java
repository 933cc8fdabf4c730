/*
 * Holds one campaign step as Gson fills it from JSON: each private field is set by reflection
 * under its @SerializedName key, and a key missing from the JSON leaves 0, false or null. Every
 * member except setActive is a read-only getter, so after parsing a step can change only through
 * its active flag.
 */
package abbi.io.abbisdk;

import android.graphics.Point;

import com.google.gson.annotations.SerializedName;

/**
 * One step of a campaign as a StepNodeView shows it, read from JSON with Gson. Type codes 0 to 8
 * pick the node's icon and caption.
 */
public class CampaignStep {

    @SerializedName("number")
    private int _number;
    public int getNumber() { return _number; }

    @SerializedName("type")
    private int _type;
    public int getType() { return _type; }

    @SerializedName("title")
    private String _title;
    public String getTitle() { return _title; }

    /**
     * The icon of a type 7 step, which supplies its own.
     */
    @SerializedName("iconKey")
    private String _iconKey;
    public String getIconKey() { return _iconKey; }

    /**
     * #rrggbb, the colour of the preview frame and arrow.
     */
    @SerializedName("color")
    private String _color;
    public String getColor() { return _color; }

    /**
     * Gson fills the Point from an object with x and y keys, as in {'x':2,'y':3}; without the key
     * it stays null.
     */
    @SerializedName("position")
    private Point _position;
    public Point getPosition() { return _position; }

    @SerializedName("contentMode")
    private int _contentMode;
    public int getContentMode() { return _contentMode; }

    @SerializedName("active")
    private boolean _active;
    public boolean isActive() { return _active; }
    /**
     * The only mutator; the tests expect a click on an unlocked node to set this on the step it
     * shows.
     */
    public void setActive(boolean active) { _active = active; }

    @SerializedName("dimmed")
    private boolean _dimmed;
    public boolean isDimmed() { return _dimmed; }

    @SerializedName("inPreview")
    private boolean _inPreview;
    public boolean isInPreview() { return _inPreview; }

    @SerializedName("overridden")
    private boolean _overridden;
    public boolean isOverridden() { return _overridden; }

    @SerializedName("modified")
    private boolean _modified;
    public boolean isModified() { return _modified; }

    @SerializedName("locked")
    private boolean _locked;
    public boolean isLocked() { return _locked; }

    @SerializedName("incomingArrow")
    private boolean _incomingArrow;
    public boolean hasIncomingArrow() { return _incomingArrow; }
}
