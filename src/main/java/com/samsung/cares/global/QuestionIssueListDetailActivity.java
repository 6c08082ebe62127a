/*
 * Shows one question or issue list whose class name arrives in the LIST intent extra. onCreate
 * loads that class, binds the views, creates an AsyncTaskManager and fills the header. A plain
 * list is read at once, filtered by displayItem and shown through QuestionIssueAdapter. An
 * IssueBase list is instead produced by a Task: onResume starts it by clicking the hidden
 * run-tests button, and onTaskComplete receives the items and builds the list.
 * onRetainNonConfigurationInstance hands the running task and the loaded items to the next
 * instance across a configuration change, and onCreate picks them up again.
 */
package com.samsung.cares.global;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.samsung.cares.backend.AnswerBase;
import com.samsung.cares.backend.AnswerListBase;
import com.samsung.cares.backend.IssueBase;
import com.samsung.cares.backend.QuestionTop;
import com.samsung.cares.common.AsyncTaskManager;
import com.samsung.cares.common.BaseListActivity;
import com.samsung.cares.common.Logger;
import com.samsung.cares.common.OnTaskCompleteListener;
import com.samsung.cares.common.Task;
import com.samsung.cares.common.TextStyleFactory;

import java.util.ArrayList;
import java.util.Iterator;

public class QuestionIssueListDetailActivity extends BaseListActivity implements OnTaskCompleteListener {

	protected final String TAG = QuestionIssueListDetailActivity.class.getSimpleName();

	private TextView mHeading;
	private TextView mDescription;
	private TextView mRunTestsDescription;
	private Button mRunTests;
	private Button mFrontPage;
	private ImageView mHeadingIcon;
	/**
	 * Largest header icon height applied so far; it starts at 0, so the icon only ever grows.
	 */
	private int heightMin;

	private static Context mContext = null;

	public static final String LIST = "issue_question";

	private ArrayList<AnswerBase> mItems;
	private AnswerListBase mList;
	private AsyncTaskManager mTaskManager;
	/**
	 * Because this is static, later instances in the same process reuse one holder instead of
	 * creating a new one on each configuration change.
	 */
	private static RetainedObject retainedObject;

	public static Context getContext() {
		return mContext;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.question_issue);
		mContext = getApplicationContext();
		
		TextStyleFactory.appyStyleToTextView("BANNER_BOLD_WHITE", (TextView)findViewById(R.id.topBannerTitle));

		retrieveIssue();
		if (mList == null) {
			// retrieveIssue has finished the screen
			return;
		}
		// The views are bound before any retained task can report back through onTaskComplete,
		// which writes to them.
		setActivityViews();
		// The manager has to exist before the IssueBase branch below calls handleRetainedTask
		// again.
		setupAsyncTaskManager();

		setHeadingContent();

		if (!(mList instanceof IssueBase)) {
			mItems = mList.getList(this);

			// Check to see if each item can be displayed based on the device
			// configuration
			for (int item = 0; item < mItems.size(); item++) {
				// Decrementing after a removal re-checks the item that shifted into this index.
				if (!mItems.get(item).displayItem(this)) {
					mItems.remove(item);
					item--;
				}
			}
			setVariantsListView();
		} else {
			// Keep the IssueBase items across device orientation changes
			retainedObject = (RetainedObject) getLastNonConfigurationInstance();
			// With no retained holder the manager is given null, so no earlier task is attached.
			if (retainedObject != null) {

				mTaskManager.handleRetainedTask(retainedObject.getAsyncTask());
				mItems = retainedObject.getAnswerBase();
				if (mItems != null) {
					setVariantsListView();
				}
			} else {
				mTaskManager.handleRetainedTask(null);
			}
		}

