/*
 * Binds the History_exercise days to a ListView. getView inflates each row once with a ViewHolder
 * and binds the formatted date, the highlight state and the delete button. changeItem moves the
 * highlight on rows already on screen, through the ListView given to setList, and records posItem
 * so getView draws it on rows bound later. A delete removes the day from storage through
 * History_exercise.delete_history, then from dates, and makes the fragment's static no_history
 * view visible once nothing is left.
 */
package rallevex.ny.women.fitness.miss.bikini.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import rallevex.ny.women.fitness.miss.bikini.Fragment4_My_History_exercise;
import rallevex.ny.women.fitness.miss.bikini.R;
import rallevex.ny.women.fitness.miss.bikini.advanced_class.History_exercise;
import rallevex.ny.women.fitness.miss.bikini.advanced_class.MyFotmate_Date;

/**
 * The days that have history, one row per date, with at most one highlighted row at posItem. With
 * itemDelete "yes" every row shows a delete button that removes the day and its sets.
 */
public class Fragment4_My_History_ExerciseAdapter extends ArrayAdapter<History_exercise> {

	/**
	 * ArrayAdapter keeps this same list object, so removing an entry here also changes the
	 * adapter's count.
	 */
	ArrayList<History_exercise> dates;
	int resLayout;
	Context context;
	ListView lst;
	/**
	 * Only the exact string "yes" shows the delete buttons; any other value hides them.
	 */
	String itemDelete;
	/**
	 * -1 matches no position, so no row starts highlighted.
	 */
	int posItem = -1;
	MyFotmate_Date formate;

	public Fragment4_My_History_ExerciseAdapter(Context context, int textViewResourceId, ArrayList<History_exercise> dates, String itemDelete) {
		super(context, textViewResourceId, dates);
		this.dates = dates;
		resLayout = textViewResourceId;
		this.context = context;
		this.itemDelete = itemDelete;
		formate = new MyFotmate_Date();
	}

	public void setList(ListView lst) {
		this.lst = lst;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		ViewHolder holder;
		if (row == null) {
			row = LayoutInflater.from(context).inflate(resLayout, parent, false);
			holder = new ViewHolder();
			// The font is applied only when a row is first inflated; a recycled row already
			// carries it.
			Typeface typeFace = Typeface.createFromAsset(context.getAssets(), "fonts/roboto_medium.ttf");
			holder.title = (TextView) row.findViewById(R.id.workout_name);
			holder.title.setTypeface(typeFace);
			holder.baza = (RelativeLayout) row.findViewById(R.id.my_l);
			holder.delete = (Button) row.findViewById(R.id.delete);
			holder.delete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The tag is the row's current position, set on every bind.
					int pos = (Integer) v.getTag();
					// The day's stored sets are removed first, keyed by its date string. Then its
					// entry leaves the list, and notifyDataSetChanged rebinds the rows so every
					// delete button gets its new position as its tag.
					new History_exercise().delete_history(context, dates.get(pos).data);
					dates.remove(pos);
					notifyDataSetChanged();
					// Once the last day has been deleted, the fragment's static no_history view is
					// made visible.
					if (dates.size() == 0) {
						Fragment4_My_History_exercise.no_history.setVisibility(View.VISIBLE);
					}
				}
			});
			row.setTag(holder);
		} else {
			holder = (ViewHolder) row.getTag();
		}

		// Both states are applied on every bind, so a recycled row never keeps another's highlight.
		if (posItem == position) {
			holder.baza.setVisibility(View.VISIBLE);
			holder.title.setTextColor(context.getResources().getColor(R.color.selected_item));
		} else {
			holder.baza.setVisibility(View.INVISIBLE);
			holder.title.setTextColor(context.getResources().getColor(R.color.grey));
		}
		holder.title.setText(formate.get_my_date_format(dates.get(position).data, context));
		holder.delete.setTag(position);
		holder.delete.setVisibility(itemDelete.equals("yes") ? View.VISIBLE : View.GONE);
		return row;
	}

	/**
	 * Updates the visible rows directly; rows off screen get the highlight in getView through
	 * posItem.
	 */
	public void changeItem(int position) {
		try {
			// For example, with first visible position 10, position 12 is child 2 on screen. For a
			// position off screen getChildAt returns null, the next call throws, and the empty
			// catch leaves that row to getView.
			View v = lst.getChildAt(position - lst.getFirstVisiblePosition());
			v.findViewById(R.id.my_l).setVisibility(View.VISIBLE);
			((TextView) v.findViewById(R.id.workout_name)).setTextColor(context.getResources().getColor(R.color.selected_item));
		} catch (Exception e) {
		}

		// The old row is cleared only when the highlight moves. With posItem -1 there is no such
		// child, and the catch skips the step.
		if (position != posItem) {
			try {
				View v = lst.getChildAt(posItem - lst.getFirstVisiblePosition());
				v.findViewById(R.id.my_l).setVisibility(View.INVISIBLE);
				((TextView) v.findViewById(R.id.workout_name)).setTextColor(context.getResources().getColor(R.color.grey));
			} catch (Exception e) {
			}
		}
		// Stored after both updates, so getView shows the same state on rows bound later.
		posItem = position;
	}

	private class ViewHolder {
		TextView title;
		RelativeLayout baza;
		Button delete;
	}
}
