/*
 * Lists exercises in a ListView, using one row layout for user-created exercises, whose photo name
 * starts with "my", and another for built-in ones. getView inflates a row, keeps its views in a
 * ViewHolder tag, then sets the name, the selection highlight and the image. Built-in exercises
 * get a localized name and an image from assets, while user ones get their stored name and a photo
 * file from external storage, all loaded through the Universal Image Loader singleton. changeItem
 * repaints the visible rows directly when the selection moves. It also records the new selected
 * position, which getView uses for rows drawn later.
 */
package rallevex.ny.women.fitness.miss.bikini.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Environment;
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
import rallevex.ny.women.fitness.miss.bikini.advanced_class.TypeExercise;

public class Fragment4_MyHistoryDetailsAdapter extends ArrayAdapter<TypeExercise> {
    private static final int TYPE_ITEM1 = 0;
    private static final int TYPE_ITEM2 = 1;
    private static final int TYPE_ITEM3 = 2;
/**
 * Position of the selected exercise, drawn with the select_image background and the selected_item
 * color; -1 means none is selected.
 */
int posItem=-1;
    Activity activity;
    /**
     * row and items are overwritten on each getView call and refer only to the row being built.
     */
    View row;
    TypeExercise items;
    ArrayList<TypeExercise> exercices_arraylist;
    int resLayout;
    Context context;
    ListView lst;
    DisplayImageOptions options;
    DisplayImageOptions options_cust;
    /**
     * One listener instance serves all image loads of this adapter, and the set of already shown
     * images it checks is a static list, so that set is shared by every instance.
     */
    private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

    public Fragment4_MyHistoryDetailsAdapter(Context context, int textViewResourceId, ArrayList<TypeExercise> exercices_arraylist,ListView lst
                                       )
    {
        super(context, textViewResourceId, exercices_arraylist);
        this.exercices_arraylist = exercices_arraylist;
        resLayout = textViewResourceId;
        this.context = context;
        this.lst = lst;

        // Stub, empty and error drawables cover the loading states; images are cached in memory
        // and on disk, rotated by their EXIF data and drawn with a corner radius of 120.
        options = new DisplayImageOptions.Builder()

                .showImageOnLoading(R.drawable.ic_stub)
                .showImageForEmptyUri(R.drawable.ic_empty)
                .showImageOnFail(R.drawable.ic_error)
                        .displayer(new RoundedBitmapDisplayer(120))
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)

                .build();
        // Same settings with the smaller corner radius of 45.
        options_cust = new DisplayImageOptions.Builder()

                .showImageOnLoading(R.drawable.ic_stub)
                .showImageForEmptyUri(R.drawable.ic_empty)
                .showImageOnFail(R.drawable.ic_error)
                .displayer(new RoundedBitmapDisplayer(45))
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)

                .build();
    }

/**
 * User-created exercises (photo name starting with "my") have their own layout, so a recycled row
 * is reused only for an item of its own kind.
 */
@Override
    public int getViewTypeCount() {
        return 2;
    }

/**
 * Returns only 0 or 1, which keeps it below the two types declared by getViewTypeCount, as
 * ListView recycling requires.
 */
@Override
    public int getItemViewType(int position) {
        return exercices_arraylist.get(position).foto_exercise.startsWith("my") ? TYPE_ITEM2 : TYPE_ITEM1;
    }

