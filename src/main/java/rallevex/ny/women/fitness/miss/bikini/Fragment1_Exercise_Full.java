/*
 * Shows one exercise's detail screen: its name, description, a swipeable image pager with a dot
 * indicator, and buttons to start the exercise, watch its video or save it into a custom workout.
 * onCreate reads the fragment arguments and builds the photo name list from the first exercise
 * detail record, and onCreateView binds the views to that state. Watching a video goes through
 * get_my_video, which reports back through processFinish before the video screen is shown. The
 * anim, make_fragment and intrare flags are set by the button handlers and lifecycle callbacks,
 * and onCreateAnimation reads them to choose the enter or exit animation. Arguments must be set
 * before onCreate runs, because getArguments() is used there without a null check.
 */
package rallevex.ny.women.fitness.miss.bikini;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dd.ShadowLayout;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.smaato.soma.interstitial.Interstitial;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;

import rallevex.ny.women.fitness.miss.bikini.adapters.ImagePagerAdapter;
import rallevex.ny.women.fitness.miss.bikini.advanced_class.AsyncResponse;
import rallevex.ny.women.fitness.miss.bikini.advanced_class.Constants;
import rallevex.ny.women.fitness.miss.bikini.advanced_class.CrunchifyGenerateOOM;
import rallevex.ny.women.fitness.miss.bikini.advanced_class.Exercise_Details;
import rallevex.ny.women.fitness.miss.bikini.advanced_class.GetVideoDownloads;
import rallevex.ny.women.fitness.miss.bikini.advanced_class.Individual_Workout;
import rallevex.ny.women.fitness.miss.bikini.advanced_class.SharedPreferance;
import rallevex.ny.women.fitness.miss.bikini.advertising.Published_interstitial;
import rallevex.ny.women.fitness.miss.bikini.take_screenshot.Screen;

/**
 * Implements AsyncResponse so that get_my_video can deliver its result to processFinish, since
 * onCreate registers this fragment as its delegate.
 */
public class Fragment1_Exercise_Full extends Fragment implements AsyncResponse {
    String id_type_cat;
    String nume_cat;
    ArrayList<String> arrayListPhoto;
    Exercise_Details func_exer;
    ViewPager viewPager;
    CirclePageIndicator indicator;
    TextView my_info_exercise;
    ImagePagerAdapter adapter;
    ImageButton start_exerc;
    ImageButton back_button;
    SharedPreferance sh;
    ImageButton save_exerc;
    String type_menu;
    Screen sc;
    boolean tabletSize;
    /**
     * Holds "no" unless the arguments carry "edit"; "yes" switches the screen to save mode, where
     * only the save button is shown.
     */
    String edit = "no";
    Interstitial interstitial;
    GetVideoDownloads get_my_video;
    private InterstitialAd interstitialAd;
    Typeface typeFace;
    TextView my_info_name;
    ShadowLayout play_l;
    Button watch_video;
    ArrayList<Exercise_Details> arrayListDetailsExer;
    RelativeLayout layout_text;
    /**
     * Set true when leaving through the back or save buttons, so the exit uses exit_anim; onResume
     * and processFinish set it false, so other exits use exit_anim_destroy.
     */
    boolean anim = true;
    /**
     * Static, so every instance reads the same value: set true when the exercise-making screen is
     * opened, so this screen leaves with the empty animation; onResume resets it.
     */
    public static boolean make_fragment = false;
    long seconds = 0;
    ScrollView myscroll;
    /**
     * A move counts as vertical only when its vertical distance beats both the horizontal distance
     * and this many pixels.
     */
    private int dragThreshold = 10;
    private int downX = 0;
    private int downY = 0;
    boolean intrare = false;
    AdView adView;
    Published_interstitial my_interstial;

    /**
     * "yes" marks a user-made exercise, whose name comes from nume_cat and description from the
     * stored text, whose photos are named name plus index, and which shows no video controls.
     */
    String my_custom_exer;

