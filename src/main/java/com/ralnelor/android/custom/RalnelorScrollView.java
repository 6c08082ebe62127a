package com.ralnelor.android.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.samsung.cares.common.CaresStatus;

/**
 * Custom ScrollView to override onMeasure method to deal with sub pixel height remainders.
 */
public class RalnelorScrollView extends ScrollView {

    /* Default value for density adjustment is 0 aka no adjustment */
    private float ADJUST_DENSITY = 0;

    /**
     * Standard constructor.
     *
     * @param context
     * @param attrs
     */
    public RalnelorScrollView(Context context, AttributeSet attrs) {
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
     * @see android.widget.ScrollView#onMeasure(int, int)
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent measure has to run first; getMeasuredHeight would otherwise return the
        // previous pass.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = getMeasuredHeight();
        int width = getMeasuredWidth();
        // The product is truncated, not rounded: density 2.0 with adjustment 0.75 removes 1 pixel.
        // Width is passed back untouched.
        height -= (int) (CaresStatus.DENSITY * ADJUST_DENSITY);
        setMeasuredDimension(width, height);
    }
}
