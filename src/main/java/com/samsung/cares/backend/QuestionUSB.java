/*
 * Defines the USB connection issue category with its texts and icons. Its two answers are USB
 * connection issues, collected by QuestionBase's getList.
 */
package com.samsung.cares.backend;

import com.samsung.cares.global.R;

import java.util.ArrayList;

/**
 * Issue with USB connection to computer
 *
 */
public class QuestionUSB extends QuestionBase {
	@Override
	public int getHeading() {
		return R.string.usb_heading;
	}

	@Override
	public int getDescription() {
		return R.string.usb_description;
	}
	
	@Override
	public int getIcon() {
		return R.drawable.usb_issue_icon;
	}
	
	@Override
	public int getHint() {
		return R.string.usb_hint;
	}

	/**
	 * List of all possible associated answers
	 */
	@Override
	protected void addAllAnswers(ArrayList<AnswerBase> list) {
		// The Kies connection issue is added before the mass storage one, so it comes first in the
		// list.
		list.add(new IssueUsbConnectionKies());
		list.add(new IssueUsbConnectionMass());
	}

	@Override
	public int getHeaderIcon() {
		return R.drawable.usb_header;
	}
}
