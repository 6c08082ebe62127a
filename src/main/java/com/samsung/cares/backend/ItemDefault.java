/*
 * Base for the diagnostic items. It defines the intent extra keys that getValue implementations
 * fill, holds the context captured by getReceiverFilter, and supplies do-nothing defaults that
 * subclasses override.
 */
package com.samsung.cares.backend;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.samsung.cares.global.ItemString;

public abstract class ItemDefault extends AnswerDefault implements ItemBase {
	public static final String ICON = "icon";
	public static final String SUMMARY = "summary";
	public static final String DESCRIPTION = "description";
	public static final String VALUE = "value";
	public static final String UNITS = "units";
	public static final String SHOW_VALUES = "show_values";
	public static final String SHOW_BAR = "show_bars";
	public static final String MIN_VALUE = "min_value";
	public static final String MAX_VALUE = "max_value";

	/**
	 * Set only by getReceiverFilter, so a subclass that reads it elsewhere depends on that method
	 * having run first.
	 */
	protected Context mContext = null;

	@Override
	public void resume(Context context) {
	}

	@Override
	public Intent gotoSettingPage(Context context) {
		return null;
	}

	@Override
	public int getSettingPageNavigationInfo() {
		// -1 stands for no navigation text; by default an item also has no setting page and no
		// button text.
		return -1;
	}

	@Override
	public int getSettingButtonText() {
		return -1;
	}

	@Override
	public IntentFilter getReceiverFilter(Context context) {
		this.mContext = context;
		return null;
	}

	@Override
	public void destroy() {
	}

	@Override
	public Intent getIntent(Context context) {
		// Opens the ItemString screen and passes this item's class name under the key item.
		Intent intent = new Intent(context, ItemString.class);
		intent.putExtra("item", getClass().getName());
		return intent;
	}
	
}
