/*
 * Styles text views in two ways. As a TextView subclass inflated from a layout, it loads a
 * typeface from an assets path given by its customFont attribute. Its static helpers style any
 * TextView by a style-name string, choosing colour, shadow, sp size and bold weight, and they
 * shorten text to fit a width given in dp. The bold helpers replace the whole typeface, so a font
 * loaded from assets is dropped when one of them runs on the same view.
 */
package com.samsung.cares.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils.TruncateAt;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.samsung.cares.global.R;

public class TextStyleFactory extends TextView {

    /**
     * Each style constant's value equals its name. An unrecognised string matches no branch in
     * appyStyleToTextView and leaves the view as it was.
     */
    public static final String BANNER_BOLD_WHITE = "BANNER_BOLD_WHITE";
    public static final String BANNER_BOLD_GREY = "BANNER_BOLD_GREY";
    public static final String HEADER_BOLD_WHITE = "HEADER_BOLD_WHITE";
    public static final String HEADER_NORMAL_WHITE = "HEADER_NORMAL_WHITE";
    public static final String DESCRIPTION_TEXT_BLACK = "DESCRIPTION_TEXT_BLACK";
    public static final String DESCRIPTION_TEXT_GREY = "DESCRIPTION_TEXT_GREY";
    public static final String NOTICE_BOLD_WHITE = "NOTICE_BOLD_WHITE";
    public static final String HEADER_SMALL_BLACK = "HEADER_SMALL_BLACK";
    public static final String DESCRIPTION_SMALL_BLACK = "DESCRIPTION_SMALL_BLACK";
    public static final String DESCRIPTION_XSMALL_BLACK = "DESCRIPTION_XSMALL_BLACK";

    /**
     * Sizes are applied in sp. These fields are public and not final, so changing one affects
     * every later styling call.
     */
    public static float FONT_SIZE_XXLARGE = 19.5f;
    public static float FONT_SIZE_XLARGE = 15.0f;
    public static float FONT_SIZE_LARGE = 12.0f;
    public static float FONT_SIZE_MEDIUM = 10.5f;
    public static float FONT_SIZE_SMALL = 9.0f;
    public static float FONT_SIZE_XSMALL = 8.0f;

    /**
     * The colour strings use the #AARRGGBB form, so both shadows are partly transparent; the
     * six-digit text colours are opaque.
     */
    private static final int WHITE_SHADOW = Color.parseColor("#50000000");
    private static final int GREY_SHADOW = Color.parseColor("#70FFFFFF");

    private static final int WHITE_TEXT = Color.parseColor("#FFFFFFFF");
    private static final int GREY_TEXT = Color.parseColor("#666666");
    private static final int BLACK_TEXT = Color.parseColor("#333333");

    public TextStyleFactory(Context context) {
        super(context);
    }

    public TextStyleFactory(Context context, AttributeSet attrs) {
        super(context, attrs);

        applyTypeface(context, attrs);

    }

    public TextStyleFactory(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        applyTypeface(context, attrs);
    }

    private void applyTypeface(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TextStyleFactory);
        final String customFont = a.getString(R.styleable.TextStyleFactory_customFont);
        // recycle() comes after the value is read, because a TypedArray must not be used once it
        // is returned to the pool.
        a.recycle();
        Typeface tf;

        // If loading fails for any reason, the exception is caught and printed, and the view keeps
        // its previous typeface.
        try {
            tf = Typeface.createFromAsset(context.getAssets(), customFont);
            setTypeface(tf);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The checks run as independent ifs, so one style can pass through several blocks.
     * HEADER_BOLD_WHITE gets the white colour and shadow, then 19.5 sp bold twice, ending white,
     * 19.5 sp and bold. DESCRIPTION_SMALL_BLACK ends as grey text at 10.5 sp with the typeface
     * untouched. A null style throws at the first equals.
     */
    public static void appyStyleToTextView(String style, TextView textView) {
        // Set standard white styles
        if (style.equals(HEADER_BOLD_WHITE)||style.equals(HEADER_NORMAL_WHITE)||style.equals(NOTICE_BOLD_WHITE)||style.equals(BANNER_BOLD_WHITE)) {
            appyStandardWhiteStyles(textView);
            if (style.equals(BANNER_BOLD_WHITE)) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, FONT_SIZE_XLARGE);
                TextStyleFactory.applySamsungBoldFont(textView);
            }
        }

