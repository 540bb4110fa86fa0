/*
 * Backs a drag-sortable list of workout exercises grouped under day separators, where each row is
 * drawn in one of five view types chosen from its position and a mode string. Callers append rows
 * with addItem and addSeparatorItem, which record positions in two sets. getItemViewType combines
 * those sets with whether the row is last, and getView inflates and binds a layout per type and
 * mode. In "edit" mode, row buttons delete entries, open the custom exercise fragment, or show a
 * dialog that stores the day and workout id in shared preferences before navigating. changeItem
 * and posItem keep one highlighted row, and images load through the universal image loader
 * singleton, fading in the first time each URI appears.
 */
package rallevex.ny.women.fitness.miss.bikini.adapters;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.TreeSet;

import rallevex.ny.women.fitness.miss.bikini.Fragment1_Category_Exercise;
import rallevex.ny.women.fitness.miss.bikini.Fragment3_Individual_Workout_Create;
import rallevex.ny.women.fitness.miss.bikini.Fragment3_Individual_Workout_Custom;
import rallevex.ny.women.fitness.miss.bikini.MainFemaleFt;
import rallevex.ny.women.fitness.miss.bikini.R;
import rallevex.ny.women.fitness.miss.bikini.advanced_class.Individual_Workout;
import rallevex.ny.women.fitness.miss.bikini.advanced_class.SharedPreferance;
import rallevex.ny.women.fitness.miss.bikini.dragsort.DragSortListView;

public class AdapterWorkout extends ArrayAdapter<Individual_Workout> {

	Activity activity;

	/**
	 * Rows are kept here rather than in ArrayAdapter's own storage, which is why getCount, getItem
	 * and getItemId are overridden to read this list.
	 */
	ArrayList<Individual_Workout> arraylist = new ArrayList<Individual_Workout>();

	View row;
	int resLayout;
	Context context;
	String mode;
	/**
	 * Used to map a clicked button's parent view back to its current list position, and by
	 * changeItem to reach the visible child views.
	 */
	DragSortListView lst;

	Individual_Workout workout;
	/**
	 * Position of the highlighted row; -1 matches no valid position, so no row starts highlighted.
	 */
	int posItem = -1;

	/**
	 * Static, so every adapter instance shares them: the constructor overwrites id_workouts, and
	 * day is set when a separator's add button is clicked and read later by the dialog's handlers.
	 */
	public static String day, id_workouts;

	/**
	 * The type values 0 to 4 must all stay below TYPE_MAX_COUNT, because ListView uses the view
	 * type as an index into its recycler.
	 */
	private static final int TYPE_ITEM = 0;
	private static final int TYPE_ITEMlast = 2;
	private static final int TYPE_ITEM_EDIT = 3;
	private static final int TYPE_SEPARATOR = 1;
	private static final int TYPE_ITEMlast_edit = 4;
	private static final int TYPE_MAX_COUNT = 5;
	/**
	 * Positions of separator rows, recorded when each is appended; checked first in
	 * getItemViewType, so a separator position wins over an editable one.
	 */
	private TreeSet<Integer> mSeparatorsSet = new TreeSet<Integer>();
	/**
	 * Positions of rows whose editable field was "1" when added; like the separator set, entries
	 * are written only by the add methods.
	 */
	private TreeSet<Integer> mitem_set_editable = new TreeSet<Integer>();

	private LayoutInflater mInflater;
	Fragment3_Individual_Workout_Create fragment;

	/**
	 * One listener instance is shared by every image load in this adapter; its record of shown
	 * URIs is static.
	 */
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
	SharedPreferance sh;
	Typeface typeFace;
	DisplayImageOptions options;
	DisplayImageOptions options_cust;

