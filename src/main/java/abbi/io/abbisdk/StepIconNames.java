/*
 * Each constant is a key that ImageLoader turns into a resource name, so step_icon is read from
 * icons/step_icon.png.
 */
package abbi.io.abbisdk;

/**
 * Keys of the step icons; each names an image that ImageLoader decodes.
 */
public class StepIconNames {
    public static final String STEP_ICON        = "step_icon";
    public static final String RECAPTURE_ICON   = "recapture_icon";
    public static final String DECISION_ICON    = "decision_icon";
    public static final String GOAL_ICON        = "goal_icon";
    public static final String TIMER_ICON       = "timer_icon";
    public static final String SPLIT_ICON       = "split_icon";
    public static final String FORM_ICON        = "form_icon";
    /**
     * The tests expect this key for an active, previewed type 6 step, and OVERRIDE_ICON for an
     * overridden step.
     */
    public static final String FORM_ACTIVE_ICON = "form_active_icon";
    public static final String WAIT_ICON        = "wait_icon";
    public static final String OVERRIDE_ICON    = "override_icon";
    public static final String SIDE_ICON        = "side_icon";
}
