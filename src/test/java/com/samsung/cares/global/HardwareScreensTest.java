/*
 * Checks the hardware test screens reached from check items. Each item's settings button must open
 * its own screen, and that screen must set up without failing. The gyroscope, sound, notification
 * light and vibration screens are then driven with simulated sensor events, key presses and
 * lifecycle changes. Robolectric's shadows of the sensor, audio, notification and vibrator
 * services report what each screen did to them.
 */
package com.samsung.cares.global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Looper;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.widget.TextView;

import com.samsung.cares.backend.ItemBatteryLifeProximitySensor;
import com.samsung.cares.backend.ItemDefault;
import com.samsung.cares.backend.ItemDisplayNotificationLED;
import com.samsung.cares.backend.ItemDisplayTouchscreen;
import com.samsung.cares.backend.ItemSensorsGyro;
import com.samsung.cares.backend.ItemSensorsLightSensor;
import com.samsung.cares.backend.ItemSensorsOrientation;
import com.samsung.cares.backend.ItemSoundMicrophone;
import com.samsung.cares.backend.ItemSoundTest;
import com.samsung.cares.backend.ItemSoundVibrationTest;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

public class HardwareScreensTest extends AppTestBase {

    @Test
    public void eachTestScreenOpensFromItsChecksButton() {
        // A LinkedHashMap keeps the pairs in insertion order, so screens are checked, and any
        // failure reported, in the order listed.
        Map<ItemDefault, Class<? extends Activity>> screens = new LinkedHashMap<ItemDefault, Class<? extends Activity>>();
        screens.put(new ItemSensorsLightSensor(), LightTest.class);
        screens.put(new ItemBatteryLifeProximitySensor(), ProximityTest.class);
        screens.put(new ItemSensorsOrientation(), OrientationTest.class);
        screens.put(new ItemDisplayTouchscreen(), TouchScreenTest.class);
        screens.put(new ItemSoundTest(), SoundTest.class);
        screens.put(new ItemSoundMicrophone(), MicrophoneTest.class);
        screens.put(new ItemDisplayNotificationLED(), NotificationLEDTest.class);
        screens.put(new ItemSensorsGyro(), GyroTest.class);
        screens.put(new ItemSoundVibrationTest(), VibrationTest.class);
        for (Map.Entry<ItemDefault, Class<? extends Activity>> screen : screens.entrySet()) {
            // Each check's own intent opens ItemString, whose settings button is expected to start
            // that check's test screen.
            Activity item = Robolectric.buildActivity(ItemString.class, screen.getKey().getIntent(app)).setup().get();
            item.findViewById(R.id.settingButton).performClick();
            Intent started = nextStarted(item);
            assertEquals(screen.getValue().getName(), started.getComponent().getClassName());
            // Only setup is run; the test passes when the started screen gets through create,
            // start and resume without throwing.
            Robolectric.buildActivity(screen.getValue(), started).setup();
        }
    }

    @Test
    public void gyroscopeScreenShowsTheRotationRates() {
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor gyroscope = ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE);
        // Registered before the screen is built, so the screen finds a gyroscope when it registers
        // its listener.
        shadowOf(sensors).addSensor(gyroscope);
        GyroTest screen = Robolectric.buildActivity(GyroTest.class).setup().get();

        // Rates of 0.5, -1.25 and 2 rad/s are expected as "X: 0.50 rad/s" and so on, formatted
        // with the default locale just as the assertions format them.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(gyroscope)
                .setValues(new float[] {0.5f, -1.25f, 2f}).setTimestamp(1).build());
        assertEquals(String.format("%c: %.2f rad/s", 'X', 0.5f), ((TextView) screen.findViewById(R.id.gyroscopeX)).getText().toString());
        assertEquals(String.format("%c: %.2f rad/s", 'Y', -1.25f), ((TextView) screen.findViewById(R.id.gyroscopeY)).getText().toString());
        assertEquals(String.format("%c: %.2f rad/s", 'Z', 2f), ((TextView) screen.findViewById(R.id.gyroscopeZ)).getText().toString());
    }

    @Test
    public void soundScreenOnTheEarpieceTakesTheCallVolumeAndLeavesCallModeWhenItGoes() {
        // Answers every data source with an empty MediaInfo, so ShadowMediaPlayer accepts whatever
        // sound the screen loads.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // Call volume starts at 1, so a volume-up that reaches the call stream must leave it at
        // exactly 2.
        audio.setStreamVolume(AudioManager.STREAM_VOICE_CALL, 1, 0);
        ActivityController<SoundTest> controller = Robolectric.buildActivity(SoundTest.class).setup();
        controller.get().findViewById(R.id.toggleSound).performClick();
        // Turning the sound on through the toggle puts audio into call mode.
        assertEquals(AudioManager.MODE_IN_CALL, audio.getMode());

        controller.get().onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals(2, audio.getStreamVolume(AudioManager.STREAM_VOICE_CALL));
        // Pausing must leave call mode again, or normal audio would stay routed as a call after
        // the screen is gone.
        controller.pause();
        assertEquals(AudioManager.MODE_NORMAL, audio.getMode());
    }

    @Test
    public void notificationLightCyclesAgainAfterTheScreenComesBack() {
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        ActivityController<NotificationLEDTest> controller = Robolectric.buildActivity(NotificationLEDTest.class).setup();
        controller.pause().stop();
        // Once the screen is stopped, no notification should remain posted.
        assertEquals(0, shadowOf(notifications).size());
        controller.restart().start().resume();
        // One simulated second is needed for the resumed cycle to post its next notification.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, shadowOf(notifications).size());
    }

    @Test
    public void vibrationScreenVibratesOnItsButtonAndStopsWhenItGoes() {
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        ActivityController<VibrationTest> controller = Robolectric.buildActivity(VibrationTest.class).setup();
        controller.get().findViewById(R.id.vibrate).performClick();
        assertTrue(shadowOf(vibrator).isVibrating());
        // Matches VIBRATION_MS, the length each press asks for.
        assertEquals(1000, shadowOf(vibrator).getMilliseconds());
        controller.pause();
        assertFalse(shadowOf(vibrator).isVibrating());
    }
}
