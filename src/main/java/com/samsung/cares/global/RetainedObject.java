package com.samsung.cares.global;

import com.samsung.cares.backend.AnswerBase;

import java.util.ArrayList;

/**
 * Holds the running task and the loaded items across a configuration change.
 */
public class RetainedObject {

	/**
	 * Kept as Object so it goes back to AsyncTaskManager.handleRetainedTask unchanged.
	 */
	private Object mAsyncTask;
	/**
	 * May be null when the task had not finished before the change.
	 */
	private ArrayList<AnswerBase> mAnswerBase;

	public Object getAsyncTask() {
		return mAsyncTask;
	}

	public void setAsyncTask(Object asyncTask) {
		this.mAsyncTask = asyncTask;
	}

	public ArrayList<AnswerBase> getAnswerBase() {
		return mAnswerBase;
	}

	public void setAnswerBase(ArrayList<AnswerBase> answerBase) {
		this.mAnswerBase = answerBase;
	}
}
