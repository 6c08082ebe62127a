/*
 * Plain holder for one more-list row: its icon, its title and the id a click reports.
 */
package com.samsung.cares.common;

import android.graphics.drawable.Drawable;

/**
 * One row of the "more" list: an optional icon, a title and an id.
 */
public class ListViewItem {
    public Drawable iconDrawable;
    public String titleStr;
    public String idStr;
}
