/*
 * Runs the whole flow once and prints what it sees, asserting nothing. A default session with a
 * user id and two groups and a small config are written straight into ProviderDatabase.
 * LauncherProviderHelper then reads them back through the Context, and an extended attribute is
 * added, read and removed on each. Finally a LoadingFragment and a StepNodeView are attached to a
 * Robolectric Activity, and their texts are printed.
 */
package example;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.ralvatro.launcherprovider.Config;
import com.ralvatro.launcherprovider.LauncherProviderHelper;
import com.ralvatro.launcherprovider.ProviderDatabase;
import com.ralvatro.launcherprovider.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import abbi.io.abbisdk.CampaignStep;
import abbi.io.abbisdk.LoadingFragment;
import abbi.io.abbisdk.StepNodeView;

/**
 * The README's example, run on Robolectric as the host: a launcher stores its session and config,
 * another app reads and extends them through the provider, and a loading overlay and a step node
 * are shown in an Activity.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherExample {

    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();

        // The launcher's side: one session row and one config row.
        Session session = Session.createDefault();
        session.put(Session.USER_ID, "u42");
        session.setGroups("nurses|porters");
        ProviderDatabase database = new ProviderDatabase(context);
        ContentValues row = new ContentValues();
        // The session is stored in the DATA column as its Gson JSON.
        row.put("DATA", new Gson().toJson(session));
        database.putSession(row);
        row = new ContentValues();
        // Numbers are written as JSON strings; getConfigVersion and getIdleTimeInMilliseconds
        // below are printed from this row.
        row.put("DATA", "{\"configVersion\":\"12\",\"settings\":{\"idleTimeInMinutes\":\"5\"}}");
        database.putConfig(row);

        // Another app's side, through the provider.
        System.out.println("session: " + LauncherProviderHelper.getCurrentSessionAsJson(context));
        // Both rows must already be in place, because these reads go through the Context rather
        // than through the database object.
        Session current = LauncherProviderHelper.getCurrentSession(context);
        System.out.println("logged in: " + current.isLoggedIn() + ", groups: " + Arrays.toString(current.getGroupsAsArray()));
        Config config = LauncherProviderHelper.getCurrentConfig(context);
        System.out.println("config version: " + config.getConfigVersion() + ", idle ms: " + config.getIdleTimeInMilliseconds());

        // Each add and remove prints its own result and is followed by a read, so the output shows
        // the attribute appear and then go.
        System.out.println("add session badge: " + LauncherProviderHelper.addSessionExtAttribute(context, "badge", "B-7"));
        System.out.println("session badge: " + LauncherProviderHelper.getSessionExtAttribute(context, "badge"));
        System.out.println("remove session badge: " + LauncherProviderHelper.removeSessionExtAttribute(context, "badge"));
        System.out.println("session badge: " + LauncherProviderHelper.getSessionExtAttribute(context, "badge"));
        System.out.println("add config site: " + LauncherProviderHelper.addConfigExtAttribute(context, "site", "north"));
        System.out.println("config site: " + LauncherProviderHelper.getConfigExtAttribute(context, "site"));
        System.out.println("remove config site: " + LauncherProviderHelper.removeConfigExtAttribute(context, "site"));
        // Quotes around this last read make an empty result visible in the output.
        System.out.println("config site: '" + LauncherProviderHelper.getConfigExtAttribute(context, "site") + "'");

        // The walkthrough views in an Activity.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadingFragment loading = new LoadingFragment();
        // commitNow attaches the fragment synchronously, so getView and rootLayout exist on the
        // next line.
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, loading).commitNow();
        System.out.println("loading overlay: " + loading.getView().getClass().getSimpleName()
                + " holding " + loading.rootLayout.getChildAt(0).getClass().getSimpleName());

        // The lambda is the click callback, and performClick below is what drives it.
        StepNodeView node = new StepNodeView(activity, point -> System.out.println("clicked step at " + point), false);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(node);
        // The JSON is parsed into a CampaignStep, and the view is already in the content layout
        // when it receives that object.
        node.setObject(new Gson().fromJson(
                "{\"type\":0,\"number\":1,\"title\":\"Sign in\",\"position\":{\"x\":0,\"y\":1}}", CampaignStep.class));
        System.out.println("step caption: " + node.captionText.getText() + ", icon: " + node.lastIconKey);
        // The caption and the number are printed after the click, so any change the click makes to
        // them shows up.
        node.performClick();
        System.out.println("step caption: " + node.captionText.getText() + ", number shown: " + node.numberText.getText());
    }
}
