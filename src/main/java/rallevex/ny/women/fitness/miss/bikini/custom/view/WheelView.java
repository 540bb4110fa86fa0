/*
 * Draws a wheel without child views of its own. buildItems fills a private LinearLayout with items
 * from currentItem - half to currentItem + half. onDraw lays that layout out and draws it onto the
 * canvas, shifted so the current item sits centred, moved by scrollingOffset. Touches go through a
 * GestureDetector: drags call doScroll directly, while flings start the Scroller and the animator
 * runnable replays its positions through doScroll frame by frame. When a drag ends without a
 * fling, or a fling runs out, justify animates back to offset 0. The adapter is observed, so a
 * data change rebuilds the items at the next measure or draw.
 */
package rallevex.ny.women.fitness.miss.bikini.custom.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;

import rallevex.ny.women.fitness.miss.bikini.R;

/**
 * Vertical wheel of the items of a WheelViewAdapter. The current item sits in the middle between
 * two lines; dragging and flinging move it, and a scroll always settles on an item.
 */
public class WheelView extends View {

	/**
	 * Length in milliseconds of the settling scroll back to the rest position.
	 */
	private static final int SETTLE_DURATION = 300;
	/**
	 * Milliseconds between animation frames, about 60 per second.
	 */
	private static final int FRAME = 16;

	private WheelViewAdapter viewAdapter;
	/**
	 * onMeasure asks for itemHeight * visibleItems in height.
	 */
	private int visibleItems = 5;
	private int currentItem = 0;
	/** Pixels the items are moved down from the rest position; within half an item. */
	private int scrollingOffset = 0;
	private int itemHeight = 0;

	/** The items around currentItem, from firstItem on, drawn into this view's canvas. */
	private LinearLayout itemsLayout;
	/**
	 * The item index of itemsLayout's first child. MIN_VALUE matches no window start before the
	 * first build.
	 */
	private int firstItem = Integer.MIN_VALUE;
	/**
	 * Set on adapter changes so that buildItems rebuilds even when firstItem is unchanged.
	 */
	private boolean itemsDirty = true;

	private GestureDetector gestureDetector;
	private Scroller scroller;
	/**
	 * The Scroller reports absolute positions, so each frame passes on only the difference from
	 * this value.
	 */
	private int lastScrollY;
	/**
	 * While true, onTouchEvent skips justify on ACTION_UP so the fling is not cut off.
	 */
	private boolean flinging;
	/**
	 * Once the settle animation has started this is true, so when the Scroller finishes the
	 * animator ends at offset 0 instead of justifying again.
	 */
	private boolean justifying;
	private Paint linePaint;

