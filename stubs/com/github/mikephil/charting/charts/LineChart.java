// Stands in for MPAndroidChart 2.2.5 (com.github.mikephil.charting.charts.LineChart): a small line chart that scrolls sideways and highlights a tapped point.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.ChartTouchListener.ChartGesture;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Point i is drawn at x index i, evenly spaced; at most the visible maximum of x steps fit the
 * width, and a drag moves the first visible index (mOffset).
 */
public class LineChart extends View {

	private LineData mData;
	private XAxis mXAxis = new XAxis();
	private YAxis mAxisLeft = new YAxis();
	private YAxis mAxisRight = new YAxis();
	private Legend mLegend = new Legend();
	private MarkerView mMarker;
	private OnChartGestureListener mGestureListener;
	private OnChartValueSelectedListener mSelectionListener;
	private Highlight mHighlight;
	private float mVisibleMax = Float.MAX_VALUE;
	private float mOffset;

	// kept, not acted on: no grid background, description, autoscale (the axis range is fixed) or zoom here
	private boolean mDrawGridBackground, mAutoScale, mScaleX = true, mScaleY = true, mPinchZoom;
	private float mVisibleMin;
	private String mDescription = "";
	private boolean mTouchEnabled = true, mDragEnabled = true;

	private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint mText = new Paint(Paint.ANTI_ALIAS_FLAG);
	private DecimalFormat mFormat = new DecimalFormat("0.##");
	private float mDensity;
	private float mLeft, mTop, mRight, mBottom, mYMin, mYMax, mYStep;
	private float mDownX, mLastX;
	private ChartGesture mGesture = ChartGesture.NONE;

	public LineChart(Context context, AttributeSet attrs) {
		super(context, attrs);
		mDensity = getResources().getDisplayMetrics().density;
	}

	public void setOnChartGestureListener(OnChartGestureListener l) { mGestureListener = l; }

