package com.ralnelor.android.custom;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Basic implementation of ViewPager to prevent swiping to other tabs / pages if required.
 */
public class RalnelorViewPager extends ViewPager {

    /**
     * False by default, so the pager swipes normally until setBlockSwipe(true) is called.
     */
    private boolean blockSwipe = false;

    /**
     * Standard overload.
     * 
     * @param context
     */
    public RalnelorViewPager(Context context) {
        super(context);
    }
    
    /**
     * Standard overload.
     * 
     * @param context
     * @param attrs
     */
    public RalnelorViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    /**
     * Method to set X move block.
     * 
     * @param flag
     */
    public void setBlockSwipe(boolean flag) {
        this.blockSwipe = flag;
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Declining the event while blocked stops the pager from turning pages on its own touches.
        return (blockSwipe) ? false : super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Refusing to intercept leaves touches with the child views, so the current page stays
        // interactive while paging is blocked.
        return (blockSwipe) ? false : super.onInterceptTouchEvent(event);
    }
}
