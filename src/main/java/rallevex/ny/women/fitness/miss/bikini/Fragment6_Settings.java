/*
 * A settings screen that toggles the visibility of the main menu and switches the weight unit
 * between kg and lbs. Both choices are stored through SharedPreferance under the keys menu and
 * unit. onCreateView wires the controls, then applies the stored menu flag and the current
 * Constants.unit to the views. The reminder row replaces this screen with My_reminder. anim and
 * intrare decide in onCreateAnimation which animation plays, and back_pressed sets anim back to
 * true.
 */
package rallevex.ny.women.fitness.miss.bikini;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.SwitchCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import rallevex.ny.women.fitness.miss.bikini.Reminder.My_reminder;
import rallevex.ny.women.fitness.miss.bikini.advanced_class.Constants;
import rallevex.ny.women.fitness.miss.bikini.advanced_class.SharedPreferance;

public class Fragment6_Settings extends Fragment {

    ImageButton back;
    SwitchCompat visible_menu;
    SharedPreferance sh;
    RelativeLayout kg_l,lbs_l;
    TextView kg_t,lbs_t;

    RelativeLayout reminder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sh=new SharedPreferance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v=inflater.inflate(R.layout.frag6_settingd,null);

        back=v.findViewById(R.id.back_button);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keeps the plain exit animation for this exit and pops every entry down to and
                // including the one named frag_option_more.
                anim=true;
                getFragmentManager().popBackStack("frag_option_more",FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        });

        visible_menu=v.findViewById(R.id.switch_menu);

        // The listener is attached before the stored value is applied, so setChecked below also
        // runs it whenever the state changes. It shows or hides the shared MainFemaleFt.menu and
        // saves 1 or 0.
        visible_menu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    MainFemaleFt.menu.setVisibility(View.VISIBLE);
                    sh.SalveazaSharedPreferences("menu", "1", getActivity());
                }
                else{
                    MainFemaleFt.menu.setVisibility(View.INVISIBLE);
                    sh.SalveazaSharedPreferences("menu", "0", getActivity());
                }
            }
        });

        // An empty stored value means nothing has been saved yet, so the menu defaults to visible
        // and 1 is stored; any stored value other than 1 hides it. The direct setVisibility calls
        // cover the case where setChecked leaves the state unchanged and fires no callback.
        if(sh.GetSharedPreferences(getActivity(),"menu").length()!=0){
            if(sh.GetSharedPreferences(getActivity(),"menu").equals("1")) {
                visible_menu.setChecked(true);
                MainFemaleFt.menu.setVisibility(View.VISIBLE);
            }
            else {
                visible_menu.setChecked(false);
                MainFemaleFt.menu.setVisibility(View.INVISIBLE);
            }
        }else{
            visible_menu.setChecked(true);
            MainFemaleFt.menu.setVisibility(View.VISIBLE);
            sh.SalveazaSharedPreferences("menu", "1", getActivity());
        }


        kg_l=v.findViewById(R.id.kg_l);
        kg_l.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                change_units("kg");
            }
        });

        lbs_l=v.findViewById(R.id.lbs_l);
        lbs_l.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                change_units("lbs");
            }
        });

        kg_t=v.findViewById(R.id.kg_t);
        lbs_t=v.findViewById(R.id.lbs_t);

        get_units();

        reminder=v.findViewById(R.id.daily_remindery);

        reminder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Makes this screen's exit toward the reminder use exit_anim_destroy instead of
                // exit_anim.
                anim=false;
                My_reminder remind=new My_reminder();
                // replace takes this fragment out of the fragment container; popping the entry
                // named frag_option_mores restores it.
                getFragmentManager().beginTransaction()
                        .replace(R.id.fragment, remind)
                        .addToBackStack("frag_option_mores")
                        .commit();
            }
        });


        return v;
    }

    /**
     * Any type other than kg selects lbs. get_units repaints the two buttons and already stores
     * the unit before the save below.
     */
    private void change_units(String type){
        if(type.equals("kg")) {
            Constants.unit = "kg";
        }
        else {
            Constants.unit = "lbs";
        }
        get_units();

        sh.SalveazaSharedPreferences("unit",Constants.unit,getActivity());
    }

    /**
     * Highlights the button for Constants.unit: the selected one gets button_units and white text,
     * the other gets button_units_ and red_transp. It writes the unit to preferences on every
     * call, including each time the view is built, and Constants.unit must not be null.
     */
    private void get_units(){

        if(Constants.unit.equals("kg")){
            kg_l.setBackgroundResource (R.drawable.button_units);
            lbs_l.setBackgroundResource (R.drawable.button_units_);
            kg_t.setTextColor(getResources().getColor(R.color.white));
            lbs_t.setTextColor(getResources().getColor(R.color.red_transp));
        }else{
            kg_l.setBackgroundResource (R.drawable.button_units_);
            lbs_l.setBackgroundResource (R.drawable.button_units);
            kg_t.setTextColor(getResources().getColor(R.color.red_transp));
            lbs_t.setTextColor(getResources().getColor(R.color.white));
        }

        sh.SalveazaSharedPreferences("unit",Constants.unit,getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    boolean anim=true;
    boolean intrare=false;
    /**
     * On exit, anim picks exit_anim or exit_anim_destroy; on enter, enter_anim plays only when
     * anim is true, and otherwise null means no custom animation. intrare records whether this
     * call was an enter, for back_pressed.
     */
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {

        Animation animation=null;
        Log.e("Anim"," anim ==>"+anim);
        intrare=enter;
        if(!enter){
            if(anim)
                animation = AnimationUtils.loadAnimation(getActivity(), R.anim.exit_anim);
            else
                animation  = AnimationUtils.loadAnimation(getActivity(), R.anim.exit_anim_destroy);

        }
        else  if(enter&&anim){
            animation = AnimationUtils.loadAnimation(getActivity(), R.anim.enter_anim);
        }



        return animation;
    }

    /**
     * Sets anim back to true only when the last animation call was an enter, so later exits use
     * exit_anim again.
     */
    public void back_pressed(){
        Log.e("Back","Back pressed Category Settings");
        if(intrare)
            anim=true;
    }
}
