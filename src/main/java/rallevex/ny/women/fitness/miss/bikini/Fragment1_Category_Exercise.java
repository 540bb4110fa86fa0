/*
 * Shows the list of exercise categories and, on a tap, replaces the fragment container with
 * Fragment1_Exercise for that category, passing its id, name, a nested flag and the edit mode. The
 * list is loaded in onCreate, before onCreateView builds the views, and the adapter outlives view
 * recreation. The anim flag is cleared when a category is opened and set again on back navigation,
 * and onCreateAnimation reads it to choose the exit animation. A footer row starts a video archive
 * download, but only when external storage is mounted and a connection check passes. The static
 * myfrag reference lets getinitialfragment pop the back stack without an instance.
 */
package rallevex.ny.women.fitness.miss.bikini;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.AdView;

import java.util.ArrayList;

import rallevex.ny.women.fitness.miss.bikini.adapters.Fragment1_CategoryExerciseAdapter;
import rallevex.ny.women.fitness.miss.bikini.advanced_class.CategoryExercise;
import rallevex.ny.women.fitness.miss.bikini.advanced_class.CheckInternetConnection;
import rallevex.ny.women.fitness.miss.bikini.advanced_class.Constants;
import rallevex.ny.women.fitness.miss.bikini.advanced_class.DownloadVideoArchive;

public class Fragment1_Category_Exercise extends Fragment {


    ListView list_exercise;
    /**
     * Set to 1 by changeView and handed to the child fragment, which shows its back button only
     * when this value is nonzero; nothing shown here sets it back to 0.
     */
    private static int nested = 0;
    /**
     * Holds the instance whose onCreate ran last; getinitialfragment dereferences it, so onCreate
     * must have run at least once first.
     */
    static Fragment1_Category_Exercise myfrag;

