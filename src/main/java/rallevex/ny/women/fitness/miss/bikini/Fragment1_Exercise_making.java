/*
 * Screen for entering and reviewing one exercise's sets on a chosen day, showing either a
 * downloaded looping video or a photo slideshow above the editable cells. onCreate reads the "id"
 * and "path" arguments, decides between video and photos by checking for the file on external
 * storage, and calls fillDataHistory to load the day's record plus every past record, grouped for
 * the history list. onCreateView then wires the calendar, the kg/lbs toggle, the rest-timer
 * drawer, the history list and the horizontal cell table. current_date, history_status,
 * history_id, history_size_initial and array_history are shared: each calendar change or reload
 * resets them, and save_Data_depend_units relies on them to decide which rows to update, delete or
 * insert before popping this fragment off the back stack.
 */
package rallevex.ny.women.fitness.miss.bikini;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.aakira.expandablelayout.ExpandableRelativeLayout;
import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.github.sundeepk.compactcalendarview.domain.Event;
import com.viewpagerindicator.CirclePageIndicator;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import rallevex.ny.women.fitness.miss.bikini.adapters.AdapterCell;
import rallevex.ny.women.fitness.miss.bikini.adapters.HistoryDataSetsGraphAdapter;
import rallevex.ny.women.fitness.miss.bikini.adapters.ImagePagerAdapter;
import rallevex.ny.women.fitness.miss.bikini.advanced_class.Constants;
import rallevex.ny.women.fitness.miss.bikini.advanced_class.Exercise_Details;
import rallevex.ny.women.fitness.miss.bikini.advanced_class.GetVideoDownloads;
import rallevex.ny.women.fitness.miss.bikini.advanced_class.History_exercise;
import rallevex.ny.women.fitness.miss.bikini.advanced_class.MyFotmate_Date;
import rallevex.ny.women.fitness.miss.bikini.advanced_class.ScreenResolution;
import rallevex.ny.women.fitness.miss.bikini.advanced_class.ScroolRecyclerView;
import rallevex.ny.women.fitness.miss.bikini.advanced_class.SharedPreferance;
import rallevex.ny.women.fitness.miss.bikini.custom.view.Slider;

/**
 * The surface callbacks create and release the video player, and ScroolRecyclerView lets the cell
 * adapter request scrolling of the table through RecyclerScrool.
 */
public class Fragment1_Exercise_making extends Fragment implements SurfaceHolder.Callback, MediaPlayer.OnPreparedListener, ScroolRecyclerView {
    int i = 2;
    ImagePagerAdapter adapter;
    HistoryDataSetsGraphAdapter adapter2;
    ViewPager viewPager;
    private View mask_bg;

