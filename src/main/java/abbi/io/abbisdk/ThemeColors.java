/*
 * Holds the loading overlay colour: black at alpha 153 of 255, about 60 percent opaque.
 */
package abbi.io.abbisdk;

import android.graphics.Color;

public class ThemeColors {

    /**
     * See-through dark laid over the screen while loading.
     */
    public static int overlayBackground = Color.argb(153, 0, 0, 0);
}
