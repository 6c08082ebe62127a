/*
 * Tests the screens that show one check's value. ItemString and ItemSignal fill their heading,
 * value, icon and navigation from the intent a check item builds. They follow that check's
 * broadcasts only while resumed and offer buttons to the settings page and to the front page.
 * Further tests cover how BarGraphView places its fill, which value icon is shown when a check
 * finds a problem, and the volume dialog that sets a stream's level.
 */
package com.samsung.cares.global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.samsung.cares.backend.ItemBatteryLifeBtEnabled;
import com.samsung.cares.backend.ItemBtEnabled;
import com.samsung.cares.backend.ItemDefault;
import com.samsung.cares.backend.ItemDisplayAutoBrightness;
import com.samsung.cares.backend.ItemSoundMediaVolume;
import com.samsung.cares.backend.ItemWifiEnabled;
import com.samsung.cares.backend.ItemWifiSignal;
import com.samsung.cares.common.BarGraphView;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowDialog;

public class ItemScreenTest extends AppTestBase {

    private static String text(ItemActivityBase screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private void broadcast(Intent intent) {
        app.sendBroadcast(intent);
        // sendBroadcast only queues delivery, and idling the main looper delivers it before the
        // next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent wifiState(int state) {
        return new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_WIFI_STATE, state);
    }

    @Test
    public void wifiScreenShowsTheStateAndFollowsItsBroadcastsWhileShown() {
        ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(true);
        ActivityController<ItemString> controller = Robolectric
                .buildActivity(ItemString.class, new ItemWifiEnabled().getIntent(app)).setup();
        ItemString screen = controller.get();
        assertEquals(app.getString(R.string.wifi_enabled_heading), text(screen, R.id.heading));
        assertEquals(app.getString(R.string.state_on), text(screen, R.id.value));
        assertEquals(R.drawable.good_icon, shadowOf(((android.widget.ImageView) screen.findViewById(R.id.valueIconString)).getDrawable()).getCreatedFromResId());
        assertEquals(app.getString(R.string.wifi_setting_nav), text(screen, R.id.navigation));

        broadcast(wifiState(WifiManager.WIFI_STATE_DISABLED));
        // A disabled-state broadcast alone updates the shown value, without re-reading the Wi-Fi
        // service.
        assertEquals(app.getString(R.string.state_off), text(screen, R.id.value));

        // After pause the screen no longer follows the broadcasts, so the enabled broadcast below
        // leaves "off" on screen.
        controller.pause();
        broadcast(wifiState(WifiManager.WIFI_STATE_ENABLED));
        assertEquals(app.getString(R.string.state_off), text(screen, R.id.value));
    }

    @Test
    public void signalScreenTakesTheBarRangeFromTheIntent() throws Exception {
        ItemSignal screen = Robolectric.buildActivity(ItemSignal.class, new ItemWifiSignal().getIntent(app)).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.barGraphLayout).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.valueLayoutSignal).getVisibility());
        // mMaxValue is private and read by reflection, so renaming that field breaks this test at
        // run time, not at compile time.
        Field max = BarGraphView.class.getDeclaredField("mMaxValue");
        max.setAccessible(true);
        // The Wi-Fi signal item's intent is expected to set the bar's maximum to 5.
        assertEquals(5.0f, (Float) max.get(screen.findViewById(R.id.barGraphSignal)), 0);

        // A new RSSI of -40 is expected to show as "4" with the excellent summary.
        broadcast(new Intent(WifiManager.RSSI_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NEW_RSSI, -40));
        assertEquals("4", text(screen, R.id.value));
        assertEquals(app.getString(R.string.signal_strength_excellent), text(screen, R.id.summary));
    }

    @Test
    public void theBarFillsFromItsMinimum() throws Exception {
        BarGraphView bar = new BarGraphView(app);
        bar.setMinValue(20f);
        bar.setValue(60f);
        // Value text is turned off, so the drawn rectangles are the only ones checked.
        bar.showValues(false);
        bar.measure(View.MeasureSpec.makeMeasureSpec(370, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        // A bare Canvas is enough because ShadowCanvas records each rectangle drawn on it.
        Canvas canvas = new Canvas();
        bar.draw(canvas);
        // With a minimum of 20, a value of 60 and an exact 370 by 40 size, the second rectangle
        // drawn must start at x 180.
        assertEquals(180f, ((ShadowCanvas) Shadow.extract(canvas)).getDrawnRect(1).left, 0);
    }

    private int valueIcon(ItemDefault item) {
        ItemString screen = Robolectric.buildActivity(ItemString.class, item.getIntent(app)).setup().get();
        // Returns the resource id the shown icon was built from, so it can be compared with
        // R.drawable ids.
        return shadowOf(((ImageView) screen.findViewById(R.id.valueIconString)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aStateTheCheckFindsAProblemShowsTheBadIcon() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setState(BluetoothAdapter.STATE_ON);
        // Both the check and its screen are asserted, so a screen whose icon disagrees with
        // isProblem fails here.
        assertTrue(new ItemBatteryLifeBtEnabled().isProblem(app));
        assertEquals(R.drawable.bad_icon, valueIcon(new ItemBatteryLifeBtEnabled()));

        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
        assertTrue(new ItemDisplayAutoBrightness().isProblem(app));
        assertEquals(R.drawable.bad_icon, valueIcon(new ItemDisplayAutoBrightness()));
    }

    @Test
    public void aDeviceWithoutBluetoothShowsItOff() {
        // Without Bluetooth support, the screen shows the state as off.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        ItemString screen = Robolectric.buildActivity(ItemString.class, new ItemBtEnabled().getIntent(app)).setup().get();
        assertEquals(app.getString(R.string.state_off), text(screen, R.id.value));
    }

    @Test
    public void settingsButtonStartsTheItemsSettingsPage() {
        ItemString screen = Robolectric.buildActivity(ItemString.class, new ItemWifiEnabled().getIntent(app)).setup().get();
        screen.findViewById(R.id.settingButton).performClick();
        // The Wi-Fi item's settings button starts the system Wi-Fi settings action rather than a
        // screen of this app.
        assertEquals("android.settings.WIFI_SETTINGS", nextStarted(screen).getAction());

        screen.findViewById(R.id.returnToFrontPage).performClick();
        assertEquals(QuestionIssueListActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
    }

    @Test
    public void volumeDialogSetsTheVolumeItNames() {
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // The stream starts at 1, so reaching its maximum can only come from the dialog.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 1, 0);
        ItemString screen = Robolectric.buildActivity(ItemString.class, new ItemSoundMediaVolume().getIntent(app)).setup().get();
        screen.findViewById(R.id.settingButton).performClick();

        SettingLevel dialog = (SettingLevel) ShadowDialog.getLatestDialog();
        ((SeekBar) dialog.findViewById(R.id.seekValue)).setProgress(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        assertTrue(((TextView) dialog.findViewById(R.id.textValue)).getText().toString()
                .endsWith("(" + app.getString(R.string.level_excellent) + ")"));
        // Dismissing the dialog applies the level, and idling runs whatever the dismissal posted
        // before the stream is read.
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // The screen's value is refreshed to the level name the dialog showed.
        assertEquals(app.getString(R.string.level_excellent), text(screen, R.id.value));
    }
}
