/*
 * Shows the exercises logged on one history date and opens the graph screen for the exercise
 * tapped. onCreate reads the "date" argument and loads that day's exercises before any view
 * exists. onCreateView then formats the date as the title and binds the list. A tap records the
 * exercise id, position and date in Constants. The anim flag set at each navigation decides which
 * exit animation plays.
 */
package rallevex.ny.women.fitness.miss.bikini;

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
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.ads.AdView;

import java.util.ArrayList;

import rallevex.ny.women.fitness.miss.bikini.adapters.Fragment4_MyHistoryDetailsAdapter;
import rallevex.ny.women.fitness.miss.bikini.advanced_class.Constants;
import rallevex.ny.women.fitness.miss.bikini.advanced_class.MyFotmate_Date;
import rallevex.ny.women.fitness.miss.bikini.advanced_class.TypeExercise;

public class Fragment4_My_History_details extends Fragment {

    TextView title;
    ListView listView_exercise;
    ArrayList<TypeExercise> arrayList_Exercise;
    Fragment4_MyHistoryDetailsAdapter adapter;
    TypeExercise func_get_my_exercise;
    ImageButton back;
    String date;
    MyFotmate_Date formate;
    AdView adView;


    boolean anim = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment4_my_history_details, null);

        listView_exercise = (ListView) view.findViewById(R.id.history_exerc_list);
        title = (TextView) view.findViewById(R.id.title_t);
        // Relies on onCreate having already set date and formate.
        title.setText(formate.get_my_date_format(date, getContext()));

        // The adapter is kept when the view is rebuilt, so coming back from the graph screen
        // reuses the same adapter object.
        if (adapter == null) {
            adapter = new Fragment4_MyHistoryDetailsAdapter(getActivity(), R.layout.fragment1_item, arrayList_Exercise, listView_exercise);
        }
        listView_exercise.setAdapter(adapter);

        back = (ImageButton) view.findViewById(R.id.cancel_);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pops through the "frag_exercise_history" entry, which the history list adds when
                // it opens this screen, so back returns to that list. Setting anim to true selects
                // the normal exit animation.
                back.setAlpha(0.5f);
                anim = true;
                Fragment4_My_History_details.this.getFragmentManager().popBackStack("frag_exercise_history", FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        });

        listView_exercise.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {

                // changeItem runs 400 ms later on the main thread, after the replace below has
                // been committed.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        adapter.changeItem(i);
                    }
                }, 400L);

                Bundle bundle = new Bundle();
                Fragment4_My_History_graph details_history = new Fragment4_My_History_graph();
                FragmentManager mFragmentManager = Fragment4_My_History_details.this.getFragmentManager();
                FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
                bundle.putString("id_exerc", arrayList_Exercise.get(i).id_exercise);
                bundle.putString("nume_exerc", arrayList_Exercise.get(i).nume_exercise);
                details_history.setArguments(bundle);
                // With anim false, this screen leaves with exit_anim_destroy instead of exit_anim.
                mFragmentTransaction.replace(R.id.fragment, details_history).addToBackStack("frag_exercise_details").commit();
                anim = false;


                // Static copies of the tapped exercise and the date, which code outside this
                // fragment can read.
                Constants.id = arrayList_Exercise.get(i).id_exercise;
                Constants.position = i;
                Constants.date = date;
            }
        });
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() returns null when no arguments were set, so the caller must pass a "date"
        // string.
        date = getArguments().getString("date");

        func_get_my_exercise = new TypeExercise();
        arrayList_Exercise = new ArrayList<>();
        // The empty list created above is replaced by the list returned here.
        arrayList_Exercise = func_get_my_exercise.getExeccicesFromHistoryData(date, getActivity());

        formate = new MyFotmate_Date();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Turns anim back on only when the last recorded transition was an enter.
     */
    public void back_pressed() {
        Log.e("Back", "Back pressed Category");
        if (intrare) {
            anim = true;
        }
    }

    boolean intrare = false;

    /**
     * On exit, anim chooses between exit_anim and exit_anim_destroy. On enter, enter_anim plays
     * only if anim is true and Constants.switch_cat is "attach". Otherwise nothing plays and
     * switch_cat is reset to "attach", so any other value suppresses just one enter animation.
     */
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        Animation animation = null;
        Log.e("Animation", "Exercise Status animation==enter=>" + enter + " , anim==>" + anim);
        intrare = enter;
        if (!enter) {
            if (anim) {
                animation = AnimationUtils.loadAnimation(getActivity(), R.anim.exit_anim);
                Log.e("Anim", "anim=true");
            } else {
                animation = AnimationUtils.loadAnimation(getActivity(), R.anim.exit_anim_destroy);
                Log.e("Anim", "anim=false");
            }


        } else {
            if (enter && anim && Constants.switch_cat.equals("attach")) {
                animation = AnimationUtils.loadAnimation(getActivity(), R.anim.enter_anim);
                Log.e("Anim", "anim=true,  enter=true");
            } else {
                Constants.switch_cat = "attach";
                animation = null;
            }
        }
        return animation;
    }

}