    Typeface typeface;
    TextView title, footer_txt;
    Fragment1_CategoryExerciseAdapter adapter;
    ImageButton back;
    /**
     * Stays "no" unless onCreate reads "yes" from the arguments; it is forwarded unchanged to
     * every child fragment.
     */
    String edit = "no";
    CategoryExercise exercise;
    ArrayList<CategoryExercise> arrayList_exercise;
    int count = 0, county = 0;
    /**
     * When anim is true the plain exit animation plays; changeView sets it false so that opening a
     * category plays the destroy variant instead.
     */
    boolean anim = true, intrare = false;
    View down_layout;
    RelativeLayout baza;
    AdView adView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.fragment1_exercise, container, false);

        System.out.println(" onCreateView Tab1Child1carFragment");

        typeface = Typeface.createFromAsset(getActivity().getAssets(),
                "fonts/roboto_medium.ttf");
        title = (TextView) view.findViewById(R.id.exercise);
        title.setTypeface(typeface);

        list_exercise = (ListView) view.findViewById(R.id.exercise_list);
        list_exercise.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Any exception from changeView is dropped, so a tap whose position has no entry
                // in arrayList_exercise commits no transaction.
                try {
                    changeView(position);
                } catch (Exception e) {

                }
            }
        });

        back = (ImageButton) view.findViewById(R.id.back_button);
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                back.setAlpha(0.5f);
                anim = true;
                // Pops the entry named "frag_individual_workout_create" together with everything
                // above it.
                getFragmentManager().popBackStack("frag_individual_workout_create", FragmentManager.POP_BACK_STACK_INCLUSIVE);

            }
        });

        if (edit.equals("yes")) {

            back.setVisibility(View.VISIBLE);

        } else {

            // outside edit mode the back button opens the navigation drawer instead
            back.setImageResource(R.drawable.menu_selector);
            // Replaces the listener set above, so outside edit mode the button never pops the back
            // stack.
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MainFemaleFt.mDrawerLayout.openDrawer(Gravity.LEFT);
                }
            });
        }

        LayoutInflater inflater2 = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent because the ListView attaches it as its footer.
        down_layout = inflater2.inflate(R.layout.footer, null, false);
        footer_txt = (TextView) down_layout.findViewById(R.id.footer_txt);
        footer_txt.setTypeface(typeface);
        baza = (RelativeLayout) down_layout.findViewById(R.id.baza);
        baza.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both checks must pass to download, and each failure shows its own toast.
                if (isSdPresent()) {

                    CheckInternetConnection ch = new CheckInternetConnection(getActivity());

                    if (ch.isConnectingToInternet()) {

                        DownloadVideoArchive asyn = new DownloadVideoArchive(getActivity(), typeface);
                        asyn.execute(Constants.arhive_url_videos);

                    } else {

                        Toast.makeText(getActivity(), getResources().getString(R.string.conn), Toast.LENGTH_LONG).show();
                    }
                } else {

                    Toast.makeText(getActivity(), getResources().getString(R.string.sdcard), Toast.LENGTH_LONG).show();
                }
            }
        });


        // The adapter field survives when the view is rebuilt from the back stack, so a new
        // adapter is created only if none exists or the existing one is empty.
        if ((adapter == null) || (adapter.getCount() == 0)) {

            adapter = new Fragment1_CategoryExerciseAdapter(getActivity(), R.layout.fragment1_item_st, arrayList_exercise);
            count++;
        }

        adapter.setList(list_exercise);
        // The footer is added before setAdapter, the order older ListView versions require.
        list_exercise.addFooterView(down_layout);
        list_exercise.setAdapter(adapter);
        county++;

        return view;

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        System.out.println(" onCreate Tab1Child1Fragment");

        exercise = new CategoryExercise();
        arrayList_exercise = new ArrayList<CategoryExercise>();
        // Replaces the empty list created on the line above with the categories that
        // getAllExercices_types returns.
        arrayList_exercise = exercise.getAllExercices_types(getActivity());

        try {

            // If the fragment has no arguments, getArguments() returns null, the call throws, and
            // the catch falls back to "no".
            edit = getArguments().getString("edit");
        } catch (Exception e) {

            edit = "no";
        }

        myfrag = this;

        super.onCreate(savedInstanceState);
    }

    /**
     * The Fragment1_Exercise it opens pops the back stack entry named "frag", which returns here.
     * Before that, adapter.changeItem runs on the tapped position 400 ms later.
     */
    private void changeView(int position) {
        anim = false;
        nested = 1;
        final int position2 = position;

        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {

                adapter.changeItem(position2);

            }
        }, 400);

        Bundle bundle = new Bundle();
        Fragment fragment = new Fragment1_Exercise();
        FragmentTransaction transaction = getFragmentManager().beginTransaction();

        bundle.putString("id", arrayList_exercise.get(position).id_type_cat);
        bundle.putString("cat", arrayList_exercise.get(position).name_cat);
        bundle.putInt("nested", nested);
        bundle.putString("edit", edit);
        fragment.setArguments(bundle);
        transaction.replace(R.id.fragment, fragment).addToBackStack("frag").commit();
    }

    public static void getinitialfragment() {

        myfrag.getFragmentManager().popBackStack("frag_individual_workout_create", FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /**
     * Returns true only when the state is exactly MEDIA_MOUNTED, so a read-only mount counts as
     * absent.
     */
    public static boolean isSdPresent() {
        return android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
    }

    /**
     * Re-arms the normal exit animation only if the last onCreateAnimation call was for entering.
     */
    public void back_pressed() {

        Log.e("Back", "Back pressed Category");

        if (intrare) {
            anim = true;
        }

    }

    /**
     * On exit, returns exit_anim or exit_anim_destroy depending on anim. On enter, returns
     * enter_anim only when anim is true and Constants.switch_cat is "attach". Otherwise it returns
     * null and resets switch_cat to "attach", so any other value suppresses exactly one enter
     * animation.
     */
    @Override
    public Animation onCreateAnimation(int transit, boolean enter,
                                       int nextAnim) {
        Animation animation = null;

        Log.e("Animation", "Category Status animation==enter=>" + enter + " , anim==>" + anim);
        intrare = enter;

        if (!enter) {

            if (anim) {
                animation = AnimationUtils.loadAnimation(getActivity(), R.anim.exit_anim);
            } else {
                animation = AnimationUtils.loadAnimation(getActivity(), R.anim.exit_anim_destroy);
            }

        } else {
            if (enter && anim && Constants.switch_cat.equals("attach")) {
                animation = AnimationUtils.loadAnimation(getActivity(), R.anim.enter_anim);

            } else Constants.switch_cat = "attach";


        }

        return animation;
    }
}
