package com.samsung.cares.global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.samsung.cares.common.CaresPreferences;
import com.samsung.cares.common.CaresStatus;

import java.net.ServerSocket;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

public class StartupTest extends AppTestBase {

    private String title(AlertDialog dialog) {
        return ((ShadowAlertDialog) org.robolectric.shadow.api.Shadow.extract(dialog)).getTitle().toString();
    }

    @Test
    public void firstStartPicksCountryThenLoadsSiteAndOpensMain() throws Exception {
        ActivityController<LoadingActivity> controller = Robolectric.buildActivity(LoadingActivity.class).setup();

        AlertDialog continents = latestAlert();
        assertEquals(app.getString(R.string.dialog_country), title(continents));
        clickRow(continents.getListView(), 0);
        AlertDialog countries = latestAlert();
        assertEquals("Europe", title(countries));
        clickRow(countries.getListView(), 1);

        assertEquals("de", CaresPreferences.getSiteCode(app));
        assertEquals("de", CaresPreferences.getCountryCode(app));
        assertEquals("Germany", CaresPreferences.getCountryName(app));
        assertEquals("de", CaresPreferences.getLanguageCode(app));

        AlertDialog dataAlert = latestAlert();
        assertEquals(app.getString(R.string.dialog_alert), title(dataAlert));
        dataAlert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Y", CaresPreferences.getMobileAlert(app));

        waitFor(() -> shadowOf(controller.get()).peekNextStartedActivity() != null);
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("0180 6 000000", CaresStatus.CALL_NUMBER);
        assertEquals("0180 6 000000", CaresStatus.DISPLAY_CALL_NUMBER);
        assertEquals("https://chat.example.com/de", CaresStatus.LIVE_CHAT);
        assertTrue(CaresStatus.SAMSUNG_URL.startsWith("https://www.example.com/de/?cid=de_"));
    }

    @Test
    public void backingOutOfTheFirstChoiceClosesWithNothingStored() {
        ActivityController<LoadingActivity> controller = Robolectric.buildActivity(LoadingActivity.class).setup();
        latestAlert().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.get().isFinishing());
        assertEquals("", CaresPreferences.getSiteCode(app));
    }

    @Test
    public void withoutNetworkTheNoConnectionDialogShows() {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        storeCountry("de", "de", "de");
        Robolectric.buildActivity(LoadingActivity.class).setup();
        assertEquals(app.getString(R.string.dialog_connection), title(latestAlert()));
    }

    @Test
    public void aSiteTheServerDoesNotKnowShowsTheNetworkDialogAndClearsTheSite() throws Exception {
        storeCountry("xx", "xx", "en");
        launch(Robolectric.buildActivity(LoadingActivity.class));
        assertEquals(app.getString(R.string.dialog_network), title(latestAlert()));
        assertEquals("", CaresPreferences.getSiteCode(app));
    }

    @Test
    public void aServerThatCannotBeReachedShowsTheNetworkDialog() throws Exception {
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        CaresStatus.SAMSUNG_API_URI_PREFIX = "http://127.0.0.1:" + closed.getLocalPort() + "/";
        storeCountry("de", "de", "de");
        launch(Robolectric.buildActivity(LoadingActivity.class));
        assertEquals(app.getString(R.string.dialog_network), title(latestAlert()));
    }

    @Test
    public void aNewCountryWhoseSiteFailsGoesBackToTheCountryInUse() throws Exception {
        storeCountry("uk", "gb", "en-rGB");
        CaresPreferences.setCountryName(app, "United Kingdom");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch(Robolectric.buildActivity(LoadingActivity.class))).setup().get();
        clickRow(main.moreListView, main.moreListView.getAdapter().getCount() - 1);
        clickRow(latestAlert().getListView(), 2);
        clickRow(latestAlert().getListView(), 0);
        assertEquals("cn", CaresPreferences.getSiteCode(app));

        Robolectric.buildActivity(LoadingActivity.class, nextStarted(main)).setup();
        latestAlert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> title(latestAlert()).equals(app.getString(R.string.dialog_network)));
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("uk", CaresPreferences.getSiteCode(app));
        assertEquals("gb", CaresPreferences.getCountryCode(app));
        assertEquals("United Kingdom", CaresPreferences.getCountryName(app));
        assertEquals("en-rGB", CaresPreferences.getLanguageCode(app));
    }

    @Test
    public void chinaIsAskedToRemoveTheApp() {
        storeCountry("cn", "cn", "zh-rCN");
        ActivityController<LoadingActivity> controller = Robolectric.buildActivity(LoadingActivity.class).setup();
        AlertDialog dialog = latestAlert();
        assertEquals(app.getString(R.string.dialog_alert), title(dialog));
        assertTrue(shadowOf(dialog).getMessage().toString().contains("App"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https", nextStarted(controller.get()).getData().getScheme());
    }

    @Test
    public void aNewerVersionWithForceUpdateForTheCountryAsksToUpdate() throws Exception {
        storeCountry("fr", "fr", "fr");
        ActivityController<LoadingActivity> controller = Robolectric.buildActivity(LoadingActivity.class);
        launch(controller);
        assertEquals(app.getString(R.string.dialog_update_cares), title(latestAlert()));
        assertEquals(null, nextStarted(controller.get()));
    }
}
