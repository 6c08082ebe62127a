/*
 * Builds an AnswerListBase's answers on a worker thread after publishing its heading as progress.
 * The last message and whether the task has ended are kept, so a tracker attached later, as after
 * retainTask and handleRetainedTask, is told both at once. The end is reported both on a normal
 * finish and on cancel.
 */
package com.samsung.cares.common;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Looper;

import com.samsung.cares.backend.AnswerBase;
import com.samsung.cares.backend.AnswerListBase;

import java.util.ArrayList;

/**
 * Runs the checks of a list off the UI thread and reports its progress and its end to the
 * tracker it is given.
 */
public class Task extends AsyncTask<Void, String, ArrayList<AnswerBase>> {
    private final Context mContext;
    private final AnswerListBase mList;
    private ProgressTracker mProgressTracker;
    /**
     * The last published message, kept so it can be replayed to a later tracker.
     */
    private String mProgress;
    private boolean mDone;

    public Task(Context context, AnswerListBase list) {
        mContext = context;
        mList = list;
    }

    /**
     * Attaches a tracker (null detaches it); a new tracker is told where the task stands.
     */
    public void setProgressTracker(ProgressTracker progressTracker) {
        mProgressTracker = progressTracker;
        if (mProgressTracker != null) {
            if (mProgress != null) {
                mProgressTracker.onProgress(mProgress);
            }
            if (mDone) {
                mProgressTracker.onComplete();
            }
        }
    }

    @Override
    protected ArrayList<AnswerBase> doInBackground(Void... params) {
        // Published first, so the dialog shows the heading while the list is built.
        publishProgress(mContext.getString(mList.getHeading()));
        // Checks that create a listener take this thread's looper; the pool reuses its threads.
        if (Looper.myLooper() == null) {
            // Looper.prepare throws if the thread already has a looper, hence the check.
            Looper.prepare();
        }
        return mList.getList(mContext);
    }

    @Override
    protected void onProgressUpdate(String... progress) {
        // Runs on the UI thread; the message is stored even when no tracker is attached.
        mProgress = progress[0];
        if (mProgressTracker != null) {
            mProgressTracker.onProgress(mProgress);
        }
    }

    @Override
    protected void onPostExecute(ArrayList<AnswerBase> result) {
        finish();
    }

    @Override
    protected void onCancelled() {
        finish();
    }

    private void finish() {
        // Set before notifying, so that a tracker attached after the end still gets onComplete.
        mDone = true;
        if (mProgressTracker != null) {
            mProgressTracker.onComplete();
        }
    }
}