		// Remove the list dividers
		ListView listView = (ListView) findViewById(android.R.id.list);
		listView.setDivider(null);
		listView.setDividerHeight(0);

	}

	private void setHeaderIcon(int id) {
		mHeadingIcon.setImageDrawable(getResources().getDrawable(id));

	}

	private int measureMaxHeight() {
		FrameLayout mHeadingContainer = (FrameLayout) findViewById(R.id.headerContainer);
		// This returns 0 if the header has not been laid out yet, in which case
		// adjustHeaderIconHeight changes nothing.
		return mHeadingContainer.getHeight();
	}

	private void adjustHeaderIconHeight(int height) {
		// For example, heights 0, then 120, then 90 leave the minimum at 0, then set it to 120,
		// and it stays at 120.
		if (heightMin < height) {
			heightMin = height;
			mHeadingIcon.setMinimumHeight(height);
		}
	}

	private void setHeadingContent() {
		mHeading.setText(mList.getHeading());
		TextStyleFactory.appyStyleToTextView("HEADER_BOLD_WHITE", mHeading);
		
		// Set the header icon
		if (mList.getIcon() > -1)
			setHeaderIcon(mList.getHeaderIcon());
		else
			setHeaderIcon(R.drawable.q_header);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// For issue lists, each resume starts a new Task through startTaskHandler; performClick
		// runs the listener even though the button is hidden.
		if (mList instanceof IssueBase)
			mRunTests.performClick();
	}

	private void setupAsyncTaskManager() {
		mTaskManager = new AsyncTaskManager(this, this);
		// getLastNonConfigurationInstance returns the RetainedObject built by
		// onRetainNonConfigurationInstance in the previous instance, or null on a fresh start.
		mTaskManager.handleRetainedTask(getLastNonConfigurationInstance());
	}

	@Override
	public Object onRetainNonConfigurationInstance() {
		// The static holder is reused and both fields are overwritten; mItems may still be null if
		// the task has not finished.
		if (retainedObject == null)
			retainedObject = new RetainedObject();
		retainedObject.setAsyncTask(mTaskManager.retainTask());
		retainedObject.setAnswerBase(mItems);
		return retainedObject;
	}

	private void retrieveIssue() {
		// A null or unknown name, or a class that is not an AnswerListBase, throws here, so the
		// screen is finished and mList stays null, which onCreate checks.
		String listClassName = getIntent().getStringExtra(LIST);
		try {
			mList = (AnswerListBase) getClassLoader().loadClass(listClassName).newInstance();
		} catch (Exception e) {
			Logger.log("Bad List class name - " + listClassName);
			finish();
		}
	}

	private void setActivityViews() {
		mHeading = (TextView) findViewById(R.id.heading);

		mDescription = (TextView) findViewById(R.id.description);
		TextStyleFactory.appyStyleToTextView("HEADER_NORMAL_WHITE", mDescription);
		
		mRunTests = (Button) findViewById(R.id.runTests);
		mRunTestsDescription = (TextView) findViewById(R.id.runTestsDescription);
		mHeadingIcon = (ImageView) findViewById(R.id.headerQuestionIssueIcon);
		mFrontPage = (Button) findViewById(R.id.frontPage);
		mRunTests.setVisibility(View.GONE);
		mRunTestsDescription.setVisibility(View.GONE);
		// The button is shown again only after a cancelled task that loaded nothing, so the user
		// can retry by hand.
		mRunTests.setOnClickListener(startTaskHandler);
		mFrontPage.setVisibility(View.GONE);
		mFrontPage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// Opens the top-level question list, which is offered when this list turned
					// out empty.
					startActivity(new QuestionTop().getIntents(QuestionIssueListDetailActivity.this));
				} catch (Exception e) {
					Logger.log(e);
				}
			}
		});
	}

	private void setVariantsListView() {
		// Clear Existing Adapter while the adapter is being built
		setListAdapter(null);

		if (mItems.size() == 0) {
			mDescription.setText(R.string.no_items_in_list);
			mFrontPage.setVisibility(View.VISIBLE);
		} else {
			int res = mList.getDescription();
			if (res < 0)
				mDescription.setVisibility(View.GONE);
			else
				mDescription.setText(res);
			setAdapterContent();
		}
	}

	/**
	 * The adapter follows mItems order, so clicked positions map straight back to mItems.
	 */
	private void setAdapterContent() {

		ArrayList<CharSequence> itemTitles = new ArrayList<CharSequence>();

		Iterator<AnswerBase> itemIt = mItems.iterator();
		while (itemIt.hasNext()) {
			AnswerBase item = itemIt.next();
			itemTitles.add(getResources().getText(
					item.getHeading()));
		}

		QuestionIssueAdapter listAdapter = new QuestionIssueAdapter(this);
		for (AnswerBase variation : mItems) {

			listAdapter.addItem(variation);
		}

		setListAdapter(listAdapter);
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		try {
			startActivity(mItems.get(position).getIntent(this));
		} catch (Exception e) {
			Logger.log(e);
		}
	}

	View.OnClickListener startTaskHandler = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Each click creates a fresh Task from the application context and the current list
			// object.
			mTaskManager.setupTask(new Task(getApplicationContext(), mList));
		}
	};

	@Override
	public void onTaskComplete(Task task) {
		// A cancelled task keeps any items already shown, and the retry controls appear only when
		// nothing was ever loaded.
		if (task.isCancelled()) {
			Toast.makeText(this, getString(R.string.toast_progress_canceled), Toast.LENGTH_SHORT).show();
			if (mItems == null) {
				mRunTests.setVisibility(View.VISIBLE);
				mRunTestsDescription.setVisibility(View.VISIBLE);

			}
		} else {
			try {
				// If get throws, mItems keeps its previous value, which is then passed to
				// setVariantsListView.
				mItems = task.get();
			} catch (Exception e) {
				Logger.log(e);
			}
			mRunTests.setVisibility(View.GONE);
			mRunTestsDescription.setVisibility(View.GONE);
			setVariantsListView();
			
			// Grow the header icon to the height of the header container
			adjustHeaderIconHeight(measureMaxHeight());
		}
	}

}
