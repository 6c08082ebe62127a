/*
 * Shows whether the proximity sensor is covered by swapping an image and a status text as readings
 * arrive. onCreate sets the layout, keeps the screen on and registers the anonymous listener for
 * the default proximity sensor. It then looks up the text and image views that the listener writes
 * to. onDestroy unregisters the same listener from the same sensor.
 */
package com.samsung.cares.global;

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

public class ProximityTest extends BaseActivity {

	private SensorManager mSensorManager;
	private Sensor mSensor;
	private TextView mText;
	private ImageView mImage;

	/**
	 * Kept as a field so that onDestroy can pass the same instance to unregisterListener.
	 */
	SensorEventListener sensorEventListener = new SensorEventListener() {

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}

		@Override
		public void onSensorChanged(SensorEvent event) {
			// Events from any other sensor type are ignored.
			if (event.sensor.getType() == Sensor.TYPE_PROXIMITY) {
				// A distance below the sensor's maximum range counts as covered; sensors that only
				// tell near from far report that maximum when released.
				if (event.values[0] < event.sensor.getMaximumRange()) {
					mImage.setImageResource(R.drawable.proximity_covered);
					mText.setText(ProximityTest.this.getResources().getString(R.string.proximity_sensor_working));
				} else {
					mImage.setImageResource(R.drawable.proximity_uncovered);
					mText.setText(ProximityTest.this.getResources().getString(R.string.proximity_sensor_released));
				}
			}
		}

	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.proximity_test);

		Window window = this.getWindow();
		if (window != null) {
			// FLAG_KEEP_SCREEN_ON stops the display from timing out while the user watches the
			// result, and it applies only while this window is shown.
			window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
		setTitle(R.string.proximity_test_title);

		mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
		// SENSOR_DELAY_NORMAL asks for updates at the normal rate, the least frequent of the
		// standard delays.
		mSensorManager.registerListener(sensorEventListener, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
		mText = (TextView) findViewById(R.id.text);
		mImage = (ImageView) findViewById(R.id.image);
		
		TextStyleFactory.appyStyleToTextView("BANNER_BOLD_WHITE", (TextView)findViewById(R.id.topBannerTitle));
		TextStyleFactory.appyStyleToTextView("DESCRIPTION_TEXT_GREY", (TextView)findViewById(R.id.proximityInstructions));
		TextStyleFactory.appyStyleToTextView("DESCRIPTION_TEXT_GREY", mText);
	}

	@Override
	protected void onDestroy() {
		// This must match the listener and sensor pair registered in onCreate, or the sensor keeps
		// delivering events after the activity is gone.
		mSensorManager.unregisterListener(sensorEventListener, mSensor);
		super.onDestroy();
	}
}
