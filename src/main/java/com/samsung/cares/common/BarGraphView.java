/*
 * Draws a horizontal bar gauge: a full-width colour gradient, with everything right of the current
 * value covered in the background colour, snapped to the nearest boundary of a grid of roughly 35
 * pixel cells. Grid lines, top and bottom borders and a translucent highlight over the top quarter
 * are drawn on top. When values are shown, a text row below the bar holds the min value with units
 * at the left, the current value centred and the max at the right. onMeasure sets mWidth and
 * mHeight, which all drawing reads, and reserves extra height for the text row using mFontHeight.
 * The setters keep min below max and the value inside [min, max], throwing BoundsException
 * otherwise.
 */
package com.samsung.cares.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.samsung.cares.global.R;

public class BarGraphView extends View {
    
    /**
     * Text size applied to all three label paints.
     */
    private final int FONT_SIZE = 25;
    
    /**
     * Bar height only; onMeasure adds the text row below it.
     */
    private float mHeight; // Graph Height.
    /**
     * Measured width minus mBoundsDelta.
     */
    private float mWidth;  // Graph Width.
	/**
	 * Boxed floats; their toString output, such as "60.0", is what the labels show.
	 */
	private Float mValue = 0.0f;
	private Float mMinValue = 0.0f;
	private Float mMaxValue = 100.0f;
	private boolean mShowValues;
	private String mUnits = "";
	private Paint mLinePaint;
	private Paint mRectPaint;
	private Paint mEmptyRect;
	private Paint mMinPaint;
	private Paint mMaxPaint;
	private Paint mValuePaint;
	private Paint mBlinkPaint;
	/**
	 * Width of the label measured last; reused for each label in turn.
	 */
	private int mFontWidth;
	/**
	 * Tallest text bounds seen so far; it only grows, since setFontSizeHeight returns the larger
	 * of this and the new measurement.
	 */
	private int mFontHeight;
	
	/**
	 * Gradient colours from left to right, spread evenly because no positions are given to
	 * LinearGradient.
	 */
	int[] mColours = new int[] { 
    		Color.RED, Color.YELLOW, Color.GREEN
    };
	/**
	 * Colour of the unfilled part of the bar; setPaints copies it into mEmptyRect, so change it
	 * through setGraphBackgroundColour.
	 */
	int mBackgroundColour = Color.WHITE; 
	
	/**
	 * Pixel margin used for the width reduction, the label offsets and the text row height.
	 */
	private final int mBoundsDelta = 10;
	
	public BarGraphView(Context context) {
		super(context);
		// Paints must exist before getMaximumFontHeight measures text with them.
		setPaints();
		getMaximumFontHeight();
		mShowValues = true;
	}

