/*
 * Shows one workout's exercises grouped by day in a drag-sortable list, where the user can switch
 * edit mode, open an exercise's detail screen or reorder exercises across days. onCreate reads the
 * fragment arguments into static fields, and onCreateView then calls the static refreshlista,
 * which reloads the exercises and builds a new adapter. The list rows, the adapter, the list view
 * and the context are shared through static fields so that refreshlista, the click handler, the
 * drop listener and the background task all work on the same rows. A drop rewrites each exercise's
 * day from the header above it, saves the result off the main thread and then calls refreshlista
 * again. The anim flag and the intrare field decide which enter or exit animation the fragment
 * uses.
 */
package rallevex.ny.women.fitness.miss.bikini;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.ads.AdView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import rallevex.ny.women.fitness.miss.bikini.adapters.AdapterWorkout;
import rallevex.ny.women.fitness.miss.bikini.advanced_class.Constants;
import rallevex.ny.women.fitness.miss.bikini.advanced_class.Individual_Workout;
import rallevex.ny.women.fitness.miss.bikini.dragsort.DragSortListView;

/**
 * Header rows are told apart from exercise rows by an id of "-1" throughout the class.
 */
public class Fragment3_Individual_Workout_Create extends Fragment{
    public static int id_workout;
    public static int nmb_days;
    public static String back_mode;
    View view;
    Typeface typeFace;
    /**
     * Kept static with thisFragment so that refreshlista can be static, and each new instance
     * overwrites both in onCreate.
     */
    static Context context;

    /**
     * Sorted by numeric day inside refreshlista before it is grouped.
     */
    static ArrayList<Individual_Workout> array_exer; //au denumirile
    static ArrayList<Individual_Workout> array_custom;//au descriuerile
    /**
     * Also passed to the adapter and used for the detail transaction, so it always points at the
     * latest created instance.
     */
    static Fragment3_Individual_Workout_Create thisFragment;
    AdView adView;
    static DragSortListView listView_individual;
    /**
     * Loads the exercises for a workout and saves reordered rows.
     */
    static Individual_Workout func_workout;
    /**
     * Row clicked last, restored through adapter.changeItem in onResume after returning from the
     * detail screen.
     */
    static int position_change = 0;

    public static String mode;
    /**
     * Set to false before opening an exercise so the exit uses exit_anim_destroy, and set back to
     * true on the back button.
     */
    public static boolean anim = true;
    /**
     * Makes onResume re-apply the clicked row's state only once per navigation.
     */
    static boolean is_navigate = false;


    //  edit done
    ImageButton edit_done;
    // back button
    ImageButton back;