	/**
	 * textViewResourceId only reaches the superclass; getView inflates its own layouts. mode is
	 * compared against "edit" and "no_edit" throughout getView.
	 */
	public AdapterWorkout(Context context, int textViewResourceId, String mode,
			DragSortListView lst, String id_workout,
			Fragment3_Individual_Workout_Create fragment) {
		super(context, textViewResourceId);

		this.mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		this.context = context;
		this.mode = mode;
		this.lst = lst;
		// Writes the static field, so the most recently constructed adapter decides the workout id
		// saved by the separator dialog.
		id_workouts = id_workout;
		workout = new Individual_Workout();
		this.fragment = fragment;
		sh = new SharedPreferance();
		// Loaded once per adapter and applied to every row title and dialog button.
		typeFace = Typeface.createFromAsset(context.getAssets(),
				"fonts/roboto_medium.ttf");

		// Rounded with radius 120, this set is used for images loaded from external storage in the
		// editable row types.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ic_stub)
				.showImageForEmptyUri(R.drawable.ic_empty)
				.showImageOnFail(R.drawable.ic_error)
				.displayer(new RoundedBitmapDisplayer(120)).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true).build();

		// Radius 75, used for the asset images of the plain row types.
		options_cust = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ic_stub)
				.showImageForEmptyUri(R.drawable.ic_empty)
				.showImageOnFail(R.drawable.ic_error)
				.displayer(new RoundedBitmapDisplayer(75)).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true).build();

	}

	/**
	 * Appends a row and, when its editable field equals "1", stores its index; with three rows
	 * already present the new one is index 3. A null editable field throws NullPointerException
	 * here.
	 */
	public void addItem(final Individual_Workout item) {
		arraylist.add(item);
		if (item.editable.equals("1"))
			mitem_set_editable.add(arraylist.size() - 1);
		// Asks the list to redraw so getCount and getItemViewType are read again.
		notifyDataSetChanged();
	}

	public void addSeparatorItem(final Individual_Workout item) {
		arraylist.add(item);
		// save separator position
		mSeparatorsSet.add(arraylist.size() - 1);
		notifyDataSetChanged();
	}

	/**
	 * Example with five rows: position 4 marked editable gives TYPE_ITEMlast_edit (4), position 4
	 * not marked gives TYPE_ITEMlast (2), and position 2 in neither set gives TYPE_ITEM (0).
	 */
	@Override
	public int getItemViewType(int position) {
		return mSeparatorsSet.contains(position) ? TYPE_SEPARATOR
				: mitem_set_editable.contains(position) ? position == arraylist
						.size() - 1 ? TYPE_ITEMlast_edit : TYPE_ITEM_EDIT
						: position == arraylist.size() - 1 ? TYPE_ITEMlast
								: TYPE_ITEM;
	}

	@Override
	public int getViewTypeCount() {
		// Must equal the number of distinct values getItemViewType can return.
		return TYPE_MAX_COUNT;
	}

	@Override
	public int getCount() {

		return arraylist.size();
	}

	@Override
	public Individual_Workout getItem(int position) {
		return arraylist.get(position);
	}

	@Override
	public long getItemId(int position) {

		// Ids are plain positions, so they change when rows are reordered or removed.
		return position;
	}

	/**
	 * Works in two phases: when no recycled view is given it inflates a layout for the row's type
	 * and mode and caches its children in a ViewHolder; it then binds text, images, highlight and
	 * listeners. Recycled views arrive only for the same view type, so the holder fields found in
	 * the first phase match the second.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		int type = this.getItemViewType(position);

		if (convertView == null) {

			holder = new ViewHolder();

			switch (type) {
			case TYPE_ITEM:
				// Edit mode uses a layout with a delete button; otherwise the training layout with
				// an arrow. Holder fields a layout lacks stay null.
				if (mode.equals("edit")) {
					convertView = mInflater.inflate(
							R.layout.fragment3_individual_workout_item_noteditable,
							null);
					holder.baza = (RelativeLayout) convertView
							.findViewById(R.id.my_l);
					holder.title = (TextView) convertView
							.findViewById(R.id.title);
					holder.title.setTypeface(typeFace);
					holder.deleteButton = (Button) convertView
							.findViewById(R.id.delete_btn);
					holder.image = (ImageView) convertView
							.findViewById(R.id.image_guides);
					holder.my_divider = convertView
							.findViewById(R.id.my_divider);

				} else {
					convertView = mInflater.inflate(R.layout.fragment2_item_training,
							null);
					holder.baza = (RelativeLayout) convertView
							.findViewById(R.id.my_l);
					holder.arrow = (RelativeLayout) convertView
							.findViewById(R.id.arrow);
					holder.title = (TextView) convertView
							.findViewById(R.id.title);
					holder.title.setTypeface(typeFace);
					holder.my_divider = convertView
							.findViewById(R.id.my_divider);
					holder.image = (ImageView) convertView
							.findViewById(R.id.image_exercices);

				}

				break;

			case TYPE_ITEMlast:
				if (mode.equals("edit")) {
					convertView = mInflater.inflate(
							R.layout.fragment3_individual_workout_item_noteditable,
							null);
					holder.baza = (RelativeLayout) convertView
							.findViewById(R.id.my_l);
					holder.arrow = (RelativeLayout) convertView
							.findViewById(R.id.arrow);
					holder.title = (TextView) convertView
							.findViewById(R.id.title);
					holder.title.setTypeface(typeFace);
					holder.deleteButton = (Button) convertView
							.findViewById(R.id.delete_btn);

					holder.my_divider = convertView
							.findViewById(R.id.my_divider);
					holder.image = (ImageView) convertView
							.findViewById(R.id.image_guides);

				} else {
					convertView = mInflater.inflate(R.layout.fragment2_item_training,
							null);
					holder.baza = (RelativeLayout) convertView
							.findViewById(R.id.my_l);
					holder.arrow = (RelativeLayout) convertView
							.findViewById(R.id.arrow);
					holder.title = (TextView) convertView
							.findViewById(R.id.title);
					holder.title.setTypeface(typeFace);
					holder.my_divider = convertView
							.findViewById(R.id.my_divider);
					holder.image = (ImageView) convertView
							.findViewById(R.id.image_exercices);

				}

				break;

			// In edit mode the last editable row shares the edit layout with TYPE_ITEM_EDIT;
			// elsewhere it uses the _st training layout.
			case TYPE_ITEMlast_edit:
				if (mode.equals("edit")) {
					convertView = mInflater.inflate(
							R.layout.fragment3_individual_workout_item_exercise_edit,
							null);
					holder.baza = (RelativeLayout) convertView
							.findViewById(R.id.my_l);
					holder.title = (TextView) convertView
							.findViewById(R.id.title);
					holder.title.setTypeface(typeFace);
					holder.deleteButton = (Button) convertView
							.findViewById(R.id.delete_btn);
					holder.editButton = (Button) convertView
							.findViewById(R.id.edit_bnt);

					holder.image = (ImageView) convertView
							.findViewById(R.id.image_guides);
					holder.my_divider = convertView
							.findViewById(R.id.my_divider);
				} else {
					convertView = mInflater.inflate(
							R.layout.fragment2_item_training_st, null);
					holder.baza = (RelativeLayout) convertView
							.findViewById(R.id.my_l);
					holder.arrow = (RelativeLayout) convertView
							.findViewById(R.id.arrow);
					holder.title = (TextView) convertView
							.findViewById(R.id.title);
					holder.title.setTypeface(typeFace);

					holder.image = (ImageView) convertView
							.findViewById(R.id.image_exercices);
					holder.my_divider = convertView
							.findViewById(R.id.my_divider);

				}
				break;

			case TYPE_ITEM_EDIT:
				if (mode.equals("edit")) {
					convertView = mInflater.inflate(
							R.layout.fragment3_individual_workout_item_exercise_edit,
							null);
					holder.baza = (RelativeLayout) convertView
							.findViewById(R.id.my_l);
					holder.title = (TextView) convertView
							.findViewById(R.id.title);
					holder.title.setTypeface(typeFace);
					holder.deleteButton = (Button) convertView
							.findViewById(R.id.delete_btn);
					holder.editButton = (Button) convertView
							.findViewById(R.id.edit_bnt);
					holder.image = (ImageView) convertView
							.findViewById(R.id.image_guides);
					holder.my_divider = convertView
							.findViewById(R.id.my_divider);

				} else if (mode.equals("no_edit")) {

					convertView = mInflater.inflate(
							R.layout.fragment2_item_training_st, null);
					holder.baza = (RelativeLayout) convertView
							.findViewById(R.id.my_l);
					holder.arrow = (RelativeLayout) convertView
							.findViewById(R.id.arrow);
					holder.title = (TextView) convertView
							.findViewById(R.id.title);
					holder.title.setTypeface(typeFace);
					holder.image = (ImageView) convertView
							.findViewById(R.id.image_exercices);
					holder.my_divider = convertView
							.findViewById(R.id.my_divider);

				}
				break;

			// The edit-mode separator layout adds the add button that opens the exercise dialog.
			case TYPE_SEPARATOR:
				if (mode.equals("no_edit")) {
					convertView = mInflater
							.inflate(
									R.layout.fragment3_individual_workout_item_exercise_separator,
									null);
					holder.baza = (RelativeLayout) convertView
							.findViewById(R.id.my_l);
					holder.title = (TextView) convertView
							.findViewById(R.id.text_separator);
					holder.title.setTypeface(typeFace);
				} else if (mode.equals("edit")) {
					convertView = mInflater
							.inflate(
									R.layout.fragment3_individual_workout_item_exercise_separator_edit,
									null);
					holder.baza = (RelativeLayout) convertView
							.findViewById(R.id.my_l);
					holder.title = (TextView) convertView
							.findViewById(R.id.text_separator);
					holder.title.setTypeface(typeFace);
					holder.addButton = (Button) convertView
							.findViewById(R.id.add);
				}

				break;
			}

			// Stores the holder so later calls with this recycled view skip the findViewById
			// lookups.
			convertView.setTag(holder);

		} else
			holder = (ViewHolder) convertView.getTag();

		switch (type) {
		case TYPE_ITEM:

			// Digits are stripped from the nume_exercitiu field before display, so "Plank3" is
			// shown as "Plank".
			holder.title.setText(arraylist.get(position).nume_exercitiu
					.replaceAll("[0-9]", ""));

			String name = arraylist.get(position).foto;

			// Plain rows load their picture from the app's assets, with the foto field appended to
			// a fixed asset path prefix.
			ImageLoader.getInstance().displayImage("assets://images/a_1" + name,
					holder.image, options_cust, animateFirstListener);

			if (mode.equals("edit")) {
				// The listener is set again on each bind so a recycled view never keeps a handler
				// for an old row.
				holder.deleteButton.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The position is looked up from the list at click time instead of using
						// the bound position, since dragging or deleting can move the row after
						// binding.
						int position = lst
								.getPositionForView((View) v.getParent());

						// Deletes the stored entry by id first, then removes the row from the
						// list, then calls the fragment's static refresh to redraw.
						workout.deleteCustomWorkout(context,
								arraylist.get(position).id);
						arraylist.remove(position);
						Fragment3_Individual_Workout_Create.refreshlista();

					}

				});

			}

			// The else branch resets colour and visibility, so a recycled view cannot carry a
			// highlight over from another row.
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
			// Each item's divid_visible flag decides whether its divider shows.
			if (arraylist.get(position).divid_visible) {
				holder.my_divider.setVisibility(View.VISIBLE);
			} else {
				holder.my_divider.setVisibility(View.INVISIBLE);
			}

			break;

		case TYPE_ITEMlast:
			holder.title.setText(arraylist.get(position).nume_exercitiu
					.replaceAll("[0-9]", ""));
			String name1 = arraylist.get(position).foto;

			ImageLoader.getInstance().displayImage("assets://images/a_1" + name1,
					holder.image, options_cust, animateFirstListener);

			if (mode.equals("edit")) {
				holder.deleteButton.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						int position = lst
								.getPositionForView((View) v.getParent());
						System.out.println("id "
								+ arraylist.get(position).nume_exercitiu);
						workout.deleteCustomWorkout(context,
								arraylist.get(position).id);
						arraylist.remove(position);
						Fragment3_Individual_Workout_Create.refreshlista();

					}

				});

			}
			// Same highlight logic as TYPE_ITEM; posItem is set by changeItem.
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
			if (arraylist.get(position).divid_visible) {
				holder.my_divider.setVisibility(View.VISIBLE);
			} else {
				holder.my_divider.setVisibility(View.INVISIBLE);
			}
			break;

		case TYPE_ITEMlast_edit:

			holder.title.setText(arraylist.get(position).nume_exercitiu
					.replaceAll("[0-9]", ""));
			// Custom exercise pictures live in the app's directory on external storage, named by
			// the foto field plus "1.jpg". A load is issued only if that file exists, and any
			// exception while checking is dropped.
			String n = arraylist.get(position).foto;
			try {
				if (new File(Environment.getExternalStorageDirectory()
						.getAbsolutePath()
						+ "/Android/data/"
						+ context.getPackageName()
						+ "/FemaleFastFitness/images/"
						+ n
						+ "1.jpg").exists()) {

					ImageLoader
							.getInstance()
							.displayImage(
									"file:///"
											+ Environment
													.getExternalStorageDirectory()
													.getAbsolutePath()
											+ "/Android/data/"
											+ context.getPackageName()
											+ "/FemaleFastFitness/images/" + n
											+ "1.jpg", holder.image, options,
									animateFirstListener);
				}
			} catch (Exception e) {
			}
			if (mode.equals("edit")) {
				holder.deleteButton.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						int position = lst
								.getPositionForView((View) v.getParent());
						workout.deleteCustomWorkout(context,
								arraylist.get(position).id);
						arraylist.remove(position);
						Fragment3_Individual_Workout_Create.refreshlista();

					}

				});

				// Opens the custom exercise fragment in edit mode for this row's id_exercices,
				// replacing the container and adding the transaction to the back stack under the
				// create fragment's name.
				holder.editButton.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						int position = lst
								.getPositionForView((View) v.getParent());
						Bundle b = new Bundle();
						Fragment3_Individual_Workout_Custom f = new Fragment3_Individual_Workout_Custom();
						FragmentTransaction fragmentTransaction = fragment
								.getFragmentManager().beginTransaction();
						b.putString("mode", "edit");
						b.putString("id_exer", arraylist.get(position).id_exercices);
						f.setArguments(b);
						fragmentTransaction
								.replace(R.id.fragment, f)
								.addToBackStack("frag_individual_workout_create")
								.commit();

					}

				});

			}

			// This row type sets no highlight; only its divider is updated.
			if (arraylist.get(position).divid_visible) {
				holder.my_divider.setVisibility(View.VISIBLE);

			} else {
				holder.my_divider.setVisibility(View.INVISIBLE);

			}
			break;

		case TYPE_ITEM_EDIT:

			holder.title.setText(arraylist.get(position).nume_exercitiu
					.replaceAll("[0-9]", ""));

			String name2 = arraylist.get(position).foto;
			
			try {
				if (name2.equals(null)) {
					System.out.println("aiseeeeeeeeeeeea " + name2);

				}
				// Same external storage path rule as TYPE_ITEMlast_edit: picture name plus
				// "1.jpg", loaded only when present.
				if (new File(Environment.getExternalStorageDirectory()
						.getAbsolutePath()
						+ "/Android/data/"
						+ context.getPackageName()
						+ "/FemaleFastFitness/images/"
						+ name2
						+ "1.jpg").exists()) {
					ImageLoader
							.getInstance()
							.displayImage(
									"file:///"
											+ Environment
													.getExternalStorageDirectory()
													.getAbsolutePath()
											+ "/Android/data/"
											+ context.getPackageName()
											+ "/FemaleFastFitness/images/"
											+ name2 + "1.jpg", holder.image,
									options, animateFirstListener);

				}
			} catch (Exception e) {
			}
			// Editable middle rows also follow posItem for highlighting.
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

			if (mode.equals("edit")) {
				holder.deleteButton.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						int position = lst
								.getPositionForView((View) v.getParent());
						System.out.println("id "
								+ arraylist.get(position).nume_exercitiu);
						workout.deleteCustomWorkout(context,
								arraylist.get(position).id);
						arraylist.remove(position);
						Fragment3_Individual_Workout_Create.refreshlista();

					}

				});

				// Same navigation as the last-editable row: edit mode, keyed by id_exercices,
				// pushed on the back stack.
				holder.editButton.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						int position = lst
								.getPositionForView((View) v.getParent());
						System.out.println("edit mode ");
						Bundle b = new Bundle();
						Fragment3_Individual_Workout_Custom f = new Fragment3_Individual_Workout_Custom();
						FragmentTransaction fragmentTransaction = fragment
								.getFragmentManager().beginTransaction();
						b.putString("mode", "edit");
						b.putString("id_exer", arraylist.get(position).id_exercices);
						f.setArguments(b);
						fragmentTransaction
								.replace(R.id.fragment, f)
								.addToBackStack("frag_individual_workout_create")
								.commit();

					}

				});

			}

			if (arraylist.get(position).divid_visible) {
				holder.my_divider.setVisibility(View.VISIBLE);

			} else {
				holder.my_divider.setVisibility(View.INVISIBLE);

			}
			break;
		// Separator rows show the item's day field as their heading.
		case TYPE_SEPARATOR:
			holder.title.setText(arraylist.get(position).day);
			if (mode.equals("edit")) {

				holder.addButton.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						final int position = lst
								.getPositionForView((View) v.getParent());
						System.out.println("id "
								+ arraylist.get(position).num_day);
						// Stored in the static day field so the dialog's nested click handlers can
						// still read it after this handler returns.
						day = arraylist.get(position).num_day;

						// The dialog is built fresh on every click, with a transparent window
						// background so the layout's own shape shows.
						final Dialog d = new Dialog(context,
								R.style.ActivityDialog);
						d.getWindow().setBackgroundDrawableResource(
								android.R.color.transparent);
						d.setContentView(R.layout.dialog_add_exercices);
						Button btn_cancel = (Button) d
								.findViewById(R.id.cancel);
						btn_cancel.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								d.dismiss();
								// Cancel only closes the dialog and reselects the menu button.
								MainFemaleFt.select_button_menu("frag3");
							}
						});
						Button exercices = (Button) d
								.findViewById(R.id.add_exercices);
						exercices.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								MainFemaleFt.select_button_menu("frag3");
								// anim is cleared before both navigation paths leave the create
								// fragment.
								Fragment3_Individual_Workout_Create.anim = false;
								Bundle b = new Bundle();
								Fragment1_Category_Exercise f = new Fragment1_Category_Exercise();
								FragmentTransaction fragmentTransaction = fragment
										.getFragmentManager()
										.beginTransaction();
								// The "edit" argument set to "yes" is what the category fragment
								// receives.
								b.putString("edit", "yes");
								f.setArguments(b);

								// Both the day and workout id are written to shared preferences
								// before the transaction commits.
								sh.SalveazaSharedPreferences("workout_day", day,
										context);
								sh.SalveazaSharedPreferences("id_workouts",
										id_workouts, context);

								fragmentTransaction
										.replace(R.id.fragment, f)
										.addToBackStack(
												"frag_individual_workout_create")
										.commit();
								d.dismiss();
							}
						});
						Button camera = (Button) d
								.findViewById(R.id.create_exercices);
						camera.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View arg0) {
								Fragment3_Individual_Workout_Create.anim = false;
								MainFemaleFt.select_button_menu("frag3");
								Bundle b = new Bundle();
								Fragment3_Individual_Workout_Custom f = new Fragment3_Individual_Workout_Custom();
								FragmentTransaction fragmentTransaction = fragment
										.getFragmentManager()
										.beginTransaction();
								// A new custom exercise is opened with mode "new" and id_exer "0",
								// not bound to any existing exercise.
								b.putString("mode", "new");
								b.putString("id_exer", "0");
								f.setArguments(b);
								fragmentTransaction
										.replace(R.id.fragment, f)
										.addToBackStack(
												"frag_individual_workout_create")
										.commit();
								d.dismiss();
							}
						});
						// Button texts and typeface are set in code each time the dialog is built.
						btn_cancel.setText(context.getResources().getString(
								R.string.cancel));
						btn_cancel.setTypeface(typeFace);
						exercices.setText(context.getResources().getString(
								R.string.title_1));
						exercices.setTypeface(typeFace);
						camera.setText(context.getResources().getString(R.string.camera));
						camera.setTypeface(typeFace);

						// Neither back nor an outside touch closes the dialog, so one of its three
						// buttons must.
						d.setCanceledOnTouchOutside(false);
						d.setCancelable(false);

						d.show();
					}

				});

			}
			break;

		}

		return convertView;
	}

	/**
	 * Moves the highlight by changing the visible child views directly instead of calling
	 * notifyDataSetChanged. The child index is the position minus the first visible position: with
	 * row 3 first on screen, position 5 is child 2. An off-screen row or the starting posItem of
	 * -1 gives a null child, and the resulting exception is caught, leaving that part undone.
	 */
	public void changeItem(int position) {

		try {
			View v = lst.getChildAt(position - lst.getFirstVisiblePosition());

			RelativeLayout baza = (RelativeLayout) v.findViewById(R.id.my_l);
			TextView text = (TextView) v.findViewById(R.id.title);

			baza.setBackgroundResource(R.drawable.select_image);
			baza.setVisibility(View.VISIBLE);
			text.setTextColor(context.getResources().getColor(
					R.color.selected_item));
		} catch (Exception e) {
		}

		// Selecting the row that is already highlighted skips the clearing step, so it stays
		// highlighted.
		if (position != posItem)
			try {
				View v = lst.getChildAt(posItem - lst.getFirstVisiblePosition());

				RelativeLayout baza = (RelativeLayout) v.findViewById(R.id.my_l);
				TextView text = (TextView) v.findViewById(R.id.title);
				baza.setVisibility(View.INVISIBLE);
				text.setTextColor(context.getResources().getColor(R.color.grey));
			} catch (Exception e) {
			}

		// Recorded so getView draws the same highlight when the row is rebound after scrolling.
		posItem = position;

	}

	/**
	 * Which fields are filled depends on the row type and mode chosen in getView; the others
	 * remain null.
	 */
	public class ViewHolder {
		public RelativeLayout baza, arrow;
		public TextView title;
		public Button deleteButton, addButton, editButton;
		public ImageView image;
		public View my_divider;

	}

	/**
	 * Fades an image in for 500 ms only the first time its URI finishes loading; later loads of
	 * the same URI appear without animation.
	 */
	private static class AnimateFirstDisplayListener extends
			SimpleImageLoadingListener {

		/**
		 * Static and synchronized, so every adapter shares it across loader threads; it gains one
		 * entry per distinct URI shown and is never cleared here.
		 */
		static final List<String> displayedImages = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			// Failed loads deliver no bitmap and are not recorded, so a later successful load of
			// that URI still fades in.
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}

}