    Exercise_Details func_exer;
    ArrayList<Exercise_Details> arrayListDetailsExer;
    ArrayList<String> arrayListPhoto;
    private Handler handler = new Handler();
    // Advances the photo slideshow every 3 seconds, wrapping back to the first page
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // position climbs by one per tick until it reaches slide_size, then drops back to 0;
            // with slide_size 2 the pages go 1, 2, 0, 1, and so on.
            if (position >= slide_size) {
                position = 0;
            } else {
                position++;
            }
            viewPager.setCurrentItem(position, true);
            // The Runnable reschedules itself, so it repeats until removeCallbacks is called with
            // this same instance.
            handler.postDelayed(runnable, 3000);
        }
    };
    ListView list_datasets;
    RelativeLayout my_unit;
    TextView weight_txt;
    MyFotmate_Date format;
    TextView timer_txt;
    String id_type_cat;
    String id;
    ImageView expand;
    String current_date;
    RelativeLayout calendar;
    int rotationAngle = 0;
    Animation animation_exit;
    Animation animation_fade_out;
    Animation animation_fade_in;
    private RecyclerView mRecyclerView;
    private AdapterCell adapterWrite;
    private LinearLayoutManager mLayoutManager;
    private History_exercise func_History;
    private ArrayList<History_exercise> array_history;
    private boolean history_status;
    private String history_id;
    View mask;
    private Integer history_size_initial;
    private Button b1;
    private Button b2;
    private Button b3;
    private Button b4;
    private Button b5;
    private Button b6;
    private Button b7;
    DisplayMetrics dm;
    ImageButton back_button;
    TextView month;
    ExpandableRelativeLayout expandableRelativeLayout;
    CompactCalendarView compactCalendarView;
    TextView monthy;
    int day;
    Animation open_video;
    Animation open_video_first;
    private ImageButton save;
    Animation invisible_video;
    Animation visible_video;
    int position = 0;
    int slide_size = 0;
    boolean start = false;
    /**
     * Static, so every instance shares it: all stored records for the current exercise id, filled
     * by fillDataHistory and read both for the calendar markers and for building the id list in
     * get_my_new_implemementation_adapter.
     */
    public static ArrayList<History_exercise> array;
    View video;
    View foto;
    private MediaPlayer mediaPlayer;
    private SurfaceView vidSurface;
    private SurfaceHolder vidHolder;

    /**
     * Set in onCreate, and true only when external storage is present and the video file exists;
     * it picks video or photo handling in onCreateView, onPause, onResume and onCreateAnimation.
     */
    boolean state_video_exist;
    GetVideoDownloads get_my_video;
    File file;
    String path;
    boolean sdcard;
    String mVideoPath;
    static Animation hide_window;
    /**
     * One inner list per run of consecutive rows sharing an id, built by
     * get_my_new_implemementation_adapter and handed to the history list adapter.
     */
    ArrayList<ArrayList<History_exercise>> full_data_history;
    SharedPreferance sh;
    private Slider slider;
    private RelativeLayout bottom_relative;
    /**
     * The countdown runs alongside two sounds: media_tck loops while the countdown runs, and
     * media_finish plays from the three-second mark.
     */
    CountDownTimer count_timer;
    MediaPlayer media_tck;
    MediaPlayer media_finish;

    /**
     * The token comes from the given view's window, so the view must be attached for the keyboard
     * to be dismissed.
     */
    public static void hide_keyboard_from(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Formats the calendar header as an abbreviated month name, a dash and a four-digit year in
     * the device locale.
     */
    private SimpleDateFormat dateFormatForMonth = new SimpleDateFormat("MMM - yyyy", Locale.getDefault());
    boolean horizontal;
    private static final double TOLERANCE = 0.01;

    /**
     * Used when saving so that a typed weight differing from the stored string by less than 0.01
     * keeps the stored text; stored 20.004 against typed 20 gives 0.004 and the stored value is
     * kept.
     */
    public static boolean approxEqual(double expected, double actual) {
        return Math.abs(expected - actual) < TOLERANCE;
    }

    /**
     * Static and shared; create_table_exercise looks up the recycler view through it, so it must
     * be assigned before that method runs.
     */
    static View view;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment1_exercise_make, null);
        compactCalendarView = (CompactCalendarView) view.findViewById(R.id.compactcalendar_view);
        // Only a locale whose week starts on Sunday keeps Sunday; every other first day is shown
        // as Monday.
        day = Calendar.getInstance(getResources().getConfiguration().locale).getFirstDayOfWeek();
        if (day == Calendar.SUNDAY) {
            compactCalendarView.setFirstDayOfWeek(Calendar.SUNDAY);
        } else {
            compactCalendarView.setFirstDayOfWeek(Calendar.MONDAY);
        }
        compactCalendarView.showCalendar();
        expandableRelativeLayout = (ExpandableRelativeLayout) view.findViewById(R.id.expandableLayout);
        // Marks each stored record's day on the calendar. The parsing expects dd-MM-yyyy: two
        // leading characters for the day, the text from index 3 up to the final "-yyyy" for the
        // month, and the last four characters for the year. A value that doesn't fit throws
        // NumberFormatException.
        for (int i = 0; i < array.size(); i++) {
            String my_data = array.get(i).data;
            int my_day = Integer.parseInt(my_data.substring(0, 2));
            int my_month = Integer.parseInt(my_data.substring(3, my_data.length() - 5));
            int my_year = Integer.parseInt(my_data.substring(my_data.length() - 4, my_data.length()));
            Log.e("Calendar", "Date ==> " + my_data + " ,my_day=>" + my_day + " ,my_month=>" + my_month + " ,my_year==>" + my_year);
            // D2MS takes a one-based month, and the event keeps the current time of day because
            // its Calendar is not cleared.
            Event ev1 = new Event(Color.WHITE, D2MS(my_year,my_month,my_day), "");
            compactCalendarView.addEvent(ev1);
        }
        // A day tap toggles the list panel and arrow, stores the tapped day in current_date,
        // replaces a future day with today and shows a notice, and then reloads that day's rows.
        compactCalendarView.setListener(new CompactCalendarView.CompactCalendarViewListener() {
            @Override
            public void onDayClick(Date dateClicked) {
                List<Event> events = compactCalendarView.getEvents(dateClicked);
                Log.e("Calendar", "Day was clicked: " + dateClicked + " with events " + events);
                if (expandableRelativeLayout.isExpanded()) {

                    expandableRelativeLayout.collapse();
                    rotation_my_arrow(expand);
                    rotationAngle = 0;
                } else {
                    expandableRelativeLayout.expand();
                    rotation_my_arrow(expand);
                }
                // Formatting and re-parsing strips the time of day, so millis is local midnight of
                // the tapped day; today therefore passes the future check because its midnight is
                // already behind the clock.
                SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
                current_date = new SimpleDateFormat("dd-MM-yyyy").format(dateClicked);
                Date date = null;
                try {
                    date = formatter.parse(current_date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                long millis = date.getTime();
                Log.e("my_check","my picked date ==>"+millis);
                // For a future day the calendar and current_date jump back to today before do_info
                // shows the modal notice, so the reload below reads today's record.
                if(millis >  System.currentTimeMillis()){
                    Log.e("my_check","It's bad your picked date future ==>" + millis);
                    compactCalendarView.setCurrentDate(new Date(System.currentTimeMillis()));
                    current_date = new SimpleDateFormat("dd-MM-yyyy").format(new Date(System.currentTimeMillis()));
                    do_info();
                }else{
                    Log.e("my_check","It's ok picked date is old ==>" + millis);
                }
                // Reloads only the day's editable rows; the history list and calendar markers keep
                // what fillDataHistory built.
                method_calendar_picker();
                month.setText(dateFormatForMonth.format(compactCalendarView.getFirstDayOfCurrentMonth()));
                monthy.setText(format.get_my_date_format(current_date, getActivity()));
                hide_keyboard_from(getContext(), view);
            }

            @Override
            public void onMonthScroll(Date firstDayOfNewMonth) {
                Log.e("Calendar", "Month was scrolled to: " + dateFormatForMonth.format(firstDayOfNewMonth));
                month.setText("   " + dateFormatForMonth.format(firstDayOfNewMonth));
            }
        });
        // These views are looked up after the listener is registered, which works because the
        // listener reads them only when a day is tapped.
        month = (TextView) view.findViewById(R.id.month);
        monthy = (TextView) view.findViewById(R.id.monthy);
        month.setText(dateFormatForMonth.format(compactCalendarView.getFirstDayOfCurrentMonth()));
        monthy.setText(format.get_my_date_format(current_date, getActivity()));

        expand = (ImageView) view.findViewById(R.id.expand);
        calendar = (RelativeLayout) view.findViewById(R.id.calendar);
        // The calendar header toggles the panel. Collapsing it also resets the selected day to
        // today, while expanding keeps current_date; either way the day's rows are reloaded
        // afterwards.
        calendar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (expandableRelativeLayout.isExpanded()) {
                    rotation_my_arrow(expand);
                    // rotation_my_arrow has already advanced the angle, and forcing it to 0 keeps
                    // the next flip starting from the collapsed position.
                    rotationAngle = 0;
                    compactCalendarView.setCurrentDate(new Date(System.currentTimeMillis()));
                    current_date = new SimpleDateFormat("dd-MM-yyyy").format(new Date(System.currentTimeMillis()));
                    monthy.setText(format.get_my_date_format(current_date, getActivity()));
                    month.setText(dateFormatForMonth.format(compactCalendarView.getFirstDayOfCurrentMonth()));
                    Log.e("Calendar_test", "Calendar test access==>");
                    expandableRelativeLayout.collapse();
                } else {
                    expandableRelativeLayout.expand();
                    rotation_my_arrow(expand);
                }
                monthy.setText(format.get_my_date_format(current_date, getActivity()));
                method_calendar_picker();
            }
        });
        dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        weight_txt = (TextView) view.findViewById(R.id.weight);
        // Html.fromHtml renders any markup in the string resource before the unit from
        // Constants.unit is appended in parentheses.
        weight_txt.setText(Html.fromHtml(getActivity().getResources().getString(R.string.wei) + "(" + Constants.unit + ")"));

        my_unit = (RelativeLayout) view.findViewById(R.id.layout_weight);
        // Flips the global unit between kg and lbs and stores it under the "unit" key. The toggle
        // and back button stay disabled until Update_TabelsDates re-enables them, so no second
        // toggle or exit can interleave with the reload.
        my_unit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                my_unit.setEnabled(false);
                if (Constants.unit.equals("kg")) {
                    Constants.unit = "lbs";
                    sh.SalveazaSharedPreferences("unit", Constants.unit, getActivity());
                    weight_txt.setText(Html.fromHtml(getActivity().getResources().getString(R.string.wei) + "(" + Constants.unit + ")"));
                } else {
                    Constants.unit = "kg";
                    sh.SalveazaSharedPreferences("unit", Constants.unit, getActivity());
                    weight_txt.setText(Html.fromHtml(getActivity().getResources().getString(R.string.wei) + "(" + Constants.unit + ")"));
                }
                hide_keyboard_from(getActivity(), view);

                back_button.setEnabled(false);
                // The background task rebuilds the history data, then recreates both adapters on
                // the main thread.
                new Update_TabelsDates(getActivity()).execute();
            }
        });
        open_video = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_layout);
        open_video_first = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_layout);
        hide_window = AnimationUtils.loadAnimation(getActivity(), R.anim.fadeout);
        invisible_video = AnimationUtils.loadAnimation(getActivity(), R.anim.fadeout);
        visible_video = AnimationUtils.loadAnimation(getActivity(), R.anim.fadein);

        video = view.findViewById(R.id.video);
        foto = view.findViewById(R.id.foto);

        // Only the photo branch creates viewPager and its adapter, so in video mode viewPager
        // stays null.
        if (state_video_exist) {
            video.setVisibility(View.VISIBLE);
            foto.setVisibility(View.GONE);
        } else {
            video.setVisibility(View.GONE);
            foto.setVisibility(View.VISIBLE);

            viewPager = (ViewPager) view.findViewById(R.id.view_pager);
            adapter = new ImagePagerAdapter(getActivity(), arrayListPhoto);
            viewPager.setAdapter(adapter);

            CirclePageIndicator indicator = (CirclePageIndicator) view.findViewById(R.id.indicator);
            indicator.setViewPager(viewPager);
            indicator.setSnap(true);
        }
        // The button disables itself before popping, so a second tap can't pop again; the
        // inclusive pop removes the "frag_exer_make" entry together with everything above it.
        back_button = (ImageButton) view.findViewById(R.id.back_button);
        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide_keyboard_from(getActivity(), view);
                back_button.setEnabled(false);
                getFragmentManager().popBackStack("frag_exer_make", FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        });

        save = (ImageButton) view.findViewById(R.id.save);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save_Data_depend_units();
            }
        });
        /********************************
         * This is for Timer
         */
        slider = (Slider) view.findViewById(R.id.drawer);
        bottom_relative = (RelativeLayout) view.findViewById(R.id.bottom);
        timer_txt = (TextView) view.findViewById(R.id.timer);
        // b1 to b6 start rest countdowns of 30, 45, 60, 90, 120 and 180 seconds; b7 stops a
        // running countdown and closes the drawer.
        b1 = (Button) view.findViewById(R.id.b1);
        b2 = (Button) view.findViewById(R.id.b2);
        b3 = (Button) view.findViewById(R.id.b3);
        b4 = (Button) view.findViewById(R.id.b4);
        b5 = (Button) view.findViewById(R.id.b5);
        b6 = (Button) view.findViewById(R.id.b6);
        b7 = (Button) view.findViewById(R.id.b7);
        // Each preset releases any previous tick player, starts a fresh looping tick, ends the old
        // countdown and starts a new one, then closes the drawer.
        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stopPlayingMedia_tick();
                // MediaPlayer.create returns a ready player; releasing the previous one first
                // means at most one tick player is held.
                media_tck = MediaPlayer.create(getActivity(), R.raw.clock_pips_2_1_sek);
                media_tck.setLooping(true);
                media_tck.start();
                try {
                    // The finish sound is released first, so the old timer's onFinish leaves the
                    // new tick playing; onFinish after cancel resets the display to 00:00. The
                    // empty catch covers the first press, when count_timer is still null.
                    stopPlayingMedia_finish();
                    count_timer.cancel();
                    count_timer.onFinish();
                } catch (Exception e) {

                }
                create_timer(30000);
                if (slider.isOpened()) {
                    slider.animateClose();
                }
            }
        });
        // Same sequence as the 30-second button, for 45 seconds.
        b2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stopPlayingMedia_tick();
                media_tck = MediaPlayer.create(getActivity(), R.raw.clock_pips_2_1_sek);
                media_tck.setLooping(true);
                media_tck.start();
                try {
                    stopPlayingMedia_finish();
                    count_timer.cancel();
                    count_timer.onFinish();
                } catch (Exception e) {

                }
                create_timer(45000);
                if (slider.isOpened()) {
                    slider.animateClose();
                }
            }
        });
        // Same sequence as the 30-second button, for 60 seconds.
        b3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stopPlayingMedia_tick();
                media_tck = MediaPlayer.create(getActivity(), R.raw.clock_pips_2_1_sek);
                media_tck.setLooping(true);
                media_tck.start();
                try {
                    stopPlayingMedia_finish();
                    count_timer.cancel();
                    count_timer.onFinish();
                } catch (Exception e) {

                }
                create_timer(60000);
                if (slider.isOpened()) {
                    slider.animateClose();
                }
            }
        });
        // Same sequence as the 30-second button, for 90 seconds.
        b4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stopPlayingMedia_tick();
                media_tck = MediaPlayer.create(getActivity(), R.raw.clock_pips_2_1_sek);
                media_tck.setLooping(true);
                media_tck.start();
                try {
                    stopPlayingMedia_finish();
                    count_timer.cancel();
                    count_timer.onFinish();
                } catch (Exception e) {

                }
                create_timer(90000);
                if (slider.isOpened()) {
                    slider.animateClose();
                }
            }
        });
        // Same sequence as the 30-second button, for 120 seconds.
        b5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stopPlayingMedia_tick();
                media_tck = MediaPlayer.create(getActivity(), R.raw.clock_pips_2_1_sek);
                media_tck.setLooping(true);
                media_tck.start();
                try {
                    stopPlayingMedia_finish();
                    count_timer.cancel();
                    count_timer.onFinish();
                } catch (Exception e) {

                }
                create_timer(120000);
                if (slider.isOpened()) {
                    slider.animateClose();
                }
            }
        });
        // Same sequence as the 30-second button, for 180 seconds.
        b6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopPlayingMedia_tick();
                media_tck = MediaPlayer.create(getActivity(), R.raw.clock_pips_2_1_sek);
                media_tck.setLooping(true);
                media_tck.start();
                try {
                    stopPlayingMedia_finish();
                    count_timer.cancel();
                    count_timer.onFinish();
                } catch (Exception e) {

                }
                create_timer(180000);
                if (slider.isOpened()) {
                    slider.animateClose();
                }
            }
        });
        // A playing tick means a countdown is running: it stops the sound and the timer, and
        // onFinish resets the display to 00:00. In every case the drawer is closed.
        b7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (media_tck != null) {
                    if (media_tck.isPlaying()) {
                        stopPlayingMedia_tick();
                        try {
                            count_timer.cancel();
                            count_timer.onFinish();
                        } catch (Exception e) {

                        }
                        if (slider.isOpened()) {
                            slider.animateClose();
                        }
                    } else {
                        if (slider.isOpened()) {
                            slider.animateClose();
                        }
                    }
                } else {
                    if (slider.isOpened()) {
                        slider.animateClose();
                    }
                }
            }
        });
        // Tapping the bottom bar opens or closes the drawer. On opening it greys b7 and stores a
        // Runnable that would set b7's label to stop while the tick plays, or cancel otherwise,
        // repeating every 250 ms; this code stores the Runnable but does not post it.
        bottom_relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!slider.isOpened()) {
                    slider.animateOpen();
                    if (media_tck != null) {
                        if (media_tck.isPlaying()) {
                            b7.setBackgroundResource(R.drawable.btn_grey_selector);
                            runnable = new Runnable() {
                                @Override
                                public void run() {
                                    b7.setText(getResources().getString(R.string.stop));
                                    handler.postDelayed(runnable, 250);
                                }
                            };
                        } else {
                            b7.setBackgroundResource(R.drawable.btn_grey_selector);
                            runnable = new Runnable() {
                                @Override
                                public void run() {
                                    b7.setText(getResources().getString(R.string.cancel));
                                    handler.postDelayed(runnable, 250);
                                }
                            };
                        }
                    } else {
                        b7.setBackgroundResource(R.drawable.btn_grey_selector);
                        runnable = new Runnable() {
                            @Override
                            public void run() {
                                b7.setText(getResources().getString(R.string.cancel));
                                handler.postDelayed(runnable, 250);
                            }
                        };
                    }
                } else {
                    slider.animateClose();
                }
            }
        });


        // The history list gets the screen metrics and the grouped records built in onCreate, so
        // full_data_history must already be filled here.
        list_datasets = (ListView) view.findViewById(R.id.list_datasets);
        Log.e("Mz", " array size full data ==>" + full_data_history.size());
        adapter2 = new HistoryDataSetsGraphAdapter(getActivity(), R.layout.fragment1_body_exercise_history_new_verion,
                list_datasets, dm, full_data_history, 1);
        list_datasets.setAdapter(adapter2);

        // Used as the exit animation in video mode; when it ends it removes the callbacks of
        // whatever Runnable the field holds.
        animation_exit = AnimationUtils.loadAnimation(getActivity(), R.anim.enter_anim_up);
        animation_exit.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (handler != null) {
                    handler.removeCallbacks(runnable);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Registering this fragment makes surfaceCreated build the player once the surface exists,
        // and surfaceDestroyed free it.
        vidSurface = (SurfaceView) view.findViewById(R.id.surfView);
        vidHolder = vidSurface.getHolder();
        vidHolder.addCallback(this);

        // Must follow the assignment of the static view, because create_table_exercise finds the
        // recycler view through it.
        create_table_exercise();

        mask_bg = view.findViewById(R.id.mask_bg);

        // The background mask is shown only when at least one past group exists.
        if (full_data_history.size() > 0) {
            mask_bg.setVisibility(View.VISIBLE);
        } else {
            mask_bg.setVisibility(View.INVISIBLE);
        }

        mask = view.findViewById(R.id.mask);

        // The surface stays hidden until the enter transition ends. The fade-in then makes it
        // visible at its start and hides the mask at its end.
        vidSurface.setVisibility(View.INVISIBLE);
        animation_fade_in = AnimationUtils.loadAnimation(getActivity(), R.anim.animation_new_fade_in);
        animation_fade_in.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                vidSurface.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mask.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        animation_fade_out = AnimationUtils.loadAnimation(getActivity(), R.anim.animation_new_fade_out);
        return view;
    }

    /**
     * Each call turns the view half a turn from the stored angle and keeps the angle modulo 360: 0
     * animates to 180 and stores 180, and 180 animates to 360 and stores 0.
     */
    private void rotation_my_arrow(View v) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(v, "rotation", rotationAngle, rotationAngle + 180);
        anim.setDuration(300);
        anim.start();
        rotationAngle += 180;
        rotationAngle = rotationAngle % 360;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Adds one blank cell after the rows loaded for the day, so indices below history_size_initial
     * are existing rows and later ones are new entries; save_Data_depend_units depends on that
     * split. The adapter gets its own list holding the same elements.
     */
    private void create_table_exercise() {
        horizontal = true;
        array_history.add(new History_exercise("0", "", ""));
        // get a reference to recyclerView
        mRecyclerView = (RecyclerView) view.findViewById(R.id.my_recycler_view);
        mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        // setting layout manager to our RecyclerView
        mRecyclerView.setLayoutManager(mLayoutManager);
        // initialising our adapter
        ArrayList<History_exercise> cells = new ArrayList<>();
        cells.addAll(array_history);
        adapterWrite = new AdapterCell(cells, this );
        // setting adapter to recycler view
        mRecyclerView.setAdapter(adapterWrite);
    }

    @Override
    public void RecyclerScrool(int position) {
        mRecyclerView.scrollToPosition(position);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sh = new SharedPreferance();
        format = new MyFotmate_Date();
        Bundle arg = getArguments();
        Calendar c = Calendar.getInstance();
        current_date = new SimpleDateFormat("dd-MM-yyyy").format(c.getTime());
        id_type_cat = arg.getString("id");
        mVideoPath = arg.getString("path");
        id = arg.getString("id");
        func_exer = new Exercise_Details();
        arrayListPhoto = new ArrayList<>();
        get_my_video = new GetVideoDownloads();
        sdcard = get_my_video.isSdPresent();
        if (sdcard) {
            // This file check only decides video mode; playback itself reads mVideoPath from the
            // arguments. Without external storage state_video_exist keeps its default of false.
            path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/" + getActivity().getPackageName() + "/FemaleFastFitness/" + id + ".mp4";
            file = new File(path);
            if (file.exists()) {
                state_video_exist = true;
            } else {
                state_video_exist = false;
            }
        }
        if (!state_video_exist) {
            arrayListDetailsExer = func_exer.getTextExercise(Integer.valueOf(id), getActivity());
            String name = arrayListDetailsExer.get(0).foto_exer;
            // Builds one image name per step: a name starting with "my" gets the step number
            // appended (mypose gives mypose1, mypose2), and any other gets "a_" plus the number in
            // front (pose gives a_1pose, a_2pose). The name needs at least two characters for
            // substring.
            for (int i = 0; i < arrayListDetailsExer.get(0).number_exer; i++) {
                if (name.substring(0, 2).equals("my")) {
                    arrayListPhoto.add(name + (i + 1));
                } else {
                    arrayListPhoto.add("a_" + (i + 1) + name);
                }
            }
            // With 5 photos slide_size is 3, and the slideshow Runnable resets to page 0 once
            // position reaches it.
            slide_size = arrayListPhoto.size() - 2;
        }
        fillDataHistory();
    }

    /**
     * Loads the day's record, then all records of this exercise, and groups them. It also runs on
     * the background thread of Update_TabelsDates and writes these fields from there.
     */
    private void fillDataHistory() {
        array_history = new ArrayList<>();
        func_History = new History_exercise();
        try {
            history_status = func_History.historyExists(getActivity(), id, current_date);
        } catch (ParseException e) {
            history_status = false;
            e.printStackTrace();
        }
        if (history_status) {
            history_id = func_History.getHistoryID(getActivity(), current_date, id);
            // An id of 0 or below counts as no record for the day: nothing is loaded and
            // history_status is cleared, so saving takes the new-record path.
            if (Integer.parseInt(history_id) > 0) {
                array_history = func_History.getHistoryData(getActivity(), history_id);
                history_size_initial = array_history.size();
            } else {
                history_size_initial = 0;
                history_status = false;
            }
        } else {
            history_size_initial = 0;
        }
        // The comma-joined ids of these records drive the grouped history query that follows.
        array = func_History.getHistoryById(getActivity(), id);
        get_my_new_implemementation_adapter();
    }

    /**
     * Reloads the editable rows for the current current_date without refreshing array or
     * full_data_history. Unlike fillDataHistory it loads the data for whatever id is returned, and
     * corrects history_status afterwards.
     */
    private void method_calendar_picker() {
        array_history = new ArrayList<>();
        history_size_initial = 0;
        Log.e("History", "History size initial==>" + array_history.size());
        try {
            history_status = func_History.historyExists(getActivity(), id, current_date);
        } catch (ParseException e) {
            history_status = false;
            e.printStackTrace();
        }
        if (history_status) {
            history_id = func_History.getHistoryID(getActivity(), current_date, id);
            Log.e("History", "History ide==>" + history_id);
            array_history = func_History.getHistoryData(getActivity(), history_id);
            history_size_initial = array_history.size();
        } else {
            history_size_initial = 0;
        }
        // history_id equal to "-1" clears the status. If history_id was never assigned, equals
        // throws, and the catch also clears the status.
        try {
            if (history_id.equals("-1")) {
                history_status = false;
            }
        } catch (Exception e) {
            history_status = false;
        }
        create_table_exercise();
    }

    /**
     * Joins the record ids as "a, b, c", queries their rows, and groups consecutive rows.
     * last_position is i-1 whenever the comparison runs, so each row is compared with the previous
     * one. Ids 7, 7, 9 give groups [7, 7] and [9]. An equal id that appears again later starts a
     * new group, and an empty result leaves the list empty.
     */
    private void get_my_new_implemementation_adapter() {
        String final_list_id = "";
        int i;
        for (i = 0; i < array.size(); i++) {
            final_list_id += array.get(i).id;
            if (i != array.size() - 1) {
                final_list_id += ", ";
            }
        }
        ArrayList<History_exercise> arrayHist = new ArrayList<>();
        arrayHist = func_History.getHistorynew(getActivity(), final_list_id);
        ArrayList<History_exercise> array_colon = new ArrayList<>();
        full_data_history = new ArrayList<>();
        int last_position = 0;
        for (i = 0; i < arrayHist.size(); i++) {
            if (!arrayHist.get(i).id.equals(arrayHist.get(last_position).id) && i != 0) {
                last_position++;
                // A copy is added before the buffer is cleared, so each group keeps its own rows.
                full_data_history.add(new ArrayList<>(array_colon));
                array_colon.clear();
            } else if (i != 0) {
                last_position++;
            }
            array_colon.add(new History_exercise(arrayHist.get(i).id, arrayHist.get(i).data, arrayHist.get(i).weight, arrayHist.get(i).repetitions));
            if (i == arrayHist.size() - 1) {
                full_data_history.add(new ArrayList<>(array_colon));
                array_colon.clear();
            }
        }
        Log.e("MUZ", "full_data_history size==>" + full_data_history.size());
    }

    /**
     * Photo mode only removes the slideshow callbacks. Video mode also stops the tick and
     * countdown, closes the drawer and pauses the player. The calendar panel is collapsed in both
     * cases.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (!state_video_exist) {
            if (handler != null) {
                handler.removeCallbacks(runnable);
            }
        } else {
            start = true;
            if (media_tck != null) {
                if (media_tck.isPlaying()) {
                    stopPlayingMedia_tick();
                    try {
                        count_timer.cancel();
                        count_timer.onFinish();
                    } catch (Exception e) {

                    }
                    if (slider.isOpened()) {
                        slider.animateClose();
                    }
                } else {
                    if (slider.isOpened()) {
                        slider.animateClose();
                    }
                }
            } else {
                if (slider.isOpened()) {
                    slider.animateClose();
                }
            }
            if (mediaPlayer != null) {
                mediaPlayer.pause();
            }
        }
        if (expandableRelativeLayout.isExpanded()) {

            expandableRelativeLayout.collapse();
            rotation_my_arrow(expand);
            rotationAngle = 0;
        }
    }

    /**
     * Resumes the paused player in video mode and snaps the arrow back to its collapsed angle.
     * hide_banner here is paired with show_banner in onDestroy.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.e("OnResumez", "On resume make exercise");
        if (state_video_exist) {
            if (mediaPlayer != null) {
                mediaPlayer.start();
            }
            if (start) {

            }
        }
        reset_expand();
        MainFemaleFt.bannerSoma.hide_banner();
    }

    /**
     * Animating from 0 to 0 over 500 ms sets the arrow's rotation straight back to 0, matching the
     * reset rotationAngle.
     */
    private void reset_expand() {
        rotationAngle = 0;
        ObjectAnimator anim = ObjectAnimator.ofFloat(expand, "rotation", rotationAngle, rotationAngle);
        anim.setDuration(500);
        anim.start();
    }


    /**
     * Stops the tick and countdown and removes the pending callbacks, so nothing updates the views
     * after the fragment is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (media_tck != null) {
            if (media_tck.isPlaying()) {
                stopPlayingMedia_tick();
                try {
                    count_timer.cancel();
                    count_timer.onFinish();
                } catch (Exception e) {

                }
                if (slider.isOpened()) {
                    slider.animateClose();
                }
            } else {
                if (slider.isOpened()) {
                    slider.animateClose();
                }
            }
        } else {
            if (slider.isOpened()) {
                slider.animateClose();
            }
        }
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }

        MainFemaleFt.bannerSoma.show_banner();
    }

    /**
     * Calendar months are zero-based, so month 1 becomes index 0 (January). Hours, minutes and
     * seconds come from the current time because the Calendar is not cleared.
     */
    public long D2MS(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.set(year, month-1, day);
        return c.getTimeInMillis();
    }

    /**
     * Layout modes read by setVideoLayout; getCurentDevice chooses between SCALE and ZOOM.
     */
    public static final int VIDEO_LAYOUT_ORIGIN = 0;
    public static final int VIDEO_LAYOUT_SCALE = 1;
    public static final int VIDEO_LAYOUT_ZOOM = 2;
    public static final int VIDEO_LAYOUT_STRETCH = 3;

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.start();
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDisplay(vidHolder);
            mediaPlayer.setDataSource(mVideoPath);
            mediaPlayer.prepare();
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setLooping(true);
            getCurentDevice();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * isTablet comes from a boolean resource. A portrait video on a tablet is zoomed to fill the
     * window; every other case is scaled to fit.
     */
    private void getCurentDevice() {
        boolean tabletSize = getResources().getBoolean(R.bool.isTablet);
        int videoWidth = mediaPlayer.getVideoWidth();
        int videoHeight = mediaPlayer.getVideoHeight();
        if (tabletSize) {
            Log.e("Tablet", "Is tablet");
            if (videoHeight > videoWidth) {
                Log.e("Tablet", "Is height > width");
                setVideoLayout(VIDEO_LAYOUT_ZOOM);
            } else {
                setVideoLayout(VIDEO_LAYOUT_SCALE);
                Log.e("Tablet", "Is height < width");
            }
        } else {
            Log.e("Tablet", "Is phone");
            setVideoLayout(VIDEO_LAYOUT_SCALE);

        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {

        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void stopPlayingMedia_tick() {
        if (media_tck != null) {
            media_tck.stop();
            media_tck.release();
            media_tck = null;
        }
    }

    /**
     * Ticks every second and shows minutes and seconds without zero padding: 60000 ms first shows
     * 0:59, and five seconds left shows 0:5.
     */
    private void create_timer(long milisec) {
        count_timer = new CountDownTimer(milisec, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long sec = millisUntilFinished / 1000;
                timer_txt.setText(sec / 60 + ":" + sec % 60);
                // At three seconds left any earlier finish sound is released and a new one
                // started, so it plays through the last seconds until onFinish releases it.
                if (sec == 3) {
                    stopPlayingMedia_finish();
                    media_finish = MediaPlayer.create(getActivity(), R.raw.clock_pips);
                    media_finish.start();
                }
            }

            @Override
            public void onFinish() {
                // Called both when time runs out and right after cancel(). The tick is stopped
                // here only while a finish sound exists, which lets a preset button keep its new
                // tick by releasing the finish sound first.
                timer_txt.setText("00:00");
                if (media_finish != null) {
                    stopPlayingMedia_tick();
                }
                stopPlayingMedia_finish();
                b7.setBackgroundResource(R.drawable.btn_grey_selector);
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        b7.setText(getResources().getString(R.string.cancel));
                        handler.postDelayed(runnable, 250);
                    }
                };
                if (slider.isOpened()) {
                    slider.animateClose();
                }
            }
        };
        count_timer.start();
    }

    /**
     * Stopping, releasing and nulling together let a later check on null tell whether a finish
     * sound is active.
     */
    private void stopPlayingMedia_finish() {
        if (media_finish != null) {
            media_finish.stop();
            media_finish.release();
            media_finish = null;
        }
    }

    public void endProcessVideo() {

    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        Animation animation = null;
        Log.e("Animation", "Exercise making Status animation==enter=>" + enter + " , anim==>");
        if (!enter) {
            if (state_video_exist) {
                mask.setVisibility(View.VISIBLE);
                mask.startAnimation(animation_fade_out);
                animation = animation_exit;
            } else {
                animation = AnimationUtils.loadAnimation(getActivity(), R.anim.enter_anim_up);
            }
        } else if (enter) {
            animation = AnimationUtils.loadAnimation(getActivity(), R.anim.enter_anim_down);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (state_video_exist) {
                        mask.startAnimation(animation_fade_in);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        return animation;
    }

    /**
     * Writes the edited cells for current_date, using a limit of 500 in kg and 1102 in lbs for
     * both weight and repetitions. For example, in kg with two loaded rows: both fields blank
     * deletes the row, weight blank with reps 8 updates it to 20 and 8, and a new cell of 30 and
     * 10 is inserted.
     */
    public void save_Data_depend_units() {

        ArrayList<History_exercise> save_data = new ArrayList<>();
        // The loop over loaded rows assumes the adapter still holds at least history_size_initial
        // cells. Non-numeric text makes the number parsing throw.
        save_data.addAll(adapterWrite.getmDataset());
        int max;
        if (Constants.unit.equals("kg")) {
            max = 500;
        } else {
            max = 1102;
        }

        int i;
        String wg = null;
        String rep = null;
        ArrayList<History_exercise> arrayList_cloud = new ArrayList<>();
        if (history_status) {
            Log.e("tabel", "History exist");
            // Blank fields are replaced by 20 and 5 for the limit check and the update. A row over
            // the limit is skipped, neither updated nor deleted.
            for (i = 0; i < history_size_initial; i++) {
                if(save_data.get(i).weight.length()==0){
                    wg = "20";
                }else{
                    wg = save_data.get(i).weight;
                }
                if(save_data.get(i).repetitions.length()==0){
                    rep = "5";
                }else{
                    rep = save_data.get(i).repetitions;
                }
                if(Float.valueOf(wg) <= max && Integer.valueOf(rep) <= max){
                    if (save_data.get(i).weight.length() == 0 || save_data.get(i).repetitions.length() == 0) {
                        if (save_data.get(i).weight.length() == 0 && save_data.get(i).repetitions.length() == 0) {
                            func_History.delete_history_data(getActivity(), array_history.get(i).id);
                        } else {
                            // If the typed weight is within 0.01 of the stored one, the stored
                            // string is written back unchanged.
                            if (approxEqual(Double.parseDouble(array_history.get(i).weight), Double.parseDouble(wg))) {
                                Log.e("Aprox", "Aprox equals true");
                                wg = array_history.get(i).weight;
                            } else {
                                Log.e("Aprox", "Aprox equals false");
                            }
                            func_History.updateHistoryData(getActivity(), array_history.get(i).id, wg, rep);
                            Log.e("Save_d2", "22 History id" + i + " ===>" + array_history.get(i).id + " wg==>" + wg + "  rep ===>" + rep);
                        }
                    } else {

                        if(save_data.get(i).weight.length()==0){
                            wg = "20";
                        }else{
                            wg = save_data.get(i).weight;
                        }
                        if(save_data.get(i).repetitions.length()==0){
                            rep = "5";
                        }else{
                            rep = save_data.get(i).repetitions;
                        }
                        Log.e("tabel", "wg  ==>" + wg);
                        Log.e("tabel", "rep ==>" + rep);
                        if (approxEqual(Double.parseDouble(array_history.get(i).weight), Double.parseDouble(wg))) {
                            Log.e("Aprox", "Aprox equals true");
                            wg = array_history.get(i).weight;
                        } else {
                            Log.e("Aprox", "Aprox equals false");
                        }
                        func_History.updateHistoryData(getActivity(), array_history.get(i).id, wg, rep);
                    }
                    arrayList_cloud.add(new History_exercise(history_id, wg, rep));
                }
            }
            // Cells after the loaded rows are inserted under the day's existing record only when
            // both fields are filled and within the limit.
            for (i = history_size_initial; i < save_data.size(); i++) {
                if (save_data.get(i).weight.length() != 0 && save_data.get(i).repetitions.length() != 0) {

                    if(Float.valueOf(save_data.get(i).weight) <= max && Integer.valueOf(save_data.get(i).repetitions)<= max){
                        func_History.insertHistoryData(getActivity(), history_id, save_data.get(i).weight,
                                save_data.get(i).repetitions, current_date);
                        arrayList_cloud.add(new History_exercise(history_id, wg, rep));
                    }
                }
            }
            hide_keyboard_from(getActivity(), view);
            getFragmentManager().popBackStack("frag_exer_make", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } else // History_status ==false;
        {
            Log.e("tabel", "History NOT exist");
            int not_empty_cell = 0;
            // For a day with no record, a new record is created only if at least one cell will be
            // saved below: both fields filled and within the limit. Otherwise nothing is written.
            for (i = 0; i < save_data.size(); i++) {
                if (save_data.get(i).weight.length() != 0 && save_data.get(i).repetitions.length() != 0
                        && Float.valueOf(save_data.get(i).weight) <= max && Integer.valueOf(save_data.get(i).repetitions) <= max) {
                    not_empty_cell++;
                }
            }
            // Inserting the record and then reading the last history id must happen in this order,
            // because that id is the parent of the rows inserted next.
            if (not_empty_cell > 0) {
                func_History.insertNewHistory(getActivity(), id, current_date);
                history_id = func_History.getLastHistoryId(getActivity());
                for (i = 0; i < save_data.size(); i++) {
                    if (save_data.get(i).weight.length() != 0 && save_data.get(i).repetitions.length() != 0) {
                        if(Float.valueOf(save_data.get(i).weight) <= max && Integer.valueOf(save_data.get(i).repetitions)<= max) {
                            func_History.insertHistoryData(getActivity(), history_id, save_data.get(i).weight,
                                    save_data.get(i).repetitions, current_date);
                        }
                    }
                }
            }
            hide_keyboard_from(getActivity(), view);
            getFragmentManager().popBackStack("frag_exer_make", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        // Runs after either save path has popped this fragment.
        MainFemaleFt.interstitialSoma.want_interstitial();
    }

    public void do_info() {
        // A modal notice that neither the back key nor an outside touch can cancel; only its OK
        // button dismisses it.
        final Dialog d = new Dialog(getActivity(), R.style.ActivityDialog);
        d.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        d.setContentView(R.layout.dialog_info_future);
        d.setCanceledOnTouchOutside(false);
        d.setCancelable(false);
        TextView view = (TextView) d.findViewById(R.id.footer_txt);
        Button btn_ok = (Button) d.findViewById(R.id.ok_exit);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                d.dismiss();
            }

        });
        d.show();

    }

    /**
     * sarNum and sarDen are both 1, so videoRatio is width over height. Window 1080x1920 (ratio
     * 0.5625) with video 1920x1080 (ratio 1.778): SCALE gives 1080 by 607, fitting the width, and
     * ZOOM gives 3413 by 1920, filling the height. Nothing changes while the video size is still
     * 0.
     */
    public void setVideoLayout(int layout) {
        int videoWidth = mediaPlayer.getVideoWidth();
        int videoHeight = mediaPlayer.getVideoHeight();
        ViewGroup.LayoutParams lp = vidSurface.getLayoutParams();
        Pair<Integer, Integer> res = ScreenResolution.getResolution(getActivity());
        int windowWidth = res.first, windowHeight = res.second;
        float windowRatio = windowWidth / (float) windowHeight;
        int sarNum = 1;
        int sarDen = 1;

        if (videoHeight > 0 && videoWidth > 0) {
            float videoRatio = ((float) videoWidth) / videoHeight;

            if (sarNum > 0 && sarDen > 0) {
                videoRatio = videoRatio * sarNum / sarDen;
            }
            int mSurfaceHeight = videoHeight;
            int mSurfaceWidth = videoWidth;
            if (layout == VIDEO_LAYOUT_ORIGIN && mSurfaceWidth < windowWidth && mSurfaceHeight < windowHeight) {
                lp.width = (int) (mSurfaceHeight * videoRatio);
                lp.height = mSurfaceHeight;
            } else if (layout == VIDEO_LAYOUT_ZOOM) {
                lp.width = windowRatio > videoRatio ? windowWidth : (int) (windowHeight * videoRatio);
                lp.height = windowRatio < videoRatio ? windowHeight : (int) (windowWidth / videoRatio);
            } else {
                boolean full = layout == VIDEO_LAYOUT_STRETCH;
                lp.width = (full || windowRatio < videoRatio) ? windowWidth : (int) (windowHeight
                        * videoRatio);
                lp.height = (full || windowRatio > videoRatio) ? windowHeight : (int) (windowWidth
                        / videoRatio);
            }
            vidSurface.setLayoutParams(lp);
            // The surface buffer keeps the native video size, and the layout params only stretch
            // how it is displayed.
            vidHolder.setFixedSize(mSurfaceWidth, mSurfaceHeight);
        }

    }

    /**
     * Reloads all history after a unit change off the main thread, then rebuilds the list and the
     * cell table on it.
     */
    public class Update_TabelsDates extends AsyncTask<Void, Void, Void> {
        Context context;

        public Update_TabelsDates(Context context) {
            this.context = context;
        }

        @Override
        protected Void doInBackground(Void... params) {
            fillDataHistory();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Positions are read before the adapters are replaced, because the new adapters start
            // scrolled to the top; they are restored afterwards, and the unit toggle and back
            // button are re-enabled.
            int initialposWrite = mLayoutManager.findFirstCompletelyVisibleItemPosition();
            int initialposHistory = list_datasets.getFirstVisiblePosition();
            Log.e("Position_r", "Write first visible ==>" + initialposWrite);
            Log.e("Position_r", "History first visible ==>" + initialposHistory);
            adapter2 = new HistoryDataSetsGraphAdapter(getActivity(), R.layout.fragment1_body_exercise_history_new_verion,
                    list_datasets, dm, full_data_history, 1);
            list_datasets.setAdapter(adapter2);
            create_table_exercise();
            mRecyclerView.scrollToPosition(initialposWrite);
            list_datasets.setSelection(initialposHistory);
            my_unit.setEnabled(true);
            back_button.setEnabled(true);

        }
    }
}
