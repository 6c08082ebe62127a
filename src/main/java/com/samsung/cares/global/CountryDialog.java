/*
 * Reads the continents and their countries from the countries XML once, then drives a two-level
 * pick. The continent dialog's choice opens that continent's country dialog, and backing out of a
 * country list returns to the continents. A country pick saves the current codes as the previous
 * ones and stores the new ones in CaresStatus and in preferences. It then either resumes loading
 * in the calling LoadingActivity or restarts LoadingActivity from the top.
 */
package com.samsung.cares.global;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.XmlResourceParser;

import com.samsung.cares.common.CaresPreferences;
import com.samsung.cares.common.CaresStatus;
import com.samsung.cares.common.Logger;

import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

/**
 * Lists the continents, then the countries of the chosen one (res/xml/countries.xml). A pick
 * stores the country's site, country, name and language codes and loads that site's data.
 */
public class CountryDialog {

	private Activity mActivity;
	/**
	 * True when the loading screen shows the dialog: a pick goes on loading there. Elsewhere a
	 * pick starts the loading screen anew.
	 */
	private boolean mFromLoading;

	/**
	 * Continent names, index-aligned with mCountries: entry i of each belongs to the same
	 * continent.
	 */
	private ArrayList<String> mContinents = new ArrayList<String>();
	/** Per continent, its countries as {name, country code, site code, language code}. */
	private ArrayList<ArrayList<String[]>> mCountries = new ArrayList<ArrayList<String[]>>();

	public CountryDialog(Activity activity, boolean fromLoading) {
		mActivity = activity;
		mFromLoading = fromLoading;
		readCountries();
	}

	/**
	 * One pass over the parser events: a continent tag opens a new list and each country tag joins
	 * the latest one, so the XML lists each country inside or after its continent.
	 */
	private void readCountries() {
		XmlResourceParser xpp = mActivity.getResources().getXml(R.xml.countries);
		try {
			int eventType = xpp.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				if (eventType == XmlPullParser.START_TAG) {
					String tagName = xpp.getName();
					if (tagName.equals("continent")) {
						mContinents.add(xpp.getAttributeValue(null, "name"));
						mCountries.add(new ArrayList<String[]>());
					} else if (tagName.equals("country")) {
						// An attribute missing from the tag becomes null in its slot.
						mCountries.get(mCountries.size() - 1).add(new String[] {
								xpp.getAttributeValue(null, "name"), xpp.getAttributeValue(null, "country"),
								xpp.getAttributeValue(null, "site"), xpp.getAttributeValue(null, "language") });
					}
				}
				eventType = xpp.next();
			}
		} catch (Exception e) {
			// A parse error is logged, and the lists keep whatever was read before it.
			Logger.log(e);
		} finally {
			// Closed in finally so that the resource parser is released on error too.
			xpp.close();
		}
	}

	/**
	 * @param changeCountry true when a country is already chosen: backing out keeps it. On a
	 *            first choice, backing out closes the screen.
	 */
	public void showCountryDialog(final boolean changeCountry) {
		AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
		builder.setTitle(R.string.dialog_country);
		// The click position is the continent index, which also indexes mCountries.
		builder.setAdapter(new ContinentAdapter(mActivity, mContinents), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				showCountries(which, changeCountry);
			}
		});
		builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				// On a first choice, backing out finishes the screen, since no country is set that
				// could be kept.
				if (!changeCountry) {
					mActivity.finish();
				}
			}
		});
		builder.show();
	}

	private void showCountries(int continent, final boolean changeCountry) {
		// Only the names are shown; the click index picks the matching full entry back out of the
		// same list.
		final ArrayList<String[]> countries = mCountries.get(continent);
		String[] names = new String[countries.size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = countries.get(i)[0];
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
		builder.setTitle(mContinents.get(continent));
		builder.setItems(names, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				selectCountry(countries.get(which));
			}
		});
		builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				// Back from the country list reopens the continents with the same changeCountry.
				showCountryDialog(changeCountry);
			}
		});
		builder.show();
	}

	private void selectCountry(String[] country) {
		// Kept so that LoadingActivity.resetPreferences can go back to them if the new site fails
		CaresStatus.PRE_SITE_CODE = CaresStatus.SITE_CODE;
		CaresStatus.PRE_COUNTRY_CODE = CaresStatus.COUNTRY_CODE;
		CaresStatus.PRE_COUNTRY_NAME = CaresStatus.COUNTRY_NAME;
		CaresStatus.PRE_LANGUAGE_CODE = CaresStatus.LANGUAGE_CODE;

		// The array order is name, country code, site code, language code, as readCountries builds
		// it.
		CaresStatus.COUNTRY_NAME = country[0];
		CaresStatus.COUNTRY_CODE = country[1];
		CaresStatus.SITE_CODE = country[2];
		CaresStatus.LANGUAGE_CODE = country[3];

		// Persisted so that the choice holds on the next start.
		CaresPreferences.setCountryName(mActivity, CaresStatus.COUNTRY_NAME);
		CaresPreferences.setCountryCode(mActivity, CaresStatus.COUNTRY_CODE);
		CaresPreferences.setSiteCode(mActivity, CaresStatus.SITE_CODE);
		CaresPreferences.setLanguageCode(mActivity, CaresStatus.LANGUAGE_CODE);

		if (mFromLoading) {
			// The cast holds because mFromLoading is true only for the loading screen; setLocale
			// runs before startLoading.
			LoadingActivity loading = (LoadingActivity) mActivity;
			loading.setLocale();
			loading.startLoading();
		} else {
			Intent intent = new Intent(mActivity, LoadingActivity.class);
			// CLEAR_TOP finishes the activities above an existing LoadingActivity in the task, and
			// this screen finishes too.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
			mActivity.startActivity(intent);
			mActivity.finish();
		}
	}
}
