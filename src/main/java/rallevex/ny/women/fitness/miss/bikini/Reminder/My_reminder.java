/*
 * Shows a settings screen with two reminder alarms, a daily one and an interval one, and lets the
 * user switch each on or off and pick its time and its day interval. Switch states are stored as
 * int flags through SharedPreferance, where 1 means off and any other value means on. Times are
 * stored as "HH:mm" strings and the interval as a numeric string. The picker dialogs save the
 * chosen value, reload the cached fields from preferences, then cancel and reschedule the matching
 * alarm only if its switch is on. The alarm setters parse the cached fields, so those fields must
 * be loaded before any scheduling happens.
 */
package rallevex.ny.women.fitness.miss.bikini.Reminder;

import android.app.Dialog;
import android.graphics.Typeface;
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
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.ArrayList;

import rallevex.ny.women.fitness.miss.bikini.R;
import rallevex.ny.women.fitness.miss.bikini.advanced_class.SharedPreferance;

public class My_reminder extends Fragment {
    View view;
    ImageButton back_btn;
    SharedPreferance sh;
    TextView d_reminder,r_inactivity,days,title,text_daily,text_inactivity;
    TextView textView2;
    SwitchCompat switchCompat_every,switchCompat_frequency;
    /**
     * Mirror the two switches; the dialog OK handlers read them to decide whether a new time or
     * interval should reschedule a running alarm.
     */
    boolean isCheked_day,isChecked_frequency;
    AlarmDaily alarm_daily;
    AlarmFrequency alarm_frequency;
    /**
     * Cached copies of the stored time strings and interval string, refreshed by get_my_value and
     * get_my_day_value and parsed by the set_alarm methods.
     */
    String reminder_day,reminder_inactivity,reminder_frequency;
    /**
     * Picks between the two exit animations in onCreateAnimation; the back button sets it to true.
     */
    boolean anim = true;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here, before onCreateView, because the view setup reads preferences and the
        // listeners cancel or schedule alarms through these objects.
        sh= new SharedPreferance();
        alarm_daily = new AlarmDaily();
        alarm_frequency = new AlarmFrequency();
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.reminder_layout, container, false);


        title = (TextView) view.findViewById(R.id.exercise);
        text_daily = (TextView) view.findViewById(R.id.text_daily);
        textView2 = (TextView) view.findViewById(R.id.textView2);
        // Builds the label from two string resources as "<frequency> (<day>):".
        textView2.setText(""+getContext().getResources().getString(R.string.frequency)+" ("+ getContext().getResources().getString(R.string.day)+"):");

        back_btn = (ImageButton) view.findViewById(R.id.back_button);
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back_btn.setAlpha((float) 0.5);
                // Pops every back stack entry down to and including the one named
                // "frag_option_mores", which returns to the screen shown before that entry was
                // added.
                getFragmentManager().popBackStack("frag_option_mores", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                anim=true;

            }
        });
        text_inactivity = (TextView) view.findViewById(R.id.text_inactivity);

        switchCompat_every = (SwitchCompat) view.findViewById(R.id.switch_day);
        //Every day switch//Start
        //if Get value it 1 it off (need 0 or 2)
        if(sh.GetSharedPreferences_int(getActivity(),"a_every_day")==1){
            switchCompat_every.setChecked(false);
            isCheked_day=false;
        }
        //if Get value not is 1it on (need 0 or 2)
        else {
            // Only a stored 1 turns the switch off, so both 2 and 0 show it as on.
            switchCompat_every.setChecked(true);//start checked switch
            isCheked_day=true;
        }

        // The listener is attached after setChecked, so restoring the saved state does not fire it
        // and does not cancel or reschedule the alarm each time the view is created.
        switchCompat_every.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning the switch on stores 2 and schedules from the cached reminder_day.
                // Turning it off stores 1 and cancels the daily alarm.
                if (isChecked) {
                    // The switch is enabled/checked
                    sh.SalveazaSharedPreferences_int("a_every_day",2, getActivity());
                    Log.e("Switch","Switch is checked");
                    isCheked_day=true;
                    set_alarm_day();
                } else {
                    sh.SalveazaSharedPreferences_int("a_every_day",1, getActivity());
                    Log.e("Switch","Switch is <NOT> checked");
                    alarm_daily.CancelAlarm(getActivity());
                    isCheked_day=false;
                }
            }
        });
        //Every day switch//End

        switchCompat_frequency = (SwitchCompat) view.findViewById(R.id.switch_inactivity);
        //Switch inactivity//Start
        //if Get value it 1 it off (need 0 or 2)
        if(sh.GetSharedPreferences_int(getActivity(),"a_frequency_day")==1){
            switchCompat_frequency.setChecked(false);
            isChecked_frequency = false;
        }
        //if Get value not is 1 it on (need 0 or 2)
        else {
            switchCompat_frequency.setChecked(true);//start checked switch
            isChecked_frequency = true;
        }

        switchCompat_frequency.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Same scheme as the daily switch, using the "a_frequency_day" flag and the
                // interval alarm, which needs both reminder_inactivity and reminder_frequency.
                if (isChecked) {
                    // The switch is enabled/checked
                    sh.SalveazaSharedPreferences_int("a_frequency_day",2, getActivity());
                    Log.e("Switch","Switch is checked");
                    isChecked_frequency = true;
                    set_alarm_frequency();
                } else {
                    sh.SalveazaSharedPreferences_int("a_frequency_day",1, getActivity());
                    Log.e("Switch","Switch is <NOT> checked");
                    alarm_frequency.CancelAlarm(getActivity());
                    isChecked_frequency = false;
                }
            }
        });
        //Switch inactivity//end

        d_reminder = (TextView) view.findViewById(R.id.d_reminder);
        r_inactivity = (TextView) view.findViewById(R.id.r_inactivity);
        days = (TextView) view.findViewById(R.id.days);

        // Fills the cached strings and the row texts; the set_alarm methods parse these fields
        // when a switch is turned on.
        get_my_value();
        get_my_day_value();

        d_reminder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Both time rows share one dialog; the key passed in selects both the preference
               // that gets written and the alarm that gets rescheduled.
               setD_reminder(reminder_day,"reminder_day");
            }
        });

        r_inactivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setD_reminder(reminder_inactivity,"reminder_inactivity");
            }
        });

        days.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setD_frequnecy(reminder_frequency,"day");
            }
        });

        return view;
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
     * Expects my_hours_or_minute in "HH:mm" form. Without a colon, indexOf returns -1 and
     * substring(0, -1) throws, and a null value throws as well.
     */
    public void setD_reminder(String my_hours_or_minute,String vaule_to_save) {

        final ArrayList<String> list_hours = new ArrayList<String>();
        int pos_hours = 0;

        final ArrayList<String> list_minutes = new ArrayList<String>();
        int pos_minute = 0;

        String formattedDate = my_hours_or_minute ;

        //----------------------------------DIALOG SETTINGS
        final Dialog d = new Dialog(getActivity(),R.style.ActivityDialog);
        d.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        d.setContentView(R.layout.dialog_reminder);
        d.setCanceledOnTouchOutside(false);
        d.setCancelable(false);
        Typeface typeFace=Typeface.createFromAsset(getActivity().getAssets(),"fonts/roboto_medium.ttf");



        final WheelView w_hours = (WheelView) d.findViewById(R.id.hours);
        final WheelView w_minute = (WheelView) d.findViewById(R.id.minute);

        //-----------------------------Settings date wheel
        w_hours.setOffset(1);
        w_minute.setOffset(1);

        //Get hours and minute
        // take all mm by ":"
        int pos = formattedDate.indexOf(":");
        // For "07:45", pos is 2, so hours becomes "07" and minut becomes "45".
        String hours=formattedDate.substring(0, pos);
        String minut=formattedDate.substring(pos+1, formattedDate.length());



        //ADD HOURS
        int i;
        // Builds "00" to "23" with zero padding so that entries can equal the stored text. An
        // unpadded value such as "7" matches nothing and leaves pos_hours at 0.
        for ( i =0;i<24;i++){

            if(i<10){
                //Save data like 0+i example : 01:20
                list_hours.add("0"+i);
            }else {
                list_hours.add(""+i);
            }

            // The list is filled in order, so the index of a matching entry is i itself.
            if(list_hours.get(i).equals(hours)){
                pos_hours=i;
            }
        }
        w_hours.setItems(list_hours);

        //ADD MINUTES
        for ( i =0;i<60;i++){

            // Minutes are built the same way, "00" to "59", and an unmatched value leaves
            // pos_minute at 0.
            if(i<10){
                //Save data like 0+i example : 01:20
                list_minutes.add("0"+i);
            }else {
                list_minutes.add(""+i);
            }
            if(list_minutes.get(i).equals(minut)){
                pos_minute=i;
            }
        }
        w_minute.setItems(list_minutes);



        //start with some option selected in screen
        w_hours.setSeletion(pos_hours);
        // Starts each wheel on the stored time, or on 00 for any part that had no match.
        w_minute.setSeletion(pos_minute);


        //----------------------------------------
        Button btn_ok = (Button)d.findViewById(R.id.ok_exit);
        btn_ok.setTypeface(typeFace);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                d.dismiss();
                // Saving comes first because save_my_data reloads the cached fields, and the
                // set_alarm calls below parse those refreshed values. Any key other than
                // "reminder_day" takes the interval branch.
                save_my_data(w_hours.getSeletedItem() + ":"+w_minute.getSeletedItem(),vaule_to_save);
                //Restart alarm
                if(vaule_to_save.equals("reminder_day")) {
                    //if checked true
                    if (isCheked_day) {
                        //First need delete old alarm and repalce with new time
                        //1.Cancel Old alarm
                        alarm_daily.CancelAlarm(getActivity());
                        //2.Start Recall Alarm
                        set_alarm_day();
                    }
                }else {
                    //if checked true
                    if (isChecked_frequency) {
                        alarm_frequency.CancelAlarm(getActivity());
                        set_alarm_frequency();
                    }
                }
            }
        });

        Button btn_cancel = (Button)d.findViewById(R.id.cancel_exit);
        btn_cancel.setTypeface(typeFace);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
            }
        });

        d.show();
    }


    /**
     * The parameter shadows the field of the same name. The dialog offers intervals from 1 to 15.
     */
    public void setD_frequnecy(String reminder_frequency,String vaule_to_save) {

        final ArrayList<String> list_day = new ArrayList<String>();
        int pos_day = 0;
        //----------------------------------DIALOG SETTINGS
        final Dialog d = new Dialog(getActivity(), R.style.ActivityDialog);
        d.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        d.setContentView(R.layout.dialog_frequency);
        d.setCanceledOnTouchOutside(false);
        d.setCancelable(false);
        Typeface typeFace = Typeface.createFromAsset(getActivity().getAssets(), "fonts/roboto_medium.ttf");
        final WheelView w_day = (WheelView) d.findViewById(R.id.day);
        //-----------------------------Settings date wheel
        w_day.setOffset(1);


        //ADD DATA
        //start at 1
        for (int i = 0; i < 15; i++) {
            // Entries are i + 1, giving "1" to "15". A stored "15" therefore selects index 14, and
            // a value outside that range leaves the wheel on "1".
            list_day.add("" + (i + 1));
            if(list_day.get(i).equals(reminder_frequency)){
                pos_day=i;
            }

        }
        w_day.setItems(list_day);
        w_day.setSeletion(pos_day);



        //----------------------------------------
        Button btn_ok = (Button) d.findViewById(R.id.ok_exit);
        btn_ok.setTypeface(typeFace);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                d.dismiss();
                // save_my_days refreshes reminder_frequency before set_alarm_frequency parses it,
                // so the alarm picks up the new interval.
                save_my_days(w_day.getSeletedItem(),vaule_to_save);

                //if checked true
                if (isChecked_frequency) {
                    //First need delete old alarm and repalce with new time
                    //1.Cancel Old alarm
                    alarm_frequency.CancelAlarm(getActivity());
                    //2.Start Recall Alarm
                    set_alarm_frequency();
                }
            }
        });

        Button btn_cancel = (Button) d.findViewById(R.id.cancel_exit);
        btn_cancel.setTypeface(typeFace);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
            }
        });

        d.show();
    }


    /**
     * Concatenating with "" turns a null preference into the text "null" instead of throwing in
     * setText.
     */
    public void get_my_value(){

        reminder_day = sh.GetSharedPreferences(getActivity(),"reminder_day");
        reminder_inactivity = sh.GetSharedPreferences(getActivity(),"reminder_inactivity");

        d_reminder.setText(""+reminder_day);
        r_inactivity.setText(""+reminder_inactivity);
    }
    public void get_my_day_value(){

        reminder_frequency = sh.GetSharedPreferences(getActivity(),"day");
        days.setText(""+reminder_frequency);

        // The after_days format resource receives the interval string, so the label below the
        // switch shows the current interval.
        String text = String.format(getResources().getString(R.string.after_days), reminder_frequency);
        text_inactivity.setText(text);


    }

    /**
     * vaule_to_save is the preference key, either "reminder_day" or "reminder_inactivity". The
     * reload keeps the cached field and the row text in step with what was stored.
     */
    private void save_my_data(String s,String vaule_to_save) {
        sh.SalveazaSharedPreferences(vaule_to_save,s, getActivity());
        get_my_value();
    }

    private void save_my_days(String s,String vaule_to_save) {
        // The key is always "day" from the shown caller, which is the key get_my_day_value reads
        // back.
        sh.SalveazaSharedPreferences(vaule_to_save,s, getActivity());
        get_my_day_value();
    }



    /**
     * Parses the cached "HH:mm" string into numbers; for "07:45", h is 7 and m is 45, since
     * parseInt accepts the leading zero.
     */
    private void set_alarm_day(){

        int pos = reminder_day.indexOf(":");
        int h = Integer.parseInt(reminder_day.substring(0, pos));
        int m=Integer.parseInt(reminder_day.substring(pos+1, reminder_day.length()));

        //SET ALARM EVERY DAY
        alarm_daily.setEveryDay(getActivity(), h, m);
    }
    private void set_alarm_frequency() {
        int pos = reminder_inactivity.indexOf(":");
        int h = Integer.parseInt(reminder_inactivity.substring(0, pos));
        int m=Integer.parseInt(reminder_inactivity.substring(pos+1, reminder_inactivity.length()));
        // The interval string becomes an int, for example "3" becomes 3, and it is passed to the
        // interval alarm together with the parsed time.
        int f=Integer.parseInt(reminder_frequency);
        alarm_frequency.setEveryDay(getActivity(), h, m, f);
    }


    /**
     * On exit, returns exit_anim when anim is true and exit_anim_destroy otherwise. On enter,
     * returns enter_anim only when anim is true. Returning null leaves the transition to the
     * default handling.
     */
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {

        if (!enter) {
            if(anim){
                return AnimationUtils.loadAnimation(getActivity(), R.anim.exit_anim);
            }else {
                return AnimationUtils.loadAnimation(getActivity(), R.anim.exit_anim_destroy);
            }
        }else{
            if(enter && anim){
                return AnimationUtils.loadAnimation(getActivity(), R.anim.enter_anim);
            }
        }

        return null;
    }


}
