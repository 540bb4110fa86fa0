/*
 * Main activity of the app. On creation it sets up the window and a banner, prepares the
 * databases, localized data and default preferences, then builds five tabs; switching tabs
 * detaches one root fragment and attaches another inside R.id.realtabcontent. A left drawer holds
 * five menu rows. Each row closes the drawer, then switches tab and marks its row pressed through
 * the static select_button_menu, which relies on the static row views set in onCreate. A floating
 * menu button opens the drawer on tap and can be dragged after a long press; its position is saved
 * to preferences and restored on the next launch. Back presses, activity results and drawer opens
 * are passed on by walking every attached fragment and its child fragments recursively.
 */
package rallevex.ny.women.fitness.miss.bikini;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;
import android.widget.TextView;

import com.sbstrm.appirater.Appirater;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import rallevex.ny.women.fitness.miss.bikini.Reminder.AlarmFrequency;
import rallevex.ny.women.fitness.miss.bikini.Soma_banner.BannerSoma;
import rallevex.ny.women.fitness.miss.bikini.Soma_banner.InterstitialSoma;
import rallevex.ny.women.fitness.miss.bikini.advanced_class.Constants;
import rallevex.ny.women.fitness.miss.bikini.advanced_class.DataBase;
import rallevex.ny.women.fitness.miss.bikini.advanced_class.DataBase_reps;
import rallevex.ny.women.fitness.miss.bikini.advanced_class.Localizable;
import rallevex.ny.women.fitness.miss.bikini.advanced_class.SharedPreferance;
import rallevex.ny.women.fitness.miss.bikini.advanced_class.Training_Guides;
import rallevex.ny.women.fitness.miss.bikini.advanced_class.TypeExercise;
import rallevex.ny.women.fitness.miss.bikini.read_txt.CreateLocal;
import rallevex.ny.women.fitness.miss.bikini.take_screenshot.Screen;

public class MainFemaleFt extends FragmentActivity implements TabHost.OnTabChangeListener {

	/**
	 * Static, so other classes can reach the floating button. It is assigned in onCreate, so reads
	 * before that see null.
	 */
	public static Button menu;
	public static boolean video=false;
	public static boolean make_video=false;
	
	/**
	 * Static and replaced with a new instance on every onCreate.
	 */
	public static  Localizable localizable;
	
	/**
	 * Static drawer that holds the menu rows. It is assigned in onCreate before any listener can
	 * use it.
	 */
	public static DrawerLayout mDrawerLayout;
	 /**
	  * The menu rows are static so that the static select_button_menu can reach them. frag1 to
	  * frag5 are bound in onCreate.
	  */
	 static LinearLayout frag1;
	 static LinearLayout frag2;
	 static LinearLayout frag3;
	 static LinearLayout frag4;
	 static LinearLayout frag5;
	 static LinearLayout frag6;
	 

	TextView title1,title2,title3,title4,title5,title6,exit;
	TextView textOff,textOn,exit_text;
	TypeExercise exercise;
	boolean tabletSize;
	/**
	 * Key of the last chosen menu row. A cancelled exit dialog marks this row pressed again. It
	 * starts at frag1 because initTabs first shows tab1.
	 */
	String selected_menu="frag1";