    public Fragment1_Exercise_Full() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment1_full_exercise, null);
        tabletSize = getResources().getBoolean(R.bool.isTablet);
        typeFace = Typeface.createFromAsset(getActivity().getAssets(), "fonts/roboto_medium.ttf");

        my_info_name = (TextView) view.findViewById(R.id.my_info_name);
        // my_custom_exer is never null here, since onCreate replaces a missing value with "no".
        if (!my_custom_exer.equals("yes")) {
            my_info_name.setText(MainFemaleFt.localizable.get_locale(getActivity(), "ex_name_" + id_type_cat));
        } else {
            my_info_name.setText(nume_cat);
        }


        my_info_exercise = (TextView) view.findViewById(R.id.my_info_exercise);
        // Any exception, such as an empty detail list or a missing localized string, is swallowed
        // and leaves the description empty, which the check below then handles.
        try {
            if (!my_custom_exer.equals("yes")) {
                // As a regex, "\\\\n" matches a literal backslash followed by n, so escaped
                // newlines in the stored text become real line breaks.
                my_info_exercise.setText(MainFemaleFt.localizable.get_locale(getActivity(), "ex_desc_" + id_type_cat).replaceAll("\\\\n", System.getProperty("line.separator")));
            } else {
                my_info_exercise.setText(arrayListDetailsExer.get(0).text_exer.replaceAll("\\\\n", System.getProperty("line.separator")));
            }
            Log.e("MyInfo", "MyInfo====>" + arrayListDetailsExer.get(0).text_exer);
        } catch (Exception e) {

        }

        play_l = (ShadowLayout) view.findViewById(R.id.play_l);
        layout_text = (RelativeLayout) view.findViewById(R.id.layout_text);
        // An empty description drops the text panel's background, so no empty box is drawn.
        if (my_info_exercise.getText().length() == 0) {
            layout_text.setBackgroundResource(0);
        }

        back_button = (ImageButton) view.findViewById(R.id.back_button);
        back_button.setAlpha(1f);
        back_button.setOnClickListener(new View.OnClickListener() {
                                           @Override
                                           public void onClick(View v) {
                                               back_button.setAlpha(0.5f);
                                               anim = true;
                                               FragmentManager fm = getFragmentManager();
                                               // Pops the back stack up to and including the entry
                                               // named after the menu that opened this screen; any
                                               // other type_menu value pops to "frag2".
                                               if (type_menu.equals("type_menu_guide")) {
                                                   fm.popBackStack("type_menu_guide", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                                               } else if (type_menu.equals("type_menu_individual")) {
                                                   fm.popBackStack("type_menu_individual", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                                               } else {
                                                   fm.popBackStack("frag2", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                                               }
                                           }
                                       }
        );

        myscroll = (ScrollView) view.findViewById(R.id.my_scroll);

        viewPager = (ViewPager) view.findViewById(R.id.view_pager);

        // The adapter field outlives the view, so when the view is rebuilt, for example on
        // returning from the back stack, the same adapter and photo list are reused.
        if (adapter == null) {
            adapter = new ImagePagerAdapter(getActivity(), arrayListPhoto);
            viewPager.setAdapter(adapter);
        } else {
            viewPager.setAdapter(adapter);
        }

       // On down or up the raw position is recorded and false is returned. On a move with vertical
       // distance 30 and horizontal 5, the parent may intercept and the ScrollView scrolls. On a
       // move of 5 vertical and 30 horizontal, the parent is told not to intercept, so the pager
       // keeps the swipe.
       viewPager.setOnTouchListener(new View.OnTouchListener() {
           public boolean onTouch(View v, MotionEvent event) {
               if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_UP)  {
                   downX =(int) event.getRawX();
                   downY =(int) event.getRawY();

               /*(do nothing) allow SwipeRefreshLayout to intercept ACTION_DOWN
                * events, otherwise you won't see ACTION_MOVE events and never
                * will be able to disallow intercept inside ACTION_MOVE,
                * since it won't fire at all!
                */
                   return false;
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {

                   int distanceX = Math.abs((int)event.getRawX()- downX);
                   int distanceY = Math.abs((int)event.getRawY()- downY);
                   if (distanceY > distanceX && distanceY > dragThreshold) {
                       v.getParent().requestDisallowInterceptTouchEvent(false);
                       return true;
                   }
               }
             v.getParent().requestDisallowInterceptTouchEvent(true);
             return false;
           }
       });

        indicator = (CirclePageIndicator) view.findViewById(R.id.indicator);
        indicator.setViewPager(viewPager);
        indicator.setSnap(true);

        start_exerc = (ImageButton) view.findViewById(R.id.start_exerc);
        start_exerc.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Acts on ACTION_DOWN rather than on a click, and any other action restores the
                // alpha; returning false leaves the event unconsumed.
                if (v == start_exerc) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        v.setAlpha(0.5f);
                        anim = false;
                        make_fragment = true;
                        Bundle arguments = new Bundle();
                        Fragment1_Exercise_making fr = new Fragment1_Exercise_making();
                        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                        // The video path is <external
                        // storage>/Android/data/<package>/FemaleFastFitness/<id>.mp4, the same
                        // path processFinish and onActivityCreated build.
                        arguments.putString("path", Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/" + getActivity().getPackageName() + "/FemaleFastFitness/" + id_type_cat + ".mp4");
                        arguments.putString("id", id_type_cat);
                        fr.setArguments(arguments);
                        fragmentTransaction.replace(R.id.fragment, fr).addToBackStack("frag_exer_make").commit();
                    } else {
                        v.setAlpha(1f);
                    }
                } else {
                    make_fragment = true;
                }
                return false;
            }
        });

        watch_video = (Button) view.findViewById(R.id.watch_video);
        watch_video.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v == watch_video) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        v.setAlpha(0.5f);
                        // The request's result does not come back here; it arrives through
                        // processFinish, which opens the video screen on success.
                        get_my_video.setPathVideo(getActivity(), id_type_cat);
                    } else {
                        v.setAlpha(1f);
                    }
                }
                return false;
            }
        });


        save_exerc = (ImageButton) view.findViewById(R.id.save_exerc);
        // Edit mode swaps the start and video controls for the save button; outside edit mode the
        // save button stays hidden.
        if (edit.equals("yes")) {
            watch_video.setVisibility(View.INVISIBLE);
            start_exerc.setVisibility(View.INVISIBLE);
            save_exerc.setVisibility(View.VISIBLE);
            play_l.setVisibility(View.INVISIBLE);
        } else {
            watch_video.setVisibility(View.VISIBLE);
            start_exerc.setVisibility(View.VISIBLE);
            save_exerc.setVisibility(View.INVISIBLE);
            play_l.setVisibility(View.VISIBLE);
        }
        save_exerc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save_exerc.setAlpha(0.5f);
                anim = true;
                // The day and workout id come from shared preferences; the exercise is stored with
                // "0" as the third argument, then the workout list is refreshed, the category
                // screen reset and the menu switched to "frag3".
                String day = sh.GetSharedPreferences(getActivity(), "workout_day");
                String id_workouts = sh.GetSharedPreferences(getActivity(), "id_workouts");
                Individual_Workout func_get = new Individual_Workout();

                func_get.saveCustomWorkout(getActivity(), day, id_type_cat, "0", id_workouts);
                Fragment3_Individual_Workout_Create.refreshlista();
                Fragment1_Category_Exercise.getinitialfragment();
                MainFemaleFt.select_button_menu("frag3");

            }
        });

        // Runs after the edit branch, so a custom exercise hides its video controls even when that
        // branch made them visible.
        if (my_custom_exer.equals("yes")) {
            watch_video.setVisibility(View.INVISIBLE);
            play_l.setVisibility(View.INVISIBLE);
        }

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arg = getArguments();
        // The id must be a number string, because Integer.valueOf below throws
        // NumberFormatException otherwise.
        id_type_cat = arg.getString("id");
        nume_cat = arg.getString("cat");
        type_menu = arg.getString("type_menu");
        try {
            edit = arg.getString("edit");
            if (edit == null) {
                edit = "no";
            }
        } catch (Exception e) {
            edit = "no";
        }


        try {
            my_custom_exer = arg.getString("my_custom_exer");
            if (my_custom_exer == null) {
                my_custom_exer = "no";
            }
            Log.e("my_custom_exer", "my_custom_exer==>" + my_custom_exer);
        } catch (Exception e) {
            my_custom_exer = "no";
        }
        func_exer = new Exercise_Details();

        arrayListPhoto = new ArrayList<>();
        arrayListDetailsExer = new ArrayList<>();
        get_my_video = new GetVideoDownloads();
        get_my_video.delegate = this;
        // The detail list must hold at least one record; get(0) below throws
        // IndexOutOfBoundsException on an empty list.
        arrayListDetailsExer = func_exer.getTextExercise(Integer.valueOf(id_type_cat), getActivity());
        String name = arrayListDetailsExer.get(0).foto_exer;
        // With name "x" and number_exer 3, a custom exercise gets x1, x2, x3 and a built-in one
        // gets a_1x, a_2x, a_3x.
        for (int i = 0; i < arrayListDetailsExer.get(0).number_exer; i++) {
            if (my_custom_exer.equals("yes")) {
                arrayListPhoto.add(name + (i + 1));
            } else {
                arrayListPhoto.add("a_" + (i + 1) + name);
            }
        }

        sh = new SharedPreferance();
        CrunchifyGenerateOOM om = new CrunchifyGenerateOOM();
        try {
            om.generateOOM();
        } catch (Exception e) {
            e.printStackTrace();
        }
        sc = new Screen();

    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The static flags on MainFemaleFt let this screen act as soon as it is attached: request
        // the video again, or go straight to the exercise-making screen.
        if (MainFemaleFt.video) {
            get_my_video.setPathVideo(getActivity(), id_type_cat);
        }
        if (MainFemaleFt.make_video) {
            Bundle arguments = new Bundle();
            Fragment1_Exercise_making fr = new Fragment1_Exercise_making();
            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            arguments.putString("path", Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/" + getActivity().getPackageName() + "/FemaleFastFitness/" + id_type_cat + ".mp4");
            arguments.putString("id", id_type_cat);
            fr.setArguments(arguments);
            fragmentTransaction.replace(R.id.fragment, fr).addToBackStack("frag_exer_make").commit();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the alpha the touch handlers dimmed, and clears both animation flags so the
        // next exit picks its animation afresh.
        start_exerc.setAlpha(1f);
        watch_video.setAlpha(1f);
        MainFemaleFt.interstitialSoma.get_new_banner();

        anim = false;
        make_fragment = false;

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("Destroy", "Destroy full");

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    /**
     * A false result or a null one is ignored. A null Boolean would throw on unboxing. On success
     * the video screen replaces this one under the back-stack name "frag_my", and an interstitial
     * is requested; a result that comes after this screen has gone is ignored too.
     */
    @Override
    public void processFinish(Boolean output) {
        if (output && isAdded()) {
            anim = false;
            Bundle arguments = new Bundle();
            Fragment1_Exercise_Video fr = new Fragment1_Exercise_Video();
            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            arguments.putString("path", Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/" + getActivity().getPackageName() + "/FemaleFastFitness/" + id_type_cat + ".mp4");
            arguments.putString("id", id_type_cat);
            fr.setArguments(arguments);
            fragmentTransaction.replace(R.id.fragment, fr).addToBackStack("frag_my").commit();

            MainFemaleFt.interstitialSoma.want_interstitial();
        }
    }


    public void back_pressed() {
        Log.e("Back", "Back pressed Exxercise_Full");
        // Only marks the exit for exit_anim when the last animation call for this fragment was an
        // enter.
        if (intrare) {
            anim = true;
        }
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // This local variable shadows the field, so the field is read as this.anim.
        Animation anim = null;
        intrare = enter;
        Log.e("Animation", " Animation make_exercise ==>" + make_fragment);
        // An exit always loads an animation: exit_anim when this.anim is set and no exercise
        // screen is opening, exit_anim_destroy when neither is set, and enter_empty whenever
        // make_fragment is true.
        if (!enter) {
            if (this.anim && !make_fragment) {
                anim = AnimationUtils.loadAnimation(getActivity(), R.anim.exit_anim);
                Log.e("Animation2", " In This 2 ==>");
            } else if (!make_fragment) {
                anim = AnimationUtils.loadAnimation(getActivity(), R.anim.exit_anim_destroy);
                Log.e("Animation2", " In This 3==>");
            } else if (make_fragment) {
                anim = AnimationUtils.loadAnimation(getActivity(), R.anim.enter_empty);
                Log.e("Animation2", " In This 4==>");
            }
        } else if (enter && this.anim && !make_fragment) {
            anim = AnimationUtils.loadAnimation(getActivity(), R.anim.enter_anim);
            Log.e("Animation2", " In This ==>");
        } else {
            Constants.switch_cat = "attach";
        }
        return anim;
    }

}
