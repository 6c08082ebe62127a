/*
 * Builds the main screen as a two-page pager, then loads the products. setLayout, called at the
 * end of PageActivity.onCreate, lifts the product page out of the content view and pairs it with a
 * list of "more" entries. Each entry's switch in CaresStatus decides whether its row appears.
 * Entries with a URL open the browser; the others open the contact page, the QuestionTop intents,
 * the survey, the about page or the country dialog. The static CaresStatus.SCREEN records the page
 * shown and selects it again on the next build.
 */
package com.samsung.cares.global;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ralnelor.android.custom.RalnelorViewPager;
import com.samsung.cares.backend.QuestionTop;
import com.samsung.cares.common.CaresData;
import com.samsung.cares.common.CaresStatus;
import com.samsung.cares.common.ListViewItem;

import java.util.HashMap;
import java.util.Map;

/**
 * The main screen: the site's products on the first page and the "more" list on the second.
 * CaresStatus.SCREEN holds the page shown.
 */
public class MainActivity extends PageActivity {

	private RalnelorViewPager pager;
	ListView moreListView;
	private MorePageAdapter moreAdapter;
	/**
	 * Maps an entry id to its address, filled only for entries that have one.
	 */
	private Map<String, String> moreUrls = new HashMap<String, String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// setLayout has already run inside super.onCreate, so the list and the pager are ready for
		// the loaded data.
		addProducts();
	}

	@Override
	protected void setLayout() {
		// The page layout that PageActivity set becomes the first page of the pager.
		ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
		final View productPage = content.getChildAt(0);
		// The page is removed from its parent first, since a view that still has a parent cannot
		// be added to the pager.
		content.removeView(productPage);
		setContentView(R.layout.main);

		moreListView = new ListView(this);
		moreAdapter = new MorePageAdapter(this);
		// The rows are added before the adapter is set on the list.
		addMoreItems();
		moreListView.setAdapter(moreAdapter);
		moreListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				openMore(((ListViewItem) moreAdapter.getItem(position)).idStr);
			}
		});

		// The pages are fixed: the product page at position 0 and the more list at 1.
		final View[] pages = { productPage, moreListView };
		pager = (RalnelorViewPager) findViewById(R.id.pager);
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return pages.length;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				// The page view itself is the key object, which isViewFromObject checks by
				// identity.
				container.addView(pages[position]);
				return pages[position];
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}
		});
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Kept in a static field, so a rebuilt main screen opens on the page left last.
				CaresStatus.SCREEN = position;
			}
		});
		pager.setCurrentItem(CaresStatus.SCREEN);
	}

	private void addMoreItems() {
		// The row order follows the call order; the survey row is always listed.
		addMoreItem(CaresStatus.ENABLE_CONTACT, R.string.more_contact, "contact", null);
		addMoreItem(CaresStatus.ENABLE_SMARTCARE, R.string.more_smartcare, "smartcare", null);
		addMoreItem(true, R.string.more_survey, "survey", null);
		addMoreItem(CaresStatus.ENABLE_WARRANTY, R.string.more_warranty, "warranty", CaresStatus.WARRANTY_URL);
		addMoreItem(CaresStatus.ENABLE_TRACKING, R.string.more_tracking, "tracking", CaresStatus.TRACKING_URL);
		addMoreItem(CaresStatus.ENABLE_PRIVACY, R.string.more_privacy, "privacy", CaresStatus.PRIVACY_URL);
		addMoreItem(CaresStatus.ENABLE_LEGAL, R.string.more_legal, "legal", CaresStatus.LEGAL_URL);
		addMoreItem(CaresStatus.ENABLE_SAMSUNG, R.string.more_samsung, "samsung", CaresStatus.SAMSUNG_URL);
		addMoreItem(CaresStatus.ENABLE_SERVICE_LOCATION, R.string.more_service_location, "service", CaresStatus.SERVICE_URL);
		addMoreItem(CaresStatus.ENABLE_CYBER_SERVICE, R.string.more_cyber_service, "cyberservice", CaresStatus.CYBER_SERVICE);
		addMoreItem(CaresStatus.ENABLE_PREBOOKING, R.string.more_prebooking, "prebooking", CaresStatus.PREBOOKING_URL);
		addMoreItem(CaresStatus.ENABLE_ABOUT, R.string.more_about, "about", null);
		addMoreItem(CaresStatus.ENABLE_COUNTRY_SELECT, R.string.more_country, "country", null);
	}

	/**
	 * Lists an entry while its switch is on; an entry with a URL opens it in the browser.
	 */
	private void addMoreItem(boolean enabled, int title, String id, String url) {
		// A switched-off entry gets neither a row nor an address.
		if (enabled) {
			moreAdapter.addItem(getString(title), id);
			if (url != null) {
				moreUrls.put(id, url);
			}
		}
	}

	private void openMore(String id) {
		// Any entry with an address opens the browser before the id checks below, tracked under
		// "more" and the entry id.
		if (moreUrls.containsKey(id)) {
			openBrowser("more", id, "", moreUrls.get(id));
		} else if (id.equals("contact")) {
			// The contact entry is a CaresData of type all and subtype content, opened like a
			// product.
			CaresData contact = new CaresData();
			contact.type = "all";
			contact.subType = "content";
			viewPage(contact);
		} else if (id.equals("smartcare")) {
			startActivity(new QuestionTop().getIntents(this));
		} else if (id.equals("survey")) {
			startActivity(new Intent(this, SurveyActivity.class));
		} else if (id.equals("about")) {
			CaresData about = new CaresData();
			about.type = "about";
			about.contentURL = "file:///android_asset/" + CaresStatus.ABOUT_URL;
			// The web view lives on the product page, so the pager moves there before the about
			// asset loads.
			pager.setCurrentItem(0);
			viewContentDetail(about);
		} else if (id.equals("country")) {
			// false makes a pick restart the loading screen; true lets backing out keep the
			// current country.
			new CountryDialog(this, false).showCountryDialog(true);
		}
	}

	/**
	 * A product opens the page of its contents.
	 */
	@Override
	protected void viewPage(CaresData data) {
		Intent intent = new Intent(this, ContentActivity.class);
		// PageActivity.onCreate in the started screen reads it back as xmlData.
		intent.putExtra("xmlData", data);
		startActivity(intent);
	}

	/**
	 * Back from the products asks before the app exits.
	 */
	@Override
	public void onBackPressed() {
		// While the web view shows, back goes to PageActivity, which returns to the list.
		if (webView.getVisibility() == View.VISIBLE) {
			super.onBackPressed();
			return;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.dialog_exit);
		builder.setMessage(R.string.msg_exit);
		builder.setIcon(R.drawable.alert_dialog_icon);
		builder.setPositiveButton(R.string.button_yes, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				finish();
			}
		});
		// A null listener just closes the dialog.
		builder.setNegativeButton(R.string.button_no, null);
		builder.show();
	}
}
