/*
 * Turns an issue category into navigation: each builder records a page-view tracking event with
 * the site code, then returns an Intent whose "issue_question" extra carries this object's
 * concrete class name. The receiving activity gets the category from that name, and subclasses
 * supply the candidate items through getList.
 */
package com.samsung.cares.backend;

import android.content.Context;
import android.content.Intent;

import com.samsung.cares.common.CaresStatus;
import com.samsung.cares.common.CaresTrackingHelper;
import com.samsung.cares.global.QuestionIssueListActivity;
import com.samsung.cares.global.QuestionIssueListDetailActivity;

import java.util.ArrayList;

public abstract class AnswerListBase extends AnswerDefault
{

	public Intent getIntent(Context context)
	{
		CaresTrackingHelper.trackAppState("pageName", "gss:samsung cares:" + CaresStatus.SITE_CODE + ":" + CaresTrackingHelper.getContentType("smartcare"));
		
		Intent intent = new Intent(context, QuestionIssueListDetailActivity.class);
		intent.putExtra("issue_question", getClass().getName());
		return intent;
	}

	public Intent getIntents(Context context)
	{
		CaresTrackingHelper.trackAppState("pageName", "gss:samsung cares:" + CaresStatus.SITE_CODE + ":" + CaresTrackingHelper.getContentType("smartcare"));
		
		Intent intent = new Intent(context, QuestionIssueListActivity.class);
		intent.putExtra("issue_question", getClass().getName());
		// FLAG_ACTIVITY_CLEAR_TOP brings an existing list activity in the task to the front and
		// closes the screens above it, instead of stacking another copy.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		return intent;
	}

	public abstract ArrayList<AnswerBase> getList(Context context);

}
