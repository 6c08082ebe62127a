/*
 * Holds list rows, each an optional icon plus a title and an id, in moreListData and builds the
 * views for them. Callers fill the list with addItem. getView inflates more_list_content rows and
 * reuses recycled rows through a ContinentAdapter.ViewHolder kept as the view tag.
 */
package com.samsung.cares.global;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.samsung.cares.common.ListViewAdapter;
import com.samsung.cares.common.ListViewItem;

import java.util.ArrayList;

public class MorePageAdapter extends BaseAdapter implements ListViewAdapter {

	public Context moreContext = null;
	public ArrayList<ListViewItem> moreListData = new ArrayList<ListViewItem>();

	private ListView moreListView = null;
	/**
	 * Points at this adapter, so dataChange notifies this adapter's own observers.
	 */
	private ListViewAdapter moreAdapter = this;

	public MorePageAdapter(Context context) {
		super();
		this.moreContext = context;
	}

	/**
	 * Does not notify the list view; call dataChange after adding items.
	 */
	public void addItem(Drawable icon, String title, String id) {

		ListViewItem addInfo = new ListViewItem();
		addInfo.iconDrawable = icon;
		addInfo.titleStr = title;
		addInfo.idStr = id;

		moreListData.add(addInfo);
	}

	/**
	 * Sets no icon, so the row's icon view is hidden unless iconDrawable was given a value
	 * elsewhere.
	 */
	public void addItem(String title, String id) {

		ListViewItem addInfo = new ListViewItem();
		addInfo.titleStr = title;
		addInfo.idStr = id;

		moreListData.add(addInfo);
	}

	/**
	 * Notifies observers right away; a position outside the list makes ArrayList throw.
	 */
	public void remove(int position) {
		moreListData.remove(position);
		dataChange();
	}

	public void dataChange() {
		moreAdapter.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return moreListData.size();
	}

	@Override
	public Object getItem(int position) {
		return moreListData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, so ids of later rows shift down after a remove.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ContinentAdapter.ViewHolder viewHolder;

		// Looks up the child views once per inflated row, and recycled rows take them back from
		// the tag.
		if (convertView == null) {

			viewHolder = new ContinentAdapter.ViewHolder();

			convertView = View.inflate(moreContext, R.layout.more_list_content, null);

			viewHolder.icon = (ImageView) convertView.findViewById(R.id.moreTitleIcon);
			viewHolder.text = (TextView) convertView.findViewById(R.id.moreTitle);

			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ContinentAdapter.ViewHolder) convertView.getTag();
		}

		// The font is loaded from assets again on every getView call.
		Typeface font = Typeface.createFromAsset(viewHolder.text.getContext().getAssets(), "font/samsungone800_v1.0.ttf");
		viewHolder.text.setTypeface(font);

		final ListViewItem moreData = moreListData.get(position);

		if (moreData.iconDrawable != null) {
			viewHolder.icon.setVisibility(View.VISIBLE);
			viewHolder.icon.setImageDrawable(moreData.iconDrawable);
			viewHolder.icon.setImageDrawable(moreData.iconDrawable);
		} else {
			// GONE, not INVISIBLE, so a row without an icon keeps no empty space for it.
			viewHolder.icon.setVisibility(View.GONE);
		}

		viewHolder.text.setText(moreData.titleStr);

		return convertView;
	}

}
