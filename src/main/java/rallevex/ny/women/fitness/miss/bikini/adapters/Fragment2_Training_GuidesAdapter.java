/*
 * Builds a list that mixes exercise rows with day separator rows. Callers fill it one entry at a
 * time through addItem and addSeparatorItem instead of passing a list to the constructor.
 * Separator positions are kept in mSeparatorsSet and drive getItemViewType. Reporting two view
 * types makes ListView recycle each layout only into rows of the same type. Exercise rows show a
 * localized name with its digits removed, an asset preview image, a repetitions text and an
 * optional divider, and they are highlighted at posItem. changeItem moves that highlight on the
 * visible rows.
 */
package rallevex.ny.women.fitness.miss.bikini.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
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
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.TreeSet;

import rallevex.ny.women.fitness.miss.bikini.MainFemaleFt;
import rallevex.ny.women.fitness.miss.bikini.R;
import rallevex.ny.women.fitness.miss.bikini.advanced_class.Training_Guides;

public class Fragment2_Training_GuidesAdapter extends ArrayAdapter<Training_Guides> {

	/**
	 * The adapter keeps its own list, while the superclass is built without one. That is why
	 * getCount and getItem read this list.
	 */
	ArrayList<Training_Guides> arraylist = new ArrayList<Training_Guides>();
	int resLayout;
	Context context;
	Training_Guides items;
	int posItem = -1;
	String id_cat;
	View row;
	Typeface typeFace;
	/**
	 * Holds the positions of separator rows. A position is recorded when its item is appended, so
	 * the set stays correct only while items are added at the end.
	 */
	private TreeSet<Integer> mSeparatorsSet = new TreeSet<Integer>();
	private static final int TYPE_ITEM1 = 0;
	private static final int TYPE_ITEM2 = 1;
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
	DisplayImageOptions options;
	ListView lst;
	Activity activity;

	public Fragment2_Training_GuidesAdapter(Context context,int textViewResourceId,ListView lst,String id_cat) {
		super(context, textViewResourceId);
		this.context=context;
		this.id_cat=id_cat;
		
		options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.ic_stub)
		.showImageForEmptyUri(R.drawable.ic_empty)
		.showImageOnFail(R.drawable.ic_error)
		.displayer(new RoundedBitmapDisplayer(75))
		.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
		.build();
		
		this.lst=lst;
		
