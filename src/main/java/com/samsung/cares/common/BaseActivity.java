/*
 * Base activity that hides the title bar, copies integer font sizes from resources into the static
 * TextStyleFactory sizes, and on configuration changes locks orientation by keyboard type. On each
 * start it probes for a "su" command and, in test mode or when the probe succeeds, shows a marker
 * view. Views are looked up in whatever layout the subclass has set, and any that are missing are
 * skipped. Subclasses should call super.onCreate before setting content, since the title feature
 * must be requested first.
 */
package com.samsung.cares.common;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.samsung.cares.backend.AnswerDefault;
import com.samsung.cares.global.R;

import java.io.IOException;

public class BaseActivity extends Activity {
    /* Is device rooted */
    protected boolean mRooted = true; 
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The platform requires window features to be requested before any content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        applyFontSizes();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Holds the keyboard type, not an orientation: no keys or undefined gives portrait, a
        // 12-key keyboard gives portrait, and any other keyboard type gives landscape.
        int orientation = this.getResources().getConfiguration().keyboard;

        int currentOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        if ((orientation == Configuration.KEYBOARD_NOKEYS)
                || (orientation == Configuration.KEYBOARD_UNDEFINED)) // device
                                                                      // with
                                                                      // softkeys
            currentOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        else {
            if ((orientation == Configuration.KEYBOARD_12KEY)
                    || (orientation == Configuration.KEYBOARD_NOKEYS)) // portrait
                                                                       // keyboard
                currentOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            else{ // landscape keyboard
                currentOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            }
        }
        super.onConfigurationChanged(newConfig);
        // Runs after the superclass has handled the new configuration.
        this.setRequestedOrientation(currentOrientation);
    }

    /**
     * Apply font sizes set in resources to font style helper
     */
    private void applyFontSizes() {
        // If any size resource is missing, the assignments after it are skipped while earlier ones
        // keep their new values.
        try {
            TextStyleFactory.FONT_SIZE_XSMALL = getResources().getInteger(R.integer.fontSizeXS);
            TextStyleFactory.FONT_SIZE_SMALL = getResources().getInteger(R.integer.fontSizeS);
            TextStyleFactory.FONT_SIZE_MEDIUM = getResources().getInteger(R.integer.fontSizeM);
            TextStyleFactory.FONT_SIZE_LARGE = getResources().getInteger(R.integer.fontSizeL);
            TextStyleFactory.FONT_SIZE_XLARGE = getResources().getInteger(R.integer.fontSizeXL);
            TextStyleFactory.FONT_SIZE_XXLARGE = getResources().getInteger(R.integer.fontSizeXXL);
        } catch (Resources.NotFoundException e) {
            // do nothing. resource not found (should not happen)
        }
    }
    
    @Override
    protected void onStart() {
        super.onStart();
        try {
            // Starts "su" and destroys the process at once; only failure to start it, signalled by
            // IOException, sets mRooted to false, and nothing here sets it back to true.
            Runtime.getRuntime().exec("su").destroy();
        } catch (IOException e) {
            mRooted = false;
        }
        // Test mode
        if (AnswerDefault.getTestMode()) {
            // Test mode takes precedence: it turns the top bar red and shows the marker, while
            // rooted mode only shows the marker.
            ImageView mTopBar = (ImageView) findViewById(R.id.title);
            if(mTopBar != null) {
              mTopBar.setImageDrawable(getResources().getDrawable(R.drawable.top_bar_red_background));
            }
            ImageView mTestModeImage = (ImageView) findViewById(R.id.testModeImage);
            if(mTestModeImage != null) {
                mTestModeImage.setVisibility(View.VISIBLE);
            }
        } else if (mRooted) { // Rooted mode
            ImageView mTestModeImage = (ImageView) findViewById(R.id.testModeImage);
            if(mTestModeImage != null) {
                mTestModeImage.setVisibility(View.VISIBLE);
            }
        }
    } 
}
