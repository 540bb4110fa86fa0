/*
 * Implements a string picker on top of ScrollView. setItems fills an inner vertical LinearLayout
 * with offset blank rows, one TextView per item, then offset blank rows again. onMeasure sizes the
 * view to 2 * offset + 1 rows and records the row height. While scrolling, onScrollChanged derives
 * selectedIndex from the scroll position and recolours the rows; after the finger lifts, the
 * settle runnable polls until movement stops, then snaps. offset is read when the rows are built,
 * so setOffset takes effect at the next setItems.
 */
package rallevex.ny.women.fitness.miss.bikini.Reminder;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import rallevex.ny.women.fitness.miss.bikini.R;

/**
 * A vertical picker of strings: offset blank rows above and below, so 2 * offset + 1 rows show and
 * the selected one is in the middle. After a drag or fling it settles on the nearest row.
 */
public class WheelView extends ScrollView {

	/**
	 * Milliseconds between the checks for whether the scroll has stopped.
	 */
	private static final int CHECK_DELAY = 50;

	private LinearLayout views;
	/**
	 * setItems copies the caller's list into this one, so the caller's later changes to that list
	 * do not reach the picker.
	 */
	private List<String> items = new ArrayList<String>();
	/**
	 * With the default of 1, three rows show.
	 */
	private int offset = 1;
	/**
	 * Pixel height of one row, set in onMeasure. It stays 0 until the first measure, which
	 * onScrollChanged and settle check before using it.
	 */
	private int itemHeight = 0;
	/**
	 * An index into items, not into the rows; the row index is selectedIndex + offset.
	 */
	private int selectedIndex = 0;
	/**
	 * Scroll position at settle's previous check.
	 */
	private int lastScrollY;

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
		setVerticalScrollBarEnabled(false);
		views = new LinearLayout(context);
		views.setOrientation(LinearLayout.VERTICAL);
		// The ScrollView's single child holds every row, padding rows included.
		addView(views, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	public void setItems(List<String> list) {
		items.clear();
		items.addAll(list);
		// Rebuilding from scratch keeps the child order as blanks, items, blanks, which
		// refreshItems relies on when it maps rows through i - offset.
		views.removeAllViews();
		for (int i = 0; i < offset; i++) {
			views.addView(createView(""));
		}
		for (String item : items) {
			views.addView(createView(item));
		}
		for (int i = 0; i < offset; i++) {
			views.addView(createView(""));
		}
		refreshItems();
	}

	/** Selects the index in the list and scrolls it to the middle once laid out. */
	public void setSeletion(final int index) {
		selectedIndex = index;
		refreshItems();
		// The scroll is posted instead of done at once, because itemHeight stays 0 until onMeasure
		// runs. With offset 1 and 40 px rows, index 3 scrolls to y 120, which shows rows 3 to 5
		// with row 4, item 3, in the middle.
		post(new Runnable() {
			@Override
			public void run() {
				scrollTo(0, index * itemHeight);
			}
		});
	}

	public String getSeletedItem() {
		return items.get(selectedIndex);
	}

	private TextView createView(String text) {
		TextView view = new TextView(getContext());
		view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		view.setGravity(Gravity.CENTER);
		view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
		int pad = (int) (10 * getResources().getDisplayMetrics().density);
		view.setPadding(pad, pad, pad, pad);
		view.setText(text);
		return view;
	}

	/** The selected row in red, the others in grey. */
	private void refreshItems() {
		for (int i = 0; i < views.getChildCount(); i++) {
			((TextView) views.getChildAt(i)).setTextColor(getResources().getColor(i - offset == selectedIndex ? R.color.red : R.color.grey));
		}
	}

	/** The height always shows 2 * offset + 1 rows. */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (views.getChildCount() > 0) {
			View row = views.getChildAt(0);
			// All rows share text size and padding, so the natural height of the first row, a
			// blank one whenever offset > 0, is used for every row.
			row.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			itemHeight = row.getMeasuredHeight();
			// For example, 40 px rows with offset 1 give exactly 120 px, whatever height the
			// parent offered.
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(itemHeight * (offset * 2 + 1), MeasureSpec.EXACTLY);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (itemHeight > 0 && items.size() > 0) {
			// For example, with 40 px rows a scroll of 70 gives 70 / 40 = 1.75, which rounds to 2.
			// The clamp to 0..size-1 keeps a blank row from ever being selected.
			selectedIndex = Math.max(0, Math.min(items.size() - 1, Math.round((float) t / itemHeight)));
			refreshItems();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
			lastScrollY = getScrollY();
			// ScrollView may still fling after the finger lifts, so the snap is not done now;
			// settle checks again after CHECK_DELAY.
			postDelayed(settle, CHECK_DELAY);
		}
		return super.onTouchEvent(ev);
	}

	/** Waits until the scroll stops, then brings the nearest row to the middle. */
	private final Runnable settle = new Runnable() {
		@Override
		public void run() {
			int y = getScrollY();
			// Still moving, for example during a fling: the runnable records the new position and
			// looks again 50 ms later.
			if (y != lastScrollY) {
				lastScrollY = y;
				postDelayed(this, CHECK_DELAY);
			} else if (itemHeight > 0 && y != selectedIndex * itemHeight) {
				smoothScrollTo(0, selectedIndex * itemHeight);
			}
		}
	};
}
