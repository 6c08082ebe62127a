/*
 * Adapter for a growing list of AnswerBase items, each shown as a heading with an optional hint
 * text and icon. Items are appended with addItem. getView reuses or inflates a row, binds its
 * three views into fields and fills them from the item at that position, so those fields refer
 * only to the row currently being built.
 */
package com.samsung.cares.global;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.samsung.cares.backend.AnswerBase;
import com.samsung.cares.common.TextStyleFactory;

import java.util.ArrayList;

public class QuestionIssueAdapter extends BaseAdapter {
	private final LayoutInflater mInflater;
	private TextView mHeading, mHintText;
	private ImageView mIcon;
	/**
	 * Backing list in insertion order; the positions passed to getItem and getView index straight
	 * into it.
	 */
	private final ArrayList<AnswerBase> mAnswers;

	public QuestionIssueAdapter(Context context) {
		mInflater = LayoutInflater.from(context);
		mAnswers = new ArrayList<AnswerBase>();
	}

	public void addItem(final AnswerBase item) {
		mAnswers.add(item);
		// Tells the attached list view to redraw, so each added item appears without a separate
		// refresh call.
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mAnswers.size();
	}

	@Override
	public Object getItem(int position) {
		return mAnswers.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids equal positions, and since items are only appended, an item keeps its id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as it is; every view in it is overwritten below, so no content
		// from its previous item remains.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.customer_complaints, null);
		}
		getViewsFromResources(convertView);
		setViewsContent(mAnswers.get(position));

		return convertView;
	}
	
	private void setViewsContent(AnswerBase item){
		mHeading.setText(item.getHeading());
		
		int res = item.getHint();
		// A value of zero or less means the item has no hint, and GONE also frees the space the
		// view would take.
		if (res > 0) {
			mHintText.setText(res);
			mHintText.setVisibility(View.VISIBLE);
		} else {
			mHintText.setVisibility(View.GONE);
		}
		res = item.getIcon();
		if (res > 0) {
			mIcon.setBackgroundResource(res);
			mIcon.setVisibility(View.VISIBLE);
		} else {
			mIcon.setVisibility(View.GONE);
		}
	}
	
	private void getViewsFromResources(View convertView){
		mHeading = (TextView) convertView.findViewById(R.id.itemHeading);
		mHintText = (TextView) convertView.findViewById(R.id.itemHintText);
		mIcon = (ImageView) convertView.findViewById(R.id.itemIcon);
		
		TextStyleFactory.appyStyleToTextView("HEADER_SMALL_BLACK", mHeading);
		TextStyleFactory.appyStyleToTextView("DESCRIPTION_SMALL_BLACK", mHintText);
	}
}
