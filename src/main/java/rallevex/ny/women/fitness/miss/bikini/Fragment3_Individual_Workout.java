/*
 * Shows the user's own workouts in a RecyclerView and opens the screens that add, open or rename
 * one. onCreate loads the list from Individual_Workout into the static array_individual. Each
 * onCreateView reuses the adapter if one exists and then starts CheckIfModify, which rereads the
 * stored workouts and pushes an added or renamed entry into the adapter. Every child screen is
 * committed under the back stack name "frag_individual_workout", which those screens pop
 * inclusively to return here. The anim and intrare fields, together with Constants.switch_cat,
 * choose the exit animation.
 */
package rallevex.ny.women.fitness.miss.bikini;

import android.content.Context;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.ArrayList;

import rallevex.ny.women.fitness.miss.bikini.adapters.Fragment3_Individual_WorkoutRecycler;
import rallevex.ny.women.fitness.miss.bikini.advanced_class.Constants;
import rallevex.ny.women.fitness.miss.bikini.advanced_class.Individual_Workout;
import rallevex.ny.women.fitness.miss.bikini.advanced_class.ResponseFooterWorkout;
import rallevex.ny.women.fitness.miss.bikini.advanced_class.Response_itemClick_workout;
import rallevex.ny.women.fitness.miss.bikini.advanced_class.ScroolRecyclerView;

