/*
 * Builds a new answer list on each getList call by handing an empty list to the subclass's
 * addAllAnswers.
 */
package com.samsung.cares.backend;

import android.content.Context;

import java.util.ArrayList;

public abstract class QuestionBase extends AnswerListBase {
	protected abstract void addAllAnswers(ArrayList<AnswerBase> list);

	@Override
	public ArrayList<AnswerBase> getList(Context context) {
		ArrayList<AnswerBase> list = new ArrayList<AnswerBase>();
		addAllAnswers(list);
		return list;
	}

}
