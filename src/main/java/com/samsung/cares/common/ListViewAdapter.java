/*
 * Lets callers tell a list adapter that its rows changed.
 */
package com.samsung.cares.common;

/**
 * An adapter of ListViewItem rows that can tell its list that the rows changed.
 */
public interface ListViewAdapter {
    public void notifyDataSetChanged();
}
