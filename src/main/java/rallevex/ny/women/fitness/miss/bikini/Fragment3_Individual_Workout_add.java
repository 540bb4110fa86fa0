/*
 * Lets the user set a name and a day count for a new workout, then saves it and opens the
 * exercise-creation screen for it. The name and day count live in static fields. Two child
 * screens, added through the child fragment manager, report changes through the delegate objects,
 * which update both the labels and those fields. Save reads the fields, stores the workout and
 * fetches the id of the saved workout. It then replaces this screen with
 * Fragment3_Individual_Workout_Create in edit mode. Cancel, and a pending return flag in
 * Constants, pop the back stack past the "frag_individual_workout" entry.
 */
package rallevex.ny.women.fitness.miss.bikini;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdView;

import rallevex.ny.women.fitness.miss.bikini.advanced_class.Constants;
import rallevex.ny.women.fitness.miss.bikini.advanced_class.Individual_Workout;
import rallevex.ny.women.fitness.miss.bikini.advanced_class.ResponseDays;
import rallevex.ny.women.fitness.miss.bikini.advanced_class.ResponseName;

public class Fragment3_Individual_Workout_add extends Fragment {

    TextView number_days, workout_name, days_name_title, workout_name_title;
    ImageButton cancel, save;
    Typeface typeface;
    RelativeLayout change_name, change_nmb_days;
    AdView adView;
    /**
     * Day count that is shown and saved. It is static, so it outlives the view, but onCreate
     * resets it to 3 for each new instance.
     */
    public static int current_item = 3;
    /**
     * Workout name that save uses. Each time the view is built, onCreateView resets it to the
     * string resource.
     */
    public static String work_name = "My Workout";
    /**
     * Marks the first onResume after creation, which onResume skips.
     */
    String created = "yes";
    Individual_Workout func_indiv_exxer;
    /**
     * False while a child screen is open, so returning to this screen plays no enter animation.
     * back_pressed can set it back to true.
     */
    boolean anim = true;

    /**
     * Called by the name screen with the chosen name. It updates both the label and the static
     * name, so save stores what is shown.
     */
    ResponseName delegate_n = new ResponseName() {
        @Override
        public void processFinish_name(String name) {
            workout_name.setText("" + name);
            work_name = name;
        }
    };

    ResponseDays delegate_d = new ResponseDays() {
        @Override
        public void processFinishDays_resp(int days) {
            current_item = days;
            number_days.setText("" + days);

        }
    };

    /**
     * Set in onCreate. getinitialFragment and the return check in onCreateView both go through it,
     * so an instance must have been created first.
     */
    static Fragment3_Individual_Workout_add my_frag;

