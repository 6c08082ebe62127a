/*
 * Runs a light sensor check: the screen stays on while a listener on the default light sensor
 * switches one image among five levels as readings arrive. The listener is registered in onCreate
 * at the fastest rate and removed in onDestroy, so it stays active for the whole life of the
 * activity, including while it is paused.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.samsung.cares.common.BaseActivity;
import com.samsung.cares.common.TextStyleFactory;

public class LightTest extends BaseActivity {

  private SensorManager mSensorManager;
  private Sensor mSensor;
  private ImageView mSensorImage;

  SensorEventListener sensorEventListener = new SensorEventListener() {
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
      // Safe to do nothing
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
      // Readings from any other sensor type are ignored.
      if (event.sensor.getType() == Sensor.TYPE_LIGHT) {
        float value = event.values[0];
        // Maps the reading to an image in steps of ten: up to 10 gives level 4, up to 100 level 3,
        // up to 1000 level 2, up to 10000 level 1, and anything brighter level 0. A reading of 250
        // passes the 100 test and stops at 1000, which shows level 2.
        if (value <= 10.0f) {
          mSensorImage.setImageResource(R.drawable.light_sensor_level_4);
        } else if (value <= 100.0f) {
          mSensorImage.setImageResource(R.drawable.light_sensor_level_3);
        } else if (value <= 1000.0f) {
          mSensorImage.setImageResource(R.drawable.light_sensor_level_2);
        } else if (value <= 10000.0f) {
          mSensorImage.setImageResource(R.drawable.light_sensor_level_1);
        } else {
          mSensorImage.setImageResource(R.drawable.light_sensor_level_0);
        }

      }
    }

  };

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.light_test);

    Window w = getWindow();
    if (w != null) {
      // Keeps the display on while this window is shown.
      w.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    setTitle(R.string.light_sensor_test_title);

    mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
    mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
    mSensorManager.registerListener(sensorEventListener, mSensor,
        SensorManager.SENSOR_DELAY_FASTEST);

    mSensorImage = (ImageView) findViewById(R.id.imgView);

    TextStyleFactory.appyStyleToTextView("BANNER_BOLD_WHITE",
        (TextView) findViewById(R.id.topBannerTitle));
    TextStyleFactory.appyStyleToTextView("DESCRIPTION_TEXT_GREY",
        (TextView) findViewById(R.id.lightSensorInstructions));
  }

  @Override
  protected void onDestroy() {
    // Removes the listener added in onCreate, so the sensor manager stops delivering events once
    // this activity is destroyed.
    mSensorManager.unregisterListener(sensorEventListener, mSensor);

    super.onDestroy();
  }
}
