/*
 * Shows a touch test screen that marks up to five simultaneous touches with an image and lists
 * each touch's screen coordinates. The activity builds a MultiTouchTestView and adds it to the
 * layout, while a layout listener keeps mTopLeft at the view's screen position. The view's onTouch
 * copies pointer positions into its x/y slots and invalidates. drawMultiPoint then draws a marker
 * and a text line per slot, adding mTopLeft so the printed numbers are screen coordinates rather
 * than view coordinates. Empty slots hold -1 and print dashes.
 */
package com.samsung.cares.global;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.samsung.cares.common.BaseActivity;
import com.samsung.cares.common.TextStyleFactory;

public class TouchScreenTest extends BaseActivity {
	
	MultiTouchTestView mMultitouchView;
	Context mContext;
	TextView mCoordinates;
	TextView mInstructions;
	/**
	 * Three times the paddingBottom dimension; it lifts the coordinate lines above the bottom edge
	 * of the view.
	 */
	int mPadding = 0;
	/**
	 * Updated on every global layout pass and read on each draw.
	 */
	Point mTopLeft = new Point();
	float yPaintPos = 0.0f;

	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		setContentView(R.layout.touchscreen);
		mContext = this;

		mPadding = (int) this.getResources().getDimension(R.dimen.paddingBottom);
		mPadding *= 3;

		Display display = getWindowManager().getDefaultDisplay();

		DisplayMetrics dm = new DisplayMetrics();
		display.getMetrics(dm);

		// Keep Screen on
		Window window = getWindow();
		if (window != null) {
			// Keeps the display from dimming during the test.
			window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}

		// Multi Touch View
		LinearLayout multitouchLayout = (LinearLayout) findViewById(R.id.multitouchLayout);

		mMultitouchView = new MultiTouchTestView(this, display);

