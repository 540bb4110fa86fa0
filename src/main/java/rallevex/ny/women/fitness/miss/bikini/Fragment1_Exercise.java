/*
 * Lists the exercises of one category, whose id comes from the "id" argument and is loaded in
 * onCreate. A tap opens Fragment1_Exercise_Full for that exercise and records the tapped row and
 * the category id in Constants. Image loading is paused while the list scrolls. The anim and
 * intrare flags follow the same scheme as the category fragment: a tap clears anim, the back
 * button sets it, and onCreateAnimation uses it to pick the exit animation. The back button, which
 * pops the "frag" entry, is visible only when the nested argument is nonzero.
 */
package rallevex.ny.women.fitness.miss.bikini;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.ads.AdView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import rallevex.ny.women.fitness.miss.bikini.adapters.Fragment1_ExerciseAdapter;
import rallevex.ny.women.fitness.miss.bikini.advanced_class.Constants;
import rallevex.ny.women.fitness.miss.bikini.advanced_class.SharedPreferance;
import rallevex.ny.women.fitness.miss.bikini.advanced_class.TypeExercise;
import rallevex.ny.women.fitness.miss.bikini.take_screenshot.Screen;

public class Fragment1_Exercise extends Fragment {

    /**
     * Static and public, so other classes reach the list of whichever view was created last; each
     * onCreateView replaces it.
     */
    public static ListView list_exercise;
    TextView title;

    Typeface typeFace;
    ImageButton back;
    Fragment1_ExerciseAdapter adapter;
    String id_type_cat, nume_cat,edit;
    TypeExercise func;
    ArrayList<TypeExercise> arrayList_specific_cat;
    int nested;
    Screen sc;
    SharedPreferance sh;
    AdView adView;
    boolean anim = true, intrare = false;

    long seconds = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.fragment1_exercise, container, false);

        typeFace = Typeface.createFromAsset(getActivity().getAssets(),
                "fonts/roboto_medium.ttf");
        title = (TextView) view.findViewById(R.id.exercise);
        // The title key is built from the category id, for example "3" gives "ex_cat_3". The id is
        // available here because onCreate runs before onCreateView.
        title.setText(MainFemaleFt.localizable.get_locale(getContext(),"ex_cat_"+id_type_cat));
        title.setTypeface(typeFace);

        list_exercise = (ListView) view.findViewById(R.id.exercise_list);
        list_exercise.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // pause image loading while the list is scrolling
                switch (scrollState) {
                    case SCROLL_STATE_IDLE:
                        ImageLoader.getInstance().resume();
                        break;
                    case SCROLL_STATE_TOUCH_SCROLL:
                        ImageLoader.getInstance().pause();
                        break;
                    case SCROLL_STATE_FLING:
                        ImageLoader.getInstance().pause();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        list_exercise.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                // Makes this fragment leave with exit_anim_destroy instead of the plain exit
                // animation.
                anim = false;

                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {

                        adapter.changeItem(position);

                    }
                }, 400);

                Bundle bundle = new Bundle();
                Fragment fragment = new Fragment1_Exercise_Full();
                FragmentTransaction transaction = getFragmentManager().beginTransaction();

                bundle.putString("id", arrayList_specific_cat.get(position).id_exercise);
                bundle.putString("cat", arrayList_specific_cat.get(position).nume_exercise);
                bundle.putString("type_menu", "type_menu_exercise");
                bundle.putString("edit", edit);
                fragment.setArguments(bundle);
                // Named "frag2" so that the full view's navigation can pop back to this list.
                transaction.replace(R.id.fragment, fragment).addToBackStack("frag2").commit();

                Constants.position = position;
                // position2 holds the numeric category id, for example "3" gives 3; a non-numeric
                // id would make valueOf throw NumberFormatException.
                Constants.position2 = Integer.valueOf(id_type_cat);

            }
        });
        back = (ImageButton) view.findViewById(R.id.back_button);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                back.setAlpha(0.5f);
                anim = true;
                // Pops the "frag" entry that the category fragment added when it opened this list,
                // returning to the categories.
                getFragmentManager().popBackStack("frag", FragmentManager.POP_BACK_STACK_INCLUSIVE);

            }
        });

        // getInt returns 0 when "nested" is absent, so the button then stays hidden; the
        // visibility change is posted to run on the next main-loop pass.
        if (nested == 0) {

            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    back.setVisibility(View.INVISIBLE);
                }
            });

        } else {

            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    back.setVisibility(View.VISIBLE);
                }
            });
        }

        // The adapter is kept across view recreation, but the new ListView must always be bound to
        // it.
        if (adapter == null) {

            adapter = new Fragment1_ExerciseAdapter(getActivity(), R.layout.fragment1_item, arrayList_specific_cat, list_exercise);
            list_exercise.setAdapter(adapter);

        } else {

            list_exercise.setAdapter(adapter);
        }

        return view;

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        Log.e("imagez", "onCreate  Fragment2");

        // Expects non-null arguments whose "id" parses as an integer, since both the title and the
        // list lookup rely on it.
        Bundle arg = getArguments();
        id_type_cat = arg.getString("id");
        nume_cat = arg.getString("cat");
        edit = arg.getString("edit");
        nested = arg.getInt("nested");

        func = new TypeExercise();
        arrayList_specific_cat = new ArrayList<TypeExercise>();
        // Replaces the empty list just created with the exercises of the parsed category id.
        arrayList_specific_cat = func.getAllExercicesTypes(Integer.valueOf(id_type_cat), getActivity());
        sc = new Screen();
        sh = new SharedPreferance();

    }

    /**
     * Sets anim back to true only if the last onCreateAnimation call was an entering one.
     */
    public void back_pressed() {

        Log.e("Back", "Back pressed Exxercise");

        if (intrare) {
            anim = true;
        }

    }

    /**
     * On exit, returns exit_anim when anim is true and exit_anim_destroy otherwise. On enter,
     * returns enter_anim only when anim is true and Constants.switch_cat equals "attach". In any
     * other case it returns null and sets switch_cat back to "attach".
     */
    @Override
    public Animation onCreateAnimation(int transit, boolean enter,
                                       int nextAnim) {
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
            } else Constants.switch_cat = "attach";


        }

        return animation;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("OnResume", "On Resume exercitii");

    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