	private DataSetObserver dataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			itemsDirty = true;
			requestLayout();
			invalidate();
		}

		@Override
		public void onInvalidated() {
			onChanged();
		}
	};

	public WheelView(Context context) {
		super(context);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		itemsLayout = new LinearLayout(context);
		itemsLayout.setOrientation(LinearLayout.VERTICAL);
		itemsLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		scroller = new Scroller(context);
		linePaint = new Paint();
		linePaint.setColor(context.getResources().getColor(R.color.red));
		linePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// A new touch stops any running fling or settle at once.
				removeCallbacks(animator);
				scroller.forceFinished(true);
				flinging = false;
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// distanceY is positive when the finger moves up, so it is negated: dragging down
				// moves the items down.
				doScroll((int) -distanceY);
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				flinging = true;
				justifying = false;
				lastScrollY = 0;
				// The fling starts from 0 with very wide limits. The ends of the list are enforced
				// by doScroll, not by the Scroller.
				scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -0x3FFFFFFF, 0x3FFFFFFF);
				postDelayed(animator, FRAME);
				return true;
			}
		});
	}

	/** Moves the fling or the settling scroll one frame on. */
	private final Runnable animator = new Runnable() {
		@Override
		public void run() {
			// Both the fling and the settle run through this runnable while computeScrollOffset
			// reports the animation still running.
			if (scroller.computeScrollOffset()) {
				int y = scroller.getCurrY();
				// A fling that runs into either end stops there.
				if (doScroll(y - lastScrollY)) {
					scroller.forceFinished(true);
				}
				lastScrollY = y;
				postDelayed(this, FRAME);
			} else if (!justifying) {
				flinging = false;
				justify();
			} else {
				// Settle finished: any rounding left over is cleared so the item rests exactly
				// centred.
				scrollingOffset = 0;
				invalidate();
			}
		}
	};

	public void setViewAdapter(WheelViewAdapter viewAdapter) {
		if (this.viewAdapter != null) {
			this.viewAdapter.unregisterDataSetObserver(dataObserver);
		}
		this.viewAdapter = viewAdapter;
		if (viewAdapter != null) {
			viewAdapter.registerDataSetObserver(dataObserver);
		}
		itemsDirty = true;
		requestLayout();
		invalidate();
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		requestLayout();
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/** Selects the item, clamped to the adapter's range. */
	public void setCurrentItem(int index) {
		if (getCount() == 0) {
			return;
		}
		index = Math.max(0, Math.min(getCount() - 1, index));
		scrollingOffset = 0;
		currentItem = index;
		invalidate();
	}

	private int getCount() {
		return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
	}

	/**
	 * Moves the items by delta pixels. Whenever the offset passes half an item the neighbour
	 * becomes current; at either end the offset stops at half an item, and true is returned.
	 */
	private boolean doScroll(int delta) {
		if (itemHeight == 0 || getCount() == 0) {
			return false;
		}
		scrollingOffset += delta;
		// For example, with itemHeight 40, currentItem 3 and offset 15, a delta of 10 gives 25.
		// shift is round(0.625) = 1, pos is 2 and the new offset is 25 - 40 = -15: item 2 becomes
		// current and is drawn 15 px above centre.
		int shift = Math.round((float) scrollingOffset / itemHeight);
		int pos = Math.max(0, Math.min(getCount() - 1, currentItem - shift));
		int offset = scrollingOffset - (currentItem - pos) * itemHeight;
		setCurrentItem(pos);
		// At an end pos is clamped, so offset can exceed half an item. For example, at item 0 with
		// itemHeight 40, an offset of 30 is cut to 20, and the method returns true.
		scrollingOffset = Math.max(-itemHeight / 2, Math.min(itemHeight / 2, offset));
		invalidate();
		return scrollingOffset != offset;
	}

	/** Scrolls back to the rest position of the current item. */
	private void justify() {
		if (scrollingOffset == 0) {
			return;
		}
		justifying = true;
		lastScrollY = 0;
		// The Scroller moves from 0 to -scrollingOffset over 300 ms, and the animator feeds the
		// steps through doScroll until the offset reaches 0. An offset of 12 is undone as a scroll
		// from 0 to -12.
		scroller.startScroll(0, 0, 0, -scrollingOffset, SETTLE_DURATION);
		postDelayed(animator, FRAME);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || getCount() == 0) {
			// Returning true even when disabled or empty consumes the touch, so it does not reach
			// views behind.
			return true;
		}
		// Once movement starts, a scrolling parent is asked not to intercept the rest of the
		// gesture.
		if (event.getAction() == MotionEvent.ACTION_MOVE && getParent() != null) {
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		gestureDetector.onTouchEvent(event);
		if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) && !flinging) {
			justify();
		}
		return true;
	}

	/** Fills itemsLayout with the items that can show around the current one. */
	private void buildItems() {
		// For example, with 5 visible items half is 3, so seven items, currentItem - 3 to
		// currentItem + 3, are built: one more on each side than shows, to cover partly scrolled
		// rows. Indexes outside 0..count-1 get empty items.
		int half = visibleItems / 2 + 1;
		int first = currentItem - half;
		// Rebuilt only when the window moved or the data changed. Every view is then fetched fresh
		// from the adapter, since cachedView is passed as null.
		if (!itemsDirty && first == firstItem) {
			return;
		}
		itemsLayout.removeAllViews();
		for (int i = first; i <= currentItem + half; i++) {
			View item = i >= 0 && i < getCount() ? viewAdapter.getItem(i, null, itemsLayout) : viewAdapter.getEmptyItem(null, itemsLayout);
			itemsLayout.addView(item);
		}
		firstItem = first;
		itemsDirty = false;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (getCount() == 0) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}
		buildItems();
		int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		itemsLayout.measure(unspecified, unspecified);
		// The first child's height is used for every row, so empty and real items must be equally
		// tall for the rows to line up.
		itemHeight = itemsLayout.getChildAt(0).getMeasuredHeight();
		// resolveSize respects EXACTLY and AT_MOST specs from the parent; 5 visible rows of 40 px
		// ask for 200 px.
		setMeasuredDimension(resolveSize(itemsLayout.getMeasuredWidth(), widthMeasureSpec),
				resolveSize(itemHeight * visibleItems, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (getCount() == 0) {
			return;
		}
		buildItems();
		// Measured again at the view's real width so the items centre across it. The layout is
		// never attached as a child, so this view measures and lays it out itself.
		itemsLayout.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		itemsLayout.layout(0, 0, getWidth(), itemsLayout.getMeasuredHeight());
		itemHeight = itemsLayout.getChildAt(0).getMeasuredHeight();
		int center = getHeight() / 2;
		canvas.save();
		canvas.clipRect(0, 0, getWidth(), getHeight());
		// For example, with height 200, itemHeight 40, currentItem 3 and firstItem 0, the shift is
		// 100 - 20 - 120 + offset = -40 + offset. Item 3, which starts at 120 in the layout, then
		// lands at 80 to 120, the middle band.
		canvas.translate(0, center - itemHeight / 2 - (currentItem - firstItem) * itemHeight + scrollingOffset);
		itemsLayout.draw(canvas);
		canvas.restore();
		// The two lines bound the band in which the current item rests.
		canvas.drawLine(0, center - itemHeight / 2, getWidth(), center - itemHeight / 2, linePaint);
		canvas.drawLine(0, center + itemHeight / 2, getWidth(), center + itemHeight / 2, linePaint);
	}
}
