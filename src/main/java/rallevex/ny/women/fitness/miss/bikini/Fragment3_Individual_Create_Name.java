/*
 * Lets the user edit a workout name, prefilled from the "my_custom_name" argument, and returns it
 * through the delegate_name callback. When the field is empty, the R.string.work text is sent in
 * its place. The back button, the Enter key and the save button each send the name, hide the
 * keyboard and pop the back stack inclusive of an entry chosen by the "back" argument. That entry
 * is "frag_individual_workout_custom" for "back_photo" and "frag_individual_workout_add" for
 * anything else. onCreate replaces missing arguments with defaults, and delegate_name must be set
 * by the caller before any action.
 */
package rallevex.ny.women.fitness.miss.bikini;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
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

import com.facebook.ads.AdView;

import rallevex.ny.women.fitness.miss.bikini.advanced_class.Constants;
import rallevex.ny.women.fitness.miss.bikini.advanced_class.ResponseName;

public class Fragment3_Individual_Create_Name extends Fragment {
	
	
	/**
	 * Starts as null and is assigned from outside this class; each of the three exit paths calls
	 * it before popping.
	 */
	public ResponseName delegate_name = null;
	View view;
	ImageButton back, save;
	Typeface typeface;
	
	EditText my_name_edit;
	
	
	AdView adView;
	
	TextView title;
	/**
	 * Chooses which back-stack entry is popped; it is "back_no" when the argument is missing.
	 */
	String back_fragment;
	String my_custom_name;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		
		view = inflater.inflate(R.layout.fragment3_individual_create_name, null);
		
		back = (ImageButton) view.findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {

			
			@Override
			public void onClick(View v) {
				// Dims the button to half opacity before the screen is left.
				back.setAlpha((float) 0.5);

				// Example: with the field cleared, the R.string.work text is sent as the name;
				// typed text is sent unchanged.
				if(my_name_edit.getText().length()==0){
					delegate_name.processFinish_name(getResources().getString(R.string.work));
				}
				else
				
					delegate_name.processFinish_name(String.valueOf(my_name_edit.getText()));
				
				// back_fragment is non-null after onCreate, so equals is called on it directly;
				// "back_no" or any other value besides "back_photo" pops
				// "frag_individual_workout_add".
				if(back_fragment.equals("back_photo")){
					// Hidden through the root view's window token before the pop removes that
					// view.
					hide_keyboard_from(getActivity(), view);
					getFragmentManager().popBackStack("frag_individual_workout_custom", FragmentManager.POP_BACK_STACK_INCLUSIVE );
				}
				else
				{
					hide_keyboard_from(getActivity(), view);
					getFragmentManager().popBackStack("frag_individual_workout_add", FragmentManager.POP_BACK_STACK_INCLUSIVE );
					
				}
			}
		});
		
		save = (ImageButton) view.findViewById(R.id.save_btn);
		save.setOnClickListener(new View.OnClickListener() {

			
			@Override
			public void onClick(View v) {
				

    			  if(my_name_edit.getText().length()==0){
    			  delegate_name.processFinish_name( getResources().getString(R.string.work));
    			  }
    			  else{
    		
    			  delegate_name.processFinish_name( String.valueOf(my_name_edit.getText()));
    			  }
    				
    				if(back_fragment.equals("back_photo")){
    					hide_keyboard_from(getActivity(), view);
    					getFragmentManager().popBackStack("frag_individual_workout_custom", FragmentManager.POP_BACK_STACK_INCLUSIVE );
    				}
    				else
    				{
    					hide_keyboard_from(getActivity(), view);
    					getFragmentManager().popBackStack("frag_individual_workout_add", FragmentManager.POP_BACK_STACK_INCLUSIVE );
    					
    				}
				
			}
		});
		
		
typeface = Typeface.createFromAsset(getActivity().getAssets(),"fonts/roboto_medium.ttf");
		
		my_name_edit = (EditText) view.findViewById(R.id.editText1);
		title = (TextView) view.findViewById(R.id.titlu);
		title.setTypeface(typeface);
		 my_name_edit.setTypeface(typeface);
		
		
		 my_name_edit.setOnKeyListener(new View.OnKeyListener()
		 {
			public boolean onKey(View v, int keyCode, KeyEvent event)
		        {
		        	  // Only the Enter key-down is consumed; key-ups and other keys return false
		        	  // so typing reaches the EditText.
		        	  if ((event.getKeyCode() == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN))	
					{
		        		  
		        		  if(my_name_edit.getText().length()==0){
		        			  delegate_name.processFinish_name( getResources().getString(R.string.work));
		        			  }
		        			  else{
		        		
		        			  delegate_name.processFinish_name( String.valueOf( my_name_edit.getText()));
		        			  }
		        			  if(back_fragment.equals("back_photo")){
		        					hide_keyboard_from(getActivity(), view);
		        					getFragmentManager().popBackStack("frag_individual_workout_custom", FragmentManager.POP_BACK_STACK_INCLUSIVE );
		        				}
		        				else
		        				{
		        					hide_keyboard_from(getActivity(), view);
		        					getFragmentManager().popBackStack("frag_individual_workout_add", FragmentManager.POP_BACK_STACK_INCLUSIVE );
		        					
		        				}
							  return true;
					}
		        	  
		        	  
		        	  return false;
		        	 
		        }
		});
		
		// After onCreate this is at least an empty string, so the editor is always filled once
		// onCreate has run.
		if(my_custom_name != null){
			my_name_edit.setText(my_custom_name);
		}
		
		
		return view;
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle arg = getArguments();
		
		
		
		// With no arguments, arg is null and arg.getString throws; the catch applies the same
		// defaults used for missing keys.
		try{
			 back_fragment = arg.getString("back");
			 my_custom_name = arg.getString("my_custom_name");

			 // Missing keys fall back to "back_no" and an empty name, so later equals calls and
			 // setText never get null.
			 if(back_fragment== null)
				 back_fragment = "back_no";
			 if(my_custom_name == null)
				 my_custom_name = "";
				 
		}
		catch(Exception ex){
			back_fragment = "back_no";
			my_custom_name = "";
		}
		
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
	
	public static void hide_keyboard_from(Context context, View view) {
	    InputMethodManager inputMethodManager =(InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
	    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}
	
	public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {


		Animation animation = null;
		// An exit always plays exit_anim. An entrance plays enter_anim only while switch_cat is
		// "attach"; otherwise it gets no animation and switch_cat is reset to "attach" for the
		// next entrance.
		if(!enter)
			animation = AnimationUtils.loadAnimation(getActivity(), R.anim.exit_anim);
			else if (enter && Constants.switch_cat.equals("attach")){
				animation = AnimationUtils.loadAnimation(getActivity(), R.anim.enter_anim);
			}
			else {
				Constants.switch_cat = "attach";
			}


			return animation;
		
	}
}
