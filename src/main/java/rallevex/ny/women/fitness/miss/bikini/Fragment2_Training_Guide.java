/*
 * Shows the exercises of one training selection grouped by day. onCreate reads id_cat,
 * number_days, id_days and categ from the arguments and loads the rows with
 * Training_Guides.getAllGuides. onCreateView then builds arrayList_custom by placing a localized
 * "day N" header before the rows of each day and feeds headers to the adapter as separators.
 * Tapping an exercise row opens Fragment1_Exercise_Full under the back-stack name
 * "type_menu_guide"; the back button pops "frag2_days". The anim, intrare and Constants.switch_cat
 * handling matches Fragment2_Days.
 */
package rallevex.ny.women.fitness.miss.bikini;

import android.graphics.Typeface;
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
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.ads.AdView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import rallevex.ny.women.fitness.miss.bikini.adapters.Fragment2_Training_GuidesAdapter;
import rallevex.ny.women.fitness.miss.bikini.advanced_class.Constants;
import rallevex.ny.women.fitness.miss.bikini.advanced_class.Training_Guides;

public class Fragment2_Training_Guide extends Fragment {
    ArrayList<Training_Guides> arrayList;
    ArrayList<Training_Guides> arrayList_custom;
    Fragment2_Training_GuidesAdapter adapter;
    String id_cat, id_days, number_days, name_cat;
    TextView categ_name;
    Training_Guides func_guides;
    ListView listView_Guide;
    /**
     * Running total of rows matched so far; it is set to 0 only in onCreate and is not reset
     * between days.
     */
    int count;
    ImageButton back, exerc;
    boolean anim = true, intrare = false;
    AdView adView;
    Typeface typeface;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment2_guides, null);
        categ_name = (TextView) view.findViewById(R.id.textView1);
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/roboto_medium.ttf");
        categ_name.setTypeface(typeface);
        listView_Guide = (ListView) view.findViewById(R.id.list_guides);
        listView_Guide.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Header rows carry id_exercices "-1", so taps on them do nothing.
                if (!arrayList_custom.get(position).id_exercices.equals("-1")) {

                    // changeItem runs 400 ms after the tap, posted through a Handler on the thread
                    // that handled the click.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            adapter.changeItem(position);
                        }
                    }, 400);


                    Bundle arguments = new Bundle();
                    Fragment1_Exercise_Full fragmentC = new Fragment1_Exercise_Full();
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    // The exercise fragment receives the row's exercise id and category, with
                    // "type_menu_guide" as both its menu type and this transaction's back-stack
                    // name.
                    arguments.putString("id", arrayList_custom.get(position).id_exercices);
                    arguments.putString("cat", arrayList_custom.get(position).categ);
                    arguments.putString("type_menu", "type_menu_guide");
                    fragmentC.setArguments(arguments);
                    transaction.replace(R.id.fragment, fragmentC).addToBackStack("type_menu_guide").commit();

                    // Going forward, so this fragment's exit uses exit_anim_destroy.
                    anim = false;
                }

            }
        });


        listView_Guide.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Image loading is paused while the list is dragged or flung and resumes only when
                // it settles to idle.
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                        ImageLoader.getInstance().pause();
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        ImageLoader.getInstance().resume();
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        ImageLoader.getInstance().pause();
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

        back = (ImageButton) view.findViewById(R.id.back_guides);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back.setAlpha(0.5f);
                getFragmentManager().popBackStack("frag2_days", FragmentManager.POP_BACK_STACK_INCLUSIVE);


                anim = true;
            }
        });
        String day = MainFemaleFt.localizable.get_locale(getActivity(), "day");

        // Builds days 1 to number_days inclusive; a null or non-numeric number_days makes
        // Integer.valueOf throw NumberFormatException.
        for (int i = 1; i < Integer.valueOf(number_days) + 1; i++) {

            // The header row uses "-1" for every id field, false and 0 reps, and the "-1" id is
            // what later marks it as a separator.
            arrayList_custom.add(new Training_Guides(day + " " + i, "-1", "-1", "-1", "-1", false, 0));
            // Because count keeps growing across days, after day i it equals the number of rows
            // for days 1 to i. With rows ordered by day as 1,1,2,2,2, count is 2 after day 1 and 5
            // after day 2.
            for (int j = 0; j < arrayList.size(); j++) {
                if (arrayList.get(j).day.equals(String.valueOf(i)))
                    count++;
            }
            for (int j = 0; j < arrayList.size(); j++) {
                if (arrayList.get(j).day.equals(String.valueOf(i))) {
                    // With arrayList ordered by day, j == count - 1 holds only for the last row of
                    // day i, so that row gets false and the others get true. In the 1,1,2,2,2
                    // example, rows 1 and 4 get false.
                    if (j == count - 1)
                        arrayList_custom.add(new Training_Guides(arrayList.get(j).day, arrayList.get(j).id_exercices, arrayList.get(j).title, arrayList.get(j).foto, arrayList.get(j).categ, false, arrayList.get(j).id_reps));
                    else
                        arrayList_custom.add(new Training_Guides(arrayList.get(j).day, arrayList.get(j).id_exercices, arrayList.get(j).title, arrayList.get(j).foto, arrayList.get(j).categ, true, arrayList.get(j).id_reps));

                }
            }

        }
        // Built only once per fragment instance; each "-1" row goes in as a separator and every
        // other row as an item.
        if (adapter == null) {
            adapter = new Fragment2_Training_GuidesAdapter(getActivity(), R.layout.fragment2_item_training, listView_Guide, id_cat);
            for (int i = 0; i < arrayList_custom.size(); i++) {
                if (arrayList_custom.get(i).id_exercices.equals("-1"))
                    adapter.addSeparatorItem(arrayList_custom.get(i));
                else
                    adapter.addItem(arrayList_custom.get(i));
            }
        }
        listView_Guide.setAdapter(adapter);

        return view;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arg = getArguments();
        id_cat = arg.getString("id_cat");
        number_days = arg.getString("number_days");
        id_days = arg.getString("id_days");
        name_cat = arg.getString("categ");
        count = 0;
        func_guides = new Training_Guides();
        arrayList = new ArrayList<Training_Guides>();
        arrayList = func_guides.getAllGuides(id_days, id_cat, getActivity());
        arrayList_custom = new ArrayList<Training_Guides>();


    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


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
    }

    /**
     * Resets anim only if the latest animation call was an enter.
     */
    public void back_pressed() {
        Log.e("Back", "Back pressed Category");

        if (intrare == true) {
            anim = true;
        }
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        Animation animation = null;
        intrare = enter;
        if (!enter) {
            if (anim)
                animation = AnimationUtils.loadAnimation(getActivity(), R.anim.exit_anim);
            else
                animation = AnimationUtils.loadAnimation(getActivity(), R.anim.exit_anim_destroy);
        } else if (enter && anim && Constants.switch_cat.equals("attach")) {

            animation = AnimationUtils.loadAnimation(getActivity(), R.anim.enter_anim);
        } else {
            Constants.switch_cat = "attach";

        }
        return animation;
    }
}
