/*
 * Checks that the loading fragment, once added to a real activity's content frame, covers it with
 * a dark overlay that holds only a centred spinner and swallows touches.
 */
package abbi.io.abbisdk;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoadingFragmentTest {

    @Test
    public void overlayCoversTheScreenWithACentredSpinnerAndTakesClicks() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View content = activity.findViewById(android.R.id.content);
        LoadingFragment fragment = new LoadingFragment();
        // commitNow runs the transaction at once, and idling the main looper lets the queued
        // layout pass finish, so the sizes read below are real.
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        RelativeLayout root = (RelativeLayout) fragment.getView();
        assertSame(fragment.rootLayout, root);
        assertEquals(ThemeColors.overlayBackground, ((ColorDrawable) root.getBackground()).getColor());
        assertEquals(content.getWidth(), root.getWidth());
        assertEquals(content.getHeight(), root.getHeight());
        // This also pins the overlay width to the full screen width reported by DisplayUtils.
        assertEquals(DisplayUtils.screenSize().x, root.getWidth());

        assertEquals(1, root.getChildCount());
        ProgressBar spinner = (ProgressBar) root.getChildAt(0);
        assertTrue(spinner.isIndeterminate());
        assertEquals(View.VISIBLE, spinner.getVisibility());
        // Centres are compared within 1 pixel, because halving odd integer sizes drops a half.
        assertEquals(root.getWidth() / 2, (spinner.getLeft() + spinner.getRight()) / 2, 1);
        assertEquals(root.getHeight() / 2, (spinner.getTop() + spinner.getBottom()) / 2, 1);

        long now = SystemClock.uptimeMillis();
        // A true return means the overlay consumed the touch, so views under it never receive it.
        assertTrue(root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0)));
    }
}
