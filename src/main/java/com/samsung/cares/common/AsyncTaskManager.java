/*
 * Binds one Task to a cancelable, indeterminate progress dialog. The task reports progress and its
 * end through the ProgressTracker calls, and cancelling the dialog cancels the task. On an
 * activity restart, retainTask detaches the task and handleRetainedTask in the new manager
 * attaches it again. The task then replays its last message and, if finished, its end.
 */
package com.samsung.cares.common;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Shows the progress of one Task with a cancel, and calls the listener once when the task ends or
 * is cancelled. The task can be detached and handed to a new manager across a configuration
 * change.
 */
public class AsyncTaskManager implements ProgressTracker, DialogInterface.OnCancelListener {
    private final OnTaskCompleteListener mTaskCompleteListener;
    private final ProgressDialog mProgressDialog;
    private Task mAsyncTask;

    public AsyncTaskManager(Context context, OnTaskCompleteListener taskCompleteListener) {
        mTaskCompleteListener = taskCompleteListener;
        mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setCancelable(true);
        mProgressDialog.setOnCancelListener(this);
    }

    public void setupTask(Task asyncTask) {
        mAsyncTask = asyncTask;
        // The tracker is attached before execute so that the first progress message reaches the
        // dialog.
        mAsyncTask.setProgressTracker(this);
        mProgressDialog.show();
        mAsyncTask.execute();
    }

    @Override
    public void onProgress(String message) {
        // Reshows the dialog when a retained task reports to a manager whose dialog is not up.
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
        mProgressDialog.setMessage(message);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // cancel(true) may interrupt the worker; Task.onCancelled then calls onComplete, so the
        // listener is told on cancel too.
        mAsyncTask.cancel(true);
    }

    @Override
    public void onComplete() {
        mProgressDialog.dismiss();
        Task task = mAsyncTask;
        // Detached and cleared before the listener runs, so the listener may set up another task
        // here.
        task.setProgressTracker(null);
        mAsyncTask = null;
        mTaskCompleteListener.onTaskComplete(task);
    }

    /**
     * Detaches the running task, if any, and returns it.
     */
    public Object retainTask() {
        if (mAsyncTask != null) {
            mAsyncTask.setProgressTracker(null);
        }
        // The dialog belongs to the old context, so it is closed even when no task runs.
        mProgressDialog.dismiss();
        return mAsyncTask;
    }

    /**
     * Attaches a task kept by retainTask; anything else is ignored.
     */
    public void handleRetainedTask(Object instance) {
        if (instance instanceof Task) {
            mAsyncTask = (Task) instance;
            mAsyncTask.setProgressTracker(this);
        }
    }
}
