/*
 * Exercises four overloads named m on TransitionUtils$$ExternalSyntheticApiModelOutline0, told
 * apart by argument types, and checks the platform objects involved through their own getters and
 * fields.
 */
package androidx.transition;

import android.graphics.Region;
import android.media.session.MediaSessionManager;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.EditorInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class TransitionUtilsTest {

    @Test
    public void eachHelperBuildsOrSetsWhatItWraps() {
        assertNotNull(TransitionUtils$$ExternalSyntheticApiModelOutline0.m());

        // The three arguments are checked back through getPackageName, getPid and getUid, so
        // swapping 12 and 34 would fail the test.
        MediaSessionManager.RemoteUserInfo user = TransitionUtils$$ExternalSyntheticApiModelOutline0.m("com.example", 12, 34);
        assertEquals("com.example", user.getPackageName());
        assertEquals(12, user.getPid());
        assertEquals(34, user.getUid());

        View target = new View(RuntimeEnvironment.getApplication());
        Region region = new Region(0, 0, 10, 10);
        Map<Region, View> targets = new HashMap<>();
        targets.put(region, target);
        // One region mapped to one view, so the info must hold exactly one region, equal to the
        // one put in.
        AccessibilityNodeInfo.TouchDelegateInfo info = TransitionUtils$$ExternalSyntheticApiModelOutline0.m(targets);
        assertEquals(1, info.getRegionCount());
        assertEquals(region, info.getRegionAt(0));

        EditorInfo editorInfo = new EditorInfo();
        String[] types = {"image/png"};
        TransitionUtils$$ExternalSyntheticApiModelOutline0.m(editorInfo, types);
        // assertSame, not assertEquals: the very array passed in must be the one stored in
        // contentMimeTypes.
        assertSame(types, editorInfo.contentMimeTypes);
    }
}