    /**
     * Pops every back-stack entry down to and including the one named "frag_individual_workout".
     */
    public static void getinitialFragment() {
        my_frag.getFragmentManager().popBackStack("frag_individual_workout", FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment3_individual_workout_add, null);
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/roboto_medium.ttf");
        work_name = getResources().getString(R.string.work);

        number_days = (TextView) v.findViewById(R.id.exer_name);
        number_days.setText("" + current_item);
        number_days.setTypeface(typeface);

        workout_name = (TextView) v.findViewById(R.id.title);
        workout_name.setText("" + work_name);
        workout_name.setTypeface(typeface);

        change_name = (RelativeLayout) v.findViewById(R.id.work_name);
        change_nmb_days = (RelativeLayout) v.findViewById(R.id.nmb_days);

        // Opens the name editor over this view. It passes the current label text as the starting
        // value and the delegate for the reply. The back-stack entry lets back close the editor
        // again.
        change_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                Fragment3_Individual_Create_Name new_name = new Fragment3_Individual_Create_Name();
                FragmentManager mFragmentManager = Fragment3_Individual_Workout_add.this.getChildFragmentManager();
                FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
                new_name.delegate_name = delegate_n;
                bundle.putString("my_custom_name", workout_name.getText().toString());
                new_name.setArguments(bundle);

                mFragmentTransaction.add(R.id.individual_workout_add, new_name).addToBackStack("frag_individual_workout_add").commit();
                anim = false;
            }
        });

        change_nmb_days.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Fragment3_Individual_Create_days new_frag = new Fragment3_Individual_Create_days();
                FragmentManager mFragmentManager = Fragment3_Individual_Workout_add.this.getChildFragmentManager();
                FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
                new_frag.delegate_days = delegate_d;
                mFragmentTransaction.add(R.id.individual_workout_add, new_frag).addToBackStack("frag_individual_workout_add").commit();
                anim = false;
            }
        });


        cancel = (ImageButton) v.findViewById(R.id.cancel_btn);
        save = (ImageButton) v.findViewById(R.id.save_btn);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Fragment3_Individual_Workout_add.this.getFragmentManager().popBackStack("frag_individual_workout", FragmentManager.POP_BACK_STACK_INCLUSIVE);

            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The id is read right after saving. It is passed to the exercise screen together
                // with the day count and the two mode strings.
                func_indiv_exxer = new Individual_Workout();
                func_indiv_exxer.saveWorkout(getActivity(), work_name, String.valueOf(current_item));

                int id_workwout = func_indiv_exxer.getCurrentSavedWorkout(getActivity());
                Bundle bundle = new Bundle();

                Fragment3_Individual_Workout_Create create_exercises = new Fragment3_Individual_Workout_Create();
                FragmentManager mFragmentManager = Fragment3_Individual_Workout_add.this.getFragmentManager();
                FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
                bundle.putInt("id_workout", id_workwout);
                bundle.putInt("nmb_days", current_item);
                bundle.putString("back_mode", "back_yes_create");
                bundle.putString("mode", "edit");
                create_exercises.setArguments(bundle);

                // Replaces the whole main container instead of adding a child, so this fragment's
                // view is rebuilt when the user comes back.
                mFragmentTransaction.replace(R.id.fragment, create_exercises).addToBackStack("frag_individual_workout_add").commit();
            }
        });


        workout_name_title = (TextView) v.findViewById(R.id.workout_name);
        workout_name_title.setTypeface(typeface);

        days_name_title = (TextView) v.findViewById(R.id.textView3);
        days_name_title.setTypeface(typeface);

        workout_name_title.setText(getResources().getString(R.string.workout_name));
        days_name_title.setText(getResources().getString(R.string.days_title));

        // When another screen has set the flag to 1, rebuilding this view at once pops back past
        // "frag_individual_workout". Resetting the flag to 0 makes this happen only once.
        if (Constants.retruning == 1) {
            my_frag.getFragmentManager().popBackStack("frag_individual_workout", FragmentManager.POP_BACK_STACK_INCLUSIVE);
            Constants.retruning = 0;
        }

        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new instance always starts at 3 days, whatever an earlier instance left in the static
        // field.
        current_item = 3;
        my_frag = this;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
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
        // Skips the first resume, because onCreateView has just filled the labels. Later resumes
        // copy the static name and day count back into the labels.
        if (created.equals("yes")) {
            created = "no";
        } else {
            System.out.println("onResume");
            number_days.setText("" + current_item);
            workout_name.setText("" + work_name);
        }
    }

    /**
     * Restores the enter animation only if the latest transition was an enter, as
     * onCreateAnimation recorded in intrare.
     */
    public void back_pressed() {
        Log.e("Back", "Back pressed Category");
        if (intrare) {
            anim = true;
        }
    }

    boolean intrare = false;

    /**
     * An exit always plays exit_anim. An enter plays enter_anim only while anim is true; otherwise
     * it returns null, so nothing plays.
     */
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {

        intrare = enter;
        Animation animation = null;
        if (!enter) {
            animation = AnimationUtils.loadAnimation(getActivity(), R.anim.exit_anim);
        } else {
            if (enter && anim) {
                animation = AnimationUtils.loadAnimation(getActivity(), R.anim.enter_anim);
            } else {
                animation = null;
            }
        }
        return animation;
    }
}
