/*
 * Shows the APN entries from the telephony carriers provider whose numeric code matches the SIM
 * operator, one radio button per row, with the current preferred APN checked. Choosing a radio
 * makes that row the preferred APN, sends a broadcast and closes the dialog. When the SIM can't be
 * read or nothing matches, the list is swapped for an error text and a Close button. The New and
 * Edit buttons open system activities and then dismiss. mCursor is shared by populateControls, the
 * radio click handlers and onStop, and each radio's index equals its cursor row position.
 */
package com.samsung.cares.global;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.samsung.cares.common.BaseDialog;
import com.samsung.cares.common.Logger;
import com.samsung.cares.common.TextStyleFactory;

/**
 * Dialog class for the apn setting.
 */
public class SettingApn extends BaseDialog {

	public static final Uri APN_TABLE_URI = Uri.parse("content://telephony/carriers");
	public static final Uri PREFERRED_APN_URI = Uri.parse("content://telephony/carriers/preferapn");

	/**
	 * Holds the matching carrier rows (_id, name) while the dialog is open, so a radio click can
	 * move back to its row.
	 */
	Cursor mCursor = null;

	private RadioGroup mApnGroup;
	private TextView mErrorMessage;
	/**
	 * Cursor position of the preferred APN, or -1 when none of the listed rows is preferred.
	 */
	private int oldSelection = -1;
	private Button mClose;
	private Button mNewApn;
	private Button mEditApn;

