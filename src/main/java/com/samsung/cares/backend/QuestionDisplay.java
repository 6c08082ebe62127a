/*
 * Defines the display issue category with its heading, description and header icon. The answer
 * list built through QuestionBase holds one display issue.
 */
package com.samsung.cares.backend;

import com.samsung.cares.global.R;

import java.util.ArrayList;

/**
 * Issue with the Display
 * 
 */
public class QuestionDisplay extends QuestionBase {
	@Override
	public int getHeading() {
		return R.string.display_heading;
	}

	@Override
	public int getDescription() {
		return R.string.display_description;
	}

	/**
	 * List of all possible associated answers
	 */
	@Override
	protected void addAllAnswers(ArrayList<AnswerBase> list) {
		list.add(new IssueDisplay());
	}

	@Override
	public int getHeaderIcon() {
		return R.drawable.display_header;
	}
}
