package com.samsung.cares.global;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

/**
 * Class that represents and displays the spirit level bubble.
 */
public class SpiritLevelBubble extends View {
	
	// The context.
	private final Context mContext;
	
	// Needed to draw.
	private boolean mIsDrawable;
	private Bitmap mBmpBackground;
	
	// Bubble view size.
	private int mWidth;
	private int mHeight;
	
	private int mProgSize;
	private final RectF mRect = new RectF();

	/**
	 * Positions are accepted in -mMax..mMax on each axis.
	 */
	private int mMax = 1000;
	private int mXPos = 0;
	private int mYPos = 0;
	private int mXOrigin = 0;
	private int mYOrigin = 0;
	
	Paint paintInLine = new Paint();

	/**
	 * Constructor.
	 * @param context The context.
	 */
	public SpiritLevelBubble(Context context) {
		super(context);
		mContext = context;
	}

	/**
	 * Constructor.
	 * @param context The context.
	 * @param attrs The attribute set.
	 */
	public SpiritLevelBubble(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}

	/**
	 * Constructor.
	 * @param context The context.
	 * @param attrs The attribute set.
	 * @param defStyle The style to use is attributes not found.
	 */
	public SpiritLevelBubble(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
	}
	
	/**
	 * Sets the bubble image to the one in the passed in resource ID. 
	 * @param resourceId The resource ID of the bubble image.
	 */
	public void setDrawable(int resourceId) {
		// Resource 0 clears the bitmap but still marks the view drawable, so nothing is drawn.
		mBmpBackground = null;

		if (resourceId != 0) {
			mBmpBackground = BitmapFactory.decodeResource(getResources(), resourceId);
		}
		
		mIsDrawable = true;
	}

	/**
	 * Set the maximum size for the level.
	 * @param max The maximum.
	 */
	public void setMax(int max) {
		if (max > 0) {
			mMax = max;
			this.invalidate();
		}
	}
	
	/**
	 * Get the maximum size for the level.
	 * @return The currently set maximum.
	 */
	public int getMax() {
		return mMax;
	}
	
	/**
	 * Set the zero origin point for the level.
	 * @param width The zero width point.
	 * @param height The zero height point.
	 */
	public void setOrigin(int width, int height) {
		// Callers pass coordinates in the parent's space; they are stored relative to this view.
		// getLeft and getTop are 0 until the view has been laid out.
		mXOrigin = width - getLeft();
		mYOrigin = height - getTop();
	}

	/**
	 * Set the bubble position.
	 * @param width The position width point.
	 * @param height The position height point.
	 */
	public void setPos(int width, int height) {
		// A position outside the range on either axis is dropped entirely, and the bubble stays
		// where it was.
		if(width <= mMax && width >= -mMax && height <= mMax && height >= -mMax) {
			mXPos = width;
			mYPos = height;
			this.invalidate();
		}
	}
	
	/**
	 * Get the width position of the bubble.
	 * @return The width position.
	 */
	public int getXPos() {
		return mXPos;
	}
	
	/**
	 * Get the height position of the bubble.
	 * @return The height position.
	 */
	public int getYPos() {
		return mYPos;
	}
	
	/**
	 * Change the size of the view.
	 * @param w The new width.
	 * @param h The new height.
	 * @param oldw The old width.
	 * @param oldh The old height.
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		mWidth = w;
		mHeight = h;
	}

	/**
	 * Repaint the view.
	 * @param canvas The canvas.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		int width;
		int height;

		mRect.left = 0;
		mRect.right = mWidth;
		mRect.top = 0;
		mRect.bottom = mHeight;

		// An origin of exactly (0,0) cannot be chosen; it reads as unset.
		if (mXOrigin == 0 && mYOrigin == 0) { // no origin set, use the view centre
			// With a display width of 480 and no padding, mProgSize is 240. mXPos 500 with mMax
			// 1000 then gives x = 240 + 120 = 360. Y is subtracted, so positive values move the
			// bubble up.
			width = mWidth / 2 + (mProgSize * mXPos / mMax);
			height = mHeight / 2 - (mProgSize * mYPos / mMax);
		} else {
			width = mXOrigin + (mProgSize * mXPos / mMax);
			height = mYOrigin - (mProgSize * mYPos / mMax);
		}

		if (mIsDrawable) {
			if (mBmpBackground != null) {
				// Half the bitmap size is subtracted so the bitmap is centred on the computed
				// point.
				canvas.drawBitmap(mBmpBackground, width - (mBmpBackground.getWidth() >> 1), height - (mBmpBackground.getHeight() >> 1), null);
			}
		} else {
			// Before setDrawable is called, the whole view is filled with the default paint.
			canvas.drawRect(mRect, paintInLine);
		}
	}

	/**
	 * Measure the size of the view and possibly resize it.
	 * @param widthMeasureSpec The desired view width.
	 * @param heightMeasureSpec The desired view height.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = widthMeasureSpec;
		int height = heightMeasureSpec;
		WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);

		if (wm != null) {
			Display display = wm.getDefaultDisplay();

			width = display.getWidth();
			height = display.getHeight();

			// The travel range comes from the display width, not the view's own measured width.
			mProgSize = width / 2 - this.getPaddingLeft();
			
			// UNSPECIFIED keeps the display size.
			switch(MeasureSpec.getMode(widthMeasureSpec)) {
			case MeasureSpec.AT_MOST:
				width = Math.min(MeasureSpec.getSize(widthMeasureSpec), width);
				break;
			case MeasureSpec.EXACTLY:
				width = MeasureSpec.getSize(widthMeasureSpec);
				break;
			}
			
			switch(MeasureSpec.getMode(heightMeasureSpec)) {
			case MeasureSpec.AT_MOST:
				height = Math.min(MeasureSpec.getSize(heightMeasureSpec), height);
				break;
			case MeasureSpec.EXACTLY:
				height = MeasureSpec.getSize(heightMeasureSpec);
				break;
			}
		}

		setMeasuredDimension(width, height);
	}

}
