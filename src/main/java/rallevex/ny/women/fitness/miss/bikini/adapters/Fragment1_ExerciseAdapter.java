/*
 * Supplies the rows of a ListView of exercises. Each row shows a localized exercise name and a
 * rounded preview image that Universal Image Loader reads from the app's assets. A single selected
 * row is tracked in posItem. getView restyles each row from posItem as the row is bound or
 * recycled. changeItem restyles the rows already on screen in place and then stores the new
 * position, so a caller can move the selection without rebinding the whole list.
 */
package rallevex.ny.women.fitness.miss.bikini.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.util.Log;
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
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import rallevex.ny.women.fitness.miss.bikini.MainFemaleFt;
import rallevex.ny.women.fitness.miss.bikini.R;
import rallevex.ny.women.fitness.miss.bikini.advanced_class.TypeExercise;

public class Fragment1_ExerciseAdapter extends ArrayAdapter<TypeExercise> {

	ArrayList<TypeExercise> exercices_arraylist;
	int resLayout;
	Context context;
	TypeExercise items;
	/**
	 * -1 means nothing is selected: positions start at 0, so no row matches until changeItem sets
	 * a real position.
	 */
	int posItem = -1;
	int count=0;
	/**
	 * row and items are fields, but each getView call overwrites them, so they only hold the most
	 * recently bound view and item.
	 */
	View row;
	private static final int TYPE_ITEM1 = 0;
	/**
	 * One listener instance is shared by every image load this adapter starts.
	 */
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
	DisplayImageOptions options;
	ListView lst;
	Activity activity;

	public Fragment1_ExerciseAdapter(Context context, int textViewResourceId,
			ArrayList<TypeExercise> exercices_arraylist,ListView lst) {
		super(context, textViewResourceId, exercices_arraylist);
		this.exercices_arraylist = exercices_arraylist;
		this.resLayout = textViewResourceId;
		this.context = context;
		this.lst = lst;
		this.activity =activity;

		// Shows a stub while loading, one placeholder for an empty URI and another on failure, and
		// rounds the corners with a radius of 75. Caching in memory and on disk lets rows that
		// scroll back into view skip rereading the asset.
		options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.ic_stub)
		.showImageForEmptyUri(R.drawable.ic_empty)
		.showImageOnFail(R.drawable.ic_error)
		.displayer(new RoundedBitmapDisplayer(75))
		.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
		.build();
	}

	/**
	 * With a single view type, every recycled convertView is a fragment1_item whose tag is a
	 * ViewHolder.
	 */
	@Override
	public int getViewTypeCount() {
		return 1;
	}

	@Override
	public int getItemViewType(int position) {
		return TYPE_ITEM1;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Log.e("pos", "position exercise ==> "+position);
		ViewHolder holder;
		int type = getItemViewType(position);
		row = convertView;
		items = exercices_arraylist.get(position);
		if (row == null) {

			LayoutInflater ll = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// With a null root, the layout params declared on the XML root are not applied.
			row = ll.inflate(R.layout.fragment1_item, null);
			holder = new ViewHolder();
			// The font is loaded from assets once per newly inflated row, not on every rebind.
			Typeface typeFace = Typeface.createFromAsset(context.getAssets(),
					"fonts/roboto_medium.ttf");
			holder.title = (TextView) row.findViewById(R.id.title);
			holder.title.setTypeface(typeFace);
			holder.baza = (RelativeLayout) row.findViewById(R.id.my_l);
			holder.image = (ImageView) row.findViewById(R.id.image_exercices);

			// These tags are set only at inflate time, so after recycling they still hold the
			// position the view was created for, not the position it now shows.
			holder.title.setTag(position);
			holder.baza.setTag(position);
			holder.image.setTag(position);
			row.setTag(holder);
		} else {
			holder = (ViewHolder) row.getTag();
		}
		switch (type) {
		case TYPE_ITEM1:

			// Both branches set both the overlay visibility and the title colour, because a
			// recycled view may still carry the other state.
			if (posItem == position) {
				System.out.println("aici");
				holder.baza.setBackgroundResource(R.drawable.select_image);
				holder.baza.setVisibility(View.VISIBLE);
				holder.title.setTextColor(context.getResources().getColor(
						R.color.selected_item));

				count++;
				String path = "a_1"+ exercices_arraylist.get(position).foto_exercise;
				ImageLoader.getInstance().displayImage("assets://images_preview/"+path,
						holder.image, options, animateFirstListener);
			} else {
				holder.baza.setVisibility(View.INVISIBLE);
				holder.title.setTextColor(context.getResources().getColor(
						R.color.grey));

				count++;
				String path = "a_1"+ exercices_arraylist.get(position).foto_exercise;
				ImageLoader.getInstance().displayImage("assets://images_preview/"+path,
						holder.image, options, animateFirstListener);
				
			}
			
			break;
		}

		// The name is looked up by key, so id_exercise 12 reads "ex_name_12".
		holder.title.setText(MainFemaleFt.localizable.get_locale(context, "ex_name_"
				+ items.id_exercise));
		return row;
	}

	/**
	 * Caches the three child views so a rebind does not have to repeat findViewById.
	 */
	private class ViewHolder {
		TextView title;
		RelativeLayout baza;
		ImageView image;
	}

	private static class AnimateFirstDisplayListener extends
			SimpleImageLoadingListener {

		/**
		 * The list is static and synchronized, so one record of loaded URIs is shared by every
		 * instance of this adapter.
		 */
		static final List<String> displayedImages = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				// contains scans the linked list, so its cost grows with the number of distinct
				// URIs loaded.
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					displayedImages.add(imageUri);
				}
			}
		}
	}

	/**
	 * An adapter position maps to a child index by subtracting the first visible position:
	 * position 7 with row 5 first on screen is child 2. If the row is off screen, getChildAt
	 * returns null, the lookup throws, and the catch skips it. Such a row is styled later by
	 * getView from posItem.
	 */
	public void changeItem(int position) {
		int type = getItemViewType(position);
		try {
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

		// Reverts the previously selected row. The step is skipped when the same position is
		// chosen again, so that row stays highlighted. When posItem is -1, the negative index
		// returns no child and the catch ignores it.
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

		// posItem is updated last so the revert step above still reads the old position.
		posItem = position;
	}

}
