/*
 * ArrayAdapter for a list of Class_more entries. Each row shows a drawable looked up by the
 * entry's name_img, localized text for that same key, and a selection marker. posItem holds the
 * chosen position, and getView shows the marker only on that row. changeItem updates the rows on
 * screen directly, so the change appears without a rebind, and it needs setList to have supplied
 * the ListView first.
 */
package rallevex.ny.women.fitness.miss.bikini.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import rallevex.ny.women.fitness.miss.bikini.MainFemaleFt;
import rallevex.ny.women.fitness.miss.bikini.R;
import rallevex.ny.women.fitness.miss.bikini.advanced_class.Class_more;

public class Adapter_More extends ArrayAdapter {
    ArrayList<Class_more> objects;
    Context context;
    int resource;
    Resources resources;
    ListView list;
    View row;

    /**
     * -1 means nothing is selected, so no row shows the marker.
     */
    int posItem = -1;

    public Adapter_More(Context context, int resource, ArrayList<Class_more> objects) {
        super(context, resource, objects);
        this.context = context;
        this.resource = resource;
        this.objects = objects;
        resources = context.getResources();

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        row = convertView;
        ViewHolder holder;
        if (row == null) {
            row = LayoutInflater.from(getContext()).inflate(R.layout.item_more, null);
            holder = new ViewHolder();
            holder.text_more = (TextView) row.findViewById(R.id.text_more);
            holder.more_img = (ImageView) row.findViewById(R.id.more_img);
            holder.selected = (ImageView) row.findViewById(R.id.selected);
            row.setTag(holder);
        } else
            holder = (ViewHolder) row.getTag();
        // getIdentifier returns 0 when no drawable has that name.
        int res_new_info = resources.getIdentifier(objects.get(position).name_img, "drawable", context.getPackageName());
        // The marker follows posItem, so a recycled row shows it only for the chosen entry.
        holder.selected.setVisibility(position == posItem ? View.VISIBLE : View.INVISIBLE);
        holder.more_img.setImageResource(res_new_info);
        // Any exception from the localizer is ignored, and the text view keeps whatever text it
        // had.
        try {
        holder.text_more.setText(MainFemaleFt.localizable.get_locale(context, objects.get(position).name_img));
        }
        catch (Exception e){}


        return row;
    }

    public class ViewHolder {
        TextView text_more;
        ImageView more_img;
        ImageView selected;
    }

    public void setList(ListView list) {
        this.list = list;
    }

    public void changeItem(int position) {

        int type = getItemViewType(position);
        try {
            // getChildAt takes an index among visible children, so the first visible position is
            // subtracted: position 7 with first visible 5 gives child 2. Rows off screen give
            // null, the exception is swallowed, and getView draws them correctly later.
            View v = list.getChildAt(position - list.getFirstVisiblePosition());
            TextView alert = (TextView) v.findViewById(R.id.alert);
            ImageView selected = (ImageView) v.findViewById(R.id.selected);
            selected.setVisibility(View.VISIBLE);
            v.setSelected(true);
        } catch (Exception e) {
        }

        // Choosing the already selected row skips clearing, so its marker stays visible.
        if (position != posItem) {
            try {
                View v = list.getChildAt(posItem - list.getFirstVisiblePosition());
                TextView text = (TextView) v.findViewById(R.id.alert);
                ImageView selected = (ImageView) v.findViewById(R.id.selected);
                selected.setVisibility(View.INVISIBLE);
                text.setTextColor(context.getResources().getColor(android.R.color.black));
                v.setSelected(false);
            } catch (Exception e) {
            }
        }


        // Stored last so that getView marks the right row for rows bound later.
        posItem = position;
    }
}