	// new tab
	private TabHost mTabHost;
	/**
	 * Maps each tab tag to its TabInfo. addTab fills it and onTabChanged reads it, so every tag
	 * passed to onTabChanged must be a key here.
	 */
	private Map<String, TabInfo> mMapTaInfo;
	/**
	 * The tab whose fragment is attached now. It is null only until the first onTabChanged call.
	 */
	private TabInfo mLastTabInfo;
	//////////screenshot
	MainFemaleFt activity;
	Screen sc;
	public static InterstitialSoma interstitialSoma;
	Typeface typeface;
	public static BannerSoma bannerSoma;
	RelativeLayout.LayoutParams params;
	/**
	 * Touch offsets recorded on ACTION_DOWN while dragging; they are only written to the log.
	 */
	private  float oldXvalue=0, oldYvalue=0;
	/**
	 * Screen size in pixels, read once in onCreate and used as the drag bounds. Nothing in this
	 * class updates it later.
	 */
	int width,height;
	/**
	 * Working copy of the button position during a drag; ACTION_UP writes it to preferences as
	 * Leftmargin and Topmargin.
	 */
	int menu_left_margin,menu_top_margin;
	SharedPreferance sh;
	
	
	/**
	 * Each pressed-state change is posted to the main looper, so it runs after the current click
	 * handling has finished.
	 */
	public static void select_button_menu(String selected){
		// new Handler() takes the looper of the calling thread, and every call in this class comes
		// from the UI thread. When selected is one of frag1 to frag5, exactly that row ends up
		// pressed. Any other string, frag6 for example, unpresses all five.
		if(selected.equals("frag1")){new Handler().post(new Runnable() {public void run() {frag1.setPressed(true);}});}
		else{new Handler().post(new Runnable() {public void run() {frag1.setPressed(false);}});}
		
		if(selected.equals("frag2")){new Handler().post(new Runnable() {public void run() {frag2.setPressed(true);}});}
		else{new Handler().post(new Runnable() {public void run() {frag2.setPressed(false);}});}
		
		
		if(selected.equals("frag3")){new Handler().post(new Runnable() {public void run() {frag3.setPressed(true);}});}
		else{new Handler().post(new Runnable() {public void run() {frag3.setPressed(false);}});}
		
		
		if(selected.equals("frag4")){new Handler().post(new Runnable() {public void run() {frag4.setPressed(true);}});}
		else{new Handler().post(new Runnable() {public void run() {frag4.setPressed(false);}});}
		
		if(selected.equals("frag5")){new Handler().post(new Runnable() {public void run() {frag5.setPressed(true);}});}
		else{new Handler().post(new Runnable() {public void run() {frag5.setPressed(false);}});}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById call below.
		setContentView(R.layout.new_main);
		localizable = new Localizable();
		sh=new SharedPreferance();
		// The first child of the content frame, which is the root of new_main. It is handed to the
		// banner so the banner can place itself in it.
		final ViewGroup root = (ViewGroup) ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
		// Leaves fullscreen and translucent status-bar mode, and asks the window to draw the bar
		// background itself. The status bar colour set below only takes effect under these flags.
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		final Window window = getWindow();
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		// setStatusBarColor exists only from API 21, so older devices keep the default bar.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
		window.setStatusBarColor(getResources().getColor(R.color.red_bar));
		}
		bannerSoma= new BannerSoma();
		bannerSoma.setBanner(root,getApplicationContext());

		// Menu
		tabletSize = getResources().getBoolean(R.bool.isTablet);
		// Loaded once here and applied to the drawer titles; doExit loads its own copy.
		typeface = Typeface.createFromAsset(this.getApplicationContext()
				.getAssets(), "fonts/roboto_medium.ttf");	

		DisplayMetrics metrics = new DisplayMetrics();
		 getWindowManager().getDefaultDisplay().getMetrics(metrics);
		 height = metrics.heightPixels;
		 width= metrics.widthPixels;
		
