/*
 * Combines two other checks into one internet verdict: it is a problem only when the mobile data
 * connection is not up and the Wi-Fi HTTP test also reports result_failed. getValue yields null,
 * and getIntent opens the issue-question list preset to QuestionInternet.
 */
package com.samsung.cares.backend;

import android.content.Context;
import android.content.Intent;

import com.samsung.cares.global.QuestionIssueListActivity;
import com.samsung.cares.global.R;

public class ItemInternetConnection extends ItemDefault
{

	@Override public Object getValue(Context context, Intent intent) { return null; }

	@Override public boolean isProblem(Context context)
	{
		boolean state;
		
		state = (new ItemMobileDataConnection().isProblem(context));
		// The Wi-Fi HTTP check runs only when mobile data is already down, so a working mobile
		// connection skips it.
		if (state)
		{
			Object value = new ItemWifiHttpConnect().getValue(context, null); 
			state &= (((Integer)value).intValue() == R.string.result_failed); 
		}
		return state;
	}

	@Override public int getHeading() { return R.string.internet_heading; }

	@Override public Intent getIntent(Context context)
	{
		Intent i = new Intent(context, QuestionIssueListActivity.class);
        i.putExtra("issue_question", QuestionInternet.class.getName());
        return i;
	}

	@Override public int getIcon() { return R.drawable.internet_issue_icon; }
	
	@Override public int getPriority() { return ItemBase.PRIORITY_HIGHEST; }
}
