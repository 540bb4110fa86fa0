/*
 * Lists the training days of one category, whose id and name come from the fragment arguments,
 * with the days loaded once in onCreate by Training_Days.getAllDays. Tapping a day replaces this
 * fragment with Fragment2_Training_Guide under the back-stack name "frag2_days", passing the
 * category and that day's nmb and id_day; the back button pops "frag2_workwout". The anim flag
 * (false after going forward, true after going back) picks the exit animation in
 * onCreateAnimation. The shared Constants.switch_cat decides whether an enter animation plays. The
 * adapter is kept in a field, so a recreated view reuses it.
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
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.ads.AdView;

import java.util.ArrayList;

import rallevex.ny.women.fitness.miss.bikini.adapters.Fragment2_Training_DaysAdapter;
import rallevex.ny.women.fitness.miss.bikini.advanced_class.Constants;
import rallevex.ny.women.fitness.miss.bikini.advanced_class.Training_Days;

public class Fragment2_Days extends Fragment {
    TextView categ_name;
    ListView listView_days;
    Fragment2_Training_DaysAdapter adapterDays;
    ArrayList<Training_Days> arrayListDay;
    Training_Days func_day;
    ImageButton back, exerc;
    String id_cat, name_cat;
    /**
     * anim chooses exit_anim (true) or exit_anim_destroy (false); intrare holds the enter flag of
     * the latest onCreateAnimation call.
     */
    boolean anim = true, intrare = false;
    AdView adView;
    Typeface typeface;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment2_days, null);
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/roboto_medium.ttf");
        listView_days = (ListView) view.findViewById(R.id.list_days);
        back = (ImageButton) view.findViewById(R.id.back_days);

        categ_name = (TextView) view.findViewById(R.id.date_txt);
        categ_name.setText(name_cat);
        // Replaces the name set just above with the localized string whose key is "ex_guide_"
        // followed by the category id.
        categ_name.setText(MainFemaleFt.localizable.get_locale(getContext(), "ex_guide_" + id_cat));
        categ_name.setTypeface(typeface);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Half transparency marks the button as pressed while the pop happens.
                back.setAlpha(0.5f);
                getFragmentManager().popBackStack("frag2_workwout", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                anim = true;
            }
        });
        listView_days.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Going forward, so the exit animation of this fragment becomes exit_anim_destroy.
                anim = false;
                Bundle arguments = new Bundle();

                Fragment2_Training_Guide fragmentC = new Fragment2_Training_Guide();
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                arguments.putString("id_cat", id_cat);
                // nmb is parsed as an integer by the guide fragment to decide how many day headers
                // it builds.
                arguments.putString("number_days", arrayListDay.get(position).nmb);
                arguments.putString("id_days", arrayListDay.get(position).id_day);
                arguments.putString("categ", name_cat);
                fragmentC.setArguments(arguments);
                // The name "frag2_days" is what the guide fragment's back button pops to return
                // here.
                transaction.replace(R.id.fragment, fragmentC).addToBackStack("frag2_days").commit();
                adapterDays.changeItem(position);


            }
        });
        return view;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arg = getArguments();
        id_cat = arg.getString("id");
        name_cat = arg.getString("categ");
        func_day = new Training_Days();
        arrayListDay = new ArrayList<Training_Days>();
        // The list allocated on the line above is replaced by the one getAllDays returns.
        arrayListDay = func_day.getAllDays(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Built only once per fragment instance, so when the view is recreated from the back stack
        // it reuses the existing adapter.
        if (adapterDays == null) {
            adapterDays = new Fragment2_Training_DaysAdapter(getActivity(), R.layout.fragment1_item, arrayListDay, listView_days);
        }
        listView_days.setAdapter(adapterDays);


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