@Override
    public View getView(int position, View convertView, ViewGroup parent) {
        row= convertView;
        items=exercices_arraylist.get(position);
        int type = getItemViewType(position);

        ViewHolder holder;
        // The layout is picked from the item when a new row is inflated; a recycled row comes from
        // an item of the same type.
        if (row == null) {
            holder = new ViewHolder();
            switch (type)
            {
                case TYPE_ITEM1:
                case TYPE_ITEM2:
                    // user-created exercises use their own layout
                    if(items.foto_exercise.startsWith("my")){

                        row = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.fragment1_item_st, null);
                        // A Typeface is loaded from the assets each time a row is inflated; a
                        // recycled row keeps the one set here.
                        Typeface tfBold=Typeface.createFromAsset(context.getAssets(), "fonts/roboto_medium.ttf");
                    holder.title = (TextView) row.findViewById(R.id.title);
                    holder.title.setTypeface(tfBold);
                    holder.baza=(RelativeLayout) row.findViewById(R.id.my_l);
                    holder.image = (ImageView)row.findViewById(R.id.image_exercices);
                    row.setTag(holder);
                    } else{
                        row = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.fragment1_item, null);
                        Typeface tfBold=Typeface.createFromAsset(context.getAssets(), "fonts/roboto_medium.ttf");
                        holder.title = (TextView) row.findViewById(R.id.title);
                        holder.title.setTypeface(tfBold);
                        holder.baza=(RelativeLayout) row.findViewById(R.id.my_l);
                        holder.image = (ImageView)row.findViewById(R.id.image_exercices);

                        row.setTag(holder);}
                    break;


            }




        }
        else{
            // A recycled row already carries its holder and, because view types match, the layout
            // for this item's kind.
            holder = (ViewHolder) row.getTag();
        }
        // Visibility and color are set in both branches because a recycled row may still show the
        // highlight of an earlier position.
        if(type==TYPE_ITEM1 || type==TYPE_ITEM2){


            if(posItem == position){
                System.out.println("aici");
                holder.baza.setBackgroundResource(R.drawable.select_image);
                holder.baza.setVisibility(View.VISIBLE);
                holder.title.setTextColor(context.getResources().getColor(R.color.selected_item));
            }
            else{
                holder.baza.setVisibility(View.INVISIBLE);
                holder.title.setTextColor(context.getResources().getColor(R.color.grey));
            }
        }


        // Built-in names are looked up by key, e.g. id_exercise 12 gives "ex_name_12"; user
        // exercises show nume_exercise directly.
        if(!items.foto_exercise.startsWith("my"))
            holder.title.setText(MainFemaleFt.localizable.get_locale(context, "ex_name_"+items.id_exercise));
        else
            holder.title.setText(items.nume_exercise);
        // User photos come from the app's folder on external storage with "1.jpg" appended, e.g.
        // foto_exercise "my5" loads images/my51.jpg; built-in ones come from the assets images
        // folder with the "a_1" prefix.
        if(items.foto_exercise.startsWith("my"))
            ImageLoader.getInstance().displayImage(
                    "file:///" + Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/"+ context.getPackageName() + "/FemaleFastFitness/images/"+ items.foto_exercise+"1.jpg",
                    holder.image, options,animateFirstListener);
        else
            ImageLoader.getInstance().displayImage("assets://images/a_1" +items.foto_exercise,
                    holder.image, options,animateFirstListener);
        return row;
    }

/**
 * Changes views without a notify call: the child index is the list position minus the first
 * visible position, e.g. position 7 with first visible 5 gives child 2. For a row off screen,
 * getChildAt returns null and the resulting exception is swallowed, so only visible rows change,
 * and rows drawn later take their state from posItem in getView.
 */
public void changeItem(int position){
        RelativeLayout baza;
        TextView text;
        int type = getItemViewType(position);
        try{
            View v=lst.getChildAt(position - lst.getFirstVisiblePosition());
            baza=(RelativeLayout)v.findViewById(R.id.my_l);
            text=(TextView)v.findViewById(R.id.title);
            // All three branches apply the same highlight.
            if(type==TYPE_ITEM1){
                baza.setBackgroundResource(R.drawable.select_image);

                baza.setVisibility(View.VISIBLE);
            }
            else if(type==TYPE_ITEM2){
                baza.setBackgroundResource(R.drawable.select_image);

                baza.setVisibility(View.VISIBLE);}
            else{
                baza.setBackgroundResource(R.drawable.select_image);

                baza.setVisibility(View.VISIBLE);}
            text.setTextColor(context.getResources().getColor(R.color.selected_item));

        }
        catch(Exception e){}

        // clear the previously selected row if it is still visible
        if(position!=posItem)
        {
            // With posItem at -1 the child index is negative, so getChildAt returns null and the
            // catch skips the clearing.
            try{
                View v=lst.getChildAt(posItem - lst.getFirstVisiblePosition());
                baza=(RelativeLayout)v.findViewById(R.id.my_l);
                text=(TextView)v.findViewById(R.id.title);
                type = getItemViewType(posItem);
                if(type==TYPE_ITEM1){

                    baza.setVisibility(View.INVISIBLE);
                }
                else if(type==TYPE_ITEM2){
                    baza.setVisibility(View.INVISIBLE);}
                else { baza.setVisibility(View.INVISIBLE);}
                text.setTextColor(context.getResources().getColor(R.color.grey));

            }
            catch(Exception e){
            }}
        // Recorded after the repaint so the earlier position could still be cleared above, and so
        // getView highlights the right row later.
        posItem=position;
    }
/**
 * Views found once per inflated row and kept in that row's tag.
 */
private class ViewHolder{
        TextView title;

        ImageView image;
        RelativeLayout baza;
    }

private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

/**
 * Static, so a URI fades in only the first time any adapter using this listener shows it during
 * the process's life; contains scans the linked list, so its cost grows with the number of images
 * shown.
 */
static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

@Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                // Fades in over 500 ms only on a URI's first load; later loads of the same URI,
                // e.g. into a recycled row, appear at once.
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedImages.add(imageUri);
                }
            }
        }
    }
}
