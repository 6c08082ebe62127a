package com.ralnelor.android.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.samsung.cares.common.CaresStatus;

/**
 * Custom ListView to override onMeasure method to deal with sub pixel height remainders.
 */
public class RalnelorListView extends ListView {

    /* Default value for density adjustment is 0 aka no adjustment */
    private float ADJUST_DENSITY = 0;

    /**
     * Standard constructor.
     *
     * @param context
     * @param attrs
     */
    public RalnelorListView(Context context, AttributeSet attrs) {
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
     * @see android.widget.ListView#onMeasure(int, int)
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure must run first so getMeasuredHeight holds this pass's value before it is
        // trimmed.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = getMeasuredHeight();
        int width = getMeasuredWidth();
        // The cast truncates toward zero: density 1.5 with adjustment 1 removes 1 pixel, not 1.5.
        // A zero adjustment leaves the height unchanged.
        height -= (int) (CaresStatus.DENSITY * ADJUST_DENSITY);
        setMeasuredDimension(width, height);
    }
}