        // Set standard grey styles
        if (style.equals(BANNER_BOLD_GREY)) {
            applyStandardGreyStyles(textView);

            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, FONT_SIZE_XLARGE);
            TextStyleFactory.applySamsungBoldFont(textView);
        }

        // Apply specific styles
        if (style.equals(HEADER_BOLD_WHITE)) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, FONT_SIZE_XXLARGE);
            TextStyleFactory.applySamsungBoldFont(textView);
        }

        if (style.equals(DESCRIPTION_TEXT_GREY)) {
            applyStandardGreyStyles(textView);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, FONT_SIZE_XLARGE);
            TextStyleFactory.applyStandardFont(textView);
        }

        if (style.equals(DESCRIPTION_TEXT_BLACK)) {
            applyStandardBlackStyles(textView);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, FONT_SIZE_XLARGE);
            TextStyleFactory.applyStandardFont(textView);
        }
        
        if (style.equals(HEADER_BOLD_WHITE)) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, FONT_SIZE_XXLARGE);
            TextStyleFactory.applySamsungBoldFont(textView);
        }
        
        // applySamsungFont has an empty body, so this style only sets the size and keeps the
        // current typeface.
        if (style.equals(HEADER_NORMAL_WHITE)) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, FONT_SIZE_XLARGE);
            TextStyleFactory.applySamsungFont(textView);
        }
        
        if (style.equals(HEADER_SMALL_BLACK)) {
            applyStandardBlackStyles(textView);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, FONT_SIZE_XLARGE);
            TextStyleFactory.applyStandardBoldFont(textView);
        }
        
        if (style.equals(DESCRIPTION_SMALL_BLACK)) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, FONT_SIZE_MEDIUM);
            applyStandardGreyStyles(textView);
            TextStyleFactory.applyStandardFont(textView);
        }
        
        if (style.equals(DESCRIPTION_XSMALL_BLACK)) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, FONT_SIZE_SMALL);
            applyStandardGreyStyles(textView);
            TextStyleFactory.applyStandardFont(textView);
        }
    }

    /**
     * Precondition: textViewWidth must be positive. With zero or less, the loop keeps trimming
     * until substring throws on an empty string.
     */
    public static void setTruncatedText(String text, TextView textview, int textViewWidth, Context context) {
        // For example, 100 dp at a density of 2.0 becomes 200 px. Text measuring 230 px then loses
        // one trailing character per pass until it measures under 200 px, and "..." is appended.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, textViewWidth, context.getResources()
                .getDisplayMetrics());
        textViewWidth = (int) px;

        textview.setSingleLine(true);
        textview.setMaxLines(1);
        textview.setEllipsize(TruncateAt.END);
        // The full text is set first with end ellipsizing on; the final setText below replaces it
        // with the manually trimmed version.
        textview.setText(text);
        String textToCheck = text;

        boolean wasTruncated = false;

        TextPaint tp = textview.getPaint();

        // The comparison is >=, so text exactly as wide as the view is also trimmed.
        while (tp.measureText(textToCheck) >= textViewWidth) {
            textToCheck = textToCheck.substring(0, textToCheck.length() - 1);
            wasTruncated = true;
        }

        if (wasTruncated)
            textview.setText(textToCheck + "...");
        else
            textview.setText(textToCheck);
    }

    public static void appyStandardWhiteStyles(TextView textView) {
        textView.setShadowLayer(1, 0.5f, 0.5f, WHITE_SHADOW);
        textView.setTextColor(WHITE_TEXT);
    }

    public static void applyStandardBlackStyles(TextView textView) {
        textView.setShadowLayer(1, 0.5f, 0.5f, GREY_SHADOW);
        textView.setTextColor(BLACK_TEXT);
    }

    public static void applyStandardGreyStyles(TextView textView) {
        textView.setShadowLayer(1, 0.5f, 0.5f, GREY_SHADOW);
        textView.setTextColor(GREY_TEXT);
    }

    public static void applySamsungFont(TextView textView) {
    }

    /**
     * Passing null with BOLD selects the default family in bold, replacing any typeface set
     * earlier, including one loaded by applyTypeface.
     */
    public static void applySamsungBoldFont(TextView textView) {
        textView.setTypeface(null, Typeface.BOLD);
    }

    /**
     * Empty body: calling it leaves the typeface unchanged.
     */
    public static void applyStandardFont(TextView textView) {
    }

    public static void applyStandardBoldFont(TextView textView) {
        textView.setTypeface(null, Typeface.BOLD);
    }
}
