/*
 * Shows one signal-type item as a detail screen with the item's heading, description and icon, an
 * optional route to a system settings page, and either a plain value row or a bar graph, chosen by
 * the launching intent's "show_bars" extra. onCreate binds the views, fills in the fixed content
 * and applies text styles in that order, because the later steps read the fields the first step
 * assigns. onResume hands the activity to the item, and the value comes in through onValueUpdate,
 * which updates the value text, bar graph, icon, units and summary. The settings button opens the
 * item's settings page for a result, and the front-page button starts the intents from
 * QuestionTop.
 */
package com.samsung.cares.global;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.samsung.cares.backend.QuestionTop;
import com.samsung.cares.common.BarGraphView;
import com.samsung.cares.common.BoundsException;
import com.samsung.cares.common.Logger;
import com.samsung.cares.common.TextStyleFactory;

public class ItemSignal extends ItemActivityBase {

  /**
   * Request code passed to startActivityForResult in settingButton and matched in
   * onActivityResult, so the settings page's return is told apart from other results.
   */
  private final int RESULT_CODE = 1000;

  private LinearLayout mValueLayout;
  private LinearLayout mBarGraphLayout;

  private ImageView mHeaderIcon;
  private TextView mNavigationPath;
  private TextView mNavigation;
  private TextView mDescription;
  private TextView mHeading;
  private TextView mValue;
  private ImageView mValueIcon;
  private TextView mUnits;
  private Button mSettings;
  private TextView mSummary;
  private TextView mSummaryTitle;
  private BarGraphView mBarGraph;

  /**
   * Bar graph range fallbacks. minValue and maxValue are static, so the range last read from an
   * intent is shared by every instance of this screen and becomes the default in later
   * onValueUpdate calls when an intent lacks the extras.
   */
  private static float defaultMinValue = 0;
  private static float defaultMaxValue = 100;
  private static float minValue = defaultMinValue;
  private static float maxValue = defaultMaxValue;

  /**
   * Item value captured just before the settings page is opened (oldValue) and after it returns
   * with RESULT_CODE (newValue).
   */
  private Object oldValue = null;
  private Object newValue = null;

  /**
   * Heading text as displayed; checked for "Bluetooth" to choose the navigation layout.
   */
  private String header;

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Only the settings round trip started in settingButton re-reads the item value. resultCode is
    // not checked, so the value is read whether the user confirmed or backed out.
    if (requestCode == RESULT_CODE) {
      newValue = getItem().getValue(this, null);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.item_signal);

    // Views must be bound first, because setViewsContent and setFonts use the fields assigned
    // here.
    setActivityViews();

    setViewsContent();