    //--- drag and drop ---
    ArrayList<Individual_Workout> arrayList_update_sql;
    ArrayList<Individual_Workout> my_drag_list;
    /**
     * Replaced by a new instance on each refreshlista call, so any held reference to an older
     * adapter goes stale.
     */
    static AdapterWorkout adapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment3_individual_workout_create, null);
        typeFace = Typeface.createFromAsset(getActivity().getAssets(), "fonts/roboto_medium.ttf");

        listView_individual = (DragSortListView) view.findViewById(R.id.history_list2);
        back = (ImageButton) view.findViewById(R.id.back_b);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                anim = true;
                back.setAlpha(0.5f);
                // The fragment must have been given a back_mode argument, since equals is called
                // on it directly.
                if (back_mode.equals("back_yes_create")) {
                    FragmentManager fm = getFragmentManager();
                    Log.e("COUNT ", "" + fm.getBackStackEntryCount());
                    // Pops every entry up to and including the add screen's entry, then sets
                    // Constants.retruning to 1.
                    fm.popBackStack("frag_individual_workout_add", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    Constants.retruning = 1;
                }
                else {
                    getFragmentManager().popBackStack("frag_individual_workout", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }
            }
        });
        edit_done = (ImageButton) view.findViewById(R.id.edit_workouta);
        edit_done.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View arg0){
                // The adapter takes the mode as a constructor argument, so the refreshlista call
                // below, which builds a new adapter, is what makes the list show the new mode.
                if(mode.equals("edit")){
                    mode = "no_edit";
                    edit_done.setImageResource(R.drawable.btn_selector_edit);
                    adapter.notifyDataSetInvalidated();
                }
                else{
                    mode = "edit";
                    edit_done.setImageResource(R.drawable.btn_save_selector);
                    adapter.notifyDataSetInvalidated();
                }
                refreshlista();
            }
        });

        // Picks the initial icon from the mode argument: the save icon in edit mode and the edit
        // icon otherwise.
        if(mode.equals("edit"))
            edit_done.setImageResource(R.drawable.btn_save_selector);
        else{
            edit_done.setImageResource(R.drawable.btn_selector_edit);
        }
        refreshlista();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The drop listener is attached here rather than in onCreateView, after the list view has
        // been found and its adapter set.
        listView_individual.setDropListener(onDrop);
        listView_individual.setCacheColorHint(Color.WHITE);
        Log.e("individual","onViewCreated finish");
    }

    public FragmentManager getChild(){
        return getChildFragmentManager();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arg = getArguments();
        // getArguments must not be null; mode and back_mode must also be present, because both are
        // later compared with equals.
        id_workout = arg.getInt("id_workout");
        nmb_days = arg.getInt("nmb_days");
        mode = arg.getString("mode");
        back_mode=arg.getString("back_mode");
        func_workout = new Individual_Workout();
        array_exer = new ArrayList<Individual_Workout>();
        array_custom = new ArrayList<Individual_Workout>();
        context=getActivity();
        thisFragment=this;
    }

    /**
     * Rebuilds the whole list from stored data: headers for days 1 to nmb_days, each followed by
     * that day's exercises in sorted order.
     */
    public static void refreshlista(){
        array_exer.clear();
        array_custom.clear();
        String  day = MainFemaleFt.localizable.get_locale(context,"day");
        int count = 0;
        // Replaces the list that was just cleared with a fresh one loaded for id_workout.
        array_exer = func_workout.getWorkoutsExercices (String.valueOf(id_workout), context);

        // Every exercise's day must parse as an integer, or sorting throws NumberFormatException.
        Collections.sort(array_exer, new Comparator<Individual_Workout>() {
            public int compare(Individual_Workout d0, Individual_Workout d1) {
                return Integer.parseInt(d0.day) - Integer.parseInt(d1.day);
            }
        });

        // count is not reset per day, so after day i it holds how many exercises fall on days up
        // to i, and the sorted index count - 1 is day i's last exercise.
        for(int i = 1; i < nmb_days + 1; i++){
            // Header row: its id and id_exercices are "-1", its day field holds the label, such as
            // "day 2", and its num_day holds the day number.
            array_custom.add(new Individual_Workout("-1", day + " " + i, "-1", "-1", "-1", "-1","-1" , "-1", String.valueOf(i),"-1",false));
            for(int j = 0; j < array_exer.size(); j++){
                if(array_exer.get(j).day.equals(String.valueOf(i))){
                    count++;
                }
            }
            for(int j = 0; j < array_exer.size(); j++){
                if(array_exer.get(j).day.equals(String.valueOf(i))){
                    // Example with days [1, 1, 2]: on day 1, count is 2, so index 1 gets false and
                    // index 0 gets true; on day 2, count is 3, so index 2 gets false.
                    if(j == count - 1) // daca se intra aici inseamna ca e ultimul element din zi
                        array_custom.add(new Individual_Workout(array_exer.get(j).id, array_exer.get(j).day, array_exer.get(j).editable, array_exer.get(j).nume_exercitiu, array_exer.get(j).nume_tip, array_exer.get(j).nume_workout, array_exer.get(j).foto, array_exer.get(j).id_exercices ,array_exer.get(j).num_day,array_exer.get(j).custom,false));
                    else
                        array_custom.add(new Individual_Workout(array_exer.get(j).id, array_exer.get(j).day, array_exer.get(j).editable, array_exer.get(j).nume_exercitiu, array_exer.get(j).nume_tip, array_exer.get(j).nume_workout, array_exer.get(j).foto, array_exer.get(j).id_exercices ,array_exer.get(j).num_day,array_exer.get(j).custom,true));
                }
            }
        }
        adapter = new AdapterWorkout(context,
                R.layout.fragment2_item_training, mode,listView_individual, String.valueOf(id_workout),thisFragment);

        // Rows are added in array_custom order, so a list position indexes the same row in
        // array_custom.
        for(int i = 0; i < array_custom.size(); i++){
            if(array_custom.get(i).id.equals("-1")) {
                adapter.addSeparatorItem(array_custom.get(i));
            }
            else
                adapter.addItem(array_custom.get(i));
        }
        listView_individual.setAdapter(adapter);

        listView_individual.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    final int position, long arg3) {
                // Clicks on day headers do nothing.
                if (!array_custom.get(position).id.equals("-1")) {
                    anim=false;
                    //----------
                    position_change = position;
                    is_navigate = true;
                    //---------

                    Bundle arguments = new Bundle();
                    Fragment fragment = new Fragment1_Exercise_Full();
                    FragmentTransaction ft = thisFragment.getFragmentManager().beginTransaction();
                    arguments.putString("id", array_custom.get(position).id_exercices);
                    arguments.putString("type_menu", "type_menu_individual");
                    // Exercise ids above 63 are passed as "yes" under my_custom_exer and all
                    // others as "no", and id_exercices must parse as an integer.
                    if (Integer.parseInt(array_custom.get(position).id_exercices) > 63)
                        arguments.putString("my_custom_exer", "yes");
                    else
                        arguments.putString("my_custom_exer", "no");

                    if(array_custom.get(position).custom.equals("1"))
                        arguments.putString("cat", array_custom.get(position).nume_exercitiu);
                    else
                        arguments.putString("cat", array_custom.get(position).nume_exercitiu);

                    fragment.setArguments(arguments);
                    // The detail fragment replaces this one in R.id.fragment, under the back stack
                    // name "type_menu_individual".
                    ft.replace(R.id.fragment, fragment).addToBackStack("type_menu_individual").commit();

                    // changeItem runs on the clicked position 400 ms after the transaction is
                    // committed.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            adapter.changeItem(position);
                        }
                    }, 400);

                }

            }
        });
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    //------ When activity is resuming -----
    @Override
    public void onResume() {
        super.onResume();
        try {
            // Any exception here is swallowed, for example when adapter is still null.
            if (is_navigate==true) {
                adapter.changeItem(position_change);
                is_navigate = false;
            }
        }catch (Exception e){}
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void back_pressed(){
        Log.e("Back","Back pressed Category");
        // Restores the default animation only if this fragment's last transition was an enter.
        if(intrare == true) anim = true;
    }

    private DragSortListView.DropListener onDrop =
            new DragSortListView.DropListener() {
                @Override
                public void drop(int from, int to) {
                    // Position 0 is always the day 1 header, so a drop there is ignored, as is a
                    // drop back onto the same row.
                    if (from != to && to != 0) {
                        arrayList_update_sql = new ArrayList<Individual_Workout>();
                        Individual_Workout item = adapter.getItem(from);
                        my_drag_list = new ArrayList<Individual_Workout>();

                        // The move is applied to a copy, so array_custom keeps the old order until
                        // refreshlista reloads it.
                        my_drag_list.addAll(array_custom);
                        my_drag_list.remove(from);
                        my_drag_list.add(to, item);
                        int count = 0;
                        // Each header has id_exercices "-1", which increments count, so every
                        // exercise after it is paired with that header's day number.
                        for(int i = 0; i <my_drag_list.size(); i++){
                            Individual_Workout row = my_drag_list.get(i);
                            // Example: [day 1, A, day 2, B] with B dropped at 1 gives [day 1, B,
                            // A, day 2], so B and A are both saved with day "1".
                            if(Integer.parseInt(row.id_exercices) > 0) {
                                arrayList_update_sql.add(new Individual_Workout(String.valueOf(count), row.id_exercices, row.editable, id_workout));
                            }
                            else{
                                count++;
                            }
                        }
                        // The list is redrawn from the database in onPostExecute, not from
                        // my_drag_list.
                        new Update_Workouts_drag (getActivity(),arrayList_update_sql).execute();
                        // Moves the list view's check state from the old position to the new one.
                        listView_individual.moveCheckState(from,to);
                    }
                }
            };


    //----drag and drop update database----
    public class Update_Workouts_drag extends AsyncTask<Void, Void, Void>
    {
        Dialog d;
        ArrayList<Individual_Workout> arrayList_update_sql;
        Context context;
        ProgressBar progress_download;
        public Update_Workouts_drag(){
        }
        public Update_Workouts_drag(Context context,ArrayList<Individual_Workout> arr){
            this.context = context;
            this.arrayList_update_sql=arr;
        }

        /**
         * Shows a dialog that cannot be cancelled, labelled "Update Workouts", to block input
         * while the new order is written.
         */
        @Override
        protected void onPreExecute()
        {
            d = new Dialog(context, R.style.ActivityDialog);
            d.getWindow().setBackgroundDrawableResource (android.R.color.transparent);
            d.setContentView (R.layout.dialog_unzip);
            d.setCanceledOnTouchOutside(false);
            d.setCancelable (false);
            TextView cont_down = (TextView)d.findViewById(R.id.footer_txt);
            cont_down.setText("Update Workouts");

            d.show();
            super.onPreExecute();
        }
        @Override
        protected Void doInBackground(Void... arg0)
        {
            // This runs off the main thread with the context the task was given.
            func_workout.update_drag_and_drop(context,arrayList_update_sql);
            return null;
        }


        @Override
        protected void onPostExecute(Void result)
        {
            // Reloading only after the write has finished makes the list show the saved day of
            // each exercise.
            refreshlista();
            d.dismiss();
            super.onPostExecute(result);
        }
    }


    //--- switch anim ------------------------

    boolean intrare=false;
    /**
     * Records in intrare whether this transition is an enter and returns the animation to play, or
     * null for none.
     */
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        Animation a=null;
        Log.e("Animation", "Exercise Status animation==enter=>" + enter + " , anim==>" + anim);
        intrare = enter;
        // On exit, a normal back uses exit_anim, and leaving for an exercise's detail screen (anim
        // false) uses exit_anim_destroy.
        if (!enter) {
            if (anim) {
                a = AnimationUtils.loadAnimation(getActivity(), R.anim.exit_anim);
                Log.e("Anim", "anim=true");
            } else {
                a = AnimationUtils.loadAnimation(getActivity(), R.anim.exit_anim_destroy);
                Log.e("Anim", "anim=false");
            }
        } else {
            // On enter, the fragment animates only when anim is true and Constants.switch_cat is
            // "attach".
            if (enter && anim && Constants.switch_cat.equals("attach")) {
                a = AnimationUtils.loadAnimation(getActivity(), R.anim.enter_anim);
                Log.e("Anim", "anim=true,  enter=true");
            } else {
                // Skipping the animation once here sets switch_cat to "attach", so the next enter
                // animates if anim is true.
                Constants.switch_cat = "attach";
            }
        }
        return a;
    }


}
