/*
 * Lists the history entries returned by get_historyDistinct and opens the details screen for the
 * date of the entry tapped. onActivityCreated reloads the list each time the view is rebuilt and
 * binds a new adapter. When nothing is stored, it shows the empty-state text and hides the edit
 * button. The list, adapter and empty-state text are static fields, shared across instances. The
 * edit button switches the adapter between delete mode and normal mode.
 */
package rallevex.ny.women.fitness.miss.bikini;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.ads.AdView;

import java.util.ArrayList;

import rallevex.ny.women.fitness.miss.bikini.adapters.Fragment4_My_History_ExerciseAdapter;
import rallevex.ny.women.fitness.miss.bikini.advanced_class.Constants;
import rallevex.ny.women.fitness.miss.bikini.advanced_class.History_exercise;

public class Fragment4_My_History_exercise extends Fragment {

    ListView listView_My_history;
    TextView title;
    public static ArrayList<History_exercise> arrayList_My_History;
    public static Fragment4_My_History_ExerciseAdapter adapter;
    History_exercise func_get_History;
    AdView adView;
    public static TextView no_history;
    ImageButton menu, edit_history;
    /**
     * Holds either "no" or "yes". The edit button flips it, and it is passed to every adapter
     * built here.
     */
    String item_delete;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment4_my_exercise_history, null);

        no_history = (TextView) view.findViewById(R.id.no_date);
        listView_My_history = (ListView) view.findViewById(R.id.history_lst);
        edit_history = (ImageButton) view.findViewById(R.id.edit_workout);
        edit_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each press flips the mode and switches the icon between save and edit. It then
                // builds a new adapter over the same list in that mode, using the
                // fragment3_individual_workout_item layout.
                if (item_delete.equals("no")) {
                    item_delete = "yes";
                    edit_history.setImageResource(R.drawable.btn_save_selector);
                } else {
                    item_delete = "no";
                    edit_history.setImageResource(R.drawable.btn_selector_edit);
                }
                adapter = new Fragment4_My_History_ExerciseAdapter(getActivity(), R.layout.fragment3_individual_workout_item, arrayList_My_History, item_delete);
                adapter.setList(listView_My_history);
                listView_My_history.setAdapter(adapter);

            }
        });


        menu = (ImageButton) view.findViewById(R.id.menu);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the drawer through MainFemaleFt's static layout field.
                MainFemaleFt.mDrawerLayout.openDrawer(Gravity.LEFT);
            }
        });


        listView_My_history.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Bundle bundle = new Bundle();
                Fragment4_My_History_details details_history = new Fragment4_My_History_details();
                FragmentManager mFragmentManager = Fragment4_My_History_exercise.this.getFragmentManager();
                FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
                bundle.putString("date", arrayList_My_History.get(i).data);
                details_history.setArguments(bundle);
                // The details screen pops "frag_exercise_history" inclusively on its back button,
                // which returns the user here.
                mFragmentTransaction.replace(R.id.fragment, details_history).addToBackStack("frag_exercise_history").commit();
                adapter.changeItem(i);
                // With anim false, the exit plays exit_anim_destroy.
                anim = false;
            }
        });

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        arrayList_My_History = new ArrayList<>();
        func_get_History = new History_exercise();
        // Starts outside delete mode.
        item_delete = "no";
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Clears the previous list before fetching a new one. This runs after onCreateView, so the
        // list view and buttons already exist.
        arrayList_My_History.clear();
        arrayList_My_History = func_get_History.get_historyDistinct(getActivity());

        adapter = new Fragment4_My_History_ExerciseAdapter(getActivity(), R.layout.fragment4_my_history_item, arrayList_My_History, item_delete);
        listView_My_history.setAdapter(adapter);
        adapter.setList(listView_My_history);

        // An empty history shows the no-data text and hides the edit button; otherwise it does the
        // reverse.
        if (arrayList_My_History.size() == 0) {
            no_history.setVisibility(View.VISIBLE);
        } else {
            no_history.setVisibility(View.INVISIBLE);
        }

        if (arrayList_My_History.size() == 0) {
            edit_history.setVisibility(View.INVISIBLE);
        } else {
            edit_history.setVisibility(View.VISIBLE);
        }

        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Resets anim only if the last transition was an enter.
     */
    public void back_pressed() {
        Log.e("Back", "Back pressed Category");
        if (intrare) {
            anim = true;
        }
    }

    boolean intrare = false;
    boolean anim = true;

    /**
     * Only exits animate: anim chooses between exit_anim and exit_anim_destroy, and every enter
     * returns null.
     */
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        Animation exitAnim = null;
        intrare = enter;
        if (!enter) {
            if (anim) {
                exitAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.exit_anim);
            } else {
                exitAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.exit_anim_destroy);
            }
        } else if (!anim || !Constants.switch_cat.equals("attach")) {
            // entering never animates; only the switch state is reset
            Constants.switch_cat = "attach";
        }
        return exitAnim;
    }
}
