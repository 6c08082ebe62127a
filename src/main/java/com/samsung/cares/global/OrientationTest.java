/*
 * Shows a spirit-level bubble driven by the accelerometer. onResume registers mListener and onStop
 * unregisters it. Each reading is filtered, scaled by 10 and passed to the SpiritLevelBubble,
 * whose range is set from mValueMax. A layout listener derives mMaxPercent from the widths of the
 * level and the bubble, and the display rotation at creation decides whether the axes are swapped.
 */
package com.samsung.cares.global;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.Display;
import android.view.Surface;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.samsung.cares.common.BaseActivity;
import com.samsung.cares.common.TextStyleFactory;

public class OrientationTest extends BaseActivity {

	private SensorManager mSensorManager;
	private Sensor mSensor;

	private SpiritLevelBubble mBubble;

	// Spirit level bubble has maximum range on each axis of -100 to 100
	private final int mValueMax = 100;
	private int mValueX;
	private int mValueY;

	/**
	 * Set once in onCreate from the display rotation: false for 90 or 270 degrees.
	 */
	private boolean mDefaultPortrait = true;

	/**
	 * Bound on readings, checked as mMaxPercent * 100; it starts at 70 and is replaced on each
	 * layout pass.
	 */
	private int mMaxPercent = 70;

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		setContentView(R.layout.orientation_test);

		// Initialise sensors
		mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

		// Setup bubble
		mBubble = ((SpiritLevelBubble) findViewById(R.id.spirit_level_bubble));
		mBubble.setMax(mValueMax);
		mBubble.setDrawable(R.drawable.spirit_level_bubble);
		View Title = findViewById(R.id.topBannerTitle);
		ViewTreeObserver vto = Title.getViewTreeObserver();
		vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {
				// Runs on every global layout pass, because the listener is never removed.
				android.view.View item = findViewById(R.id.spirit_level);
				int sizeLevel = item.getLayoutParams().width;
				item = findViewById(R.id.spirit_level_bubble);
				int sizeBubble = item.getLayoutParams().width;
				// Integer division of the layout widths: for example, a level 300 wide and a
				// bubble 60 wide give 5, so mMaxPercent becomes 95.
				int percentSize = (sizeLevel / sizeBubble);
				mMaxPercent = 100 - percentSize;

			}

		});

		// Check screen orientation
		Display display = getWindowManager().getDefaultDisplay();
		if ((display.getRotation() == Surface.ROTATION_90) || (display.getRotation() == Surface.ROTATION_270))
		{
			mDefaultPortrait = false;
		}

		TextStyleFactory.appyStyleToTextView("BANNER_BOLD_WHITE", (TextView) findViewById(R.id.topBannerTitle));
		TextStyleFactory.appyStyleToTextView("DESCRIPTION_TEXT_GREY", (TextView) findViewById(R.id.orientationInstructions));

	}

	@Override
	protected void onResume() {
		super.onResume();

		// Registered in onResume but removed in onStop.
		mSensorManager.registerListener(mListener, mSensor, SensorManager.SENSOR_DELAY_UI);
	}

	@Override
	protected void onStop() {
		mSensorManager.unregisterListener(mListener);

		super.onStop();
	}

	private final SensorEventListener mListener = new SensorEventListener() {
		public void onSensorChanged(SensorEvent event) {
			// Both arrays are new on each event and start at zero, so the filter keeps no history:
			// gravity becomes 0.2 of the reading and the linear part 0.8 of it. A reading of 5.0
			// therefore gives 4.0, which is scaled to 40.
			float gravity[] = new float[3];
			float linear_acceleration[] = new float[3];
			switch (event.sensor.getType()) {
				case Sensor.TYPE_ACCELEROMETER:

					final float alpha = (float) 0.8;

					// Isolate the force of gravity with the low-pass filter.
					gravity[0] = alpha * gravity[0] + (1 - alpha) * event.values[0];
					gravity[1] = alpha * gravity[1] + (1 - alpha) * event.values[1];
					gravity[2] = alpha * gravity[2] + (1 - alpha) * event.values[2];

					// Remove the gravity contribution with the high-pass
					// filter.
					linear_acceleration[0] = event.values[0] - gravity[0];
					linear_acceleration[1] = event.values[1] - gravity[1];
					linear_acceleration[2] = event.values[2] - gravity[2];

					// Scaled before the cast, so 4.7 becomes 47.
					mValueX = (int) (linear_acceleration[0] * 10);
					mValueY = (int) (linear_acceleration[1] * 10);

					// With mMaxPercent at 70 the limit is 7000; a reading beyond it on either axis
					// is skipped, and the bubble keeps its last position.
					if ((Math.abs(mValueX) < (mMaxPercent * 100)) && (Math.abs(mValueY) < (mMaxPercent * 100)))
					{
						if (mDefaultPortrait) // If the device was originally in
												// 'Portrait' mode, swap the
												// axes for the bubble
						{
							mBubble.setPos(mValueX, mValueY);
						} else
						{
							// In landscape, the bubble gets (y, -x) instead of (x, y).
							mBubble.setPos(mValueY, -mValueX);
						}

					}
					break;
				default:
					break;
			}
		}

		public void onAccuracyChanged(Sensor sensor, int accuracy) {

		}
	};
};