		// The font is created once here and shared by every row this adapter binds.
		typeFace = Typeface.createFromAsset(context.getAssets(),
				"fonts/roboto_medium.ttf");
	}	

	/**
	 * notifyDataSetChanged runs on each single add, so filling n items refreshes the list n times.
	 */
	public void addItem(Training_Guides item) {
		arraylist.add(item);
		notifyDataSetChanged();
	}

	public void addSeparatorItem(Training_Guides item) {
		arraylist.add(item);
		// The new item's index is size minus 1: after two exercises, a separator lands at position
		// 2.
		mSeparatorsSet.add(arraylist.size() - 1);
		notifyDataSetChanged();
	}

	@Override
	public int getItemViewType(int position) {
		// A position in the separator set is TYPE_ITEM2 (1), and every other position is
		// TYPE_ITEM1 (0).
		return mSeparatorsSet.contains(position) ? TYPE_ITEM2 : TYPE_ITEM1;
	}

	@Override
	public int getViewTypeCount() {
		// Must match the number of distinct values getItemViewType returns, which are 0 and 1.
		return 2;
	}

	@Override
	public int getCount() {
		return arraylist.size();
	}

	@Override
	public Training_Guides getItem(int position) {
		return arraylist.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable if items are inserted before
		// existing ones.
		return position;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;

		row = convertView;
		items = arraylist.get(position);
		int type = getItemViewType(position);
		if (row == null) {

			LayoutInflater ll = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// A separator's holder gets only title, and its other fields stay null. The binding
			// switch below therefore touches only title for TYPE_ITEM2.
			switch (type) {
			case TYPE_ITEM1:
				row = ll.inflate(R.layout.fragment2_item_training, null);
				holder = new ViewHolder();
				holder.title = (TextView) row.findViewById(R.id.title);
				holder.title.setTypeface(typeFace);
				holder.my_divider =  row.findViewById(R.id.my_divider);
				holder.baza = (RelativeLayout) row.findViewById(R.id.my_l);
				holder.repetions = (TextView) row.findViewById(R.id.repetions);
				holder.image = (ImageView) row.findViewById(R.id.image_exercices);
				break;
			case TYPE_ITEM2:
				row = ll.inflate(R.layout.fragment2_item_workouts_separator, null);
				holder = new ViewHolder();
				holder.title =  (TextView)row.findViewById(R.id.text_separator);
				holder.title.setTypeface(typeFace);
				break;

			}
			row.setTag(holder);
		} else {
			holder = (ViewHolder) row.getTag();
		}

		switch (type) {
		case TYPE_ITEM1:
			holder.repetions.setVisibility(View.VISIBLE);
			// Every digit is stripped from the localized name, so "Squat 2" shows as "Squat ".
			holder.title.setText(MainFemaleFt.localizable.get_locale(context, "ex_name_" + items.id_exercices).replaceAll("[0-9]","") );
			holder.title.setTypeface(typeFace);
			String name = arraylist.get(position).foto;
			ImageLoader.getInstance().displayImage("assets://images_preview/a_1"+name, holder.image,
					options, animateFirstListener);

			// The repetitions text comes from a string resource named "s" plus id_reps, so id_reps
			// 4 reads "s4". If that name is missing, getString throws.
			int res_info = context.getResources().getIdentifier(
					"s" + arraylist.get(position).id_reps, "string",
					context.getPackageName());
			holder.repetions.setText(context.getResources()
					.getString(res_info));

			
			// The overlay and colour are set in both branches, because a recycled exercise row may
			// keep the other state.
			if (posItem == position) {
				System.out.println("aici");
				holder.baza.setBackgroundResource(R.drawable.select_image);
				holder.baza.setVisibility(View.VISIBLE);
				holder.title.setTextColor(context.getResources().getColor(
						R.color.selected_item));
			} else {
				holder.baza.setVisibility(View.INVISIBLE);
				holder.title.setTextColor(context.getResources().getColor(
						R.color.grey));
			}
			
			// The divider follows the item's own my_divider flag.
			if(arraylist.get(position).my_divider){
				holder.my_divider.setVisibility(View.VISIBLE);
			}else{
				holder.my_divider.setVisibility(View.INVISIBLE);
			}
			
			break;
		case TYPE_ITEM2:
			// A separator row shows the item's day text.
			holder.title.setText(arraylist.get(position).day);
			holder.title.setTypeface(typeFace);
			System.out.println("Day|" + arraylist.get(position).day
					+ "position " + position);
			break;

		}

		return row;
	}

	private class ViewHolder {
		TextView title;
		TextView repetions;
		RelativeLayout baza;
		ImageView image;
		View my_divider;
	}

	private static class AnimateFirstDisplayListener extends
			SimpleImageLoadingListener {

		static final List<String> displayedImages = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 0);
					displayedImages.add(imageUri);
				}
			}
		}
	}

	/**
	 * type is fixed at TYPE_ITEM1, so the overlay is always changed as for an exercise row; for a separator
	 * the lookup of my_l fails and the catch skips that row.
	 */
	public void changeItem(int position) {
		int type = TYPE_ITEM1;
		try {
			// Child index is position minus first visible position: position 10 with row 8 first
			// on screen is child 2.
			View v = lst.getChildAt(position - lst.getFirstVisiblePosition());
			RelativeLayout baza = (RelativeLayout) v.findViewById(R.id.my_l);
			TextView text = (TextView) v.findViewById(R.id.title);
			switch (type) {
			case TYPE_ITEM1:
				baza.setBackgroundResource(R.drawable.select_image);
				baza.setVisibility(View.VISIBLE);
				break;
			}
			text.setTextColor(context.getResources()
					.getColor(R.color.selected_item));
		} catch (Exception e) {
		}

		// Clears the overlay and greys the title of the previously selected row, but only when the
		// selection has moved.
		if (position != posItem) {
			try {
				View v = lst.getChildAt(posItem
						- lst.getFirstVisiblePosition());
				RelativeLayout baza = (RelativeLayout) v
						.findViewById(R.id.my_l);
				TextView text = (TextView) v.findViewById(R.id.title);
				switch (type) {
				case TYPE_ITEM1:
					baza.setVisibility(View.INVISIBLE);
					break;

				}
				text.setTextColor(context.getResources().getColor(
						R.color.grey));
			} catch (Exception e) {
			}
		}

		// Set after the revert so the old position is still available to that step.
		posItem = position;
	}

}
