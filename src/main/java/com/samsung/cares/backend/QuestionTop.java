/*
 * Builds the top-level category list. It mixes nested question categories, each with its own
 * answer list, with single issues. The same drawable serves as both the item icon and the header
 * icon.
 */
package com.samsung.cares.backend;

import com.samsung.cares.global.R;

import java.util.ArrayList;

/**
 * Top level questions (categories) you can ask
 *
 */
public class QuestionTop extends QuestionBase {
	@Override
	public int getHeading() {
		return R.string.top_question;
	}

	/**
	 * List of all possible associated answers
	 */
	@Override
	protected void addAllAnswers(ArrayList<AnswerBase> list) {
		list.add(new QuestionCallConnection());
		list.add(new QuestionInternet());
		list.add(new QuestionSound());
		list.add(new IssueDisplay());
		list.add(new QuestionBluetooth());
		list.add(new QuestionUSB());
		list.add(new IssueSensors());
		list.add(new IssueMarket());
		list.add(new IssueCamera());
		list.add(new IssueBatteryLife());
		// IssueAll is appended last and only when AnswerDefault reports test mode; otherwise the
		// list holds ten entries.
		if (AnswerDefault.getTestMode()) {
			list.add(new IssueAll());
		}
	}

	@Override
	public int getIcon() {
		return R.drawable.q_header;
	}
	
	@Override
	public int getHeaderIcon() {
		return R.drawable.q_header;
	}
}