		ViewTreeObserver vto = multitouchLayout.getViewTreeObserver();
		// Remember the on-screen position of the touch view
		vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			// Runs after each layout, so the offset follows the view if the layout moves it.
			public void onGlobalLayout() {
				int[] screenPos = new int[2];
				mMultitouchView.getLocationOnScreen(screenPos);
				mTopLeft.x = screenPos[0];
				mTopLeft.y = screenPos[1];

			}
		});

		// Get sized bitmap
		Bitmap canvasBitmap = Bitmap.createBitmap(dm.widthPixels,
				dm.heightPixels, Bitmap.Config.ARGB_8888);
		canvasBitmap = Bitmap.createScaledBitmap(canvasBitmap, dm.widthPixels,
				dm.heightPixels, true);

		// A blank ARGB bitmap the size of the display becomes the view's image, which the markers
		// and text are drawn over.
		mMultitouchView.setImageBitmap(canvasBitmap);
		multitouchLayout.addView(mMultitouchView);

		// A text view to display the coordinates
		mCoordinates = (TextView) findViewById(R.id.touchScreenCoordinates);
		mInstructions = (TextView) findViewById(R.id.touchScreenInstructions);
		
		TextView topBanner = (TextView) findViewById(R.id.topBannerTitle);
		
		TextStyleFactory.appyStyleToTextView("BANNER_BOLD_WHITE", topBanner);
		TextStyleFactory.appyStyleToTextView("DESCRIPTION_TEXT_GREY", mInstructions);
		TextStyleFactory.appyStyleToTextView("HEADER_NORMAL_WHITE", mCoordinates);

		// Vertical position above the coordinate labels
		int heightOfCoordText = (int)(this.getResources().getDimension(R.dimen.touchscreenTestCoordinatesTextSize) * 1.2 * 5.0);
		yPaintPos = mMultitouchView.getHeight() - heightOfCoordText;
	}

	/**
	 * Touch state lives in x/y, one slot per pointer index up to POINTS. onTouch writes the slots
	 * and drawMultiPoint reads them on the next draw.
	 */
	public class MultiTouchTestView extends ImageView implements
			View.OnTouchListener {

		private final Bitmap mCanvasBitmap;
		private final Paint mBitmapPaint;
		private final Bitmap mPointBitmap;
		
		/**
		 * Caps the tracked pointers; any finger beyond the fifth is ignored.
		 */
		private final int POINTS = 5;
		
		float[] mX;
		float[] mY;
		
		/**
		 * -1 in x marks an empty slot, and drawMultiPoint tests only x.
		 */
		int[] x;
		int[] y;
		
		int mPointers = 0;

		private final TextPaint mPaintPositions;

		public MultiTouchTestView(Context context, Display display) {
			super(context);

			// Touch listener
			setOnTouchListener(this);

			// Scale type
			setScaleType(ScaleType.MATRIX);

			DisplayMetrics dm = new DisplayMetrics();
			display.getMetrics(dm);

			// Render
			mCanvasBitmap = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels,
					Bitmap.Config.ARGB_8888);
			mBitmapPaint = new Paint(Paint.DITHER_FLAG);

			mPaintPositions = new TextPaint();
			mPaintPositions.setTextSize(getResources().getDimension(R.dimen.touchscreenTestCoordinatesTextSize));
			mPaintPositions.setShadowLayer(1, 0.5f, 0.5f, Color.parseColor("#50000000"));
			mPaintPositions.setColor(Color.parseColor("#FFFFFFFF"));
			mPaintPositions.setAntiAlias(true);
			// Center alignment makes the x passed to drawText the middle of each line.
			mPaintPositions.setTextAlign(Paint.Align.CENTER);

			// Draw Points
			mPointBitmap = BitmapFactory.decodeResource(getResources(),R.drawable.touch_point);

			mX = new float[POINTS];
			mY = new float[POINTS];
			
			x = new int[POINTS];
			y = new int[POINTS];
			
			for(int j = 0; j < POINTS; j++) {
				mX[j] = mY[j] = - 100;
				x[j] = y[j] = -1;
			}
		}

		@Override
		protected void onLayout(boolean changed, int l, int t, int r, int b) {
			super.onLayout(changed, l, t, r, b);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			canvas.drawColor(Color.TRANSPARENT);

			// Draw multi points
			drawMultiPoint(canvas);

			canvas.drawBitmap(mCanvasBitmap, 0, 0, mBitmapPaint);
		}

		@Override
		public void setImageBitmap(Bitmap bm) {
			super.setImageBitmap(bm);

		}

		@Override
		public void setImageDrawable(Drawable drawable) {
			super.setImageDrawable(drawable);
		}

		@Override
		public void setImageResource(int resId) {
			super.setImageResource(resId);
		}
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// The count still includes a finger that is being lifted in an UP event.
			mPointers = event.getPointerCount();
			if(mPointers > POINTS) {
				mPointers = POINTS;
			}
			

			int i;
			for (i = 0; i < mPointers; i++) {
				x[i] = (int) event.getX(i);
				y[i] = (int) event.getY(i);
			}
			// Slots past the current count are reset; going from 3 fingers to 2 clears slot 2.
			for(; i < POINTS; i++) {
				x[i] = y[i] = -1;
			}
			

			
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
			case MotionEvent.ACTION_MOVE:
				invalidate();
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
				// mPointers is 1 only on the final ACTION_UP, so lifting the last finger clears
				// every slot.
				if(mPointers == 1) {
					for(i = 0; i < POINTS; i++) {
						x[i] = y[i] = -1;
					}
				}
				invalidate();
				break;
			}

			// Returning true consumes the event, so later MOVE and UP events keep arriving.
			return true;
		}

		private void drawMultiPoint(Canvas canvas) {
			for (int i = 0; i < POINTS; i++) {
				if(x[i] != -1) {
					// Centers the marker on the touch point by offsetting half the image's width
					// and height.
					canvas.drawBitmap(mPointBitmap, x[i] - (mPointBitmap.getWidth() / 2), y[i] - (mPointBitmap.getHeight() / 2), mBitmapPaint);
				}
			}

			// Draw one coordinate line per point at the bottom of the view
			int textSize = (int)this.getResources().getDimension(R.dimen.touchscreenTestCoordinatesTextSize);
			for (int i = 0; i < POINTS; i++) {
				if(x[i] != -1) {
					int xCo = x[i] + mTopLeft.x;
					int yCo = y[i] + mTopLeft.y;
					// Slot i's baseline sits (POINTS - i - 1) text heights above the padding line,
					// so slot 4 is lowest and slot 0 highest; with textSize 30, slot 0 is 120 px
					// up.
					canvas.drawText("X: " + xCo + ", Y: " + yCo, getWidth() / 2, getHeight() - ((POINTS - i - 1) * textSize) - mPadding, mPaintPositions);
				}
				else {
					canvas.drawText("X: " + "----" + ", Y: " + "----", getWidth() / 2, getHeight() - ((POINTS - i - 1) * textSize) - mPadding, mPaintPositions);
				}
				
			}
			
		}
	}
}