public class Fragment3_Individual_Workout extends Fragment implements ScroolRecyclerView,Response_itemClick_workout,ResponseFooterWorkout{
    View view;
    /**
     * Static, so it is shared by every instance and replaced in each onCreate; CheckIfModify uses
     * it as the snapshot that the stored workouts are compared against.
     */
    static ArrayList<Individual_Workout> array_individual;
    TextView title,text_create;
    RecyclerView mRecyclerView;
    Typeface typeface;
    ImageButton add_ex_ind,edit_individual;
    /**
     * Edit-mode state held as the strings "yes" and "no". As a field it outlives view recreation
     * after a back-stack return, and onCreateView reapplies it.
     */
    String ed_individual  = "no";
    Fragment3_Individual_WorkoutRecycler adapterWrite ;
    private LinearLayoutManager mLayoutManager;
    /**
     * When true, leaving uses exit_anim instead of exit_anim_destroy. back_pressed sets it, and
     * every forward navigation clears it.
     */
    boolean anim = false;
    /**
     * The enter flag from the most recent onCreateAnimation call.
     */
    boolean intrare = false;
    int count;
    boolean edit = false;
    static Context context;
    static Individual_Workout func_individual;
    ImageButton menu;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment3_individual_workout, container, false);
        Constants.retruning = 0;
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/PTS55F.ttf");

        title =(TextView)view.findViewById(R.id.top_title);

        add_ex_ind = (ImageButton)view.findViewById(R.id.add_btn);
        add_ex_ind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                anim = false;
                Bundle bundle = new Bundle();
                Fragment3_Individual_Workout_add frag_workout_create = new Fragment3_Individual_Workout_add();
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                frag_workout_create.setArguments(bundle);
                // The add screen receives an empty argument bundle.
                transaction.replace(R.id.fragment, frag_workout_create).addToBackStack("frag_individual_workout").commit();
            }
        });
        edit_individual = (ImageButton) view.findViewById(R.id.edit_workout);
        edit_individual.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapterWrite.setEdit(true);
                // Edit mode can be switched on only when the adapter reports more than one item;
                // otherwise it is forced off and the add button is shown.
                if(adapterWrite.getItemCount()>1){
                    // Toggles the mode. "no" becomes "yes", showing the save icon and hiding the
                    // add button; "yes" returns to "no" and reverses both.
                    if(ed_individual.equals("no")){
                        ed_individual = "yes";
                        edit_individual.setImageResource(R.drawable.btn_save_selector);
                        add_ex_ind.setVisibility(View.INVISIBLE);
                        edit = true;
                    }else {
                        ed_individual = "no";
                        edit_individual.setImageResource(R.drawable.btn_selector_edit);
                        add_ex_ind.setVisibility(View.VISIBLE);
                        edit = false;
                    }
                    adapterWrite.setEdit(edit);
                }else {
                    ed_individual = "no";
                    edit = false;
                    edit_individual.setImageResource(R.drawable.btn_selector_edit);
                    add_ex_ind.setVisibility(View.VISIBLE);
                    adapterWrite.setEdit(edit);
                }






            }
        });
        menu = (ImageButton)view.findViewById(R.id.menu);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the activity's drawer from the left edge through its static layout
                // reference.
                MainFemaleFt.mDrawerLayout.openDrawer(Gravity.LEFT);
            }
        });
        mRecyclerView = (RecyclerView) view.findViewById(R.id.my_recycler_view);
        mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        LayoutInflater layout_inflator = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = layout_inflator.inflate(R.layout.fragment3_individual_workout_footer_3, null, false);
        text_create = (TextView)v.findViewById(R.id.create_);
        text_create.setTypeface(typeface);

        // The adapter is built only on the first onCreateView. After a return from the back stack,
        // the fragment instance and its adapter are kept and reattached to the new RecyclerView.
        if(adapterWrite==null){
            create_table_exercise();

        }else {
            mRecyclerView.setAdapter(adapterWrite);
        }
        // With a single adapter item, the edit button is hidden.
        if(adapterWrite.getItemCount()==1){
            edit_individual.setVisibility(View.INVISIBLE);
        }else {
            edit_individual.setVisibility(View.VISIBLE);
        }

        // Reapplies the saved edit-mode look to the newly inflated buttons.
        if(ed_individual.equals("no")){
            edit_individual.setImageResource(R.drawable.btn_selector_edit);
            add_ex_ind.setVisibility(View.VISIBLE);
        }else {
            edit_individual.setImageResource(R.drawable.btn_save_selector);
            add_ex_ind.setVisibility(View.INVISIBLE);
        }
        Log.e("OnCreate_view","OncreateView workout init individual");
        // Must run after the adapter is set, because onPostExecute writes the detected change into
        // adapterWrite.
        new CheckIfModify(getContext(),array_individual).execute();
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        array_individual = new ArrayList<>();
        func_individual = new Individual_Workout();
        array_individual = func_individual.getWorkouts(getActivity());
        context = getActivity();

    }


    /**
     * Depends on mRecyclerView being bound, so it is called from onCreateView only after
     * findViewById.
     */
    private void create_table_exercise() {
        adapterWrite = new Fragment3_Individual_WorkoutRecycler(getContext(),array_individual,this );
        mRecyclerView.setAdapter(adapterWrite);

    }


    @Override
    public void respponseItemClick(Individual_Workout workout, int position,boolean edit_name) {
        if(!edit_name){
            // A position equal to the item count opens nothing; any lower position marks the
            // workout as selected and opens it.
            if(adapterWrite.getItemCount()>0 && position!=adapterWrite.getItemCount()) {

                adapterWrite.selectWorkout(position);

                Log.e("ITEM_Recycle", "Item Click recycle name===>" + workout.nume_workout);
                // Cleared so that this screen leaves with exit_anim_destroy.
                anim = false;



                Bundle bundle = new Bundle();
                Fragment3_Individual_Workout_Create frag_workout_create = new Fragment3_Individual_Workout_Create();
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                // Reads the id and day count from array_individual at the clicked position and
                // parses them from strings; a non-numeric value throws NumberFormatException.
                bundle.putInt("id_workout", Integer.parseInt(array_individual.get(position).id));
                bundle.putInt("nmb_days", Integer.parseInt(array_individual.get(position).nmb_days));
                bundle.putString("mode","no_edit");
                bundle.putString("back_mode","back_no_create");
                frag_workout_create.setArguments(bundle);
                transaction.replace(R.id.fragment, frag_workout_create).addToBackStack("frag_individual_workout").commit();
            }



        }else {
            anim = false;
            Log.e("ITEM_Recycle","Item recycle name edit==>"+workout.nume_workout);
            Bundle bundle = new Bundle();
            Fragment3_Individual_Create_Name_Edit frag_name_edit = new Fragment3_Individual_Create_Name_Edit();
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            // Passes the current name and the parsed id, the two arguments the name edit screen
            // reads in onCreate.
            bundle.putString("workout_name", workout.nume_workout);
            bundle.putInt("id_workout",Integer.parseInt(workout.id));
            frag_name_edit.setArguments(bundle);
            transaction.replace(R.id.fragment, frag_name_edit).addToBackStack("frag_individual_workout").commit();
        }



    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("OnRESume_workout"," Resume workout init individual");

    }

    /**
     * Detects what changed in storage since the given snapshot was loaded. It does so with a fresh
     * read off the main thread, and records the changed positions in list_pos_modify.
     */
    public class  CheckIfModify extends AsyncTask<Void,Void,Void>{
        Context context;
        ArrayList<Individual_Workout> workouts_initial;
        ArrayList<Individual_Workout> workouts_probable;
        Individual_Workout  func_workout;
        ArrayList<Integer> list_pos_modify;
        boolean want_refresh = false;
        String nameW_initial,nameW_probable;
        boolean workout_rename = false;
        boolean workout_add = false;

        public CheckIfModify(Context context,ArrayList<Individual_Workout> workouts_initial){
            this.context = context;
            this.workouts_initial=workouts_initial;
            workouts_probable = new ArrayList<>();
            list_pos_modify = new ArrayList<>();

        }


        @Override
        protected Void doInBackground(Void... params) {
            int i,j,size_initial, size_probable;
            // A longer stored list counts as an addition. For example, a snapshot of 3 with 4
            // stored gives workout_add and list_pos_modify [3].
            size_initial = workouts_initial.size();
            func_workout = new Individual_Workout();
            workouts_probable = func_workout.getWorkouts(context);
            size_probable = workouts_probable.size();
            //calculam daca vrei sa refleshuim sau nu (adica daca s-a adaugat  un workout in plus)

            if (size_probable >size_initial){
                want_refresh =  true;

                for(j=size_initial;j<size_probable;j++){
                    workout_add = true;
                    list_pos_modify.add(j);
                    Log.e("REFRESH_W","New Workout ==>"+workouts_probable.get(j).nume_workout);
                }
            }else {

                Log.e("REFRESH_W","Rename Active");

                // Otherwise names are compared index by index over the snapshot's length. For
                // example, index 1 stored under a new name gives workout_rename and
                // list_pos_modify [1].
                for(i=0;i<workouts_initial.size();i++){
                    nameW_initial = workouts_initial.get(i).nume_workout;
                    nameW_probable = workouts_probable.get(i).nume_workout;

                    Log.e("REFRESH_W","name initial=>"+nameW_initial);
                    Log.e("REFRESH_W","name posibil=>"+nameW_probable);

                    if (!nameW_initial.equals(nameW_probable)){
                        want_refresh =  true;
                        workout_rename = true;;
                        list_pos_modify.add(i);
                        Log.e("REFRESH_W","Rename Workout ==>"+workouts_probable.get(i).nume_workout);
                    }

                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            try {
                if(want_refresh){

                    // Only the first recorded position is written to the adapter, whether it was
                    // added or renamed.
                    if(workout_add){
                        adapterWrite.add(list_pos_modify.get(0),workouts_probable.get(list_pos_modify.get(0)));
                        // onCreateView hid the edit button while the list was still empty.
                        edit_individual.setVisibility(View.VISIBLE);
                    }
                    if(workout_rename){
                        adapterWrite.rename_workout(list_pos_modify.get(0),workouts_probable.get(list_pos_modify.get(0)).nume_workout);
                    }
                }
            }catch (Exception e){

            }
        }
    }

    /**
     * Sets anim only when the latest animation call was an entry, so the exit that follows uses
     * exit_anim.
     */
    public void back_pressed(){
        Log.e("Back","Back pressed Category");
        if(intrare) {
            anim = true;
        }
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        Animation a = null;
        intrare = enter;

        // anim chooses between the two exit animations.
        if (!enter) {
            if (anim) {
                a = AnimationUtils.loadAnimation(getActivity(), R.anim.exit_anim);
            } else {
                a = AnimationUtils.loadAnimation(getActivity(), R.anim.exit_anim_destroy);
            }
        } else if (enter) {
            // Entry never animates here, and afterwards Constants.switch_cat is always "attach".
            if (!anim || !Constants.switch_cat.equals("attach")) {
                Constants.switch_cat = "attach";
            }

        }
        return a;
    }


    @Override
    public void RecyclerScrool(int position) {
        // Callback through ScroolRecyclerView that jumps the list to the given position.
        mRecyclerView.scrollToPosition(position);
    }

    @Override
    public void itemClickedFooter(Boolean clicked) {
        // A footer click opens the add screen the same way the add button does.
        if(clicked){
            anim = false;
            Bundle bundle = new Bundle();
            Fragment3_Individual_Workout_add frag_workout_create = new Fragment3_Individual_Workout_add();
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            frag_workout_create.setArguments(bundle);
            transaction.replace(R.id.fragment, frag_workout_create).addToBackStack("frag_individual_workout").commit();
        }

    }

}
