/*
 * Turns a list of CaresData into rows of two kinds. Items whose subType is "product" get a product
 * row, with a thumbnail loaded through RalnelorImageLoader when productImage is non-empty or a
 * title-only layout otherwise. All other items get a content row whose icon depends on whether
 * type is "faq". Titles pass through delHtmlTag before display. A second ListViewItem list, set by
 * morePageAdapter, is read only through moreGetCount and moreGetItem; the BaseAdapter methods use
 * xmlDataList alone.
 */
package com.samsung.cares.global;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnelor.android.util.RalnelorImageLoader;
import com.samsung.cares.common.CaresData;
import com.samsung.cares.common.ListViewItem;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PageAdapter extends BaseAdapter {
	private Activity activity;
	private ArrayList<CaresData> xmlDataList;
	private ArrayList<ListViewItem> moreDataList = new ArrayList<ListViewItem>();
	/**
	 * Static, so every instance shares it, and the constructor and morePageAdapter each overwrite
	 * it.
	 */
	private static LayoutInflater inflater = null;
	public RalnelorImageLoader imageLoader;
	/**
	 * Read by the touch listener on content rows; product rows ignore it.
	 */
	private boolean blockTouch = false;

	public PageAdapter(Activity a, ArrayList<CaresData> data) {
		activity = a;

		xmlDataList = data;

		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		imageLoader = new RalnelorImageLoader(activity.getApplicationContext(),
				R.drawable.thumbnail);

	}

	/**
	 * An ordinary method, not a constructor: besides setting moreDataList, it replaces the
	 * activity, the shared inflater and the image loader.
	 */
	public void morePageAdapter(Activity a, ArrayList<ListViewItem> data) {
		activity = a;

		moreDataList = data;

		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		imageLoader = new RalnelorImageLoader(activity.getApplicationContext(),
				R.drawable.thumbnail);
	}

	@Override
	public int getCount() {
		// Counts xmlDataList only, so items in moreDataList never become rows.
		return xmlDataList.size();
	}

	public int moreGetCount() {
		return moreDataList.size();
	}

	@Override
	public CaresData getItem(int position) {
		return xmlDataList.get(position);
	}

	public ListViewItem moreGetItem(int position) {
		return moreDataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void setBlockTouch(boolean block) {
		blockTouch = block;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is replaced on every branch below, so each call inflates a new row; the
		// holder set as tag is not read back here.
		View vi = convertView;
		CaresData xmlData = xmlDataList.get(position);

		if (xmlData.subType.equals("product")) {
			ProductViewHolder pViewHolder = new ProductViewHolder();

			if (!xmlData.productImage.equals("")) {
				vi = inflater.inflate(R.layout.page_list_product_image, null);
				pViewHolder.productImage = (ImageView) vi.findViewById(R.id.thumbnail);
				pViewHolder.productImage.setTag(xmlData.productImage);
				imageLoader.displayImage(xmlData.productImage, activity, pViewHolder.productImage);
			} else {
				vi = inflater.inflate(R.layout.page_list_product_title, null);
			}

			pViewHolder.productName = (TextView) vi.findViewById(R.id.title);
			pViewHolder.productName.setText(delHtmlTag(xmlData.productName));
			Typeface font = Typeface.createFromAsset(pViewHolder.productName.getContext().getAssets(),
					"font/samsungone800_v1.0.ttf");
			pViewHolder.productName.setTypeface(font);

			Typeface fontName = Typeface.createFromAsset(pViewHolder.productName.getContext().getAssets(),
					"font/samsungone800_v1.0.ttf");
			pViewHolder.productName.setTypeface(fontName);

			vi.setTag(pViewHolder);
		} else {
			vi = inflater.inflate(R.layout.page_list_content, null);
			ContentViewHolder cViewHolder = new ContentViewHolder();

			cViewHolder.contentTypeImage = (ImageView) vi.findViewById(R.id.thumbnail);
			cViewHolder.contentTitle = (TextView) vi.findViewById(R.id.title);

			// Only type "faq" gets the question icon, and every other type gets the how-to icon.
			if (xmlData.type.equals("faq"))
				cViewHolder.contentTypeImage.setImageResource(R.drawable.content_question_icon);
			else
				cViewHolder.contentTypeImage.setImageResource(R.drawable.content_how_to_icon);

			cViewHolder.contentTitle.setText(delHtmlTag(xmlData.title));

			vi.setTag(cViewHolder);

			// Returning true consumes the touch, so while blockTouch is set, content rows ignore
			// touches.
			vi.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					return blockTouch;
				}
			});
		}

		return vi;
	}

	private String delHtmlTag(String param) {
		// Removes anything shaped like an opening or closing tag, then trims. Example: "<b>TV</b>
		// Setup " becomes "TV Setup". A "<" with no closing ">" is kept.
		Pattern p = Pattern.compile("\\<(\\/?)(\\w+)*([^<>]*)>");
		Matcher m = p.matcher(param);
		param = m.replaceAll("");
		return param.trim();

	}

	public static class ProductViewHolder {
		public ImageView productImage;
		public TextView productName;
	}

	public static class ContentViewHolder {
		public ImageView contentTypeImage;
		public TextView contentTitle;
	}

	public static class HowToViewHolder {
		public ImageView thumbnail;
		public TextView title;
		public TextView description;
		public TextView count;
		public ImageView info;
		public TextView scheduleDay;
		public TextView scheduleTime;
		public TextView scheduleDate;
		public ImageView remindButton;
		public ImageView scheduleImage;
	}

}