	public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) { mSelectionListener = l; }

	public XAxis getXAxis() { return mXAxis; }

	public YAxis getAxisLeft() { return mAxisLeft; }

	/**
	 * The right axis is never drawn, unlike the library, where it is enabled and drawn by default.
	 */
	public YAxis getAxisRight() { return mAxisRight; }

	/**
	 * The legend keeps its settings but is never drawn, unlike the library, which draws it by
	 * default.
	 */
	public Legend getLegend() { return mLegend; }

	public void setMarkerView(MarkerView v) { mMarker = v; }

	public MarkerView getMarkerView() { return mMarker; }

	public void setDrawGridBackground(boolean enabled) { mDrawGridBackground = enabled; }

	public void setAutoScaleMinMaxEnabled(boolean enabled) { mAutoScale = enabled; }

	public void setScaleXEnabled(boolean enabled) { mScaleX = enabled; }

	public void setScaleYEnabled(boolean enabled) { mScaleY = enabled; }

	public void setPinchZoom(boolean enabled) { mPinchZoom = enabled; }

	public void setDescription(String desc) { mDescription = desc; }

	public void setTouchEnabled(boolean enabled) { mTouchEnabled = enabled; }

	public void setDragEnabled(boolean enabled) { mDragEnabled = enabled; }

	public LineData getData() { return mData; }

	public void setData(LineData data) {
		mData = data;
		mHighlight = null;
		mOffset = 0;
		invalidate();
	}

	public void notifyDataSetChanged() {
		mOffset = clampOffset(mOffset);
		invalidate();
	}

	public void setVisibleXRangeMaximum(float range) { mVisibleMax = range; }

	/**
	 * The minimum is stored but never read, unlike the library, where it limits how far the view
	 * can zoom in.
	 */
	public void setVisibleXRangeMinimum(float range) { mVisibleMin = range; }

	/** Puts x index xIndex at the left edge, as far as the data allows. */
	public void moveViewToX(float xIndex) {
		mOffset = clampOffset(xIndex);
		invalidate();
	}

	/** null or an empty array clears the highlight. */
	public void highlightValues(Highlight[] highs) {
		// Only the first highlight is kept, unlike the library, which marks every entry it is
		// given.
		mHighlight = highs == null || highs.length == 0 ? null : highs[0];
		invalidate();
	}

	private boolean hasData() {
		return mData != null && mData.getXVals().size() > 0 && mData.getDataSetCount() > 0;
	}

	/** Number of x steps across the width. */
	private float span() {
		return Math.max(1, Math.min(mData.getXVals().size() - 1, mVisibleMax));
	}

	private float clampOffset(float offset) {
		if (!hasData()) return 0;
		return Math.max(0, Math.min(offset, mData.getXVals().size() - 1 - span()));
	}

	private float px(float xIndex) {
		return mLeft + (xIndex - mOffset) * (mRight - mLeft) / span();
	}

	private float py(float val) {
		return mBottom - (val - mYMin) / (mYMax - mYMin) * (mBottom - mTop);
	}

	private LineDataSet set(int i) {
		return (LineDataSet) mData.getDataSetByIndex(i);
	}

	/** Height of a label's box once rotated by the x axis angle. */
	private float rotatedHeight(String label) {
		double a = Math.toRadians(mXAxis.getLabelRotationAngle());
		return (float) (Math.abs(mText.measureText(label) * Math.sin(a)) + Math.abs(mText.getTextSize() * Math.cos(a)));
	}

	/** Width of a label's box once rotated by the x axis angle. */
	private float rotatedWidth(String label) {
		double a = Math.toRadians(mXAxis.getLabelRotationAngle());
		return (float) (Math.abs(mText.measureText(label) * Math.cos(a)) + Math.abs(mText.getTextSize() * Math.sin(a)));
	}

	/** Works out the y range, its label step and the content rectangle. */
	private void calc() {
		mYMin = Float.MAX_VALUE;
		mYMax = -Float.MAX_VALUE;
		for (int i = 0; i < mData.getDataSetCount(); i++)
			for (Entry e : set(i).getYVals()) {
				mYMin = Math.min(mYMin, e.getVal());
				mYMax = Math.max(mYMax, e.getVal());
			}
		if (mAxisLeft.getAxisMinValue() != null) mYMin = mAxisLeft.getAxisMinValue();
		if (mAxisLeft.getAxisMaxValue() != null) mYMax = mAxisLeft.getAxisMaxValue();
		if (mYMin > mYMax) mYMin = mYMax = 0;
		if (mYMax == mYMin) mYMax = mYMin + 1;
		// about five labels on a step of 1, 2 or 5 times a power of ten
		double raw = (mYMax - mYMin) / 5.0, mag = Math.pow(10, Math.floor(Math.log10(raw))), n = raw / mag;
		mYStep = (float) ((n > 5 ? 10 : n > 2 ? 5 : n > 1 ? 2 : 1) * mag);

		float d = mDensity;
		mLeft = mTop = 15 * d;
		mRight = getWidth() - 15 * d;
		mBottom = getHeight() - 15 * d;
		if (mAxisLeft.isEnabled() && mAxisLeft.isDrawLabelsEnabled()) {
			mText.setTextSize(mAxisLeft.getTextSize() * d);
			float w = 0;
			for (float v = (float) Math.ceil(mYMin / mYStep) * mYStep; v <= mYMax + mYStep / 1000; v += mYStep)
				w = Math.max(w, mText.measureText(mFormat.format(v)));
			mLeft += w + 5 * d;
		}
		if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
			mText.setTextSize(mXAxis.getTextSize() * d);
			float h = 0, w = 0;
			for (String label : mData.getXVals()) {
				h = Math.max(h, rotatedHeight(label));
				w = Math.max(w, rotatedWidth(label) / 2);
			}
			mBottom -= h + 5 * d;
			// the labels of the edge points hang half outside them
			mLeft = Math.max(mLeft, w);
			mRight = Math.min(mRight, getWidth() - w);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float d = mDensity;
		if (!hasData()) {
			mText.setColor(Color.rgb(247, 189, 51));
			mText.setTextSize(12 * d);
			mText.setTextAlign(Paint.Align.CENTER);
			canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, mText);
			return;
		}
		calc();
		mOffset = clampOffset(mOffset);
		mPaint.setStyle(Paint.Style.STROKE);

		if (mAxisLeft.isEnabled()) {
			mText.setTextSize(mAxisLeft.getTextSize() * d);
			mText.setColor(mAxisLeft.getTextColor());
			mText.setTextAlign(Paint.Align.RIGHT);
			mPaint.setStrokeWidth(1 * d);
			for (float v = (float) Math.ceil(mYMin / mYStep) * mYStep; v <= mYMax + mYStep / 1000; v += mYStep) {
				float y = py(v);
				mPaint.setColor(mAxisLeft.getGridColor());
				if (mAxisLeft.isDrawGridLinesEnabled()) canvas.drawLine(mLeft, y, mRight, y, mPaint);
				if (mAxisLeft.isDrawLabelsEnabled())
					canvas.drawText(mFormat.format(v), mLeft - 5 * d, y - (mText.ascent() + mText.descent()) / 2, mText);
			}
			mPaint.setColor(mAxisLeft.getZeroLineColor());
			if (mAxisLeft.isDrawZeroLineEnabled() && mYMin <= 0 && mYMax >= 0) canvas.drawLine(mLeft, py(0), mRight, py(0), mPaint);
			mPaint.setColor(mAxisLeft.getAxisLineColor());
			if (mAxisLeft.isDrawAxisLineEnabled()) canvas.drawLine(mLeft, mTop, mLeft, mBottom, mPaint);
		}

		List<String> xVals = mData.getXVals();
		if (mXAxis.isEnabled()) {
			mText.setTextSize(mXAxis.getTextSize() * d);
			mText.setColor(mXAxis.getTextColor());
			mText.setTextAlign(Paint.Align.CENTER);
			mPaint.setStrokeWidth(1 * d);
			for (int i = 0; i < xVals.size(); i++) {
				float x = px(i);
				if (x < mLeft - 1 || x > mRight + 1) continue;
				mPaint.setColor(mXAxis.getGridColor());
				if (mXAxis.isDrawGridLinesEnabled()) canvas.drawLine(x, mTop, x, mBottom, mPaint);
				if (!mXAxis.isDrawLabelsEnabled()) continue;
				// the rotated label's box hangs centred under the point
				canvas.save();
				canvas.translate(x, mBottom + 5 * d + rotatedHeight(xVals.get(i)) / 2);
				canvas.rotate(mXAxis.getLabelRotationAngle());
				canvas.drawText(xVals.get(i), 0, -(mText.ascent() + mText.descent()) / 2, mText);
				canvas.restore();
			}
			mPaint.setColor(mXAxis.getAxisLineColor());
			if (mXAxis.isDrawAxisLineEnabled()) canvas.drawLine(mLeft, mBottom, mRight, mBottom, mPaint);
		}

		for (int s = 0; s < mData.getDataSetCount(); s++) {
			LineDataSet set = set(s);
			float r = set.getCircleRadius() * d;
			canvas.save();
			canvas.clipRect(mLeft - r, 0, mRight + r, getHeight());
			Path path = new Path();
			for (Entry e : set.getYVals()) {
				if (path.isEmpty()) path.moveTo(px(e.getXIndex()), py(e.getVal()));
				else path.lineTo(px(e.getXIndex()), py(e.getVal()));
			}
			mPaint.setStyle(Paint.Style.STROKE);
			mPaint.setStrokeWidth(set.getLineWidth() * d);
			mPaint.setColor(set.getColor());
			canvas.drawPath(path, mPaint);
			mPaint.setStyle(Paint.Style.FILL);
			// No value text is written beside the points, unlike the library, which draws values
			// by default when few enough entries are visible.
			for (Entry e : set.getYVals()) {
				mPaint.setColor(set.getCircleColor());
				canvas.drawCircle(px(e.getXIndex()), py(e.getVal()), r, mPaint);
				mPaint.setColor(set.getCircleHoleColor());
				if (set.isDrawCircleHoleEnabled()) canvas.drawCircle(px(e.getXIndex()), py(e.getVal()), set.getCircleHoleRadius() * d, mPaint);
			}
			canvas.restore();
		}

		Entry e = mHighlight == null ? null : entryNear(mHighlight.getDataSetIndex(), mHighlight.getXIndex());
		if (e == null || e.getXIndex() != mHighlight.getXIndex()) return;
		float x = px(e.getXIndex()), y = py(e.getVal());
		if (x < mLeft - 1 || x > mRight + 1) return;
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeWidth(0.5f * d);
		mPaint.setColor(set(mHighlight.getDataSetIndex()).getHighLightColor());
		canvas.drawLine(x, mTop, x, mBottom, mPaint);
		canvas.drawLine(mLeft, y, mRight, y, mPaint);
		if (mMarker == null) return;
		mMarker.refreshContent(e, mHighlight);
		mMarker.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		mMarker.layout(0, 0, mMarker.getMeasuredWidth(), mMarker.getMeasuredHeight());
		canvas.save();
		canvas.translate(x + mMarker.getXOffset(x), y + mMarker.getYOffset(y));
		mMarker.draw(canvas);
		canvas.restore();
	}

	/** The entry of data set s whose x index is nearest to xIndex. */
	private Entry entryNear(int s, float xIndex) {
		if (!hasData() || s >= mData.getDataSetCount()) return null;
		Entry best = null;
		for (Entry e : set(s).getYVals())
			if (best == null || Math.abs(e.getXIndex() - xIndex) < Math.abs(best.getXIndex() - xIndex)) best = e;
		return best;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!mTouchEnabled || !hasData()) return false;
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				mDownX = mLastX = ev.getX();
				mGesture = ChartGesture.NONE;
				return true;
			case MotionEvent.ACTION_MOVE:
				if (mGesture == ChartGesture.NONE && mDragEnabled
						&& Math.abs(ev.getX() - mDownX) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
					mGesture = ChartGesture.DRAG;
					getParent().requestDisallowInterceptTouchEvent(true);
					if (mGestureListener != null) mGestureListener.onChartGestureStart(ev, mGesture);
				}
				if (mGesture == ChartGesture.DRAG) {
					calc();
					float dx = ev.getX() - mLastX;
					mOffset = clampOffset(mOffset - dx * span() / (mRight - mLeft));
					invalidate();
					// The vertical distance is always passed as 0, unlike the library, which
					// reports the drag's real vertical movement.
					if (mGestureListener != null) mGestureListener.onChartTranslate(ev, dx, 0);
				}
				mLastX = ev.getX();
				return true;
			case MotionEvent.ACTION_UP:
				if (mGesture == ChartGesture.NONE) {
					mGesture = ChartGesture.SINGLE_TAP;
					if (mGestureListener != null) mGestureListener.onChartGestureStart(ev, mGesture);
					calc();
					// Only data set 0 is searched for the tapped point, unlike the library, which
					// picks the nearest entry among all data sets.
					Entry e = entryNear(0, mOffset + (ev.getX() - mLeft) * span() / (mRight - mLeft));
					if (e != null) {
						mHighlight = new Highlight(e.getXIndex(), 0);
						invalidate();
						if (mSelectionListener != null) mSelectionListener.onValueSelected(e, 0, mHighlight);
					}
					if (mGestureListener != null) mGestureListener.onChartSingleTapped(ev);
				}
				if (mGestureListener != null) mGestureListener.onChartGestureEnd(ev, mGesture);
				return true;
			case MotionEvent.ACTION_CANCEL:
				if (mGesture == ChartGesture.DRAG && mGestureListener != null) mGestureListener.onChartGestureEnd(ev, mGesture);
				return true;
		}
		return true;
	}
}
