/*
 * Adapts the continent names to rows of the more_list_content layout for the country dialog, each
 * row with the same continent icon.
 */
package com.samsung.cares.global;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * Rows of the country dialog's continent list: an icon and the continent's name.
 */
public class ContinentAdapter extends BaseAdapter {

	private Context mContext;
	private List<String> mContinents;

	public ContinentAdapter(Context context, List<String> continents) {
		mContext = context;
		mContinents = continents;
	}

	@Override
	public int getCount() {
		return mContinents.size();
	}

	@Override
	public Object getItem(int position) {
		// The item is the plain name string, which is what a click or a match by text sees.
		return mContinents.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id; the list has no other stable key.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;

		// Inflates and looks up the views once per new row and stores them in the tag; a recycled
		// row reuses its holder.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = View.inflate(mContext, R.layout.more_list_content, null);
			viewHolder.icon = (ImageView) convertView.findViewById(R.id.moreTitleIcon);
			viewHolder.text = (TextView) convertView.findViewById(R.id.moreTitle);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Set on every call because a recycled row may come from any position.
		viewHolder.icon.setImageResource(R.drawable.continent_icon);
		viewHolder.text.setText(mContinents.get(position));

		return convertView;
	}

	public static class ViewHolder {
		ImageView icon;
		TextView text;
	}
}
