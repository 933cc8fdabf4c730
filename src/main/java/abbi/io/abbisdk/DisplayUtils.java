/*
 * Converts dp to pixels and reads the screen size from the system-wide display metrics.
 */
package abbi.io.abbisdk;

import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;

/**
 * Pixel helpers read from the system display metrics, so callers need no Context.
 */
public class DisplayUtils {

    public static int dpToPx(int dp) {
        // Rounds to the nearest pixel: at density 1.5, 7 dp gives 10.5, which rounds to 11.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static Point screenSize() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }
}
