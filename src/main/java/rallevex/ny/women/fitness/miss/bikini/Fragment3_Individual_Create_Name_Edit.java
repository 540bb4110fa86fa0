/*
 * Lets the user rename one workout. The workout's current name and id arrive as the "workout_name"
 * and "id_workout" arguments, which onCreate reads. onCreateView pre-fills the field, and either
 * the save button or the Enter key starts UpdateName. UpdateName stores the name through
 * Individual_Workout on a background thread. Back on the main thread, it hides the keyboard and
 * pops the back stack to the screen that opened this one. The soft keyboard is shown once the view
 * exists and is hidden whenever the fragment pauses.
 */
package rallevex.ny.women.fitness.miss.bikini;

import android.content.Context;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import rallevex.ny.women.fitness.miss.bikini.advanced_class.Constants;
import rallevex.ny.women.fitness.miss.bikini.advanced_class.Individual_Workout;

public class Fragment3_Individual_Create_Name_Edit extends Fragment{
    EditText my_name_edit;
    String  my_custom_name;
    TextView title;
    Typeface typeface;
    ImageButton back,save,ok;
    int id_workout ;
    String back_fragment;
    /**
     * Hides the soft keyboard for whichever window holds the given view; any attached view works
     * because only its window token is used.
     */
    public static void hide_keyboard_from(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


    /**
     * Kept as a field so the click listeners, UpdateName and onPause can still reach the window
     * token after onCreateView returns.
     */
    View view;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment3_individual_create_name,null);
        back = (ImageButton)view.findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide_keyboard_from(getActivity(),view);
                // Popping inclusively also removes the transaction that opened this screen under
                // "frag_individual_workout", so back returns to the workout list without saving
                // anything.
                getFragmentManager().popBackStack("frag_individual_workout",FragmentManager.POP_BACK_STACK_INCLUSIVE);

            }
        });
        save = (ImageButton)view.findViewById(R.id.save_btn);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name_workout ;
                // An empty field falls back to the R.string.work text, so a blank name is never
                // stored.
                if(my_name_edit.getText().length()==0){
                    name_workout = getResources().getString(R.string.work);

                }else {
                    name_workout = String.valueOf(my_name_edit.getText());
                }

                // The screen is closed only in UpdateName.onPostExecute, after the write has
                // finished, so the list screen reads the new name when its view is rebuilt.
                new UpdateName(getContext(),id_workout,name_workout).execute();
            }
        });

        typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/PTS55F.ttf");

        my_name_edit = (EditText)view.findViewById(R.id.editText1);
        title = (TextView)view.findViewById(R.id.titlu);
        my_name_edit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean handledHere = false;
                // Only an Enter key-down is consumed, so the field never receives it; the matching
                // key-up and every other key return false and get default handling.
                if(event.getKeyCode()==KeyEvent.KEYCODE_ENTER	 && (event.getAction()== KeyEvent.ACTION_DOWN)){

                    String name_workout ;
                    if(my_name_edit.getText().length()==0){
                        name_workout = getResources().getString(R.string.work);

                    }else {
                        name_workout = String.valueOf(my_name_edit.getText());
                    }

                    new UpdateName(getContext(),id_workout,name_workout).execute();

                    handledHere=true;

                }
                else {
                    handledHere=false;

                }
                return handledHere;

            }
        });
        my_name_edit.setText(my_custom_name);
        my_name_edit.requestFocus();
        // Puts the cursor after the last character of the pre-filled name.
        my_name_edit.setSelection(my_name_edit.getText().length());

        return view;


    }

    /**
     * Non-static so that onPostExecute can reach the outer fragment's view, isAdded and fragment
     * manager.
     */
    public class UpdateName extends AsyncTask<Void,Void,Void>{
        Individual_Workout func_workout;
        int id_workout;
        String name_workout;
        Context context;
        public UpdateName(Context context,int id_workout,String name_workout){
            this.context = context;
            this.id_workout=id_workout;
            this.name_workout=name_workout;
            func_workout = new Individual_Workout();
        }
        @Override
        protected Void doInBackground(Void... params) {
            func_workout.updateWorkoutname(context,name_workout,id_workout);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The outer fragment's view and activity are used here; once the screen has gone (a
            // second save, or back), there is nothing left to close.
            if (!isAdded()) return;
            hide_keyboard_from(getActivity(),view);
            getFragmentManager().popBackStack("frag_individual_workout",FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arg = this.getArguments();
        // The fragment must be created with an arguments bundle; both keys are read with no check.
        my_custom_name = arg.getString("workout_name");
        id_workout = arg.getInt("id_workout");

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has returned, so my_name_edit is already bound and focused when
        // the keyboard is requested.
        showkeyboard(getContext(), my_name_edit);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
        hide_keyboard_from(getActivity(),view);


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        Animation a = null;

        // Leaving always uses exit_anim. Entering animates only while Constants.switch_cat is
        // "attach"; otherwise it returns null, which means no animation, and sets the flag to
        // "attach" so the next entry animates.
        if (!enter) {
            a = AnimationUtils.loadAnimation(getActivity(), R.anim.exit_anim);
        } else if (enter) {

            if (Constants.switch_cat.equals("attach")) {
                a = AnimationUtils.loadAnimation(getActivity(), R.anim.enter_anim);
            } else {
                Constants.switch_cat = "attach";
            }

        }
        return a;
    }


    public void showkeyboard(Context ctx, EditText ed) {
        InputMethodManager mgr = (InputMethodManager) ctx
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        mgr.showSoftInput(ed, mgr.SHOW_IMPLICIT);

    }
}
