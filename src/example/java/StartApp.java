/*
 * Boots the app from its launcher activity under Robolectric and follows each activity it starts,
 * for up to five screens. It prints every visible text of each new dialog and of the screen it
 * stops on. Before launch, the app's static server addresses are pointed at a local StubServer.
 * List dialogs are answered from the country property and the data alert is accepted, so the run
 * gets past the country choice. Each screen is watched by idling the main looper in small steps
 * until an activity start is seen or ten seconds pass.
 */
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.samsung.cares.common.CaresStatus;
import com.samsung.cares.global.R;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stub.StubServer;

/**
 * Runs the app under Robolectric as a phone does, from its launcher activity, against the server
 * stand-in on a free port of 127.0.0.1, and prints each screen it reaches. With
 * -Dcountry=CONTINENT/COUNTRY the person picks that country in the country dialog and accepts the
 * data alert. Run: mvn -q test -Dtest=StartApp [-Dcountry=Europe/Germany]
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    /** The rows the person picks in list dialogs, e.g. "Europe/Germany". */
    private final List<String> choices = List.of(System.getProperty("country", "").split("/"));

    @Test
    public void run() throws Exception {
        // Port 0 lets the server take any free port; getBaseUrl and getSurveyUrl then carry the
        // port it got.
        StubServer server = StubServer.start(0, new File("stubs/data"));
        // The app reads these static addresses when it builds request URLs, so they are set before
        // the first activity is created.
        CaresStatus.SAMSUNG_API_URI_PREFIX = server.getBaseUrl();
        CaresStatus.SURVEY_URL = server.getSurveyUrl();
        Application app = RuntimeEnvironment.getApplication();
        // what a phone grants at install
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.VIBRATE, Manifest.permission.BLUETOOTH,
                Manifest.permission.MODIFY_AUDIO_SETTINGS, Manifest.permission.READ_SYNC_SETTINGS);

        // The intent names the activity marked as launcher in the manifest; without one it is null
        // and no screen is built.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Dialog shown = null;
        // Each pass builds the activity named by the last started intent, and the count stops the
        // run after five screens even if screens keep starting one another.
        for (int screens = 0; intent != null && screens < 5; screens++) {
            // setup drives the new activity through create, start and resume until it is visible,
            // before polling begins.
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            // Cleared so that the wait below ends only on an activity this screen starts.
            intent = null;
            for (long end = System.currentTimeMillis() + 10000; intent == null && System.currentTimeMillis() < end; ) {
                // Runs the main-looper tasks due in the next 50 ms of the paused clock, and the
                // short sleep gives other threads real time to post their results to it.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(10);
                Dialog dialog = ShadowDialog.getLatestDialog();
                // The latest dialog stays the same object until another opens, so comparing with
                // the one already handled prints and answers each dialog once; a dismissed one is
                // skipped.
                if (dialog != null && dialog != shown && dialog.isShowing()) {
                    shown = dialog;
                    print(activity, dialog);
                    answer(dialog);
                }
                // Taking the next started intent off the shadow's queue ends the wait and names
                // the next screen.
                intent = shadowOf(activity).getNextStartedActivity();
            }
            // Only the screen that starts nothing within the wait is printed, as the last one.
            if (intent == null) {
                print(activity, null);
            }
        }
        server.stop();
    }

    /** Picks the asked country (and its continent), and accepts the data alert that follows. */
    private void answer(Dialog dialog) {
        // Without -Dcountry the split of "" yields one empty entry, so nothing is answered;
        // dialogs that are not AlertDialogs are never answered.
        if (choices.get(0).isEmpty() || !(dialog instanceof AlertDialog)) {
            return;
        }
        AlertDialog alert = (AlertDialog) dialog;
        ListView list = alert.getListView();
        // An alert without a list is a message dialog, and only the one whose message equals the
        // data-alert string gets its positive button clicked.
        if (list == null) {
            TextView message = (TextView) alert.findViewById(android.R.id.message);
            String dataAlert = RuntimeEnvironment.getApplication().getString(R.string.msg_data_alert);
            if (message != null && message.getText().toString().equals(dataAlert)) {
                alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            }
            return;
        }
        // Clicks the first row whose item, as a string, is one of the choices: with
        // "Europe/Germany" the continent list matches "Europe" and the country list then matches
        // "Germany".
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (choices.contains(String.valueOf(list.getAdapter().getItem(i)))) {
                // The row view comes straight from the adapter, and the position doubles as the
                // id.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                return;
            }
        }
    }

    private static void print(Activity activity, Dialog dialog) {
        // The header is the activity's simple name, with " / dialog" added when the texts come
        // from a dialog's window.
        System.out.println("== " + activity.getClass().getSimpleName() + (dialog == null ? "" : " / dialog"));
        List<String> texts = new ArrayList<String>();
        collect((dialog == null ? activity.getWindow() : dialog.getWindow()).getDecorView(), texts);
        for (String text : texts) {
            System.out.println("   " + text);
        }
    }

    /**
     * Walks the view tree depth-first; a view that is not visible is skipped along with its whole
     * subtree.
     */
    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons are TextViews too, so their labels are printed; empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        // A list's rows come from its adapter rather than its laid-out children, so rows off
        // screen are printed as well.
        if (view instanceof ListView) {
            ListView list = (ListView) view;
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                collect(list.getAdapter().getView(i, null, list), texts);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
