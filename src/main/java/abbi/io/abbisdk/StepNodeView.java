/*
 * Renders one campaign step as a 136×96 dp tile by stacking a caption, large icon, step number,
 * side icon, "NO" label, split text, modified badges and a dim overlay in a RelativeLayout.
 * setObject stores a CampaignStep and calls refreshState, which resets visibilities and picks the
 * icon and caption from the step type, its active and preview flags, and recaptureMode. Icons are
 * requested by key from ImageLoader and set when the bitmap callback arrives. draw paints
 * connector lines, an incoming arrow and, in preview, a framed outline over the children, but only
 * for inactive steps. A click activates the step when allowed, refreshes it and reports the step's
 * position to the listener.
 */
package abbi.io.abbisdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

public class StepNodeView extends RelativeLayout implements View.OnClickListener {

    /**
     * Receives the attached step's position on every click, or null when no step is attached.
     */
    public interface OnPointClickListener {
        void onPointSelected(Point pt);
    }

    /**
     * Mutable statics shared by all tiles; refreshState reads them on each refresh, so changing
     * one affects every tile from its next refresh on.
     */
    public static String labelGoToStep = "GO TO THIS STEP";
    public static String labelPreviewCampaign = "Preview Campaign";
    public static String labelGoToSplit = "GO TO THIS SPLIT";
    public static String labelCaptureStep = "CAPTURE STEP";
    public static String labelRecaptureStep = "RE-CAPTURE STEP";
    public static String labelPreviewStep = "PREVIEW STEP";
    public static String colorOrange  = "#ff9634";
    public static String colorPink    = "#ff3299";

    /**
     * Fixed at construction; for active, previewed steps of types 0 and 1 it selects the recapture
     * icon and label instead of the preview ones.
     */
    public boolean                 recaptureMode;
    public Paint                   arrowPaint;
    public Paint                   dashPaint;
    public Paint                   highlightPaint;
    public Paint                   strokePaint;
    public OnPointClickListener    pointListener;
    public CampaignStep            stepObject;
    /**
     * Key of the icon last requested for iconView; refreshState compares it case-insensitively to
     * skip reloading and resizing the same icon.
     */
    public String                  lastIconKey;

    public View            dimOverlay;
    public View            dotBadge;
    public ImageView       iconView;
    public ImageView       sideIcon;
    public TextView        captionText;
    public TextView        modifiedBadge;
    public TextView        noText;
    public TextView        numberText;
    public TextView        splitText;

    public StepNodeView(Context context, OnPointClickListener callback, boolean inRecaptureMode) {
        super(context);

        recaptureMode = inRecaptureMode;

        // # 0: setup
        pointListener = callback;
        // Every child is positioned against these 136×96 dp bounds, and draw uses them for the
        // frame lines.
        setLayoutParams(new LayoutParams(DisplayUtils.dpToPx(136), DisplayUtils.dpToPx(96)));
        setBackgroundColor(Color.TRANSPARENT);
        // The whole tile is the click target, and onClick handles it even when no step is
        // attached.
        setOnClickListener(this);

        // # 1: add caption
        captionText = new TextView(context);
        captionText.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        captionText.setTextColor(Color.parseColor("#333333"));
        captionText.setTextSize(11);
        captionText.setIncludeFontPadding(false);
        captionText.setEllipsize(TextUtils.TruncateAt.END);
        captionText.setMaxLines(1);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(32));
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(ALIGN_PARENT_LEFT);
        addView(captionText, params);

