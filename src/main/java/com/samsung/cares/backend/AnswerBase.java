package com.samsung.cares.backend;

import android.content.Context;
import android.content.Intent;

/**
 * Contract for every issue and item shown in the lists. The int getters return resource ids;
 * AnswerDefault returns -1 for those left unset. getIntent and displayItem are called with a
 * Context.
 */
public interface AnswerBase 
{

	int getHeading();            // Heading is the main text
	int getIcon();               // Icon is the small icon shown next to heading
	int getDescription();        // Description is the main text that gives the user more info in the item detail view.
	int getHeaderIcon();         // HeaderIcon is the large icon shown in the item detail view header
	int getHint();				 // Members of a view often have a hint to provide any additional info that may be needed.
	
	// getIntent allows the item to kick off an intent to another activity such as Settings or the Camera or wherever.
	Intent getIntent(Context context);
	
	/*
	 * displayItem() allows the given item to control whether or not it appears in the list.  If the item is not
	 * programmatically determined to be an issue or if it's irrelevant for the given device, it can disable itself.
	 * Note that the intent here is to disable fully rather than just have a non-problem... If the display of an item
	 * applies to a class of devices, VIEW and ITEM should have proper inheritance from a base class that can be used
	 * for such generic eliminations.
	 */
	boolean displayItem(Context context);
	
}
