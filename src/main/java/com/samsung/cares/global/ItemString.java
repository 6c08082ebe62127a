/*
 * Shows one text-valued item as a detail screen with its heading, description and icon, an
 * optional route to a settings page, and a value row with an icon. onCreate binds the views, fills
 * in the fixed content and applies text styles in that order, because the later steps read fields
 * the first step assigns. The value comes in through onValueUpdate, which resolves it to text and
 * hides the value row when there is nothing to show. The settings button opens the item's settings
 * page for a result, and the front-page button starts the intents from QuestionTop.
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
import com.samsung.cares.common.Logger;
import com.samsung.cares.common.TextStyleFactory;

public class ItemString extends ItemActivityBase {

  /**
   * Request code linking settingButton's startActivityForResult to the check in onActivityResult.
   */
  private final int RESULT_CODE = 1000;
  private LinearLayout mValueLayout;

  private ImageView mHeaderIcon;
  private TextView mHeading;
  private TextView mDescription;
  private TextView mValue;
  private ImageView mValueIcon;
  private TextView mNavigation;
  private TextView mNavigationPath;
  private Button mSettings;

  private Object oldValue = null;
  private Object newValue = null;
  private String header;

  @Override
  protected void onValueUpdate(Object value, Intent intent) {
    // A null value, a type other than Integer or String, or text that comes out empty all hide the
    // value row.
    if (value != null) {
      String valueString = "";

      // An Integer is treated as a string resource id. If no such resource exists, its number is
      // shown instead; for example, 42 with no matching resource displays "42".
      if (value instanceof Integer) {
        try {
          valueString = getResources().getString(((Integer) value).intValue());
        } catch (Resources.NotFoundException e) {
          valueString = value.toString();
        }
      } else if (value instanceof String) {
        valueString = value.toString();
      }

      if (valueString.length() > 0) {
        mValue.setText(valueString);
        mValueLayout.setVisibility(View.VISIBLE);

        // The icon comes from the intent's "icon" extra; -1 or a missing extra falls back to the
        // default state icon.
        int iconValue = intent.getIntExtra("icon", -1);
        if (iconValue > -1) {
          mValueIcon.setImageResource(iconValue);
        } else {
          mValueIcon.setImageResource(R.drawable.default_state_value_icon);
        }

        mValueLayout.setVisibility(View.VISIBLE);
      } else {
        mValueLayout.setVisibility(View.GONE);
        mValueLayout.setPadding(0, 0, 0, 0);
      }
    } else {
      mValueLayout.setVisibility(View.GONE);
      mValueLayout.setPadding(0, 0, 0, 0);
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Re-reads the item value only when the settings page started with RESULT_CODE returns,
    // whatever its resultCode.
    if (requestCode == RESULT_CODE) {
      newValue = getItem().getValue(this, null);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.item_string);

    setActivityViews();

    setViewsContent();

    setFonts();
  }

  @Override
  protected void onResume() {
    super.onResume();

    getItem().resume(this);
  }

  private void setViewsContent() {
    mDescription.setText(getItem().getDescription());

    mHeading.setText(getItem().getHeading());

    header = mHeading.getText().toString();

    // Both are resource ids. A negative path means no settings page, and R.string.blank as the
    // button text means no button label.
    int path = getItem().getSettingPageNavigationInfo();
    int button = getItem().getSettingButtonText();

    // Bluetooth items show the navigation path but hide the settings button
    if (path < 0) {
      // A negative path hides the navigation text, its label, the container and the button
      // together.
      mNavigation.setVisibility(View.GONE);
      mSettings.setVisibility(View.GONE);
      mNavigationPath.setVisibility(View.GONE);
      findViewById(R.id.settingsPathContainer).setVisibility(View.GONE);
    } else if (header.indexOf("Bluetooth") != -1) {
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

    // Applied after the branches above, so any positive id other than R.string.blank shows the
    // labelled button even where those branches hid it.
    if (button > 0) {
      if (button != R.string.blank) {
        mSettings.setText(button);
        mSettings.setVisibility(View.VISIBLE);
      }
    }

    // An icon id of -1 or below keeps the layout's images; otherwise the header and the filler
    // image view both get the item icon.
    if (getItem().getIcon() > -1) {
      mHeaderIcon.setImageResource(getItem().getIcon());
      ((ImageView) findViewById(R.id.fillerIcon)).setImageResource(getItem().getIcon());
    }

  }

  private void setActivityViews() {
    mHeaderIcon = (ImageView) findViewById(R.id.headerIconString);
    mHeading = (TextView) findViewById(R.id.heading);
    mDescription = (TextView) findViewById(R.id.description);
    mValue = (TextView) findViewById(R.id.value);
    mValueIcon = (ImageView) findViewById(R.id.valueIconString);
    mNavigation = (TextView) findViewById(R.id.navigation);
    mSettings = (Button) findViewById(R.id.settingButton);
    mNavigationPath = (TextView) findViewById(R.id.navigationStringPath);
    mValueLayout = (LinearLayout) findViewById(R.id.valueLayoutString);
  }

  public void settingButton(View view) {
    // Captures the item value before opening the settings page. A null intent starts nothing and a
    // launch failure is only logged, but focus is cleared either way.
    oldValue = getItem().getValue(this, null);

    Intent intent = getItem().gotoSettingPage(this);
    if (intent != null) {
      try {
        startActivityForResult(intent, RESULT_CODE);
      } catch (Exception e) {
        Logger.log(e);
      }
    }

    view.clearFocus();
  }

  public void frontPageButton(View view) {
    try {
      // Failures building or starting QuestionTop's intents are logged and leave this screen in
      // place.
      startActivity(new QuestionTop().getIntents(this));
    } catch (Exception e) {
      Logger.log(e);
    }
  }

  /**
   * Bold white goes on the banner and both buttons, small black on headings, and grey on the
   * description, value and navigation text.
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
    TextStyleFactory.appyStyleToTextView("DESCRIPTION_TEXT_GREY", mNavigation);
    TextStyleFactory.appyStyleToTextView("HEADER_SMALL_BLACK",
        mNavigationPath);
  }
}