		// DATABASE
		DataBase db = new DataBase(this);
		// Only a false result from createDataBase is logged. An IOException is printed and startup
		// goes on. The helper is closed right after, so this step only prepares the database file.
		try {
			if (db.createDataBase()) {
			} else {
				System.out.println("database exists");
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		db.close();

		// /Localize DB*******************************************
		Constants.share_string = "https://play.google.com/store/apps/details?id="+ getPackageName() + "&hl=en";
		// Only "en" is in the supported list, so any other device language falls back to English.
		// For example, a device set to "de" gets Constants.locale = "en".
		Constants.locale = Locale.getDefault().getLanguage();
		ArrayList<String> array = new ArrayList<String>();
		array.add("en");

		if (!array.contains(Constants.locale)) {
			Constants.locale = "en";
		}
		
		CreateLocal createLocal=new CreateLocal();

		
		// Builds localized data for every supported language, not only the current one. With one
		// entry this runs once.
		for (int i = 0; i < array.size(); i++) {
			String my_local = array.get(i);
			createLocal.getLocalizeDB(getApplicationContext(), my_local);
		}	
		// ************************************************************************
		
		exercise=new TypeExercise();
		exercise.updateExercicesTYpesCustom(getApplicationContext());
        
		// Menu
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		// A transparent scrim leaves the content behind the open drawer undimmed.
		mDrawerLayout.setScrimColor(Color.TRANSPARENT);
		menu = (Button) findViewById(R.id.menu);
				
		menu.setOnLongClickListener(new OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				// The drag handler is attached only after a long press and removes itself on
				// ACTION_UP, so a normal tap still reaches the click listener and only a long
				// press followed by a drag moves the button. A release without a move keeps the
				// button where it stands.
				menu_left_margin = menu.getLeft();
				menu_top_margin = menu.getTop();
				// The listener is attached during the gesture that triggered the long press, so
				// its later MOVE and UP events reach it.
				menu.setOnTouchListener(new OnTouchListener() {
					
					@Override
					public boolean onTouch(View v, MotionEvent me) {
						
					     // ACTION_DOWN of the current gesture has usually passed before this
					     // listener exists, so this branch mostly just records offsets for the
					     // log.
					     if(me.getAction()==MotionEvent.ACTION_DOWN){
					            //save the x,y position when you first touch the button
					            oldXvalue=me.getX();
					            oldYvalue=me.getY();
					            Log.i("Ilvar", "Action Down "+oldXvalue+","+oldYvalue);
					            menu.setBackgroundResource(R.drawable.ic_menu_btn_);
					        }

					     if(me.getAction()==MotionEvent.ACTION_MOVE){
					    	
					    	// A move is accepted only if rawX leaves more than half the button
					    	// width to the right edge and is past 100 px from the left, and rawY
					    	// leaves more than half the height plus 100 px to the bottom and is
					    	// past 100 px from the top. Example: width 1080 and button width 120
					    	// give a limit of 60. rawX 1000 leaves 80, so it is accepted; rawX
					    	// 1030 leaves 50, so it is rejected.
					    	if((width-me.getRawX()>v.getWidth()/2)&& me.getRawX()>100){
					    		if((height-100-me.getRawY()>v.getHeight()/2)&& me.getRawY()>100){
					    
								Log.e("Position","Position good==>"+(width-me.getRawX())+",my view"+v.getWidth());	
					           params = new RelativeLayout.LayoutParams(v.getWidth(),
					                   v.getHeight());

					           // Centres the button under the finger: rawX 500 with a width of 120
					           // gives leftMargin 440. New RelativeLayout params replace the old
					           // ones, so the button's parent must be a RelativeLayout.
					           params.leftMargin = (int) (me.getRawX()-v.getWidth()/2);
					           params.topMargin = (int) (me.getRawY()-v.getHeight()/2);
					           
					           // These copies are what gets saved on ACTION_UP. If no valid move
					           // happened, they keep the position the long press started from.
					           menu_left_margin=(int) (me.getRawX()-v.getWidth()/2);
					           menu_top_margin=(int) (me.getRawY()-v.getHeight()/2);
					           v.setLayoutParams(params);
					    		}
					    	}else{Log.e("Position","Position Bad==>"+(width-me.getRawX())+",my view"+v.getWidth());	}
					    	menu.setBackgroundResource(R.drawable.ic_menu_btn_);
					    }

					     // Saves the margins as strings and removes this listener, so later taps
					     // reach the normal click handler again.
					     if(me.getAction()==MotionEvent.ACTION_UP){
					    	 sh.SalveazaSharedPreferences("Leftmargin",String.valueOf(menu_left_margin),getApplicationContext());
						     sh.SalveazaSharedPreferences("Topmargin",String.valueOf(menu_top_margin),getApplicationContext()); 	    	
						    menu.setOnTouchListener(null);
						    menu.setBackgroundResource(R.drawable.ic_menu_btn);
						    
					    }
				     // Consuming every event keeps the button from handling the drag gesture
				     // itself.
				     return true;
					}
				});
				// The long press is left unconsumed; the moving itself is done by the touch
				// listener installed above.
				return false;
			}
		});

