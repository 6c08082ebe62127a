package com.ralnelor.android.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.samsung.cares.common.CaresStatus;

/**
 * Custom WebView to override onMeasure method to deal with sub pixel height remainders.
 */
public class RalnelorWebView extends WebView {

    /* Default value for density adjustment is 0 aka no adjustment */
    private float ADJUST_DENSITY = 0;

    /**
     * Standard constructor.
     *
     * @param context
     * @param attrs
     */
    public RalnelorWebView(Context context, AttributeSet attrs) {
        // Only the XML-inflation constructor exists, so this view can be created from a layout but
        // not directly in code.
        super(context, attrs);
    }

    /**
     * Method to set height adjustment, this by default is 0 if nothing is set.
     *
     * @param value
     */
    public void setAdjustDensity(float value) {
        ADJUST_DENSITY = value;
    }

    /*
     * (non-Javadoc)
     * @see android.webkit.WebView#onMeasure(int, int)
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The WebView measures first; only its measured height is then reduced.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = getMeasuredHeight();
        int width = getMeasuredWidth();
        // Truncated toward zero: density 3.0 with adjustment 0.5 trims 1 pixel. With the default 0
        // nothing is removed.
        height -= (int) (CaresStatus.DENSITY * ADJUST_DENSITY);
        setMeasuredDimension(width, height);
    }
}
