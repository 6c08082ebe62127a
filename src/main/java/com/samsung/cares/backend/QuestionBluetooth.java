/*
 * Defines the Bluetooth issue category with its heading, description, hint and icons. It offers
 * two Bluetooth issues as answers, which QuestionBase's getList collects.
 */
package com.samsung.cares.backend;

import com.samsung.cares.global.R;

import java.util.ArrayList;

/**
 * Issue with Bluetooth
 *
 */
public class QuestionBluetooth extends QuestionBase {
	@Override
	public int getHeading() {
		return R.string.bluetooth_heading;
	}

	@Override
	public int getDescription() {
		return R.string.bluetooth_description;
	}

	/**
	 * List of all possible associated answers
	 */
	@Override
	protected void addAllAnswers(ArrayList<AnswerBase> list) {
		// The order of these add calls sets the order of the returned list.
		list.add(new IssueBluetoothDevice());
		list.add(new IssueBluetoothHeadset());
	}

	@Override
	public int getHint() {
		return R.string.bluetooth_hint;
	}

	@Override
	public int getIcon() {
		return R.drawable.bluetooth_issue_icon;
	}	

	@Override
	public int getHeaderIcon() {
		return R.drawable.bluetooth_header;
	}
}