		menu.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Opening the drawer also walks every fragment tree, so any video fragment ends
				// its video processing.
				mDrawerLayout.openDrawer(Gravity.LEFT);	
				
				
				////////
				List<Fragment> fragments = getSupportFragmentManager().getFragments();
				// getFragments may return null or a list with empty slots, which is why both
				// checks are made. The same checks appear in every fragment walk below.
				if (fragments != null){
				    for(Fragment fragment : fragments){
				        if(fragment != null){
				        	 handlefind(fragment);			        	
				        }
				    }
				}
			}
		});// ********************************
		// menu frag 1
		frag1 = (LinearLayout) findViewById(R.id.frag1);
		frag1.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				mDrawerLayout.closeDrawers();
				 selected_menu="frag1";
				// The tab switch and the pressed state run 150 ms after the drawer starts closing,
				// not in the same click. onTabChanged is called directly rather than through the
				// TabHost. frag2 to frag5 below follow the same pattern with their own tab tag.
				new Handler().postDelayed(new Runnable() {
					public void run() {
						onTabChanged("tab1");
						select_button_menu("frag1");
					}
				}, 150);
			}
		});

		// menu frag 2
		frag2 = (LinearLayout) findViewById(R.id.frag2);
		frag2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mDrawerLayout.closeDrawers();
				 selected_menu="frag2";
				
				new Handler().postDelayed(new Runnable() {
					public void run() {
						onTabChanged("tab2");
						select_button_menu("frag2");
					}
				}, 150);
			}
		});

		// menu frag 3
		frag3 = (LinearLayout) findViewById(R.id.frag3);
		frag3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				mDrawerLayout.closeDrawers();
				 selected_menu="frag3";
				new Handler().postDelayed(new Runnable() {
					public void run() {
						onTabChanged("tab3");
						select_button_menu("frag3");
					}
				}, 150);
			}
		});

		// menu frag 4
		frag4 = (LinearLayout) findViewById(R.id.frag4);
		frag4.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				mDrawerLayout.closeDrawers();
				 selected_menu="frag4";
				new Handler().postDelayed(new Runnable() {
					public void run() {
						onTabChanged("tab4");
						select_button_menu("frag4");	
					}
				}, 150);
			}
		});

		// menu frag 5
		frag5 = (LinearLayout) findViewById(R.id.frag5);
		frag5.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mDrawerLayout.closeDrawers();
				 selected_menu="frag5";
				new Handler().postDelayed(new Runnable() {
					public void run() {
						onTabChanged("tab5");
						select_button_menu("frag5");
					}
				}, 150);
			}

		});
		// *********************

		title1 = (TextView) findViewById(R.id.title1);
		title2 = (TextView) findViewById(R.id.title2);
		title3 = (TextView) findViewById(R.id.title3);
		title4 = (TextView) findViewById(R.id.title4);
		title5 = (TextView) findViewById(R.id.title5);
		exit_text = (TextView) findViewById(R.id.textExit);

		title1.setText(getResources().getString(R.string.title_1));
		title2.setText(getResources().getString(R.string.title_2));
		title3.setText(getResources().getString(R.string.title_3));
		title4.setText(getResources().getString(R.string.title_4));
		title5.setText(getResources().getString(R.string.title_5));

		title1.setTypeface(typeface);
		title2.setTypeface(typeface);
		title3.setTypeface(typeface);
		title4.setTypeface(typeface);
		title5.setTypeface(typeface);
		exit_text.setTypeface(typeface);

		// This is the same view as exit_text. Tapping it asks for confirmation through doExit.
		exit = (TextView) findViewById(R.id.textExit);
		exit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				doExit();
			}

		});

		// Preference "menu": "1" shows the button and any other non-empty value hides it
		// (INVISIBLE keeps its layout space). An empty value shows the button and stores "1".
		if (sh.GetSharedPreferences(getApplicationContext(), "menu").length() != 0) {
			if (sh.GetSharedPreferences(getApplicationContext(), "menu").equals("1"))
				menu.setVisibility(View.VISIBLE);
			else
				menu.setVisibility(View.INVISIBLE);
		} else {
			menu.setVisibility(View.VISIBLE);
			sh.SalveazaSharedPreferences("menu", "1",
					getApplicationContext());
		}
		// initTabs shows tab1, so the drawer rows and their listeners are already in place by
		// then.
		initTabs();
		Appirater.appLaunched(this);
		// DataBase_reps
		my_func_training = new Training_Guides();
		// The reps database is created and its table copied only when exist_reps returns false.
		boolean reps_exist = my_func_training.exist_reps(getApplicationContext());
		if (!reps_exist) {

			DataBase_reps db_reps = new DataBase_reps(this);
			try {
				if (db_reps.createDataBase()) {
				} else {
					Log.e("Reps", "database exists");
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			db_reps.close();

			// Runs after the reps helper is closed, so the copy works on the finished database
			// file.
			my_func_training.copy_data_table(getApplicationContext());
		}

		// save reminder 7:30 start
		if (sh.GetSharedPreferences(getApplicationContext(),
				"reminder_day").length() == 0) {
			sh.SalveazaSharedPreferences("reminder_day", "07:30",
					getApplicationContext());
		}

		if (sh.GetSharedPreferences(getApplicationContext(),
				"reminder_inactivity").length() == 0) {
			sh.SalveazaSharedPreferences("reminder_inactivity",
					"07:30", getApplicationContext());
		}

		if (sh.GetSharedPreferences(getApplicationContext(),
				"day").length() == 0) {
			sh.SalveazaSharedPreferences("day", "1",
					getApplicationContext());
		}

		if (sh.GetSharedPreferences_int(getApplicationContext(),
				"a_every_day") == 0) {
			sh.SalveazaSharedPreferences_int("a_every_day", 1,
					getApplicationContext());

		}

		if (sh.GetSharedPreferences_int(getApplicationContext(),
				"a_frequency_day") == 0) {
			sh.SalveazaSharedPreferences_int("a_frequency_day", 1,
					getApplicationContext());
		}

		// save reminder 7:30 end

		// unit set default metric
		String unit = sh.GetSharedPreferences(MainFemaleFt.this, "unit");
		// Any stored value other than "lbs" is treated as kg. An empty value also stores "kg".
		if (unit.length() == 0) {
			Constants.unit = "kg";
			sh.SalveazaSharedPreferences("unit", Constants.unit,
					getDialogContext());
		} else {
			if (unit.equals("lbs")) {
				Constants.unit = "lbs";
			} else {
				Constants.unit = "kg";
			}
		}

		// /alarm
		reset_alarm_frequency();
		
		interstitialSoma =new  InterstitialSoma(getApplicationContext());
		
		// Restores a dragged position only when a left margin was saved. ACTION_UP always saves
		// both margins together.
		if(sh.GetSharedPreferences(getApplicationContext(),"Leftmargin").length() != 0){
			  try{
			    set_position_menu_button();
	    		   }catch (Exception e) {
	    		   }
			  }
		
	}

	/**
	 * Posting to the button waits until it has been laid out, so getWidth and getHeight give its
	 * real size instead of 0. The saved strings are parsed as ints: "440" gives leftMargin 440.
	 */
	private  void set_position_menu_button(){
		menu.post(new Runnable() {
	      @Override
	      public void run() {
	    	  
	          params = new RelativeLayout.LayoutParams(menu.getWidth(),
		                   menu.getHeight());
	           params.leftMargin=Integer.parseInt(sh.GetSharedPreferences(getApplicationContext(),"Leftmargin"));
	           params.topMargin=Integer.parseInt(sh.GetSharedPreferences(getApplicationContext(),"Topmargin"));
	           menu.setLayoutParams(params);
	      }
	  });	
	}
	
	/**
	 * Always cancels the frequency alarm first, then sets it again only when a_frequency_day is 2;
	 * the default of 1 leaves it cancelled. The time is split at the first colon: "07:30" gives h
	 * = 7 and m = 30. The "day" string gives the interval f: "1" gives 1.
	 */
	private  void reset_alarm_frequency() {
		//cancel all reset alarm
		AlarmFrequency alarmFrequency=new AlarmFrequency();
		alarmFrequency.CancelAlarm(getApplicationContext());
	
			String reminder_inactivity = sh.GetSharedPreferences(getApplicationContext(), "reminder_inactivity");
			String reminder_frequency = sh.GetSharedPreferences(getApplicationContext(),  "day");
			// reset every frequency ************************
			if (sh.GetSharedPreferences_int(getApplicationContext(), "a_frequency_day") == 2) {

				int pos = reminder_inactivity.indexOf(":");
				int h = Integer.parseInt(reminder_inactivity.substring(0, pos));
				int m = Integer.parseInt(reminder_inactivity.substring(pos + 1,
						reminder_inactivity.length()));
				int f = Integer.parseInt(reminder_frequency);
				alarmFrequency.setEveryDay(getApplicationContext(), h, m, f);
			}
		// reset every frequency ************************
	
	}

	/**
	 * Every fragment first gets its back_pressed call. Then, if the drawer is open, the exit
	 * dialog appears. Otherwise the current tab's own back stack is popped, and the drawer opens
	 * when nothing was left to pop.
	 */
	@Override
	 public void onBackPressed() {
		
		search_back();
		
        if(mDrawerLayout.isDrawerOpen(Gravity.LEFT)){   	
        	doExit();
        }else{      
        if(!getCurrentFragment().popBackStack()){
        	  mDrawerLayout.openDrawer(Gravity.LEFT);
        	}
        }
	}
	
	private void search_back(){
		List<Fragment> fragments = getSupportFragmentManager().getFragments();
		if (fragments != null){
		    for(Fragment fragment : fragments){
		        if(fragment != null){
		        	 handlefind_backPressed(fragment);			        	
		        }
		    }
		}
	}
	
	/**
	 * Each type check stands alone, with no else, so an instance that matches several types gets
	 * every matching call. Recursing into child fragment managers reaches nested fragments at any
	 * depth.
	 */
	private void handlefind_backPressed(Fragment fragment){
        if(fragment instanceof Fragment1_Category_Exercise){
       	 ((Fragment1_Category_Exercise) fragment).back_pressed();
       }
        if(fragment instanceof Fragment1_Exercise){
        	 ((Fragment1_Exercise) fragment).back_pressed();
        }
        if(fragment instanceof Fragment1_Exercise_Full){
        	 ((Fragment1_Exercise_Full) fragment).back_pressed();
        }
        if(fragment instanceof Fragment2_Days){
        	 ((Fragment2_Days) fragment).back_pressed();
        }
        if(fragment instanceof Fragment2_Training_Guide){
        	 ((Fragment2_Training_Guide) fragment).back_pressed();
        }
        if(fragment instanceof Fragment2_Workout){
        	 ((Fragment2_Workout) fragment).back_pressed();
        }
        if(fragment instanceof Fragment3_Individual_Workout){
        	 ((Fragment3_Individual_Workout) fragment).back_pressed();
        }
        if(fragment instanceof Fragment3_Individual_Workout_add){
        	 ((Fragment3_Individual_Workout_add) fragment).back_pressed();
        }
        if(fragment instanceof Fragment3_Individual_Workout_Create){
        	 ((Fragment3_Individual_Workout_Create) fragment).back_pressed();
        }
       
        if(fragment instanceof Fragment4_My_History_details){
        	 ((Fragment4_My_History_details) fragment).back_pressed();
        }
        if(fragment instanceof Fragment4_My_History_exercise){
        	 ((Fragment4_My_History_exercise) fragment).back_pressed();
        }
        if(fragment instanceof Fragment4_My_History_graph){
        	 ((Fragment4_My_History_graph) fragment).back_pressed();
        }       
        if(fragment instanceof Fragment6_Settings){
        	 ((Fragment6_Settings) fragment).back_pressed();
        }
        if(fragment instanceof More_new){
        	 ((More_new) fragment).back_pressed();
        }
        
       List<Fragment> fragments = fragment.getChildFragmentManager().getFragments();
		if (fragments != null){
		    for(Fragment frag : fragments){
		        if(frag != null){
		        	 handlefind_backPressed(frag);			        	
		        }
		    }
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mTabHost = null;
		// Errors while tearing down the banner are ignored, so they cannot escape onDestroy.
		try{bannerSoma.ondestroy_banner();}catch (Exception e) {}
		
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Does nothing when the tag maps to the tab already shown. Otherwise one transaction detaches
	 * the previous tab's fragment, which keeps it and its state in the manager, and attaches the
	 * new one. A tab's fragment is created and added only the first time it is shown, so each
	 * tab's root is built once. Every switch after the first sets Constants.switch_cat to
	 * "detach".
	 */
	@Override
	public void onTabChanged(String tag) {
		TabInfo newTab = this.mMapTaInfo.get(tag);
		if (mLastTabInfo != newTab) {
			FragmentTransaction ft = this.getSupportFragmentManager()
					.beginTransaction();
			if (mLastTabInfo != null) {

				ft.detach(mLastTabInfo.fragment);
				Constants.switch_cat="detach";

			}
			if (newTab.fragment == null) {
				newTab.fragment = createTabRootFragment(newTab);
				ft.add(R.id.realtabcontent, newTab.fragment);

			} else {

				ft.attach(newTab.fragment);
			}
			mLastTabInfo = newTab;
			ft.commit();

		}
	}

	/**
	 * Registers tab1 to tab5, each naming the fragment class its root will host. tab1 is then
	 * shown directly, while mLastTabInfo is still null.
	 */
	private void initTabs() {
		mTabHost = (TabHost) findViewById(android.R.id.tabhost);
		mTabHost.setup();
		mMapTaInfo = new HashMap<String, TabInfo>();
		MainFemaleFt.this.addTab(new TabInfo("tab1", "TAB1",
				Fragment1_Category_Exercise.class.getName()));
		MainFemaleFt.this.addTab(new TabInfo("tab2", "TAB2",
				 Fragment2_Workout.class.getName()));	
		MainFemaleFt.this.addTab(new TabInfo("tab3", "TAB3",
				 Fragment3_Individual_Workout.class.getName()));
		MainFemaleFt.this.addTab(new TabInfo("tab4", "TAB4",
				Fragment4_My_History_exercise.class.getName()));
		MainFemaleFt.this.addTab(new TabInfo("tab5", "TAB5",
				  More_new.class.getName()));
		mTabHost.setOnTabChangedListener(this);
		onTabChanged("tab1");
	}

	/**
	 * The TabHost gets an empty content view for each tab. What the user sees is the fragment that
	 * onTabChanged places in realtabcontent.
	 */
	private void addTab(TabInfo tabInfo) {
		mMapTaInfo.put(tabInfo.tag, tabInfo);
		TabSpec tabSpec = mTabHost.newTabSpec(tabInfo.tag).setIndicator(
				tabInfo.label);
		tabSpec.setContent(new DummyTabFactory(this));
		mTabHost.addTab(tabSpec);
	}

	/**
	 * Describes one tab. fragment stays null until the tab is first shown, and is then reused on
	 * every later switch.
	 */
	private class TabInfo {
		private String tag;
		private String label;
		private String className;
		private Fragment fragment;

		TabInfo(String tag, String lable, String className) {
			this.tag = tag;
			this.label = lable;
			this.className = className;
		}
	}

	/**
	 * Returns a new empty View for every tag, which satisfies TabHost's need for tab content.
	 */
	private static class DummyTabFactory implements TabHost.TabContentFactory {

		private final Context mContext;

		DummyTabFactory(Context context) {
			mContext = context;
		}

		@Override
		public View createTabContent(String tag) {
			View v = new View(mContext);
			return v;
		}
	}

	/**
	 * The root fragment receives the class name to host under the argument key "root".
	 */
	private Fragment createTabRootFragment(TabInfo tabInfo) {
		Bundle args = new Bundle();
		args.putString("root", tabInfo.className);
		TabRootFragment fr = new TabRootFragment();
		fr.setArguments(args);
		return fr;
	}


	/**
	 * The cast relies on realtabcontent holding the TabRootFragment that onTabChanged put there.
	 * The result is null before any tab has been shown.
	 */
	private TabRootFragment getCurrentFragment() {
		TabRootFragment currentFragment = (TabRootFragment) getSupportFragmentManager()
				.findFragmentById(R.id.realtabcontent);
		return currentFragment;

	}
	
	/**
	 * Ends video processing in both video fragment types at any nesting depth, reached through
	 * child fragment managers.
	 */
	private void handlefind(Fragment fragment){
        if(fragment instanceof Fragment1_Exercise_Video){
       	 ((Fragment1_Exercise_Video) fragment).endProcessVideo();
       }
        if(fragment instanceof Fragment1_Exercise_making){
        	 ((Fragment1_Exercise_making) fragment).endProcessVideo();
        }
       List<Fragment> fragments = fragment.getChildFragmentManager().getFragments();
		if (fragments != null){
		    for(Fragment frag : fragments){
		        if(frag != null){
		        	 handlefind(frag);			        	
		        }
		    }
		}
	}

	/**
	 * Assigned in onCreate; used there to check for and copy the reps data.
	 */
	Training_Guides my_func_training;
	long seconds = 0;
	

	/**
	 * Uses the parent activity when this one is embedded, and this activity otherwise.
	 */
	public Context getDialogContext() {
		Context context;
		if (getParent() != null)
			context = getParent();
		else
			context = this;
		return context;
	}

	
	/**
	 * The dialog can't be cancelled with the back key or by touching outside it, so only its two
	 * buttons close it. OK finishes the activity. Cancel marks the last chosen menu row pressed
	 * again. The font is loaded from assets again on each call.
	 */
	public void doExit() {

		final Dialog d = new Dialog(getDialogContext(),R.style.ActivityDialog);
		d.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		d.setContentView(R.layout.dialog_exit_body);
		d.setCanceledOnTouchOutside(false);
		d.setCancelable(false);
		TextView footer = (TextView) d.findViewById(R.id.footer_txt);
		Typeface typeFace= Typeface.createFromAsset(getAssets(), "fonts/roboto_medium.ttf");
		footer.setTypeface(typeFace);

		Button btn_ok = (Button) d.findViewById(R.id.ok_exit);
		btn_ok.setTypeface(typeFace);
		btn_ok.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				d.dismiss();
				MainFemaleFt.this.finish();
			}
		});

		Button btn_cancel = (Button) d.findViewById(R.id.cancel_exit);
		btn_cancel.setTypeface(typeFace);
		btn_cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				d.dismiss();
				select_button_menu(selected_menu);
			}

		});

		d.show();
	}
	
	
	
	 
	/**
	 * Results are passed only to Fragment3_Individual_Workout_Custom instances, at any nesting
	 * depth, through handleResult.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		List<Fragment> fragments = getSupportFragmentManager().getFragments();
		if (fragments != null){
		    for(Fragment fragment : fragments){
		        if(fragment != null){
		        	handleResult(fragment,requestCode, resultCode, data);
		        	
		        }
		    }
		}
	}
	
	private void handleResult(Fragment fragment,int request_c,int result_c,Intent data){
		  if(fragment instanceof Fragment3_Individual_Workout_Custom){
			  fragment.onActivityResult(request_c, result_c, data); 
	       }
		  List<Fragment> fragments = fragment.getChildFragmentManager().getFragments();
			if (fragments != null){
			    for(Fragment frag : fragments){
			        if(frag != null){
			        	handleResult(frag,request_c, result_c, data);
			        	
			        }
			    }
			}
	}
	
	 @Override
	  public void onRequestPermissionsResult(int requestCode,@NonNull String[] permissions, @NonNull int[] grantResults) {
	    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
	    }
	  }

	 /**
	  * Copies the named database from the app's databases folder to a fixed file name at the root
	  * of external storage. This happens only when storage is writable and the source file exists;
	  * any exception is ignored. Example: database "x.db" resolves under the data directory to
	  * data/<package>/databases/x.db.
	  */
	 public void exportDatabse(String databaseName) {
		    try {
		        File sd = Environment.getExternalStorageDirectory();
		        File data = Environment.getDataDirectory();

		        if (sd.canWrite()) {
		            String currentDBPath = "//data//" + getPackageName() + "//databases//" + databaseName;
		            String backupDBPath = "export_new_db_female.db";
		            File currentDB = new File(data, currentDBPath);
		            File backupDB = new File(sd, backupDBPath);

		            if (currentDB.exists()) {
		                FileChannel src = new FileInputStream(currentDB).getChannel();
		                // FileOutputStream truncates an existing backup file, so each export
		                // overwrites the previous one.
		                FileChannel dst = new FileOutputStream(backupDB).getChannel();
		                try {
		                    // Copies src.size() bytes into the target starting at position 0. The
		                    // finally block closes both channels even if the transfer throws.
		                    dst.transferFrom(src, 0, src.size());
		                } finally {
		                    src.close();
		                    dst.close();
		                }
		                
		                Log.e("DB", "Export DB");
		                Log.e("DB", "Export src DB==>" + currentDBPath);
		                Log.e("DB", "Export dst DB==>" + backupDBPath);
		                Log.e("DB", "Export dst SD==>" + sd);
		                Log.e("DB", "Export dst Data==>" + data);
		            }else{
		            	 Log.e("DB", "Not Export DB, not exist");
		            }
		        }
		    } catch (Exception e) {
		    }
     }
	
}
