/*
 * Opens the top-level question list in the language saved in preferences. onCreate applies that
 * locale, hides the run-tests and front-page controls, loads the list class QuestionTop by name
 * and fills the header from it. For a plain list it fetches the items, drops those that
 * displayItem rejects for this device and hands the rest to a QuestionIssueAdapter. For an
 * IssueBase list it restores items kept by a previous instance. Tapping a row starts the activity
 * returned by that item's getIntent.
 */
package com.samsung.cares.global;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.samsung.cares.backend.AnswerBase;
import com.samsung.cares.backend.AnswerListBase;
import com.samsung.cares.backend.IssueBase;
import com.samsung.cares.common.AsyncTaskManager;
import com.samsung.cares.common.BaseListActivity;
import com.samsung.cares.common.CaresPreferences;
import com.samsung.cares.common.Logger;
import com.samsung.cares.common.TextStyleFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

public class QuestionIssueListActivity extends BaseListActivity {

	protected final String TAG = QuestionIssueListActivity.class.getSimpleName();

	private TextView mHeading;
	private TextView mDescription;
	private TextView mRunTestsDescription;
	private Button mRunTests;
	private Button mFrontPage;
	private ImageView mHeadingIcon;

	/**
	 * A static application context exposed through getContext, reassigned on every onCreate.
	 */
	private static Context mContext = null;

	/**
	 * Holds the same value as QuestionIssueListDetailActivity.LIST, the extra that names a list
	 * class.
	 */
	public static final String LIST = "issue_question";

	private ArrayList<AnswerBase> mItems;
	private AnswerListBase mList;
	private AsyncTaskManager mTaskManager;
	private static RetainedObject retainedObject;

	public static Context getContext() {
		return mContext;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.question_issue);
		mContext = getApplicationContext();

		TextStyleFactory.appyStyleToTextView("BANNER_BOLD_WHITE",
				(TextView) findViewById(R.id.topBannerTitle));

		// Runs before the heading, description and item texts are loaded below, so they resolve in
		// the saved language.
		setLocale();
		mRunTests = (Button) findViewById(R.id.runTests);
		mRunTestsDescription = (TextView) findViewById(R.id.runTestsDescription);
		mHeadingIcon = (ImageView) findViewById(R.id.headerQuestionIssueIcon);
		mFrontPage = (Button) findViewById(R.id.frontPage);
		mRunTests.setVisibility(View.GONE);
		mRunTestsDescription.setVisibility(View.GONE);
		mFrontPage.setVisibility(View.GONE);

		String listClassName = "com.samsung.cares.backend.QuestionTop";
		try {
			// The class is instantiated reflectively through its no-argument constructor, and a
			// failure is only logged.
			mList = (AnswerListBase) getClassLoader().loadClass(listClassName).newInstance();
		} catch (Exception e) {
			Logger.log("Bad List class name - " + listClassName);
		}

		mHeading = (TextView) findViewById(R.id.heading);

		mDescription = (TextView) findViewById(R.id.description);
		TextStyleFactory.appyStyleToTextView("HEADER_NORMAL_WHITE", mDescription);

		setHeadingContent();

		if (!(mList instanceof IssueBase)) {
			mItems = mList.getList(this);

			// Check to see if each item can be displayed based on the device
			// configuration
			for (int item = 0; item < mItems.size(); item++) {
				// Removing an item shifts later items down one place, so item is decremented to
				// check the element that moved into this index. For example, removing index 2 from
				// [a,b,c,d] leaves d at index 2, which is checked next.
				if (!mItems.get(item).displayItem(this)) {
					mItems.remove(item);
					item--;
				}
			}
			setVariantsListView();
		} else {
			// Keep the IssueBase items across device orientation changes
			retainedObject = (RetainedObject) getLastNonConfigurationInstance();
			// This is null unless a previous instance handed over an object across a configuration
			// change, and the items are shown only if that object holds a list.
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
		// A null divider together with zero height removes both the line and the gap it would
		// leave.
		listView.setDivider(null);
		listView.setDividerHeight(0);

	}

	private void setHeaderIcon(int id) {
		mHeadingIcon.setImageDrawable(getResources().getDrawable(id));

	}

	/**
	 * An icon value below -1's threshold (that is, -1 or lower) falls back to the generic q_header
	 * drawable; otherwise the list's getHeaderIcon drawable is shown.
	 */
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
	}

	private void setVariantsListView() {
		// Clear Existing Adapter while the adapter is being built
		setListAdapter(null);

		// An empty list shows a notice and the front-page button instead of an adapter.
		if (mItems.size() == 0) {
			mDescription.setText(R.string.no_items_in_list);
			mFrontPage.setVisibility(View.VISIBLE);
		} else {
			// A negative description id hides the description line, while zero or more is passed
			// to setText as a string resource.
			int res = mList.getDescription();
			if (res < 0)
				mDescription.setVisibility(View.GONE);
			else
				mDescription.setText(res);
			setAdapterContent();
		}
	}

	/**
	 * The adapter is filled from mItems in order, so row positions match mItems indices, which
	 * onListItemClick relies on.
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
			// Any exception from building or starting the item's intent is logged, and the user
			// stays on this list.
			startActivity(mItems.get(position).getIntent(this));
		} catch (Exception e) {
			Logger.log(e);
		}
	}
	
	/*
	 * Applies the language stored in the preferences; a "-r" part holds the country.
	 */
	public void setLocale() {
		String language = CaresPreferences.getLanguageCode(this);

		// Codes take the resource form "pt-rBR": indexOf finds "-r" at 2, giving language "pt" and
		// country "BR". A code such as "de" has no "-r" and yields Locale("de").
		String language_prefix = language;
		String country_code = "";
		if (language.indexOf("-r") > 0) {
			int idx = language.indexOf("-r");
			country_code = language.substring(idx + 2);
			language_prefix = language.substring(0, idx);
		}

		Locale locale;
		if (!country_code.equals("")) {
			locale = new Locale(language_prefix, country_code);
		} else {
			locale = new Locale(language_prefix);
		}

		// This changes both the default locale of the process and this activity's resources; the
		// new Configuration carries only the locale.
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		// Passing null display metrics leaves the current metrics unchanged.
		getResources().updateConfiguration(config, null);
	}
}