	public SettingApn(Context context) {
		super(context);

		setContentView(R.layout.setting_apn);

		mApnGroup = (RadioGroup) findViewById(R.id.apnList);
		mErrorMessage = (TextView) findViewById(R.id.errorMessage);
		mClose = (Button) findViewById(R.id.buttonClose);
		mNewApn = (Button) findViewById(R.id.buttonNewApn);
		mEditApn = (Button) findViewById(R.id.buttonEditApn);
		TextStyleFactory.appyStyleToTextView("HEADER_NORMAL_WHITE", (TextView)findViewById(R.id.textLabel));
		TextStyleFactory.appyStyleToTextView("BANNER_BOLD_WHITE", mClose);
		TextStyleFactory.appyStyleToTextView("BANNER_BOLD_WHITE", mNewApn);
		TextStyleFactory.appyStyleToTextView("BANNER_BOLD_WHITE", mEditApn);
		TextStyleFactory.appyStyleToTextView("DESCRIPTION_TEXT_GREY", mErrorMessage);

		mClose.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dismiss();
			}
		});

		mNewApn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				createNewApn();
			}
		});

		mEditApn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				editApn();
			}
		});

		// Runs after the buttons are found, because both the list path and the error path change
		// their visibility.
		populateControls();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// However the dialog goes, the carrier cursor is released
		if (mCursor != null) {
			mCursor.close();
		}
	}

	private void populateControls() {
		String[] apnNames;
		RadioButton[] apns;
		int validRadios;

		// Puts the dialog back into list mode before deciding; setErrorMessage switches it away
		// again on failure.
		mApnGroup.removeAllViews();

		mApnGroup.setVisibility(View.VISIBLE);
		mErrorMessage.setVisibility(View.GONE);
		mClose.setVisibility(View.GONE);
		mNewApn.setVisibility(View.VISIBLE);

		TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
		String numeric = tm.getSimOperator();

		// Only a null code is logged, but a null or an empty code shows the same message.
		if (numeric == null) {
			Logger.log("Reading SIM failed.");
		}

		if (numeric == null || numeric.length() == 0) {
			// With no operator code there is nothing to add an APN for, so the New button is
			// hidden too.
			setErrorMessage(R.string.sim_cannot_read, false);
		} else {
			mCursor = getMatchingNetworks(numeric, mContext.getContentResolver());

			if (mCursor == null || mCursor.getCount() == 0) {
				// Here the New button stays visible, so the user can add a missing APN.
				setErrorMessage(R.string.sim_no_provider_match, true);
			} else {
				apnNames = new String[mCursor.getCount()];
				apns = new RadioButton[mCursor.getCount()];

				LayoutInflater inflator = LayoutInflater.from(mContext);
				int nameColumn = mCursor.getColumnIndex("name");

				// The count is above zero on this path, so the first row exists and the do-while
				// reads it before advancing.
				mCursor.moveToFirst();

				validRadios = 0;

				// validRadios counts the rows read, so radio N is built from cursor row N.
				do {
					apnNames[validRadios] = mCursor.getString(nameColumn);

					View listItem = inflator.inflate(R.layout.setting_apn_item, null);

					apns[validRadios] = (RadioButton) listItem.findViewById(R.id.apn);
					apns[validRadios].setText(apnNames[validRadios]);
					
					TextStyleFactory.appyStyleToTextView("DESCRIPTION_TEXT_GREY", apns[validRadios]);

					// The anonymous listener needs a final copy of this row's position.
					final int network = validRadios;
					apns[validRadios].setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							setDefaultNetwork(network, mCursor, mContext.getContentResolver());
							mCursor.close();
							dismiss();
						}
					});

					mApnGroup.addView(listItem);
					validRadios++;					
				} while (mCursor.moveToNext());

				// Runs after the loop because getSelected moves the shared cursor while it scans.
				oldSelection = getSelected(mCursor, mContext.getContentResolver());

				if (oldSelection != -1) {
					apns[oldSelection].setChecked(true);
				}
			}
		}
	}

	/**
	 * Never sets the New button visible itself; it relies on populateControls having done that.
	 */
	public void setErrorMessage(int resId, boolean showNewApn) {
		mErrorMessage.setText(resId);

		mApnGroup.setVisibility(View.GONE);
		mErrorMessage.setVisibility(View.VISIBLE);
		mClose.setVisibility(View.VISIBLE);
		
		if (!showNewApn) {
			mNewApn.setVisibility(View.GONE);
		}
	}

	/**
	 * Returns the rows sorted by name ascending, or null when the query throws SQLException.
	 */
	private Cursor getMatchingNetworks(String numeric, ContentResolver resolver) {
		Cursor cur = null;
		String cols[] = new String[]{"_id", "name"};
		String query = "numeric=" + numeric;

		try {
			cur = resolver.query(APN_TABLE_URI, cols, query, null, "name ASC");
		} catch (SQLException e) {
			Logger.log(e);
		}

		return cur;
	}

	/**
	 * Reads the _id stored under preferapn and compares it as a string with each row's _id.
	 * Returns -1 when there is no preferred row, the query fails or nothing matches. With
	 * duplicate ids the last match wins, because the scan does not stop early.
	 */
	private int getSelected(Cursor cur, ContentResolver resolver) {
		String selected = null;
		int position = -1;

		try {
			Cursor c = resolver.query(PREFERRED_APN_URI, new String[]{"_id"}, null, null, null);

			if (c != null) { 
				if (c.moveToFirst())
					selected = c.getString(0);

				c.close();
			}
		} catch (SQLException e) {
			Logger.log(e);
		}

		if (selected != null && cur.moveToFirst()) {
				do {
					if (cur.getString(cur.getColumnIndex("_id")).equals(selected)) 
					position = cur.getPosition();
				} while (cur.moveToNext());
		}

		return position;
	}

	/**
	 * Blanks nwkname on the chosen row, then stores its _id as apn_id under preferapn, then
	 * broadcasts. Any exception is only logged, so the caller still closes the cursor and
	 * dismisses.
	 */
	private void setDefaultNetwork(int position, Cursor cur, ContentResolver resolver) {
		try {
			ContentValues values = new ContentValues();
			values.put("nwkname", "");
			cur.moveToPosition(position);

			String key = cur.getString(cur.getColumnIndex("_id"));
			resolver.update(APN_TABLE_URI, values, "_id=" + key, null);

			values.clear();
			values.put("apn_id", key);
			resolver.update(PREFERRED_APN_URI, values, null, null);
			Intent intent = new Intent("samsung.troubleshoot.backend.action.APN_CHANGED");
			mContext.sendBroadcast(intent);
		} catch (Exception e) {
			Logger.log(e);
		}
	}

	/**
	 * Opens an insert screen for a new carrier row; the dialog is dismissed even when no activity
	 * starts.
	 */
	private void createNewApn() {
		try {
			mContext.startActivity(new Intent(Intent.ACTION_INSERT, Uri.parse("content://telephony/carriers/")));
		} catch (Exception e) {
			Logger.log(e);
		}

		dismiss();
	}

	private void editApn() {
		try {
			mContext.startActivity(new Intent(Settings.ACTION_APN_SETTINGS));
		} catch (Exception e) {
			Logger.log(e);
		}

		dismiss();
	}
}
