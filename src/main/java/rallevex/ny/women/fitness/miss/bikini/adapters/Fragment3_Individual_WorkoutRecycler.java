/*
 * Feeds a RecyclerView with the user's workouts followed by one footer row, and draws each data
 * row in a normal layout or an edit layout depending on a shared edit flag. onBindViewHolder
 * writes each row's position into view tags. The click listeners in the inner holders read those
 * tags to find the workout in the shared list, then report to the owning fragment through its
 * callback interfaces. A selected position is kept so the chosen workout is drawn red and the
 * others grey. add, remove and rename_workout change the list first and then send the matching
 * notify call so the affected rows rebind.
 */
package rallevex.ny.women.fitness.miss.bikini.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import rallevex.ny.women.fitness.miss.bikini.Fragment3_Individual_Workout;
import rallevex.ny.women.fitness.miss.bikini.R;
import rallevex.ny.women.fitness.miss.bikini.advanced_class.Individual_Workout;
import rallevex.ny.women.fitness.miss.bikini.advanced_class.ResponseFooterWorkout;
import rallevex.ny.women.fitness.miss.bikini.advanced_class.Response_itemClick_workout;
import rallevex.ny.women.fitness.miss.bikini.advanced_class.ScroolRecyclerView;

public class Fragment3_Individual_WorkoutRecycler extends
        RecyclerView.Adapter  {
    /**
     * Used by the delete button to remove a workout's stored record by its id before the row
     * itself is removed.
     */
    private Individual_Workout workout_func;
    private Context context;
    private ScroolRecyclerView responseListener;
    private ResponseFooterWorkout responseFooterWorkout;
    private Response_itemClick_workout response_itemClick_workout;
    private ArrayList<Individual_Workout> workouts;
    /**
     * When true, every data row uses the edit layout; setEdit changes it and refreshes all rows.
     */
    boolean edit = false;
    private static final int VIEW_TYPE_NORMAL = 0;
    private static final int VIEW_TYPE_EDIT = 1;
    private static final int VIEW_TYPE_FOOTER = 2;
    /**
     * Position drawn in red; -1 means no workout has been selected yet.
     */
    private int posItem = -1;

public Fragment3_Individual_WorkoutRecycler(Context context,  ArrayList<Individual_Workout> workouts,
                                        Fragment3_Individual_Workout responseListener) {
        this.context = context;
        this.workouts = workouts;
        this.responseListener = responseListener;
        // The same fragment object is held under three types, so it must implement
        // Response_itemClick_workout and ResponseFooterWorkout or these casts throw
        // ClassCastException.
        this.response_itemClick_workout = (Response_itemClick_workout) responseListener;
        this.responseFooterWorkout = (ResponseFooterWorkout) responseListener;
        workout_func = new Individual_Workout();
    }

@Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
            int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        // Each view type from getItemViewType gets its own layout and holder class, and each
        // holder's constructor sets its click listeners once, so binding only refreshes text,
        // colors and tags.
        switch (viewType) {
        case VIEW_TYPE_NORMAL:
            LayoutInflater layoutInflater0 = LayoutInflater.from(parent
                    .getContext());
            View normalView = layoutInflater0.inflate(
                    R.layout.fragment3_individual_workout_item, parent, false);
            viewHolder = new ViewHolder_Normal(normalView);
            break;
        case VIEW_TYPE_EDIT:
            LayoutInflater layoutInflater1 = LayoutInflater.from(parent
                    .getContext());
            View editView = layoutInflater1.inflate(
                    R.layout.fragment3_individual_workout_edit_recycle, parent,
                    false);
            viewHolder = new ViewHolder_Edit(editView);
            break;
        case VIEW_TYPE_FOOTER:
            LayoutInflater layoutInflater2 = LayoutInflater.from(parent
                    .getContext());
            View footerView = layoutInflater2.inflate(
                    R.layout.fragment3_individual_workout_footer_3, parent,
                    false);
            viewHolder = new ViewHolder_Footer(footerView);
            break;
        }

        return viewHolder;
    }

@Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder,
            int position) {

        switch (viewHolder.getItemViewType()) {
        case VIEW_TYPE_NORMAL:
            ViewHolder_Normal normalHolde = (ViewHolder_Normal) viewHolder;
            // The tag carries the current position to a listener that is set only once per holder,
            // so it is reset on every bind because a recycled holder may now show another row.
            normalHolde.name_workout.setTag(position);
            normalHolde.name_workout.setText(workouts.get(position).nume_workout);
            // Both branches are needed because a recycled view keeps the text color of the row it
            // showed before.
            if (posItem == position) {
                normalHolde.name_workout.setTextColor(context.getResources()
                        .getColor(R.color.red));
            } else {
                normalHolde.name_workout.setTextColor(context.getResources()
                        .getColor(R.color.grey));
            }
            Log.e("ITEM_R", "ITEM NORMAL position=>" + position);
            break;
        case VIEW_TYPE_EDIT:
            ViewHolder_Edit editHolder = (ViewHolder_Edit) viewHolder;
            editHolder.name_workout.setTag(position);
            editHolder.name_workout.setText(workouts.get(position).nume_workout);
            // The delete and rename buttons get the position too, since their listeners look up
            // the workout by tag.
            editHolder.delete.setTag(position);
            editHolder.edit_name.setTag(position);
            Log.e("ITEM_R", "ITEM EDIT position=>" + position);
            break;
        case VIEW_TYPE_FOOTER:
            ViewHolder_Footer footerHolder = (ViewHolder_Footer) viewHolder;
            // The footer's position equals workouts.size(), e.g. 3 when there are three workouts.
            footerHolder.text_create.setTag(position);
            footerHolder.text_create.setText(context.getResources().getString(
                    R.string.create_plus));
            footerHolder.button_add.setTag(position);
            Log.e("ITEM_R", "ITEM Footer position=>" + position);
            break;
        }

    }

@Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    // the last position is always the footer
@Override
    public int getItemViewType(int position) {
        if (edit == false)
            if (workouts.size() > position) {
                Log.e("ViewType", "Normal");
                return VIEW_TYPE_NORMAL;

            } else {
                return VIEW_TYPE_FOOTER;
            }
        else {
            if (workouts.size() > position) {
                Log.e("ViewType", "Edit");
                return VIEW_TYPE_EDIT;
            } else
                return VIEW_TYPE_FOOTER;
        }
    }

/**
 * The row selected before and the new one are both refreshed, so only the new one stays red.
 */
public void selectWorkout(int position) {
        notifyItemChanged(posItem);
        posItem = position;
        notifyItemChanged(position);

    }

/**
 * notifyDataSetChanged makes every row ask for its view type again, so the data rows switch
 * between normal and edit holders.
 */
public void setEdit(boolean flag) {
        edit = flag;
        notifyDataSetChanged();
    }

@Override
    public int getItemCount() {
        // One extra row for the footer, so an empty list still shows the footer by itself.
        return workouts.size() + 1;
    }

/**
 * The item is always appended at the end of the list; position is used only for the insertion
 * notice and for the scroll request sent to the fragment.
 */
public void add(int position, Individual_Workout item) {
        workouts.add(item);
        notifyItemInserted(position);
        responseListener.RecyclerScrool(position);
    }

public void remove(int position) {
        workouts.remove(position);
        // The rows after the removed one are rebound so their tags take the shifted positions;
        // e.g. removing position 1 of four workouts gives the row that was at 2 the tag 1.
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, getItemCount());
    }
 public void rename_workout(int position, String name) {
        // A new Individual_Workout replaces the old one, keeping its id and nmb_days and taking
        // only the new name.
        workouts.set(
                position,
                new Individual_Workout(workouts.get(position).id, name,
                        workouts.get(position).nmb_days));



        notifyItemChanged(position);
    }

/**
 * Returns the adapter's own list, not a copy, and changes made through it are followed by no
 * notify call.
 */
public ArrayList<Individual_Workout> getmDataset() {
        return workouts;

    }

/**
 * The holders are inner, non-static classes, so their listeners can reach the adapter's list,
 * helper and callbacks.
 */
public class ViewHolder_Footer extends RecyclerView.ViewHolder {
        TextView text_create;
        RelativeLayout button_add;

public ViewHolder_Footer(View itemView) {
            super(itemView);

            text_create = (TextView) itemView.findViewById(R.id.create_);
            button_add = (RelativeLayout) itemView.findViewById(R.id.baza);
            button_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tells the fragment that the footer row was tapped.
                    responseFooterWorkout.itemClickedFooter(true);

                }
            });

        }
    }

public class ViewHolder_Edit extends RecyclerView.ViewHolder {
        private Button delete, edit_name;
        private TextView name_workout;

public ViewHolder_Edit(View itemView) {
            super(itemView);

            name_workout = (TextView) itemView.findViewById(R.id.workout_name);
            edit_name = (Button) itemView.findViewById(R.id.edit_bnt);
            delete = (Button) itemView.findViewById(R.id.delete);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("ITEM_RECYCLE", "ITEM click Delete==>" + delete.getTag());
                    // The stored record is deleted by id before remove runs, because after removal
                    // the same index refers to a different workout.
                    workout_func.deleteWorkout(context, workouts.get((int) delete.getTag()).id);
                    remove((int) delete.getTag());

                }
            });
            edit_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("ITEM_RECYCLE", "ITEM click Edit==>" + v.getTag());
                    // Reports the workout and its position with true for a tap on the rename
                    // button; plain rows make the same call with false.
                    response_itemClick_workout
                            .respponseItemClick(workouts
                                    .get((int) edit_name.getTag()), (int) edit_name.getTag(), true);

                }
            });
        }
    }

public class ViewHolder_Normal extends RecyclerView.ViewHolder {
        private TextView name_workout;

public ViewHolder_Normal(View itemView) {
            super(itemView);
            name_workout = (TextView) itemView.findViewById(R.id.workout_name);
            // The whole row is clickable, and the workout is found through the position tag on its
            // name view.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    response_itemClick_workout.respponseItemClick(
                            workouts.get((int) name_workout.getTag()),
                            (int) name_workout.getTag(), false);
                }
            });

        }
    }

}
