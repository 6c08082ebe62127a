/*
 * Gives the Robolectric tests a shared setup. Before each test a StubServer is started from the
 * stubs/data folder, and the app's static API and survey addresses are pointed at it. The stored
 * country fields are cleared at the same time, and after each test the server is stopped. Helpers
 * turn the main looper until a condition holds, store a chosen country in preferences, and chain
 * LoadingActivity into MainActivity so a test can start from a loaded main list. CaresStatus
 * fields are static and outlive a test, so every test relies on startServer resetting them.
 */
package com.samsung.cares.global;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import org.robolectric.RuntimeEnvironment;

import com.samsung.cares.common.CaresPreferences;
import com.samsung.cares.common.CaresStatus;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stub.StubServer;

/**
 * Starts the server stand-in on 127.0.0.1 and points the app's addresses at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected StubServer server;
    protected Application app;

    @Before
    public void startServer() throws Exception {
        // Port 0 is passed and the addresses are then read back from the server, so nothing here
        // assumes a fixed port.
        server = StubServer.start(0, new File("stubs/data"));
        CaresStatus.SAMSUNG_API_URI_PREFIX = server.getBaseUrl();
        CaresStatus.SURVEY_URL = server.getSurveyUrl();
        // What the loading screen reads from the preferences of a first start
        CaresStatus.SITE_CODE = CaresStatus.COUNTRY_CODE = CaresStatus.COUNTRY_NAME = CaresStatus.LANGUAGE_CODE = "";
        // The previous-choice fields are static too, and clearing them keeps a country chosen in
        // one test from leaking into the next.
        CaresStatus.PRE_SITE_CODE = CaresStatus.PRE_COUNTRY_CODE = CaresStatus.PRE_COUNTRY_NAME = CaresStatus.PRE_LANGUAGE_CODE = "";
        app = RuntimeEnvironment.getApplication();
        // Granted up front so screens that read phone state find the permission present.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper, with its clock, until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Gives a 15-second real-time deadline, after which the assert fails the test with "timed
        // out".
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Each pass advances the looper's simulated clock by 50 ms, which runs any delayed
            // messages that have fallen due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // idleFor only moves the simulated clock, so a short real sleep gives worker threads
            // time to post their results.
            Thread.sleep(10);
        }
    }

    protected static AlertDialog latestAlert() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    protected static void clickRow(ListView list, int position) {
        // Builds the row view with no recycled view and passes the position as both the position
        // and the row id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** Stores a chosen country, as the country dialog does, with the data alert accepted. */
    protected void storeCountry(String site, String country, String language) {
        CaresPreferences.setSiteCode(app, site);
        CaresPreferences.setCountryCode(app, country);
        CaresPreferences.setCountryName(app, country);
        CaresPreferences.setLanguageCode(app, language);
        CaresPreferences.setMobileAlert(app, "Y");
    }

    /** Starts the launcher activity and waits until it has started the next one. */
    protected Intent launch(ActivityController<LoadingActivity> controller) throws InterruptedException {
        controller.setup();
        // Stops on either a started activity or a dialog, so when a dialog appears instead of the
        // next screen the returned intent can be null.
        waitFor(() -> shadowOf(controller.get()).peekNextStartedActivity() != null || ShadowDialog.getLatestDialog() != null);
        // Unlike peek, this consumes the intent, so a later nextStarted call will not see it
        // again.
        return shadowOf(controller.get()).getNextStartedActivity();
    }

    /** Loads a site through the loading screen and opens the main screen it reaches. */
    protected MainActivity loadMain(String site, String country, String language) throws InterruptedException {
        storeCountry(site, country, language);
        Intent main = launch(Robolectric.buildActivity(LoadingActivity.class));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        waitForList(activity);
        return activity;
    }

    protected static void waitForList(PageActivity page) throws InterruptedException {
        // Relies on listView being set during setup; the list counts as loaded once its adapter
        // has at least one row.
        waitFor(() -> page.listView.getAdapter().getCount() > 0);
    }

    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
