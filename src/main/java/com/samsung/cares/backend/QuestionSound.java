/*
 * Defines the sound issue category with its texts and icons. Its answers are a general sound issue
 * and a call volume issue, collected by QuestionBase's getList.
 */
package com.samsung.cares.backend;

import com.samsung.cares.global.R;

import java.util.ArrayList;

/**
 * Issue with Sound
 *
 */
public class QuestionSound extends QuestionBase {
	@Override
	public int getHeading() {
		return R.string.sound_heading;
	}

	@Override
	public int getDescription() {
		return R.string.sound_description;
	}

	/**
	 * List of all possible associated answers
	 */
	@Override
	protected void addAllAnswers(ArrayList<AnswerBase> list) {
		list.add(new IssueSound());
		list.add(new IssueCallVolume());
	}
	
	@Override
	public int getHint() {
		return R.string.sound_hint;
	}
	
	@Override
	public int getIcon() {
		return R.drawable.sound_issue_icon;
	}

	@Override
	public int getHeaderIcon() {
		return R.drawable.speaker_header;
	}
}
