/*
 * Lists the site's products, or a product's contents, through a PageAdapter. onCreate reads the
 * optional xmlData extra to choose the type and subtype and copies the contact addresses from
 * CaresStatus. It also wires the list so that a tapped row goes to the subclass's viewPage, and it
 * ends with setLayout. addProducts and addContents start a ListTask, which reads the XML list on a
 * worker thread and swaps it into dataList on the UI thread. Content can open in the in-page web
 * view, which back closes first.
 */
package com.samsung.cares.global;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockActivity;
import com.samsung.cares.common.CaresData;
import com.samsung.cares.common.CaresStatus;
import com.samsung.cares.common.CaresTrackingHelper;
import com.samsung.cares.common.Logger;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * A page of the site's products or contents, loaded from the server, with the contact block and
 * an in-app web view. Without an "xmlData" extra it lists the site's products; with one, the
 * contents of that product (its contentId) of its type.
 */
public abstract class PageActivity extends SherlockActivity implements AbsListView.OnScrollListener {

	protected ListView listView;
	protected View contactLayout;
	protected WebView webView;
	protected PageAdapter pageAdapter;
	/**
	 * Shared with pageAdapter and only ever refilled in place, so the adapter keeps the same list.
	 */
	protected ArrayList<CaresData> dataList = new ArrayList<CaresData>();
	protected CaresData xmlData;

	/**
	 * Defaults for the product list; an xmlData extra sets TYPE to its type and SUBTYPE to
	 * content.
	 */
	protected String TYPE = "all";
	protected String SUBTYPE = "product";

