/*
 * Drives StepNodeView with steps built by Gson to pin how it maps a step's type and flags to icon,
 * caption, badges, visibility, click handling and drawn shapes. Most cases build a fresh node on a
 * real activity; some reuse one node to show that a later setObject undoes what an earlier one
 * set. lastIconKey shows which icon the node asked for, and bitmap sizes show which image actually
 * arrived.
 */
package abbi.io.abbisdk;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StepNodeViewTest {

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Single quotes stand for double quotes, to keep the JSON readable. */
    private static CampaignStep step(String json) {
        return new Gson().fromJson(json.replace('\'', '"'), CampaignStep.class);
    }

    private StepNodeView show(String json, boolean recaptureMode) {
        // The second argument receives positions on click and is unused here; recaptureMode
        // changes how an active, previewed type 1 step is shown.
        StepNodeView node = new StepNodeView(activity, null, recaptureMode);
        node.setObject(step(json));
        return node;
    }

    private static String caption(StepNodeView node) {
        return node.captionText.getText().toString();
    }

    private static int iconWidth(StepNodeView node) {
        return ((BitmapDrawable) node.iconView.getDrawable()).getBitmap().getWidth();
    }

    @Test
    public void activeStepShowsItsActionNumberAndSideIcon() {
        // An active step ignores its title: 'Login' gives way to labelGoToStep, and the number 3
        // is shown instead.
        StepNodeView node = show("{'type':0,'number':3,'active':true,'title':'Login'}", false);

        assertEquals(1f, node.getAlpha(), 0);
        assertEquals(StepNodeView.labelGoToStep, caption(node));
        assertEquals("3", node.numberText.getText().toString());
        assertEquals(View.VISIBLE, node.numberText.getVisibility());
        assertEquals(StepIconNames.STEP_ICON, node.lastIconKey);
        assertEquals(48, iconWidth(node));
        assertEquals(View.VISIBLE, node.sideIcon.getVisibility());
        assertEquals(18, ((BitmapDrawable) node.sideIcon.getDrawable()).getBitmap().getHeight());
    }

    @Test
    public void eachTypePicksItsIconAndCaption() {
        // Indexed by type code 0 to 8. Type 7 gets wait_icon from the iconKey in the JSON and type
        // 8 gets it by its own rule; no_such_icon further down shows that type 7 really follows
        // iconKey.
        String[] inactiveIcons = {StepIconNames.STEP_ICON, StepIconNames.STEP_ICON, StepIconNames.DECISION_ICON,
                StepIconNames.GOAL_ICON, StepIconNames.TIMER_ICON, StepIconNames.SPLIT_ICON, StepIconNames.FORM_ICON,
                StepIconNames.WAIT_ICON, StepIconNames.WAIT_ICON};
        for (int type = 0; type <= 8; type++) {
            StepNodeView node = show("{'type':" + type + ",'title':'T" + type + "','iconKey':'wait_icon'}", false);
            assertEquals(inactiveIcons[type], node.lastIconKey);
            assertEquals(View.INVISIBLE, node.numberText.getVisibility());
            assertEquals(View.INVISIBLE, node.sideIcon.getVisibility());
            // A split keeps its caption hidden and shows the title in splitText instead, as
            // checked below.
            if (type != 5) {
                assertEquals("T" + type, caption(node));
            }
        }

        // Active captions depend on type and preview: type 2 changes with inPreview, while type 4
        // shows labelGoToStep either way.
        assertEquals(StepNodeView.labelPreviewStep, caption(show("{'type':2,'active':true,'inPreview':true}", false)));
        assertEquals(StepNodeView.labelGoToStep, caption(show("{'type':3,'active':true}", false)));
        assertEquals(StepNodeView.labelGoToStep, caption(show("{'type':4,'active':true,'inPreview':true}", false)));
        assertEquals(StepNodeView.labelGoToSplit, caption(show("{'type':5,'active':true}", false)));
        assertEquals(StepNodeView.labelPreviewCampaign, caption(show("{'type':7,'active':true}", false)));
        assertEquals(StepNodeView.labelGoToStep, caption(show("{'type':8,'active':true}", false)));
        StepNodeView form = show("{'type':6,'active':true,'inPreview':true}", false);
        assertEquals(StepIconNames.FORM_ACTIVE_ICON, form.lastIconKey);
        assertEquals(StepNodeView.labelCaptureStep, caption(form));

        StepNodeView split = show("{'type':5,'title':'Paid?'}", false);
        // The split bitmap arrives 24 wide, half the 48 of the ordinary step icon.
        assertEquals(24, iconWidth(split));
        assertEquals(View.INVISIBLE, split.captionText.getVisibility());
        assertEquals("NO", split.noText.getText().toString());
        assertEquals(View.VISIBLE, split.noText.getVisibility());
        assertEquals("Paid?", split.splitText.getText().toString());
        assertEquals(View.VISIBLE, split.splitText.getVisibility());

        // an unknown type keeps the icon it had and shows no caption
        split.setObject(step("{'type':9,'title':'Other'}"));
        assertEquals(StepIconNames.SPLIT_ICON, split.lastIconKey);
        // The caption is emptied rather than showing 'Other', captionText is visible again and
        // noText is hidden, so setObject clears the split-only state before choosing.
        assertEquals("", caption(split));
        assertEquals(View.INVISIBLE, split.noText.getVisibility());
        assertEquals(View.VISIBLE, split.captionText.getVisibility());
    }

    @Test
    public void previewRecaptureAndOverride() {
        // In recapture mode an active, previewed type 1 step gets the recapture icon and label and
        // loses its side icon.
        StepNodeView recapture = show("{'type':1,'active':true,'inPreview':true}", true);
        assertEquals(StepIconNames.RECAPTURE_ICON, recapture.lastIconKey);
        assertEquals(StepNodeView.labelRecaptureStep, caption(recapture));
        assertEquals(View.INVISIBLE, recapture.sideIcon.getVisibility());

        // The same step outside recapture mode shows the plain step icon with labelPreviewStep.
        StepNodeView preview = show("{'type':1,'active':true,'inPreview':true}", false);
        assertEquals(StepIconNames.STEP_ICON, preview.lastIconKey);
        assertEquals(StepNodeView.labelPreviewStep, caption(preview));

        StepNodeView overridden = show("{'type':5,'title':'Paid?','overridden':true}", false);
        // An override wins over the split icon, and the 48-pixel width shows that the split's
        // smaller image was not used.
        assertEquals(StepIconNames.OVERRIDE_ICON, overridden.lastIconKey);
        assertEquals(48, iconWidth(overridden));
        // With the node reused, an overridden, active, previewed step shows recapture even though
        // the node was built with recaptureMode false; without inPreview the override leaves the
        // caption at labelGoToStep.
        overridden.setObject(step("{'type':3,'overridden':true,'active':true,'inPreview':true}"));
        assertEquals(StepIconNames.RECAPTURE_ICON, overridden.lastIconKey);
        assertEquals(StepNodeView.labelRecaptureStep, caption(overridden));
        assertEquals(StepNodeView.labelGoToStep, caption(show("{'type':3,'overridden':true,'active':true}", false)));
    }

    @Test
    public void badgesDimAndMissingStep() {
        // An active, modified step shows the modified badge; an inactive, modified one shows the
        // dot badge instead, and dimmed adds the overlay.
        StepNodeView active = show("{'type':0,'active':true,'modified':true}", false);
        assertEquals(View.VISIBLE, active.modifiedBadge.getVisibility());
        assertEquals(View.INVISIBLE, active.dotBadge.getVisibility());
        assertEquals(View.INVISIBLE, active.dimOverlay.getVisibility());

        active.setObject(step("{'type':0,'modified':true,'dimmed':true}"));
        assertEquals(View.INVISIBLE, active.modifiedBadge.getVisibility());
        assertEquals(View.VISIBLE, active.dotBadge.getVisibility());
        assertEquals(View.VISIBLE, active.dimOverlay.getVisibility());

        // A null step hides the whole node through alpha 0 rather than through visibility.
        active.setObject(null);
        assertEquals(0f, active.getAlpha(), 0);

        // lastIconKey records the request even when ImageLoader finds no image and never calls
        // back, so the drawable stays null.
        StepNodeView ownIcon = show("{'type':7,'iconKey':'no_such_icon'}", false);
        assertEquals("no_such_icon", ownIcon.lastIconKey);
        assertNull(ownIcon.iconView.getDrawable());
    }

    @Test
    public void clickActivatesUnlessLockedAndReportsThePosition() {
        List<Point> points = new ArrayList<>();
        // points::add is the listener; every click appends the step's position, or null.
        StepNodeView node = new StepNodeView(activity, points::add, false);
        CampaignStep step = step("{'type':0,'title':'Login','position':{'x':2,'y':3}}");
        node.setObject(step);

        // The click marks the shown CampaignStep itself active and redraws the node, so the
        // caption switches from the title to labelGoToStep.
        node.performClick();
        assertTrue(step.isActive());
        assertEquals(StepNodeView.labelGoToStep, caption(node));
        assertEquals(new Point(2, 3), points.get(0));

        // Each of these stays inactive: an explicit lock, a type 7 step already in preview, and a
        // type 7 step with contentMode 1; contentMode 2 below can be clicked.
        String[] locked = {"{'type':0,'locked':true}", "{'type':7,'inPreview':true}", "{'type':7,'contentMode':1}"};
        for (String json : locked) {
            CampaignStep lockedStep = step(json);
            node.setObject(lockedStep);
            node.performClick();
            assertFalse(json, lockedStep.isActive());
        }
        CampaignStep campaign = step("{'type':7,'contentMode':2}");
        node.setObject(campaign);
        node.performClick();
        assertTrue(campaign.isActive());
        assertEquals(StepNodeView.labelPreviewCampaign, caption(node));

        node.setObject(null);
        node.performClick();
        // Trace: one unlocked click, three locked clicks, the campaign click and the null-step
        // click give six entries, so locked and empty nodes still report; every entry after the
        // first is null, since none of those steps has a position key.
        assertEquals(6, points.size());
        assertNull(points.get(5));
    }

    /** Notes the colour of every line and path drawn on it. */
    private static class RecordingCanvas extends Canvas {
        /**
         * Each list holds colours in draw order, read from the paint at the moment of the call, so
         * a paint recoloured later leaves earlier entries unchanged.
         */
        final List<Integer> lines = new ArrayList<>();
        final List<Integer> paths = new ArrayList<>();

        RecordingCanvas() {
            super(Bitmap.createBitmap(136, 96, Bitmap.Config.ARGB_8888));
        }

        @Override
        public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
            lines.add(paint.getColor());
            super.drawLine(startX, startY, stopX, stopY, paint);
        }

        @Override
        public void drawPath(Path path, Paint paint) {
            paths.add(paint.getColor());
            super.drawPath(path, paint);
        }
    }

    private RecordingCanvas draw(String json) {
        StepNodeView node = show(json, false);
        // Exact measure specs and a layout give the node a real size before draw; without them its
        // width and height would still be 0.
        node.measure(View.MeasureSpec.makeMeasureSpec(DisplayUtils.dpToPx(136), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(DisplayUtils.dpToPx(96), View.MeasureSpec.EXACTLY));
        node.layout(0, 0, node.getMeasuredWidth(), node.getMeasuredHeight());
        RecordingCanvas canvas = new RecordingCanvas();
        node.draw(canvas);
        return canvas;
    }

    @Test
    public void inactiveStepsPaintConnectorsArrowAndPreviewFrame() {
        // The colours the checks below count: the step's own colour, the highlight taken from
        // colorOrange, a fixed arrow orange and the dashed frame blue.
        int stepColour = Color.parseColor("#123456");
        int highlight = Color.parseColor(StepNodeView.colorOrange);
        int arrow = Color.parseColor("#FF8B2E");
        int dash = Color.parseColor("#9bc6e2");

        // An inactive, previewed step with an incoming arrow draws the frame, the arrow and one
        // highlight line.
        RecordingCanvas preview = draw("{'type':0,'color':'#123456','inPreview':true,'incomingArrow':true,'position':{'x':1,'y':2}}");
        // four frame corners and the filled arrow in the step's colour, four dashed edges
        assertEquals(5, Collections.frequency(preview.paths, stepColour));
        assertEquals(4, Collections.frequency(preview.lines, dash));
        assertEquals(1, Collections.frequency(preview.paths, arrow));
        assertEquals(1, Collections.frequency(preview.lines, highlight));

        // A split draws two highlight connector lines but no frame or arrow paths.
        RecordingCanvas split = draw("{'type':5,'color':'#123456','position':{'x':1,'y':1}}");
        assertEquals(2, Collections.frequency(split.lines, highlight));
        assertEquals(0, Collections.frequency(split.paths, stepColour));
        assertEquals(0, Collections.frequency(split.paths, arrow));

        RecordingCanvas active = draw("{'type':0,'color':'#123456','active':true,'inPreview':true,'incomingArrow':true,'position':{'x':1,'y':2}}");
        // An active step draws no paths and no highlight line, so these shapes appear only on
        // inactive nodes.
        assertEquals(0, active.paths.size() + Collections.frequency(active.lines, highlight));
    }
}
