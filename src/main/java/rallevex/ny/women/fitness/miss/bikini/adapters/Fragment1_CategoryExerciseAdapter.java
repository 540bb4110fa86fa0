/*
 * ArrayAdapter that lists exercise categories. Each row shows a localized uppercase title keyed by
 * "ex_cat_" plus the category's id_type_cat, and a rounded image loaded from the app assets
 * through Universal Image Loader. posItem marks the selected row: getView gives it the
 * select_image background and a red title, and gives other rows a hidden background and a grey
 * title. changeItem repaints the newly chosen row and the previous one in place through the
 * ListView given by setList, then stores the new position. Images fade in only the first time a
 * given URI finishes loading in the process.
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
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import rallevex.ny.women.fitness.miss.bikini.MainFemaleFt;
import rallevex.ny.women.fitness.miss.bikini.R;
import rallevex.ny.women.fitness.miss.bikini.advanced_class.CategoryExercise;

public class Fragment1_CategoryExerciseAdapter extends ArrayAdapter<CategoryExercise> {


    View row;
    CategoryExercise items;
    ArrayList<CategoryExercise> exercices_arraylist;
    int resLayout;
    private static final int TYPE_ITEM1 = 0;
    private static final int TYPE_ITEM2 = 1;
    private static final int TYPE_ITEM3 = 2;
    DisplayImageOptions options;
    Context context;
    ListView lst;
    Activity activity;
    /**
     * -1 means no category is selected, so every row is drawn grey with its background hidden.
     */
    int posItem = -1;
    private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

    int count = 0;

    public Fragment1_CategoryExerciseAdapter(Context context, int textViewResourceId, ArrayList<CategoryExercise> objects) {
        super(context, textViewResourceId, objects);
        exercices_arraylist = objects;
        resLayout = textViewResourceId;
        this.context = context;

        // Shows the stub, empty and error drawables for each load state and caches in memory and
        // on disk. RoundedBitmapDisplayer(120) rounds corners with a 120 px radius.
        options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_stub) // resource or drawable
                .showImageForEmptyUri(R.drawable.ic_empty) // resource or drawable
                .showImageOnFail(R.drawable.ic_error) // resource or drawable
                .cacheInMemory(true).cacheOnDisk(true).displayer(new RoundedBitmapDisplayer(120)).considerExifParams(true).build();

    }

    public void setList(ListView lst) {
        this.lst = lst;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        row = convertView;


        // The field is reassigned on each call, so it only holds the entry for the row currently
        // being bound.
        items = exercices_arraylist.get(position);
        Log.e("pos", "position category ==> " + position);
        final ViewHolder holder;

        // first initialization of layout
        if (row == null) {
            row = LayoutInflater.from(getContext()).inflate(R.layout.fragment1_item_st, null);
            holder = new ViewHolder();
            // The font is loaded from assets only when a new row is inflated; recycled rows keep
            // the typeface they already have.
            Typeface typeFace = Typeface.createFromAsset(context.getAssets(), "fonts/roboto_medium.ttf");
            holder.title = (TextView) row.findViewById(R.id.title);
            holder.title.setTypeface(typeFace);
            holder.baza = (RelativeLayout) row.findViewById(R.id.my_l);

            holder.image = (ImageView) row.findViewById(R.id.image_exercices);

            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }

        // Rows are recycled, so both branches must set visibility and color, or a reused row would
        // keep another row's selected look.
        if (posItem == position) {
            System.out.println("aici");
            holder.baza.setBackgroundResource(R.drawable.select_image);
            holder.baza.setVisibility(View.VISIBLE);
            holder.title.setTextColor(context.getResources().getColor(R.color.red));
        } else {

            holder.baza.setVisibility(View.INVISIBLE);
            holder.title.setTextColor(context.getResources().getColor(R.color.grey));
        }
        // set data
        holder.title.setText(MainFemaleFt.localizable.get_locale(context, "ex_cat_" + items.id_type_cat).toUpperCase());
        count++;

        ImageLoader.getInstance().displayImage("assets://" + exercices_arraylist.get(position).foto_cat, holder.image, options, animateFirstListener);

        return row;
    }

    public void changeItem(int position) {
        // No override of getItemViewType appears here, so the inherited one returns 0 and the
        // TYPE_ITEM1 checks pass.
        int type = getItemViewType(position);
        try {
            // Converts the adapter position to a visible child index; rows off screen give null,
            // and the exception is swallowed.
            View v = lst.getChildAt(position - lst.getFirstVisiblePosition());
            RelativeLayout baza = (RelativeLayout) v.findViewById(R.id.my_l);
            TextView text = (TextView) v.findViewById(R.id.title);
            if (type == TYPE_ITEM1) {
                baza.setVisibility(View.VISIBLE);
            }
            text.setTextColor(context.getResources().getColor(R.color.red));
        } catch (Exception e) {
        }

        // Only a different previous row is reset, so tapping the selected row again keeps it red.
        if (position != posItem) {
            try {
                View v = lst.getChildAt(posItem - lst.getFirstVisiblePosition());
                RelativeLayout baza = (RelativeLayout) v.findViewById(R.id.my_l);
                TextView text = (TextView) v.findViewById(R.id.title);

                if (getItemViewType(posItem) == TYPE_ITEM1) {
                    baza.setVisibility(View.INVISIBLE);
                }
                text.setTextColor(context.getResources().getColor(R.color.grey));
            } catch (Exception e) {
            }
        }


        // Saved last so that getView draws the selection on rows bound after this call.
        posItem = position;
    }

    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

        /**
         * Static and synchronized, so it is shared by every adapter instance. It keeps one entry
         * per distinct URI for the life of the process.
         */
        static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            // A failed load produces no bitmap and so no animation.
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    // The fade runs for 500 ms and only on the first successful load of that URI;
                    // later displays appear without it.
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedImages.add(imageUri);
                }
            }
        }
    }

    private class ViewHolder {

        ImageView image;
        TextView title;
        RelativeLayout baza;
    }


}
