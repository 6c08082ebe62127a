/*
 * Defines the internet issue category with its texts and icons. Its answers cover mobile network
 * and WiFi problems, which QuestionBase's getList collects.
 */
package com.samsung.cares.backend;

import com.samsung.cares.global.R;

import java.util.ArrayList;

/**
 * Issue with Internet Connection
 * 
 */
public class QuestionInternet extends QuestionBase {
	@Override
	public int getHeading() {
		return R.string.internet_heading;
	}

	@Override
	public int getDescription() {
		return R.string.internet_description;
	}

	/**
	 * List of all possible associated answers
	 */
	@Override
	protected void addAllAnswers(ArrayList<AnswerBase> list) {
		// The mobile network issue is added before the WiFi issue, so it comes first in the list.
		list.add(new IssueMobileNetwork());
		list.add(new IssueWifi());
	}

	@Override
	public int getHint() {
		return R.string.internet_hint;
	}

	@Override
	public int getIcon() {
		return R.drawable.internet_issue_icon;
	}

	@Override
	public int getHeaderIcon() {
		return R.drawable.internet_issue_header;
	}
}
