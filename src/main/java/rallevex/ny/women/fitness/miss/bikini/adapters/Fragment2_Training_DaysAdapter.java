/*
 * Supplies the rows for a list of training days. Each row shows a localized day name and an icon
 * drawable resolved by name, with a pressed variant on the selected row. The ListView is passed to
 * the constructor, so changeItem can work at once. posItem holds the selection: getView applies it
 * when binding, and changeItem applies it to the rows already on screen before recording the new
 * position.
 */
package rallevex.ny.women.fitness.miss.bikini.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

import rallevex.ny.women.fitness.miss.bikini.MainFemaleFt;
import rallevex.ny.women.fitness.miss.bikini.R;
import rallevex.ny.women.fitness.miss.bikini.advanced_class.Training_Days;

public class Fragment2_Training_DaysAdapter extends ArrayAdapter<Training_Days> {

	ArrayList<Training_Days> arraylist;
	int resLayout;
	Context context;
	Training_Days items;
	/**
	 * -1 marks that no day has been selected.
	 */
	int posItem = -1;
	View row;
	ListView lst;
	Activity activity;
	Resources resources;
	
	DisplayImageOptions options;

	public Fragment2_Training_DaysAdapter(Context context,int textViewResourceId,ArrayList<Training_Days> arraylist,ListView lst) {
		super(context, textViewResourceId,arraylist);
		this.arraylist = arraylist;
		this.resLayout = textViewResourceId;
		this.context = context;
		this.lst = lst;
		// Resources is cached for the name-based drawable lookups done on each bind.
		this.resources = context.getResources();
	}	
	
	
	 
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder;

		row = convertView;
		items = arraylist.get(position);
		getItemViewType(position);
		if (row == null) {

			LayoutInflater ll = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// A single row layout is used for every position, so any recycled view carries the
			// ViewHolder tag set here.
			row = ll.inflate(R.layout.fragment1_item_st, null);
			holder = new ViewHolder();
			Typeface typeFace = Typeface.createFromAsset(context.getAssets(),
					"fonts/roboto_medium.ttf");
			holder.title = (TextView) row.findViewById(R.id.title);
			holder.title.setTypeface(typeFace);
			holder.baza = (RelativeLayout) row.findViewById(R.id.my_l);
			holder.image = (ImageView) row.findViewById(R.id.image_exercices);			
			row.setTag(holder);
		} else {
			holder = (ViewHolder) row.getTag();
		}

		if (posItem == position) {
			System.out.println("aici");
			holder.baza.setBackgroundResource(R.drawable.select_image);
			holder.title.setTextColor(context.getResources().getColor(
					R.color.selected_item));
			
			// The drawable name ends in "_v": a foto of "legs" gives "ic_pressed_legs_v" when
			// selected and "ic_legs_v" otherwise.
			int res_bacground = resources.getIdentifier("ic_pressed_"
					+ arraylist.get(position).foto + "_v", "drawable",
					context.getPackageName());
			holder.image.setImageResource(res_bacground);
		} else {
			holder.title.setTextColor(context.getResources().getColor(
					R.color.grey));
			int res_bacground = resources.getIdentifier("ic_"
					+ arraylist.get(position).foto + "_v", "drawable",
					context.getPackageName());
			holder.image.setImageResource(res_bacground);
		}

		// The overlay is hidden for all rows, so the selected state shows only through the title
		// colour and the pressed icon.
		holder.baza.setVisibility(View.INVISIBLE);
		// The title key joins "day" and id_day, so id_day 3 reads "day3".
		holder.title.setText(MainFemaleFt.localizable.get_locale(context, "day" + arraylist.get(position).id_day));
		return row;
	}

	private class ViewHolder {
		TextView title;
		RelativeLayout baza;
		ImageView image;
	}

	
	/**
	 * Finds the chosen row on screen by subtracting the first visible position, then swaps in its
	 * pressed icon and selected colour. An off-screen row gives a null child, and the catch skips
	 * it.
	 */
	public void changeItem(int position) {
		try {
			View v = lst.getChildAt(position - lst.getFirstVisiblePosition());
			RelativeLayout baza = (RelativeLayout) v.findViewById(R.id.my_l);
			TextView text = (TextView) v.findViewById(R.id.title);
			ImageView image = (ImageView) v
					.findViewById(R.id.image_exercices);
			baza.setBackgroundResource(R.drawable.select_image);
			baza.setVisibility(View.INVISIBLE);

			int res_bacground = resources
					.getIdentifier("ic_pressed_"
							+ arraylist.get(position).foto + "_v",
							"drawable", context.getPackageName());
			image.setImageResource(res_bacground);
			text.setTextColor(context.getResources().getColor(
					R.color.selected_item));
		} catch (Exception e) {
		}

		// Puts the normal icon and grey title back on the previously selected row. This runs only
		// when the selection actually moves.
		if (position != posItem) {
			try {
				View v = lst.getChildAt(posItem
						- lst.getFirstVisiblePosition());
				RelativeLayout baza = (RelativeLayout) v
						.findViewById(R.id.my_l);
				TextView text = (TextView) v.findViewById(R.id.title);
				ImageView image = (ImageView) v
						.findViewById(R.id.image_exercices);
				baza.setVisibility(View.INVISIBLE);
				int res_bacground = resources.getIdentifier("ic_"
						+ arraylist.get(posItem).foto + "_v", "drawable",
						context.getPackageName());
				image.setImageResource(res_bacground);
			
				text.setTextColor(context.getResources().getColor(R.color.grey));
			} catch (Exception e) {
			}
		}

		// Updated after both steps, since the revert step needs the old value.
		posItem = position;
	}

}
