/*
 * Shows the gyroscope's three rates in three text views. The listener is registered in onResume
 * and removed in onPause, so readings arrive only while the screen is in front, and the window
 * keeps the screen on meanwhile.
 */
package com.samsung.cares.global;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.samsung.cares.common.BaseActivity;
import com.samsung.cares.common.TextStyleFactory;

/**
 * Shows the gyroscope's rotation rates around its three axes while the screen is kept on.
 */
public class GyroTest extends BaseActivity {

  private SensorManager mSensorManager;
  private Sensor mSensor;
  private TextView[] mAxes;

  SensorEventListener sensorEventListener = new SensorEventListener() {
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
      // Safe to do nothing
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
      // Only gyroscope events update the views.
      if (event.sensor.getType() == Sensor.TYPE_GYROSCOPE) {
        // values are rad/s around the x, y and z axes
        for (int i = 0; i < mAxes.length; i++) {
          // 'X' + i gives the axis letter by character code, X, Y then Z; for example, 0.1234 at i
          // = 1 reads "Y: 0.12 rad/s", with the device locale's decimal mark.
          mAxes[i].setText(String.format("%c: %.2f rad/s", 'X' + i, event.values[i]));
        }
      }
    }
  };

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.gyro_test);

    Window w = getWindow();
    if (w != null) {
      w.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    // The array order X, Y, Z matches the order of event.values.
    mAxes = new TextView[] { (TextView) findViewById(R.id.gyroscopeX),
        (TextView) findViewById(R.id.gyroscopeY), (TextView) findViewById(R.id.gyroscopeZ) };

    mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
    // The default gyroscope, or null on a device without one.
    mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);

    TextStyleFactory.appyStyleToTextView("BANNER_BOLD_WHITE",
        (TextView) findViewById(R.id.topBannerTitle));
    TextStyleFactory.appyStyleToTextView("DESCRIPTION_TEXT_GREY",
        (TextView) findViewById(R.id.gyroscopeInstructions));
  }

  @Override
  protected void onResume() {
    super.onResume();
    // SENSOR_DELAY_UI asks for a rate suited to updating views.
    mSensorManager.registerListener(sensorEventListener, mSensor, SensorManager.SENSOR_DELAY_UI);
  }

  @Override
  protected void onPause() {
    mSensorManager.unregisterListener(sensorEventListener);
    super.onPause();
  }
}
