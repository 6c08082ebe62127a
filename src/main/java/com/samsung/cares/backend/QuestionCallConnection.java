/*
 * Defines the call-connection issue category with its texts and icons. Its answers are general,
 * incoming and outgoing call issues, which QuestionBase's getList collects in that order.
 */
package com.samsung.cares.backend;

import android.content.Context;
import android.content.pm.PackageManager;

import com.samsung.cares.global.R;

import java.util.ArrayList;

/**
 * Issue with Call Connection
 * 
 */
public class QuestionCallConnection extends QuestionBase {
	@Override
	public int getHeading() {
		return R.string.call_connection_heading;
	}

	@Override
	public int getDescription() {
		return R.string.call_connection_description;
	}

	/**
	 * List of all possible associated answers
	 */
	@Override
	protected void addAllAnswers(ArrayList<AnswerBase> list) {
		list.add(new IssueCallConnectionGeneral());
		list.add(new IssueCallConnectionIncoming());
		list.add(new IssueCallConnectionOutgoing());
	}

	@Override
	public int getHint() {
		return R.string.call_connection_hint;
	}

	@Override
	public int getIcon() {
		return R.drawable.call_connection_issue_icon;
	}

	@Override
	public int getHeaderIcon() {
		return R.drawable.phone_header;
	}

	@Override
	public boolean displayItem(Context context) {
		// displayItem is true only when the package manager reports the telephony feature, so
		// devices without telephony return false for this category.
		PackageManager pm = context.getPackageManager();
		return pm.hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
	}
}