	protected String FACEBOOK_URL;
	protected String TWITTER_URL;
	protected String CHAT_URL;
	protected String REMOTE_DE = "";
	/** "Y" when remote call is on. */
	protected String ENABLE_REMOTECALL;
	protected String CALL_NUMBER;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.page);
		CaresTrackingHelper.configureAppMeasurement(this);

		listView = (ListView) findViewById(R.id.pageList);
		contactLayout = findViewById(R.id.contact_layout);
		webView = (WebView) findViewById(R.id.web);

		// null without the extra, which keeps the product defaults.
		xmlData = (CaresData) getIntent().getSerializableExtra("xmlData");
		if (xmlData != null) {
			TYPE = xmlData.type;
			SUBTYPE = "content";
		}

		// Copied once at creation, so later changes to CaresStatus do not reach a page that is
		// already open.
		FACEBOOK_URL = CaresStatus.FACEBOOK_URL;
		TWITTER_URL = CaresStatus.TWITTER_URL;
		// An empty string marks a switched-off feature, for chat here and for remote call below.
		CHAT_URL = CaresStatus.ENABLE_LIVE_CHAT ? CaresStatus.LIVE_CHAT : "";
		ENABLE_REMOTECALL = CaresStatus.ENABLE_REMOTECALL ? "Y" : "";
		CALL_NUMBER = CaresStatus.CALL_NUMBER;

		pageAdapter = new PageAdapter(this, dataList);
		listView.setAdapter(pageAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				viewPage(pageAdapter.getItem(position));
			}
		});

		// Runs last, after the views and the adapter are set, so a subclass can rearrange them.
		setLayout();
	}

	/**
	 * Lays out what a subclass adds to the page; called at the end of onCreate.
	 */
	protected void setLayout() {
	}

	protected abstract void viewPage(CaresData data);

	protected void addProducts() {
		// With prefix P and site code S, the default type requests P, then S, then the productlist
		// path with ?type=all; Uri.encode escapes the type, for example a space as %20.
		new ListTask().execute(CaresStatus.SAMSUNG_API_URI_PREFIX + CaresStatus.SITE_CODE
				+ "/api/samsungcares/productlist?type=" + Uri.encode(TYPE));
	}

	protected void addContents() {
		// Without xmlData the product parameter is sent empty.
		String product = xmlData == null ? "" : xmlData.contentId;
		new ListTask().execute(CaresStatus.SAMSUNG_API_URI_PREFIX + CaresStatus.SITE_CODE
				+ "/api/samsungcares/contentlist?type=" + Uri.encode(TYPE) + "&product=" + Uri.encode(product));
	}

	protected void openBrowser(String orgType, String type, String title, String url) {
		// The tracked type falls back to orgType when type is empty.
		trackPage(type.equals("") ? orgType : type, title);
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		} catch (ActivityNotFoundException e) {
			// If no app can view the address, the error is logged and the page stays.
			Logger.log(e);
		}
	}

	protected void viewContentDetail(CaresData data) {
		trackPage(data.type, data.title);
		// The list and the contact block hide while the web view takes over the page.
		listView.setVisibility(View.GONE);
		contactLayout.setVisibility(View.GONE);
		webView.setVisibility(View.VISIBLE);
		webView.loadUrl(data.contentURL);
	}

	private void trackPage(String type, String title) {
		// The page name joins a fixed prefix, the site code and the helper's content type, adding
		// ":" and the title only when the title is not empty.
		CaresTrackingHelper.trackAppState("pageName", "gss:samsung cares:" + CaresStatus.SITE_CODE + ":"
				+ CaresTrackingHelper.getContentType(type) + (title.equals("") ? "" : ":" + title));
	}

	protected void call(String number) {
		// ACTION_DIAL opens the dialer with the number filled in and places no call itself.
		startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
	}

	/**
	 * Back from the web view returns to the list.
	 */
	@Override
	public void onBackPressed() {
		// With the web view up, back only swaps it for the list; otherwise the activity goes back
		// as usual.
		if (webView.getVisibility() == View.VISIBLE) {
			webView.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Rows ignore taps while the list flings.
		pageAdapter.setBlockTouch(scrollState == SCROLL_STATE_FLING);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	/**
	 * Reads a list of Item elements whose child tags hold the CaresData fields.
	 */
	private class ListTask extends AsyncTask<String, Void, ArrayList<CaresData>> {
		@Override
		protected ArrayList<CaresData> doInBackground(String... urls) {
			// The rows parsed so far are returned even if reading fails part way.
			ArrayList<CaresData> list = new ArrayList<CaresData>();
			Logger.log("TASK URL : " + urls[0]);
			try {
				XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
				// Namespace awareness makes getName return the local tag name.
				factory.setNamespaceAware(true);
				XmlPullParser xpp = factory.newPullParser();

				InputStream in = new URL(urls[0]).openStream();
				// The response is read as UTF-8 whatever it declares.
				xpp.setInput(in, "utf-8");

				CaresData data = null;
				int eventType = xpp.getEventType();
				while (eventType != XmlPullParser.END_DOCUMENT) {
					if (eventType == XmlPullParser.START_TAG) {
						String tagName = xpp.getName();
						// Each Item starts a new row; child tags before the first Item are
						// ignored, since data is still null.
						if (tagName.equals("Item")) {
							data = new CaresData();
							list.add(data);
						} else if (data != null) {
							if (tagName.equals("Type")) {
								// nextText reads the element's text and moves on to its end tag.
								data.type = xpp.nextText();
							} else if (tagName.equals("OrgType")) {
								data.orgType = xpp.nextText();
							} else if (tagName.equals("SubType")) {
								data.subType = xpp.nextText();
							} else if (tagName.equals("Title")) {
								data.title = xpp.nextText();
							} else if (tagName.equals("ContentId")) {
								data.contentId = xpp.nextText();
							} else if (tagName.equals("ContentURL")) {
								data.contentURL = xpp.nextText();
							} else if (tagName.equals("ProductName")) {
								data.productName = xpp.nextText();
							} else if (tagName.equals("ProductImage")) {
								data.productImage = xpp.nextText();
							}
						}
					}
					eventType = xpp.next();
				}
				in.close();
			} catch (Exception e) {
				Logger.log(e);
			}
			return list;
		}

		@Override
		protected void onPostExecute(ArrayList<CaresData> list) {
			// Runs on the UI thread; the list is refilled in place because the adapter holds this
			// same object.
			dataList.clear();
			dataList.addAll(list);
			pageAdapter.notifyDataSetChanged();
		}
	}
}
