package com.samsung.cares.backend;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * The base interface for all the items. All items MUST implement this
 * interface or inherit from one of the existing classes which implement it.
 * See {@link ItemDefault} for an example usage of this interface.
 * <p>
 * Most of the implementations within this framework extend the
 * {@link ItemDefault} class. If the item is working within the context of
 * {@link ItemDefault} then just override the appropriate functions to suit
 * the needs.
 */
public interface ItemBase {
	/**
	 * Implementations that refresh their value return the filter for those broadcasts. An item
	 * that returns null never receives updates.
	 */
	public IntentFilter getReceiverFilter(Context context);

	/**
	 * Returns the display value. When intent is non-null, implementations also put display extras
	 * into it, such as "icon", "summary", "units" or "description".
	 */
	public Object getValue(Context context, Intent intent);

	public boolean isProblem(Context context);

	/**
	 * May return null after starting an activity itself.
	 */
	public Intent gotoSettingPage(Context context);

	public int getSettingButtonText();

	public void destroy();

	public void resume(Context context);

	public int getPriority();

	/**
	 * String resource describing where the setting lives, or -1 when there is none.
	 */
	public int getSettingPageNavigationInfo();

	/**
	 * The highest priority.
	 */
	public static final int PRIORITY_HIGHEST = 1000;
	/**
	 * The high priority.
	 */
	public static final int PRIORITY_HIGH = 800;
	/**
	 * The medium priority.
	 */
	public static final int PRIORITY_MEDIUM = 600;
	/**
	 * The low priority.
	 */
	public static final int PRIORITY_LOW = 400;
	/**
	 * The lowest priority.
	 */
	public static final int PRIORITY_LOWEST = 200;

}
