/*
 * Exercises the diagnosis screens and the backend checks. Screen tests walk from the top question
 * list through a question to an issue and then inspect which checks the issue lists. Other tests
 * call the checks and issues directly. Check and SlowIssue are fixtures: Check returns a fixed
 * priority and problem flag, and SlowIssue holds its item collection on a static latch so a test
 * can cancel a run mid-way or let it finish at once. Checks that wait for broadcasts or phone
 * listeners run on a spare thread while waitFor turns the main looper for them.
 */
package com.samsung.cares.global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;

import com.samsung.cares.backend.AnswerBase;
import com.samsung.cares.backend.AnswerDefault;
import com.samsung.cares.backend.IssueAll;
import com.samsung.cares.backend.IssueCallConnectionGeneral;
import com.samsung.cares.backend.IssueBase;
import com.samsung.cares.backend.ItemBase;
import com.samsung.cares.backend.ItemBatteryLevel;
import com.samsung.cares.backend.ItemCallForwarding;
import com.samsung.cares.backend.ItemMobileOperator;
import com.samsung.cares.backend.ItemDefault;
import com.samsung.cares.backend.ItemSim;
import com.samsung.cares.backend.ItemWifiEnabled;
import com.samsung.cares.backend.IssueWifi;
import com.samsung.cares.backend.QuestionCallConnection;
import com.samsung.cares.backend.QuestionInternet;
import com.samsung.cares.backend.QuestionTop;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.FutureTask;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class DiagnosisTest extends AppTestBase {

    /** A check with a given priority that is or is not a problem. */
    public static class Check extends ItemDefault {
        /**
         * Compared by the issue against the other problems found; only problems at the highest
         * priority survive.
         */
        final int priority;
        final boolean problem;

        Check(int priority, boolean problem) {
            this.priority = priority;
            this.problem = problem;
        }

        @Override public Object getValue(Context context, Intent intent) { return null; }
        @Override public boolean isProblem(Context context) { return problem; }
        @Override public int getPriority() { return priority; }
        @Override public int getHeading() { return R.string.blank; }
    }

    /** An issue whose checks wait until the test lets them run. */
    public static class SlowIssue extends IssueBase {
        /**
         * Static, so every SlowIssue instance shares it, including one rebuilt from an intent; it
         * must be set before addAllItems runs, or await throws NullPointerException.
         */
        static CountDownLatch release;
        /**
         * Empty unless a test fills it, so a released run finds no items.
         */
        final List<ItemBase> checks = new ArrayList<ItemBase>();

        @Override
        protected void addAllItems(ArrayList<ItemBase> items) {
            try {
                // A latch of count 1 blocks here until the test counts down; a latch of count 0
                // passes straight through.
                release.await();
            } catch (InterruptedException e) {
                // Rethrown unchecked because the overridden addAllItems cannot declare
                // InterruptedException.
                throw new RuntimeException(e);
            }
            items.addAll(checks);
        }

        @Override public int getHeading() { return R.string.all_items_heading; }
    }

    @After
    public void leaveTestMode() {
        AnswerDefault.setTestMode(false);
    }

    private static int indexOf(android.widget.ListView list, Class<?> type) {
        // Returns the first row whose item is an instance of the type, so a subclass also matches.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (type.isInstance(list.getAdapter().getItem(i))) {
                return i;
            }
        }
        // Fails the test with the missing class named, rather than returning -1 for clickRow to
        // use.
        throw new AssertionError(type + " not listed");
    }

    /** Runs a check as a run does, off the main thread, which meanwhile delivers what it waits for. */
    private static FutureTask<Boolean> offTheMainThread(Callable<Boolean> check) {
        // The FutureTask keeps the check's result or exception, and get later returns or rethrows
        // it on the test thread.
        FutureTask<Boolean> task = new FutureTask<Boolean>(check);
        new Thread(task).start();
        return task;
    }

    private QuestionIssueListDetailActivity open(Intent intent) {
        // setup takes the screen through create, start and resume, which is when it starts its
        // run.
        return Robolectric.buildActivity(QuestionIssueListDetailActivity.class, intent).setup().get();
    }

    @Test
    public void wifiOffIsFoundFromTheQuestionList() throws Exception {
        ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
        QuestionIssueListActivity top = Robolectric
                .buildActivity(QuestionIssueListActivity.class, new QuestionTop().getIntents(app)).setup().get();
        clickRow(top.getListView(), indexOf(top.getListView(), QuestionInternet.class));
        QuestionIssueListDetailActivity internet = open(nextStarted(top));
        assertEquals(app.getString(R.string.internet_heading), ((android.widget.TextView) internet.findViewById(R.id.heading)).getText().toString());
        clickRow(internet.getListView(), indexOf(internet.getListView(), IssueWifi.class));

        QuestionIssueListDetailActivity wifi = open(nextStarted(internet));
        // The run is asynchronous, and the adapter stays null until it completes.
        waitFor(() -> wifi.getListAdapter() != null);
        assertEquals(1, wifi.getListAdapter().getCount());
        assertTrue(wifi.getListAdapter().getItem(0) instanceof ItemWifiEnabled);
        // Once results are listed, the run button is hidden.
        assertEquals(View.GONE, wifi.findViewById(R.id.runTests).getVisibility());

        clickRow(wifi.getListView(), 0);
        Intent item = nextStarted(wifi);
        // A check row opens ItemString and names the check's class in the "item" extra.
        assertEquals(ItemString.class.getName(), item.getComponent().getClassName());
        assertEquals(ItemWifiEnabled.class.getName(), item.getStringExtra("item"));
    }

    @Test
    public void aCallConnectionRunEndsWithTheMissingSim() throws Exception {
        // Telephony must be reported as present, and the SIM as absent, for the general call issue
        // to end on ItemSim alone.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE))
                .setSimState(TelephonyManager.SIM_STATE_ABSENT);
        QuestionIssueListActivity top = Robolectric
                .buildActivity(QuestionIssueListActivity.class, new QuestionTop().getIntents(app)).setup().get();
        clickRow(top.getListView(), indexOf(top.getListView(), QuestionCallConnection.class));
        QuestionIssueListDetailActivity calls = open(nextStarted(top));
        clickRow(calls.getListView(), indexOf(calls.getListView(), IssueCallConnectionGeneral.class));

        QuestionIssueListDetailActivity general = open(nextStarted(calls));
        waitFor(() -> general.getListAdapter() != null);
        assertEquals(1, general.getListAdapter().getCount());
        assertTrue(general.getListAdapter().getItem(0) instanceof ItemSim);
    }

    @Test
    public void aDetailScreenWithoutItsListCloses() {
        // An intent without the list extras gives the screen nothing to show, and it finishes at
        // once.
        assertTrue(open(new Intent(app, QuestionIssueListDetailActivity.class)).isFinishing());
    }

    @Test
    public void aCheckUsedAgainStillFindsItsProblem() throws Exception {
        ItemMobileOperator operator = new ItemMobileOperator();
        // getValue is called first on the same instance, and isProblem must still report the
        // problem afterwards.
        operator.getValue(app, new Intent());
        assertTrue(operator.isProblem(app));

        // A sticky broadcast stays available to later readers, so the battery check finds level 60
        // whenever it asks.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 60));
        ItemBatteryLevel battery = new ItemBatteryLevel();
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        ItemCallForwarding forwarding = new ItemCallForwarding();
        // Two passes with the same instances show that a check keeps working when it is run again.
        for (int run = 0; run < 2; run++) {
            FutureTask<Boolean> level = offTheMainThread(() -> battery.isProblem(app));
            waitFor(level::isDone);
            assertTrue(level.get());

            // The previous listener is remembered so the wait below can tell when the check has
            // registered a fresh one.
            PhoneStateListener previous = shadowOf(telephony).getListener();
            FutureTask<Boolean> forwarded = offTheMainThread(() -> forwarding.isProblem(app));
            waitFor(() -> shadowOf(telephony).getListener() != previous);
            // Delivering forwarding on is what the blocked check is waiting for; it then reports a
            // problem.
            shadowOf(telephony).getListener().onCallForwardingIndicatorChanged(true);
            waitFor(forwarded::isDone);
            assertTrue(forwarded.get());
        }
    }

    @Test
    public void aCancelledRunShowsItsToastAndTheRunControls() throws Exception {
        SlowIssue.release = new CountDownLatch(1);
        QuestionIssueListDetailActivity detail = open(new SlowIssue().getIntent(app));
        // Cancels the progress dialog while addAllItems is still blocked; the release afterwards
        // lets the worker end, but the cancelled run shows only the toast and the run button, with
        // no list.
        ShadowDialog.getLatestDialog().cancel();
        SlowIssue.release.countDown();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(app.getString(R.string.toast_progress_canceled), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.runTests).getVisibility());
        assertEquals(null, detail.getListAdapter());
    }

    @Test
    public void aRunThatFindsNothingShowsTheNoItemsTextAndTheFrontPageButton() throws Exception {
        // A zero latch with no checks lets the run end at once with nothing found.
        SlowIssue.release = new CountDownLatch(0);
        QuestionIssueListDetailActivity detail = open(new SlowIssue().getIntent(app));
        waitFor(() -> detail.findViewById(R.id.frontPage).getVisibility() == View.VISIBLE);
        assertEquals(app.getString(R.string.no_items_in_list),
                ((android.widget.TextView) detail.findViewById(R.id.description)).getText().toString());
        detail.findViewById(R.id.frontPage).performClick();
        assertEquals(QuestionIssueListActivity.class.getName(), nextStarted(detail).getComponent().getClassName());
    }

    @Test
    public void onlyProblemsOfTheHighestPriorityFoundAreListed() {
        SlowIssue issue = new SlowIssue();
        SlowIssue.release = new CountDownLatch(0);
        Check low = new Check(400, true);
        Check high = new Check(800, true);
        Check highToo = new Check(800, true);
        // Not a problem, so its higher priority is ignored: the problems are 400, 800 and 800, the
        // highest found is 800, and the list is high then highToo, in the order added.
        Check highest = new Check(1000, false);
        issue.checks.addAll(List.of(low, high, highest, highToo));
        assertEquals(List.of(high, highToo), issue.getList(app));

        issue.checks.add(new Check(200, true));
        // In test mode every check is listed regardless of priority or problem, so all 5 come
        // back.
        AnswerDefault.setTestMode(true);
        assertEquals(5, issue.getList(app).size());
    }

    @Test
    public void allChecksListsEachCheckOnceByDescription() {
        // Test mode makes IssueAll list every check, so duplicates by description, or a second
        // ItemSim, would show up here.
        AnswerDefault.setTestMode(true);
        Set<Integer> descriptions = new HashSet<Integer>();
        int sims = 0;
        for (AnswerBase item : new IssueAll().getList(app)) {
            assertTrue(descriptions.add(item.getDescription()));
            if (item instanceof ItemSim) {
                sims++;
            }
        }
        assertEquals(1, sims);
    }
}
