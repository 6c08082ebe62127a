/*
 * List activity base with the same title-bar removal, keyboard-based orientation locking and
 * onStart marker logic as BaseActivity, but without copying font sizes into TextStyleFactory.
 * onStart probes for a "su" command, then, in test mode or when the probe succeeds, shows the
 * marker view from the subclass's layout. Views that are missing from that layout are skipped.
 */
package com.samsung.cares.common;

import android.app.ListActivity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.samsung.cares.backend.AnswerDefault;
import com.samsung.cares.global.R;

import java.io.IOException;

public class BaseListActivity extends ListActivity {
    /* Is device rooted */
    protected boolean mRooted = true; 

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any content view is set for the title feature to take effect.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Keyboard type decides the result: no keys, undefined or 12-key gives portrait, and any
        // other type gives landscape.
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
        this.setRequestedOrientation(currentOrientation);
       }
    
    @Override
    protected void onStart() {
        super.onStart();
        try {
            // Only IOException from starting "su" clears mRooted; a started process is destroyed
            // immediately.
            Runtime.getRuntime().exec("su").destroy();
        } catch (IOException e) {
            mRooted = false;
        }
        // Test mode
        if (AnswerDefault.getTestMode()) {
            // Test mode turns the top bar red and shows the marker; rooted mode alone only shows
            // the marker.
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
