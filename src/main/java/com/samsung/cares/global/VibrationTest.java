/*
 * Shows a screen whose button vibrates the device for VIBRATION_MS per press and keeps the screen
 * on while it is shown. onCreate fetches the Vibrator once, and both the click listener and
 * onPause use it. Any vibration still running is cancelled when the activity pauses, so onPause
 * depends on onCreate having set mVibrator.
 */
package com.samsung.cares.global;

import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.samsung.cares.common.BaseActivity;
import com.samsung.cares.common.TextStyleFactory;

/**
 * Vibrates the device when its button is pressed; the vibration stops when the screen goes.
 */
public class VibrationTest extends BaseActivity {

  /**
   * Length of one vibration in milliseconds; a press during a running vibration starts a new one
   * of this length.
   */
  private static final long VIBRATION_MS = 1000;

  private Vibrator mVibrator;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.vibration_test);

    Window w = getWindow();
    if (w != null) {
      w.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    mVibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

    findViewById(R.id.vibrate).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        mVibrator.vibrate(VIBRATION_MS);
      }
    });

    TextStyleFactory.appyStyleToTextView("BANNER_BOLD_WHITE",
        (TextView) findViewById(R.id.topBannerTitle));
    TextStyleFactory.appyStyleToTextView("DESCRIPTION_TEXT_GREY",
        (TextView) findViewById(R.id.vibrationInstructions));
  }

  @Override
  protected void onPause() {
    // Cancelling before super.onPause stops a vibration that would otherwise outlast the screen.
    mVibrator.cancel();
    super.onPause();
  }
}
