/*
 * Builds a full-screen loading overlay: a RelativeLayout in the overlay background colour with a
 * large indeterminate progress spinner centred in it. onCreate takes the hosting activity as
 * context and builds the layout once. onCreateView then returns that same prebuilt view, so
 * onCreate must have run before the view is requested.
 */
package abbi.io.abbisdk;

import android.app.Fragment;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

public class LoadingFragment extends Fragment {

    //<editor-fold defaultstate="collapsed" desc="+++ class vars +++">
    public Context             context;
    public RelativeLayout      rootLayout;
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="+++ layout +++">
    public final void buildLayout() {
        Point size = DisplayUtils.screenSize();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size.x, size.y);
        rootLayout = new RelativeLayout(getActivity());
        rootLayout.setLayoutParams(params);
        rootLayout.setBackgroundColor(ThemeColors.overlayBackground);
        // These MATCH_PARENT params replace the screen-size params set just above, so the layout
        // fills whatever container hosts it rather than the measured screen.
        rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        // set the right params for the loader
        ProgressBar progress = new ProgressBar(context, null, android.R.attr.progressBarStyleLarge);
        progress.setIndeterminate(true);
        progress.setVisibility(View.VISIBLE);
        params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        rootLayout.addView(progress, params);

        rootLayout.setClickable(true); // consumes touches meant for views below
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="+++ overrides +++">
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Overwrites the context stored in onAttach with the activity, which buildLayout uses for
        // the spinner.
        context = getActivity();
        buildLayout();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return rootLayout;
    }
    //</editor-fold>

}
