/*
 * Supplies the rows for a list of training categories. Each row shows an upper-cased localized
 * title, a description chosen by row number, and an icon drawable resolved by name, with a pressed
 * variant for the selected row. The selection is kept in posItem and applied by getView.
 * changeItem restyles the rows already on screen, but it needs the ListView handed in through
 * setList first. Without it, every step in changeItem throws and is swallowed, and only posItem
 * changes.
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
import rallevex.ny.women.fitness.miss.bikini.advanced_class.Training;

public class Fragment2_Training_CategoryAdapter extends ArrayAdapter<Training> {

	ArrayList<Training> arraylist;
	int resLayout;
	Context context;
	Training items;
	/**
	 * -1 means no category is selected yet.
	 */
	int posItem = -1;
	View row;
	ListView lst;
	Activity activity;
	Resources resources;
	
	DisplayImageOptions options;

	/**
	 * The ListView is not passed here, so lst stays null until setList is called.
	 */
	public Fragment2_Training_CategoryAdapter(Context context,int textViewResourceId,ArrayList<Training> arraylist) {
		super(context, textViewResourceId,arraylist);
		this.arraylist = arraylist;
		this.resLayout = textViewResourceId;
		this.context = context;
		// Resources is kept because getView and changeItem resolve drawable and string names on
		// every bind.
		this.resources = context.getResources();
	}	
	
	
	public void setList (ListView lst){
		this.lst = lst;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder;

		row = convertView;
		items = arraylist.get(position);
		
		if (row == null) {

			LayoutInflater ll = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row = ll.inflate(R.layout.fragment2_item_workout, null);
			holder = new ViewHolder();
			Typeface typeFace = Typeface.createFromAsset(context.getAssets(),
					"fonts/roboto_medium.ttf");
			holder.title = (TextView) row.findViewById(R.id.title);
			holder.desc = (TextView) row.findViewById(R.id.desc);
			holder.title.setTypeface(typeFace);
			holder.desc.setTypeface(typeFace);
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
			
			// Icons are resolved by name: a foto of "abs" gives "ic_pressed_abs_v3" for the
			// selected row and "ic_abs_v3" otherwise.
			int res_bacground = resources.getIdentifier("ic_pressed_"
					+ arraylist.get(position).foto + "_v3", "drawable",
					context.getPackageName());
			holder.image.setImageResource(res_bacground);
		} else {
			holder.title.setTextColor(context.getResources().getColor(
					R.color.grey));
			int res_bacground = resources.getIdentifier("ic_"
					+ arraylist.get(position).foto + "_v3", "drawable",
					context.getPackageName());
			holder.image.setImageResource(res_bacground);
		}

		// The overlay is hidden on every row, selected or not, so selection shows only through the
		// title colour and the pressed icon.
		holder.baza.setVisibility(View.INVISIBLE);
		// toUpperCase uses the device's default locale.
		holder.title.setText(MainFemaleFt.localizable.get_locale(context, "ex_guide_" + items.id_categ).toUpperCase());
		
		
		// The description follows the row position, not the item: row 0 reads string "wk1" and row
		// 1 reads "wk2". If no such string exists, getIdentifier returns 0 and getString throws
		// Resources.NotFoundException.
		int res_info = context.getResources().getIdentifier("wk" + (position+1),
				"string", context.getPackageName());
		holder.desc.setText(context.getResources().getString(res_info));
		return row;
	}

	private class ViewHolder {
		TextView title;
		RelativeLayout baza;
		ImageView image;
		TextView desc;

	}

	
	/**
	 * Gives the newly chosen visible row the pressed icon and the selected colour. The child index
	 * is the position minus the first visible position, and an off-screen row yields null, which
	 * the catch absorbs.
	 */
	public void changeItem(int position) {
		getItemViewType(position);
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
							+ arraylist.get(position).foto + "_v3",
							"drawable", context.getPackageName());
			image.setImageResource(res_bacground);
			text.setTextColor(context.getResources().getColor(
					R.color.selected_item));
		} catch (Exception e) {
		}

		// Restores the normal icon and grey title on the old row, found through the old posItem.
		// Choosing the same position again leaves the row selected.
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
						+ arraylist.get(posItem).foto + "_v3", "drawable",
						context.getPackageName());
				image.setImageResource(res_bacground);
			
				text.setTextColor(context.getResources().getColor(R.color.grey));
			} catch (Exception e) {
			}
		}

		// Stored last so the restore step above uses the previous selection.
		posItem = position;
	}

}