    setFonts();

  }

  @Override
  protected void onResume() {
    super.onResume();

    // Passes this activity to the item on every resume, which includes the return from the
    // settings page started in settingButton.
    getItem().resume(this);
  }

  private void setViewsContent() {
    mDescription.setText(getItem().getDescription());

    mHeading.setText(getItem().getHeading());

    header = mHeading.getText().toString();

    // Both values are resource ids. A negative path means the item has no settings page, and
    // R.string.blank as the button text means no button label.
    int path = getItem().getSettingPageNavigationInfo();
    int button = getItem().getSettingButtonText();

    // A negative path hides the whole settings area: the navigation text, its label, its container
    // and the button.
    if (path < 0) {
      mNavigation.setVisibility(View.GONE);
      mNavigationPath.setVisibility(View.GONE);
      findViewById(R.id.settingsPathContainer).setVisibility(View.GONE);
      mSettings.setVisibility(View.GONE);
    } else if (header.indexOf("Bluetooth") != -1) {
      // Bluetooth items show the navigation path but hide the settings button
      mNavigation.setText(path);
      mNavigation.setVisibility(View.VISIBLE);
      mSettings.setVisibility(View.GONE);
    } else {
      mNavigation.setText(path);
      mNavigation.setVisibility(View.VISIBLE);
      if (button != R.string.blank) {
        mSettings.setVisibility(View.VISIBLE);
      } else {
        mSettings.setVisibility(View.GONE);
      }
    }

    // Runs after the branches above and can override them: any positive id other than
    // R.string.blank sets the label and shows the button, even where a negative path or a
    // Bluetooth heading hid it.
    if (button > 0) {
      if (button != R.string.blank) {
        mSettings.setText(button);
        mSettings.setVisibility(View.VISIBLE);
      }
    }

    // An icon id of -1 or below keeps the layout's default images. Otherwise the same icon goes
    // into the header and into both filler image views.
    if (getItem().getIcon() > -1) {
      mHeaderIcon.setImageResource(getItem().getIcon());
      ((ImageView) findViewById(R.id.fillerIcon)).setImageResource(getItem().getIcon());
      ((ImageView) findViewById(R.id.fillerIconForSignal)).setImageResource(getItem().getIcon());
    }

    // With "show_bars" true the bar graph replaces the value row; otherwise the value row is shown
    // and the graph is hidden.
    if (getIntent().getBooleanExtra("show_bars", false) == true) {
      mBarGraphLayout.setVisibility(View.VISIBLE);
      mValueLayout.setVisibility(View.GONE);
      mValueLayout.setPadding(0, 0, 0, 0);

      // The range falls back to 0..100 when the extras are missing. A BoundsException from the
      // graph is logged and skips the rest of this block, so showValues may not be applied.
      try {
        minValue = getIntent().getFloatExtra("min_value", defaultMinValue);
        maxValue = getIntent().getFloatExtra("max_value", defaultMaxValue);
        mBarGraph.setMinValue(minValue);
        mBarGraph.setMaxValue(maxValue);

        boolean showValues = getIntent().getBooleanExtra("show_values", true);
        mBarGraph.showValues(showValues);
      } catch (BoundsException e) {
        Logger.log(e);
      }
    } else {
      mBarGraphLayout.setVisibility(View.GONE);
      mBarGraphLayout.setPadding(0, 0, 0, 0);
      mValueLayout.setVisibility(View.VISIBLE);
    }

  }

  private void setActivityViews() {
    mDescription = (TextView) findViewById(R.id.description);
    mHeaderIcon = (ImageView) findViewById(R.id.headerIconSignal);
    mHeading = (TextView) findViewById(R.id.heading);
    mNavigationPath = (TextView) findViewById(R.id.navigationStringPath);
    mNavigation = (TextView) findViewById(R.id.navigation);
    mSettings = (Button) findViewById(R.id.settingButton);
    mValueLayout = (LinearLayout) findViewById(R.id.valueLayoutSignal);
    mValue = (TextView) findViewById(R.id.value);
    mValueIcon = (ImageView) findViewById(R.id.valueIconSignal);
    mUnits = (TextView) findViewById(R.id.units);
    mSummary = (TextView) findViewById(R.id.summary);
    mSummaryTitle = (TextView) findViewById(R.id.summaryTitle);

    mBarGraphLayout = (LinearLayout) findViewById(R.id.barGraphLayout);
    mBarGraph = (BarGraphView) findViewById(R.id.barGraphSignal);
  }

  @Override
  protected void onValueUpdate(Object value, Intent intent) {
    // Records whether the bar graph accepted the new value; when it did not, the range is
    // refreshed from the intent instead.
    boolean valueSet = false;

    if (value != null) {
      try {
        mValue.setText(value.toString());
      } catch (Exception e) {
        Logger.log(e);
      }

      // Only an Integer value moves the bar graph. Any other type throws ClassCastException, which
      // is logged, and an out-of-range value raises BoundsException. For example, the Integer 3
      // sets the bar to 3.0, while the String "3" leaves valueSet false.
      try {
        mBarGraph.setValue(((Integer) value).floatValue());
        valueSet = true;
      } catch (ClassCastException e) {
        Logger.log(e);
      } catch (BoundsException e) {
        Logger.log(e);
      }
    }

    // Runs for a null value or a failed graph update. Extras missing from this intent keep the
    // current static range rather than the 0..100 defaults.
    if (valueSet == false) {
      try {
        minValue = intent.getFloatExtra("min_value", minValue);
        maxValue = intent.getFloatExtra("max_value", maxValue);
        mBarGraph.setMinValue(minValue);
        mBarGraph.setMaxValue(maxValue);
      } catch (BoundsException e) {
        Logger.log(e);
      }
    }

    // An "icon" extra of -1, or no extra at all, falls back to the default state icon.
    int iconValue = intent.getIntExtra("icon", -1);
    if (iconValue > -1) {
      mValueIcon.setImageResource(iconValue);
    } else {
      mValueIcon.setImageResource(R.drawable.default_state_value_icon);
    }

    // A negative "units" id hides the units label; zero or above shows it with that string
    // resource.
    int units = intent.getIntExtra("units", -1);
    if (units < 0) {
      mUnits.setVisibility(View.GONE);
    } else {
      mUnits.setVisibility(View.VISIBLE);
      mUnits.setText(units);
    }

    String summaryString = "";
    mSummary.setVisibility(View.VISIBLE);

    // summary defaults to -1, meaning no summary text. description defaults to the signal-strength
    // heading and becomes the summary title.
    int summary = intent.getIntExtra("summary", -1);
    int description = intent.getIntExtra("description", R.string.heading_signal_strength);

    if (summary != -1) {
      try {
        summaryString += getResources().getString(summary);
      } catch (Resources.NotFoundException e) {
        Logger.log(e);
      }
    }
    mSummaryTitle.setText(description);

    // Units are appended in parentheses only for positive ids. If summary resolves to "Strong" and
    // units to "bars", the text is "Strong (bars)"; with no summary it is " (bars)". An id that
    // fails to resolve is logged and its part is left out.
    if (units > 0) {
      try {
        summaryString += " (" + getResources().getString(units) + ")";
      } catch (Resources.NotFoundException e) {
        Logger.log(e);
      }
    }
    mSummary.setText(summaryString);
  }

  public void settingButton(View view) {
    // Captures the item's value before leaving for the settings page. A null intent from the item
    // starts nothing, and a launch failure is only logged.
    oldValue = getItem().getValue(this, null);

    Intent intent = getItem().gotoSettingPage(this);
    if (intent != null) {
      try {
        startActivityForResult(intent, RESULT_CODE);
      } catch (Exception e) {
        Logger.log(e);
      }
    }

    // Focus is cleared whether or not the settings page was started.
    view.clearFocus();
  }

  public void frontPageButton(View view) {
    try {
      // Any failure building or starting QuestionTop's intents is logged, and the user stays on
      // this screen.
      startActivity(new QuestionTop().getIntents(this));
    } catch (Exception e) {
      Logger.log(e);
    }
  }

  /**
   * Bold white goes on the banner and both buttons, small black on headings, titles and the
   * navigation label, and grey on body text and values.
   */
  private void setFonts() {
    TextStyleFactory.appyStyleToTextView("BANNER_BOLD_WHITE",
        (TextView) findViewById(R.id.topBannerTitle));

    TextStyleFactory.appyStyleToTextView("BANNER_BOLD_WHITE", mSettings);
    TextStyleFactory.appyStyleToTextView("BANNER_BOLD_WHITE",
        (Button) findViewById(R.id.returnToFrontPage));

    TextStyleFactory.appyStyleToTextView("HEADER_SMALL_BLACK", mHeading);
    TextStyleFactory.appyStyleToTextView("HEADER_SMALL_BLACK",
        (TextView) findViewById(R.id.valueHeading));

    TextStyleFactory.appyStyleToTextView("DESCRIPTION_TEXT_GREY", mDescription);
    TextStyleFactory.appyStyleToTextView("DESCRIPTION_TEXT_GREY", mValue);
    TextStyleFactory.appyStyleToTextView("DESCRIPTION_TEXT_GREY", mUnits);
    TextStyleFactory.appyStyleToTextView("DESCRIPTION_TEXT_GREY", mSummary);

    TextStyleFactory.appyStyleToTextView("HEADER_SMALL_BLACK", mSummaryTitle);
    TextStyleFactory.appyStyleToTextView("DESCRIPTION_TEXT_GREY", mNavigation);
    TextStyleFactory.appyStyleToTextView("HEADER_SMALL_BLACK", mNavigationPath);
  }
}
