/*
 * Feeds custom.view.WheelView with day counts. getItem fills a TextView with the plural text for
 * its index, and getEmptyItem gives blank padding rows. Both reuse cachedView when it is a
 * TextView and otherwise build one through newText. Observers are kept in a DataSetObservable so
 * the wheel can register and unregister.
 */
package rallevex.ny.women.fitness.miss.bikini.custom.view;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import rallevex.ny.women.fitness.miss.bikini.R;

/**
 * Number of days for a new workout: item i reads "i days", for a week (0..7).
 */
public class NmbDaysAdapter implements WheelViewAdapter {

	private static final int MAX_DAYS = 7;
	private Context context;
	private DataSetObservable observable = new DataSetObservable();

	public NmbDaysAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getItemsCount() {
		// MAX_DAYS + 1 = 8 items, indexes 0 to 7, since 0 days is an item as well.
		return MAX_DAYS + 1;
	}

	@Override
	public View getItem(int index, View cachedView, ViewGroup parent) {
		TextView text = cachedView instanceof TextView ? (TextView) cachedView : newText();
		// The index is passed twice: once to pick the plural form and once as the format argument.
		// In English, index 1 takes the "one" form and index 5 the "other" form.
		text.setText(context.getResources().getQuantityString(R.plurals.nmb_days, index, index));
		return text;
	}

	@Override
	public View getEmptyItem(View cachedView, ViewGroup parent) {
		TextView text = cachedView instanceof TextView ? (TextView) cachedView : newText();
		text.setText("");
		return text;
	}

	private TextView newText() {
		TextView text = new TextView(context);
		text.setGravity(Gravity.CENTER);
		text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
		text.setTextColor(context.getResources().getColor(R.color.grey));
		int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
		text.setPadding(pad, pad, pad, pad);
		return text;
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		observable.registerObserver(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		observable.unregisterObserver(observer);
	}
}