	public BarGraphView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPaints();
        getMaximumFontHeight();
        mShowValues = true;
	}
	
    public BarGraphView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setPaints();
        getMaximumFontHeight();
        mShowValues = true;
    }

    /**
     * Rebuilds every paint from scratch; the bar paint gets its gradient shader in
     * drawBarGraphLine on each draw because the width is known only after measuring.
     */
    private void setPaints() {
    	mRectPaint = new Paint();
    	mEmptyRect = new Paint();
    	mEmptyRect.setColor(mBackgroundColour);    	
    	mLinePaint = new Paint();
    	mLinePaint.setColor(Color.GRAY);
    	mLinePaint.setStrokeWidth(2);
    	
		mBlinkPaint = new Paint();
		mBlinkPaint.setColor(Color.WHITE);
		// Alpha 80 of 255 makes the top highlight mostly transparent.
		mBlinkPaint.setAlpha(80);
    	
    	mMinPaint = new Paint();
    	mMinPaint.setTextSize(FONT_SIZE);
    	// Right alignment makes the x passed to drawText the label's right edge, so the min label
    	// drawn at width + mBoundsDelta ends up starting mBoundsDelta from the left.
    	mMinPaint.setTextAlign(Paint.Align.RIGHT);
    	mMinPaint.setColor(Color.BLACK);    	

    	mMaxPaint = new Paint();
    	mMaxPaint.setTextSize(FONT_SIZE);
    	// Left alignment lets the max label, drawn at mWidth - width - mBoundsDelta, end
    	// mBoundsDelta short of the bar's right edge.
    	mMaxPaint.setTextAlign(Paint.Align.LEFT);
    	mMaxPaint.setColor(Color.BLACK);
    	
    	mValuePaint = new Paint();
    	mValuePaint.setTextSize(FONT_SIZE);
    	mValuePaint.setTextAlign(Paint.Align.CENTER);
    	mValuePaint.setColor(Color.BLACK);
    	mValuePaint.setFlags(Paint.FAKE_BOLD_TEXT_FLAG);
	}
    
	/**
	 * Measures the alphabet string with each text paint and keeps the tallest height, which
	 * onMeasure needs to size the text row; all three paints share one text size, so the result
	 * matches any one of them.
	 */
	private void getMaximumFontHeight() {
		mFontHeight = setFontSizeHeight(mMinPaint, getResources().getString(R.string.alphabet));
		mFontHeight = setFontSizeHeight(mMaxPaint, getResources().getString(R.string.alphabet));
		mFontHeight = setFontSizeHeight(mValuePaint, getResources().getString(R.string.alphabet));
	}

	@Override
    protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawBarGraphLine(canvas);
		if (mShowValues) {
			drawBarGraphBoundValues(canvas);
		}
		// Requests another draw at the end of each draw, so the view keeps redrawing while it is
		// shown.
		invalidate();
	}
	
	private void drawBarGraphBoundValues(Canvas canvas) {
		mFontHeight = setFontSizeHeight(mMinPaint, getResources().getString(R.string.alphabet));
		mFontHeight = setFontSizeHeight(mMaxPaint, getResources().getString(R.string.alphabet));
		mFontWidth = setFontSizeWidth(mMinPaint, mMinValue.toString() + mUnits);
		// All three labels share the baseline mHeight + mFontHeight + mBoundsDelta, the bottom of
		// the extra space onMeasure reserved.
		canvas.drawText(mMinValue.toString() + " " + mUnits, mFontWidth + mBoundsDelta, mHeight + mFontHeight + mBoundsDelta, mMinPaint);
		mFontWidth = setFontSizeWidth(mMaxPaint, mMaxValue.toString());
		canvas.drawText(mMaxValue.toString(), mWidth - mFontWidth - mBoundsDelta, mHeight + mFontHeight + mBoundsDelta, mMaxPaint);
		mFontWidth = setFontSizeWidth(mValuePaint, mValue.toString());
		canvas.drawText(mValue.toString(), mWidth/2, mHeight + mFontHeight + mBoundsDelta , mValuePaint);
	}

	/**
	 * Returns the larger of the stored mFontHeight and the string's bounds height; callers assign
	 * the result back to mFontHeight.
	 */
	private int setFontSizeHeight(Paint paint, String string) {
		Rect bounds = new Rect();
		paint.getTextBounds(string, 0, string.length(), bounds);
		if (mFontHeight < bounds.bottom - bounds.top) {
			return bounds.bottom - bounds.top;
		} else {
			return mFontHeight;
		}
	}

	/**
	 * Width of the string's tight pixel bounds, not its advance width.
	 */
	private int setFontSizeWidth(Paint paint, String string) {
		Rect bounds = new Rect();
		paint.getTextBounds(string, 0, string.length(), bounds);
		return bounds.right - bounds.left;
	}

	private void drawBarGraphLine(Canvas canvas) {		
		Shader shader = new LinearGradient(0.0f, 0.0f, mWidth, 0, mColours, null, Shader.TileMode.CLAMP);
		mRectPaint.setShader(shader);
        canvas.drawRect(0, 0, (int)mWidth, (int)mHeight , mRectPaint);
        
        // With min 20, max 100, value 60 and width 360, realValue is 40, fullScale is 80 and
        // filledPercents is 180 px.
        float realValue = mValue.floatValue() - mMinValue.floatValue();
        float fullScale = mMaxValue.floatValue() - mMinValue.floatValue();
        float filledPercents = mWidth * realValue / fullScale;
        float emptyPixelsCount = 0.0f;
        // With width 360 there are 10 cells of 36 px, centre 18: filled 190 leaves remainder 10
        // below 18, so the cover starts at 180; filled 200 leaves 20, so it starts at 200 + 16 =
        // 216.
        int cell = (int)mWidth / 35;
        float cellWidth = mWidth / (float)cell;
        float cellCentre = cellWidth/2;
        emptyPixelsCount = filledPercents % cellWidth;
        if (emptyPixelsCount < cellCentre) {
        	canvas.drawRect((int)filledPercents - emptyPixelsCount, 0, (int)mWidth, (int)mHeight, mEmptyRect);
        } else {
        	canvas.drawRect((int)filledPercents + (cellWidth - emptyPixelsCount), 0, (int)mWidth, (int)mHeight, mEmptyRect);
        }
        
		float p = 0.0f;
		// Draws cell + 1 vertical lines, from x = 0 to x = mWidth, which also form the bar's left
		// and right edges.
		for (int i = 0; i <= cell; i++, p++) {
			canvas.drawLine(p * cellWidth, 0, p * cellWidth, mHeight, mLinePaint);
		}
        // drawLines takes point pairs as separate segments, so these four points give only the top
        // edge and the bottom edge.
        canvas.drawLines(new float[] { 0.0f, 0.0f,  mWidth, 0.0f,  mWidth, mHeight,  0.0f, mHeight }, mLinePaint);
        canvas.drawRect(0, 0, (int)mWidth , (int)mHeight/4 , mBlinkPaint);
    }

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Spec sizes are used whatever the measure mode; a 370 by 40 spec with mFontHeight 18
		// gives mWidth 360 and a measured size of 360 by 68.
		mWidth = (float)MeasureSpec.getSize(widthMeasureSpec) - mBoundsDelta;
		mHeight = (float)MeasureSpec.getSize(heightMeasureSpec);
		if (mShowValues) {
			setMeasuredDimension((int)mWidth, (int)mHeight + mFontHeight + mBoundsDelta);
		} else {
			setMeasuredDimension((int)mWidth, (int)mHeight);
		}
	}

	/**
	 * The new min must be strictly below the current max, so moving the range from 0-100 to
	 * 120-200 needs setMaxValue(200) before setMinValue(120); mValue is not compared with the new
	 * min.
	 */
	public void setMinValue(Float min) throws BoundsException {
		if (min < mMaxValue) {
			mMinValue = min;
		} else {
			throw new BoundsException(getClass().getSimpleName() + ": Min value is bigger than Max value.");
		}
	}

	public void setMaxValue(Float max) throws BoundsException {
		// The new max must be strictly above the current min; mValue is not compared with it.
		if (max > mMinValue) {
			mMaxValue = max;
		} else {
			throw new BoundsException(getClass().getSimpleName() + ": Max value is smaller than Min value.");
		}
	}

	public void setValue(Float value) throws BoundsException {
		// Both bounds are inclusive, so the value may equal min or max.
		if (value >= mMinValue) {
			if (value <= mMaxValue) {
				mValue = value;
			} else {
				throw new BoundsException(getClass().getSimpleName() + ": Current value is bigger than Max value.");
			}
		} else {
			throw new BoundsException(getClass().getSimpleName() + ": Current value is smaller than Min value.");
		}
	}

	public void setUnits(String string) {
		// A null units string leaves the previous units in place.
		if (string != null) {
			mUnits = string;
		}
	}

	public void showValues(boolean value) {
		// Read by onMeasure for the reserved height and by onDraw for the labels.
		mShowValues = value;
	}

	public void setColours(int[] colourList) {
	    // A single colour is doubled because LinearGradient needs at least two; an empty array
	    // throws on colourList[0].
	    if (colourList.length < 2) {
            int extremeColour = colourList[0] ;
            colourList = new int[] { extremeColour, extremeColour };
        }
	    mColours = colourList;
	}
    
	public void setGraphBackgroundColour(int colour) {
		mBackgroundColour = colour;
		// Rebuilding the paints is what copies the new colour into mEmptyRect.
		setPaints();
	}
}
