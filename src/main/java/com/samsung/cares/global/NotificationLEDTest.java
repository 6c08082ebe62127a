/*
 * Cycles the notification LED through the six colours in mColours. While the activity is started,
 * a Handler runs a task once a second that re-issues one notification with the next colour. onStop
 * removes the pending task and cancels that notification.
 */
package com.samsung.cares.global;

import android.app.Notification;
import android.app.NotificationManager;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.samsung.cares.common.BaseActivity;
import com.samsung.cares.common.CaresStatus;
import com.samsung.cares.common.TextStyleFactory;

public class NotificationLEDTest extends BaseActivity {

	private final int mColours[] = new int[] { 0xffff0000, 0xffff00ff, 0xff0000ff, 0xff00ffff, 0xff00ff00, 0xffffff00 };
	/**
	 * Grows with every run, and the modulo picks the colour: for example, 7 % 6 gives index 1, the
	 * second colour.
	 */
	private int mColour = 0;
	/**
	 * The same id is reused, so each notify replaces the previous notification instead of adding a
	 * new one.
	 */
	private final int mNotificationId = 1921;

	private Handler mChangeLEDColourHandler = new Handler();
	NotificationManager mNm = null;

	private final Runnable mChangeLEDColourTask = new Runnable() {
		@Override
		public void run() {

			final Notification notification = new Notification();

			notification.flags |= Notification.FLAG_SHOW_LIGHTS;
			notification.ledARGB = mColours[mColour % mColours.length];
			// An on time of 1 with an off time of 0 asks for a steadily lit LED rather than a
			// blinking one.
			notification.ledOffMS = 0;
			notification.ledOnMS = 1;
			mColour++;
			mNm.notify(mNotificationId, notification);
			// The task reposts itself, which keeps the one-second cycle going until onStop removes
			// it.
			mChangeLEDColourHandler.postDelayed(this, 1000);

		}
	};

	@Override
	public void onCreate(Bundle icicle) {

		super.onCreate(icicle);

		setContentView(R.layout.notification_led_test);

		mNm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

		TextStyleFactory.appyStyleToTextView("BANNER_BOLD_WHITE", (TextView) findViewById(R.id.topBannerTitle));
		TextStyleFactory.appyStyleToTextView("DESCRIPTION_TEXT_GREY", (TextView) findViewById(R.id.notificationLEDInstructions));
		
		TextView Title = (TextView) findViewById(R.id.topBannerTitle);
	
		// For the "sec" site code the banner shows the notification_test_title string in place of
		// its layout text.
		if(CaresStatus.SITE_CODE.equals("sec")){
			Title.setText(getString(R.string.notification_test_title));
		}
	}

	@Override
	protected void onStart() {

		super.onStart();

		// Paired with onStop, so the cycle starts again when the screen comes back.
		mChangeLEDColourHandler.postDelayed(mChangeLEDColourTask, 1000);
	}

	protected void onResume() {

		super.onResume();
	}

	@Override
	protected void onStop() {

		super.onStop();

		mChangeLEDColourHandler.removeCallbacks(mChangeLEDColourTask);
		// Cancelling the notification turns off the LED colour it set.
		mNm.cancel(mNotificationId);
	}
}
