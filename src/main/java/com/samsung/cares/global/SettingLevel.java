package com.samsung.cares.global;

import android.content.Context;
import android.widget.SeekBar;
import android.widget.TextView;

import com.samsung.cares.common.BaseDialog;
import com.samsung.cares.common.TextStyleFactory;

/**
 * Dialog used to set the displayed content to seekbar settings.
 */
public class SettingLevel extends BaseDialog {

	private TextView mLabel;
	private SeekBar mSeekBar;
	private TextView mValue;
	private boolean mExplanation = false;

	/**
	 * Constructor.
	 * @param context The context.
	 */
	public SettingLevel(Context context) {
		super(context);

		setContentView(R.layout.setting_level);
		setDialogViews();
		mSeekBar.setOnSeekBarChangeListener(mSeekBarListener);		
	}

	/**
	 * Set up the dialog views.
	 */
	private void setDialogViews() {
		mLabel = (TextView)findViewById(R.id.textLabel);
		mSeekBar = (SeekBar)findViewById(R.id.seekValue);
		mValue = (TextView)findViewById(R.id.textValue);

		TextStyleFactory.appyStyleToTextView("HEADER_NORMAL_WHITE", mLabel);
		TextStyleFactory.appyStyleToTextView("DESCRIPTION_TEXT_GREY", mValue);
		TextStyleFactory.appyStyleToTextView("DESCRIPTION_TEXT_GREY", (TextView)findViewById(R.id.applySettings));
	}

	/**
	 * Set the seekbar label
	 * @param label the label.
	 */
	public void setLabel(String label) {
		mLabel.setText(label);
	}

	/**
	 * Set the seekbar maximum.
	 * @param max The maximum settable value.
	 */
	public void setMax(int max) {
		// SeekBar clamps progress to the current max, so call this before setValue. The label is
		// refreshed because it shows value/max.
		mSeekBar.setMax(max);

		setValueText();
	}

	/**
	 * Set the seekbar value.
	 * @param value The current settable value.
	 */
	public void setValue(int value) {
		mSeekBar.setProgress(value);

		setValueText();
	}

	/**
	 * Get the seekbar value.
	 * @return The value.
	 */
	public int getValue() {
		return mSeekBar.getProgress();
	}

	/**
	 * Set if the values should include an explanation of the value.
	 * @param explanation true if so, false otherwise.
	 */
	public void setExplanation(boolean explanation) {
		// Re-renders the label at once so toggling takes effect without a seekbar move.
		mExplanation = explanation;

		setValueText();
	}

	/**
	 * Show the settable value as a label under the seekbar.
	 */
	public void setValueText() {
		int value = mSeekBar.getProgress();
		int max = mSeekBar.getMax();
		String text = Integer.toString(value) + "/" + Integer.toString(max);

		if (mExplanation) {
			// The comparison is in double, so 80% is not truncated. With max 10: 9 is excellent (>
			// 8.0), 6 is good (> 5), 5 is low.
			if (value > max * 0.8) {
				text += " (" + mContext.getString(R.string.level_excellent) + ")";
			} else if (value > max / 2) {
				text += " (" + mContext.getString(R.string.level_good) + ")";
			} else {
				text += " (" + mContext.getString(R.string.level_low) + ")";
			}
		}

		mValue.setText(text);
	}

	/**
	 * Private member used to change the value when the seekbar value changes.
	 */
	private final SeekBar.OnSeekBarChangeListener mSeekBarListener = new SeekBar.OnSeekBarChangeListener() {
		/**
		 * When the tracker stops being touched, update the value.
		 */
		public void onStopTrackingTouch(SeekBar seekBar) {
			setValueText();
		}
		/**
		 * When the tracker starts being touched, update the value.
		 */
		public void onStartTrackingTouch(SeekBar seekBar) {
			setValueText();
		}
		/**
		 * When the tracker value changes, update the text.
		 */
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			// Also fires for setProgress calls made in code, so the label tracks setValue and
			// setMax too.
			setValueText();
		}
	};
}