        // # 2: add big icon
        iconView = new ImageView(context);
        // ? don't set layout width, height here
        // ? will be set properly in 
        // ? refreshState()
        params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_HORIZONTAL);
        params.addRule(ALIGN_PARENT_TOP);
        // refreshState later sets this view to 40 dp, or 24 dp for the split icon, and centres the
        // side icon against this 16 dp top margin.
        params.topMargin = DisplayUtils.dpToPx(16);
        ViewCompat.setElevation(iconView, 2);
        addView(iconView, params);

        // # 3: add number
        numberText = new TextView(context);
        numberText.setTextAlignment(TEXT_ALIGNMENT_TEXT_START);
        numberText.setTextSize(11);
        numberText.setTextColor(Color.parseColor("#202225"));
        params = new LayoutParams(DisplayUtils.dpToPx(24), DisplayUtils.dpToPx(16));
        params.addRule(ALIGN_PARENT_LEFT);
        params.addRule(ALIGN_PARENT_TOP);
        params.topMargin = DisplayUtils.dpToPx(4);
        params.leftMargin = DisplayUtils.dpToPx(8);
        addView(numberText, params);

        // # 4: add side icon
        sideIcon = new ImageView(context);
        sideIcon.setVisibility(INVISIBLE);
        // The side icon is loaded only here; refreshState later changes only its visibility and
        // top margin.
        loadIcon(StepIconNames.SIDE_ICON, sideIcon);
        params = new LayoutParams(DisplayUtils.dpToPx(24), DisplayUtils.dpToPx(18));
        params.addRule(ALIGN_PARENT_LEFT);
        params.addRule(ALIGN_PARENT_TOP);
        params.leftMargin = DisplayUtils.dpToPx(16);
        addView(sideIcon, params);

        // # 5: add the no-text
        noText = new TextView(context);
        noText.setVisibility(INVISIBLE);
        noText.setGravity(Gravity.CENTER_HORIZONTAL);
        noText.setTextColor(Color.parseColor(colorOrange));
        noText.setTextSize(10);
        params = new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(16));
        params.addRule(CENTER_HORIZONTAL);
        params.addRule(ALIGN_PARENT_BOTTOM);
        addView(noText, params);

        // # 6: add the split-text
        splitText = new TextView(context);
        splitText.setVisibility(INVISIBLE);
        splitText.setGravity(Gravity.CENTER_HORIZONTAL);
        splitText.setTextColor(Color.parseColor(colorOrange));
        splitText.setTextSize(13);
        splitText.setTextColor(Color.parseColor("#333333"));
        params = new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(16));
        params.addRule(CENTER_HORIZONTAL);
        params.addRule(ALIGN_PARENT_TOP);
        // The split icon is 24 dp tall at a 16 dp top margin and so ends at 40 dp; this 48 dp
        // margin leaves the split text 8 dp below it.
        params.topMargin = DisplayUtils.dpToPx(48);
        addView(splitText, params);

        // # 7: add modified edges
        modifiedBadge = new TextView(context);
        modifiedBadge.setText("MODIFIED");
        modifiedBadge.setTextColor(Color.WHITE);
        modifiedBadge.setTextSize(8);
        modifiedBadge.setGravity(Gravity.CENTER);
        modifiedBadge.setVisibility(INVISIBLE);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(Color.parseColor(colorPink));
        float cornerRadius = DisplayUtils.dpToPx(8);
        // The radii come in pairs for top-left, top-right, bottom-right and bottom-left, so only
        // the left corners are rounded and the badge reads as a tab against the right edge.
        drawable.setCornerRadii(new float[] {cornerRadius, cornerRadius, 0, 0, 0, 0, cornerRadius, cornerRadius});
        modifiedBadge.setBackground(drawable);
        params = new LayoutParams(DisplayUtils.dpToPx(47), DisplayUtils.dpToPx(16));
        params.addRule(ALIGN_PARENT_RIGHT);
        params.addRule(ALIGN_PARENT_TOP);
        params.topMargin = DisplayUtils.dpToPx(8);
        addView(modifiedBadge, params);

        // # 8: add modified circle
        dotBadge = new TextView(context);
        dotBadge.setVisibility(INVISIBLE);
        drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(Color.parseColor(colorPink));
        drawable.setCornerRadius(DisplayUtils.dpToPx(8));
        dotBadge.setBackground(drawable);
        params = new LayoutParams(DisplayUtils.dpToPx(16), DisplayUtils.dpToPx(16));
        params.addRule(ALIGN_PARENT_RIGHT);
        params.addRule(ALIGN_PARENT_TOP);
        params.topMargin = DisplayUtils.dpToPx(8);
        // The dot is 16 dp wide, so with a 33 dp right margin it spans 87 to 103 dp across a 136
        // dp tile.
        params.rightMargin = DisplayUtils.dpToPx(33);
        addView(dotBadge, params);

        // # 9: add the overlay (dim) view
        dimOverlay = new View(context);
        dimOverlay.setBackgroundColor(Color.parseColor("#fafafa"));
        dimOverlay.setAlpha(0.5f);
        dimOverlay.setVisibility(INVISIBLE);
        params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Added last, so it draws above every other child when a step is dimmed.
        addView(dimOverlay, params);

        // # 10: setup the paint needed for drawing
        strokePaint = new Paint();
        strokePaint.setColor(Color.parseColor("#01b768"));
        strokePaint.setStrokeWidth(DisplayUtils.dpToPx(1));
        // strokePaint starts as FILL; during preview, draw switches it to STROKE for the frame
        // corners and back to FILL for the arrow. Its colour is reset on each draw from the step.
        strokePaint.setStyle(Paint.Style.FILL);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        arrowPaint = new Paint();
        arrowPaint.setColor(Color.parseColor("#FF8B2E"));
        arrowPaint.setStrokeWidth(DisplayUtils.dpToPx(1));
        arrowPaint.setStyle(Paint.Style.STROKE);
        arrowPaint.setStrokeJoin(Paint.Join.ROUND);
        arrowPaint.setPathEffect(new CornerPathEffect(DisplayUtils.dpToPx(4)));

        dashPaint = new Paint();
        dashPaint.setAntiAlias(true);
        dashPaint.setStrokeWidth(DisplayUtils.dpToPx(1));
        dashPaint.setColor(Color.parseColor("#9bc6e2"));
        dashPaint.setStyle(Paint.Style.STROKE);
        // Each dash and each gap is 2 dp long.
        dashPaint.setPathEffect(new DashPathEffect(new float[] {DisplayUtils.dpToPx(2), DisplayUtils.dpToPx(2)} , 0));
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        highlightPaint = new Paint();
        highlightPaint.setColor(Color.parseColor(colorOrange));
        highlightPaint.setStrokeWidth(DisplayUtils.dpToPx(1));
        highlightPaint.setStyle(Paint.Style.STROKE);
    }

    //<editor-fold defaultstate="collapsed" desc="--- state and icons ---">
    public final void refreshState() {
        // step: 0
        if (null == stepObject) {
            // Alpha 0 hides the tile while it keeps its layout slot and still takes clicks.
            setAlpha(0);
            return;
        }

        setAlpha(1);

        // step: 1 - hide everything beforehand
        dimOverlay.setVisibility(stepObject.isDimmed() ? VISIBLE : INVISIBLE);
        modifiedBadge.setVisibility(INVISIBLE);
        dotBadge.setVisibility(INVISIBLE);
        noText.setVisibility(INVISIBLE);
        splitText.setVisibility(INVISIBLE);
        captionText.setVisibility(VISIBLE);
        setBackgroundColor(stepObject.isActive() ? Color.WHITE : Color.TRANSPARENT);
        // Elevation 20 lifts the active tile above its neighbours; inactive tiles go back to 0.
        ViewCompat.setElevation(this, stepObject.isActive() ? 20 : 0);
        iconView.setVisibility(VISIBLE);
        numberText.setText(String.format("%d", stepObject.getNumber()));
        numberText.setVisibility(stepObject.isActive() ? VISIBLE : INVISIBLE);

        // step: 2 - prep for step type
        String iconName = null;
        String caption = null;

        // Example for type 0: active, in preview and recaptureMode gives the recapture icon and
        // "RE-CAPTURE STEP"; active but not in preview gives the step icon and "GO TO THIS STEP";
        // inactive shows the title. A type outside 0–8 leaves both null, which gives an empty
        // caption and an unchanged icon.
        switch (stepObject.getType()) {
            case 0:
            case 1:
                iconName = (stepObject.isActive()
                    && stepObject.isInPreview()
                    && recaptureMode
                )   ? StepIconNames.RECAPTURE_ICON
                    : StepIconNames.STEP_ICON;
                caption = stepObject.isActive()
                    ? (stepObject.isInPreview() ? (recaptureMode ? labelRecaptureStep : labelPreviewStep) : labelGoToStep)
                    : stepObject.getTitle();
                break;
            case 2:
                iconName = StepIconNames.DECISION_ICON;
                caption = stepObject.isActive()
                    ? (stepObject.isInPreview() ? labelPreviewStep: labelGoToStep)
                    : stepObject.getTitle()
                ;
                break;
            case 3:
                iconName = StepIconNames.GOAL_ICON;
                caption = stepObject.isActive()
                    ? (stepObject.isInPreview() ? labelPreviewStep: labelGoToStep)
                    : stepObject.getTitle()
                ;
                break;
            case 4:
                iconName = StepIconNames.TIMER_ICON;
                caption = stepObject.isActive()
                    ? labelGoToStep
                    : stepObject.getTitle()
                ;
                break;
            case 5:
                caption = stepObject.isActive()
                    ? labelGoToSplit
                    : stepObject.getTitle()
                ;
                iconName = StepIconNames.SPLIT_ICON;
                // An inactive split shows its title in splitText beside a "NO" label instead of in
                // the bottom caption.
                if (!stepObject.isActive()) {
                    noText.setVisibility(VISIBLE);
                    noText.setText("NO");
                    splitText.setVisibility(VISIBLE);
                    splitText.setText(caption);
                    captionText.setVisibility(INVISIBLE);
                }
                break;
            case 6:
                iconName = (stepObject.isActive())
                    ? StepIconNames.FORM_ACTIVE_ICON
                    : StepIconNames.FORM_ICON
                ;
                caption = stepObject.isActive()
                    ? (stepObject.isInPreview() ? labelCaptureStep : labelGoToStep)
                    : stepObject.getTitle()
                ;
                break;
            case 7:
                // the step supplies its own icon
                iconName = stepObject.getIconKey();
                caption = stepObject.isActive()
                    ? labelPreviewCampaign
                    : stepObject.getTitle()
                ;
                break;
            case 8:
                iconName = StepIconNames.WAIT_ICON;
                caption = stepObject.isActive()
                    ? labelGoToStep
                    : stepObject.getTitle()
                ;
                break;
        }

        // An overridden step replaces the type-based choice whatever its type: active and in
        // preview gives the recapture icon and "RE-CAPTURE STEP" even without recaptureMode. The
        // split labels set above stay visible.
        if (stepObject.isOverridden()) {
            iconName = (stepObject.isActive() && stepObject.isInPreview())
                ? StepIconNames.RECAPTURE_ICON
                : StepIconNames.OVERRIDE_ICON
            ;
            caption = stepObject.isActive()
                ? (stepObject.isInPreview() ? labelRecaptureStep : labelGoToStep)
                : stepObject.getTitle()
            ;
        }

        // step: 3 - set caption
        captionText.setText((caption == null) ? "" : caption);

        // step: 4 - load the image
        // # don't re-load image if we already have loaded it
        if (iconName != null
            && !iconName.equalsIgnoreCase(lastIconKey)
        ) {
            // On the first load lastIconKey is null, so equalsIgnoreCase returns false and the
            // icon is always requested.
            loadIcon(iconName, iconView);
            lastIconKey = iconName;
            // * we make things sure that the width / height of the icon view conforms to the image
            int size = DisplayUtils.dpToPx(iconName.equalsIgnoreCase(StepIconNames.SPLIT_ICON) ? 24 : 40);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iconView.getLayoutParams();
            params.height = size;
            params.width = size;
        }

        // step: 5 - adjust side icon
        if (stepObject.isActive()
            && !stepObject.isInPreview()
        ) {
            // * centers the side icon vertically on the icon view,
            // * using the icon-view dimensions set above
            sideIcon.setVisibility(VISIBLE);
            RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) iconView.getLayoutParams();
            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) sideIcon.getLayoutParams();
            // Example: the icon has a 16 dp top margin and is 40 dp tall, and the side icon is 18
            // dp tall, so the margin is 16 + 20 − 9 = 27 dp, which centres the side icon on the
            // icon.
            params2.topMargin = params1.topMargin
                + (params1.height / 2)
                - (params2.height / 2)
            ;
        }
        else {
            sideIcon.setVisibility(INVISIBLE);
            // * force re-draw
            if (stepObject.isInPreview()) {
                // draw adds the preview frame only for previewed steps, so the tile must repaint
                // to show it.
                invalidate();
            }
        }

        // step: 6: set modified flag
        if (stepObject.isModified()) {
            // An active step shows the "MODIFIED" tab; an inactive one shows only the small dot.
            if (stepObject.isActive()) {
                modifiedBadge.setVisibility(VISIBLE);
            }
            else {
                dotBadge.setVisibility(VISIBLE);
            }
        }
    }
    
    public final void loadIcon(String key, ImageView target) {
        // The callback fetches the view through get() and does nothing when that returns null, so
        // a view that is gone before the bitmap arrives is left alone.
        WeakImageTarget<ImageView> imageTarget = new WeakImageTarget<ImageView>(target) {
            @Override
            public void onBitmapLoaded(Bitmap bitmap) {
                ImageView view = get();
                if (view != null) {
                    view.setImageBitmap(bitmap);
                }
            }
        };
        ImageLoader mgr = ImageLoader.getInstance();
        mgr.load(key, imageTarget);
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="+++ event handlers +++">
    @Override
    public void onClick(View v) {
        if (null != stepObject) {
            // Activation rule: the step must be unlocked, and a type 7 step must also be out of
            // preview with a content mode other than 1. For example, an unlocked type 7 step in
            // preview is not activated but is still refreshed and reported. A click never
            // deactivates a step.
            if (!stepObject.isLocked()
                && (stepObject.getType() != 7
                    || (!stepObject.isInPreview() && (stepObject.getContentMode() != 1)) )
            ) {
                stepObject.setActive(true);
            }
            refreshState();
        }
        // The listener is called even with no step attached, and then receives null.
        if (null != pointListener) {
            Point pt = (null != stepObject) ? stepObject.getPosition() : null;
            pointListener.onPointSelected(pt);
        }
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="--- overrides ---">
    @Override
    public void draw(Canvas canvas) {
        // Calling super first paints the children, so every line and arrow below is drawn on top
        // of them.
        super.draw(canvas);

        // # 1: return if we don't have a valid inactive object
        if ((null == stepObject)
            || stepObject.isActive()
        ) {
            return;
        }

        // # 2: set the step color
        strokePaint.setColor(Color.parseColor(stepObject.getColor()));

        switch (stepObject.getType()) {
            case 5:
              // With a 96 dp tile, noText's top is at 80 dp and splitText's bottom at 64 dp, so
              // this vertical centre line joins the "NO" label to the split text.
              canvas.drawLine(
                  getWidth() >> 1,
                  noText.getY(),
                  getWidth() >> 1,
                  splitText.getY() + splitText.getHeight(),
                  highlightPaint);

              // Runs horizontally from the icon's right edge to the tile's right edge at the
              // icon's vertical middle.
              canvas.drawLine(
                  iconView.getX() + iconView.getWidth(),
                  iconView.getY() + (iconView.getHeight() >> 1),
                  getWidth(),
                  iconView.getY() + (iconView.getHeight() >> 1),
                  highlightPaint);
              break;
        }

        // Draws a centre line from the tile's top down to the icon's top for any step that has a
        // position whose y is not 1.
        if (null != stepObject.getPosition()
            && stepObject.getPosition().y != 1
        ) {
            canvas.drawLine(
                getWidth() >> 1,
                0,
                getWidth() >> 1,
                iconView.getY(),
                highlightPaint);
        }

        // arrow pointing at the icon from the left
        if (stepObject.hasIncomingArrow()) {
            // The triangle's tip is 3 dp left of the icon; it is 15 dp wide and 24 dp tall and is
            // stroked with arrowPaint.
            int arrowLeft = (int) iconView.getX() - DisplayUtils.dpToPx(3);
            int arrowCenterY = (int) iconView.getY() + (iconView.getHeight() / 2);
            Path path = new Path();
            path.setFillType(Path.FillType.EVEN_ODD);
            path.moveTo(arrowLeft, arrowCenterY); // line tip
            path.lineTo(arrowLeft - DisplayUtils.dpToPx(15), arrowCenterY - DisplayUtils.dpToPx(12));
            path.lineTo(arrowLeft - DisplayUtils.dpToPx(15), arrowCenterY + DisplayUtils.dpToPx(12));
            path.lineTo(arrowLeft, arrowCenterY);
            path.close();
            canvas.drawPath(path, arrowPaint);
        }

        // step: 7 - draw the frame corners and dashed edges
        if (stepObject.isInPreview()) {
            // Each corner is an L with 20 dp arms; the dashed lines below fill the space between
            // the corners. The −1 offsets keep the right and bottom strokes inside the view's
            // bounds.
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setPathEffect(new CornerPathEffect(DisplayUtils.dpToPx(8)));
            // On a 136 dp wide tile, the top and bottom dashed lines run from 20 to 116 dp.
            final int edgeWidth = DisplayUtils.dpToPx(20);

            // - top-left
            Path path = new Path();
            path.moveTo(0, edgeWidth);
            path.lineTo(0, 0);
            path.lineTo(edgeWidth, 0);
            canvas.drawPath(path, strokePaint);

            // - bottom-left
            path = new Path();
            path.moveTo(0, getHeight() - edgeWidth);
            path.lineTo(0, getHeight() - 1);
            path.lineTo(edgeWidth, getHeight() - 1);
            canvas.drawPath(path, strokePaint);

            // - top-right
            path = new Path();
            path.moveTo(getWidth() - 1, edgeWidth);
            path.lineTo(getWidth() - 1, 0);
            path.lineTo(getWidth() - edgeWidth, 0);
            canvas.drawPath(path, strokePaint);

            // - bottom-right
            path = new Path();
            path.moveTo(getWidth() - 1, getHeight() - edgeWidth);
            path.lineTo(getWidth() - 1, getHeight() - 1);
            path.lineTo(getWidth() - edgeWidth, getHeight() - 1);
            canvas.drawPath(path, strokePaint);

            // - top-line
            canvas.drawLine(
                edgeWidth,
                0,
                getWidth() - edgeWidth,
                0,
                dashPaint
            );

            // - bottom-line
            canvas.drawLine(
                edgeWidth,
                getHeight() - 1,
                getWidth() - edgeWidth,
                getHeight() - 1,
                dashPaint
            );

            // - left-line
            canvas.drawLine(
                0,
                edgeWidth,
                0,
                getHeight() - edgeWidth,
                dashPaint
            );

            // - right-line
            canvas.drawLine(
                getWidth() - 1,
                edgeWidth,
                getWidth() - 1,
                getHeight() - edgeWidth,
                dashPaint
            );

            if (null != iconView) {
                // Switches the paint back to FILL with 4 dp corners for a filled arrow that sits 8
                // dp left of the icon and is 16 dp wide; the next preview draw sets STROKE again.
                strokePaint.setPathEffect(new CornerPathEffect(DisplayUtils.dpToPx(4)));
                strokePaint.setStyle(Paint.Style.FILL);
                int arrowLeft = (int) iconView.getX() - DisplayUtils.dpToPx(8);
                int arrowCenterY = (int) iconView.getY() + (iconView.getHeight() / 2);
                path = new Path();
                path.setFillType(Path.FillType.EVEN_ODD);
                path.moveTo(arrowLeft, arrowCenterY); // line tip
                path.lineTo(arrowLeft - DisplayUtils.dpToPx(16), arrowCenterY - DisplayUtils.dpToPx(12));
                path.lineTo(arrowLeft - DisplayUtils.dpToPx(16), arrowCenterY + DisplayUtils.dpToPx(12));
                path.lineTo(arrowLeft, arrowCenterY);
                path.close();
                canvas.drawPath(path, strokePaint);
            }
        }
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="+++ public interface +++">
    public CampaignStep getCurrentObject() {
        return stepObject;
    }

    /**
     * A null step hides the tile through refreshState. lastIconKey is not cleared, so a new step
     * that uses the same icon key does not reload it.
     */
    public void setObject(final CampaignStep stepObject) {
        this.stepObject = stepObject;
        refreshState();
    }
    //</editor-fold>
}
