/*
 * Lets the user edit a workout description, prefilled from the "my_custom_description" argument,
 * and returns the text through the delegates callback. The back button, the Enter key and the save
 * button each send the text, hide the soft keyboard and pop the back stack through the
 * "frag_individual_workout_custom" entry inclusive. The caller must assign delegates before the
 * user takes any of these actions, because it starts as null.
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
import rallevex.ny.women.fitness.miss.bikini.advanced_class.ResponseDescription;

public class Fragment3_Individual_Create_Description extends Fragment {
	
	
	/**
	 * Assigned from outside this class; all three exit paths call it before the back stack is
	 * popped.
	 */
	public ResponseDescription delegates = null;
	View view;
	ImageButton back, save;
	Typeface typeface;
	
	EditText my_description_custom;
	
	
	AdView adView;
	
	TextView title;
	String my_description;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		
		view = inflater.inflate(R.layout.fragment3_individual_create_description, null);
		
		back = (ImageButton) view.findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {

			
			@Override
			public void onClick(View v) {
				// Dims the button to half opacity before the screen is left.
				back.setAlpha((float) 0.5);

				// An empty field is sent as an empty string; otherwise the editor's text is
				// converted with String.valueOf.
				if(my_description_custom.getText().length()==0){
					delegates.processFinish_description("");
				}
				else
				
					delegates.processFinish_description( String.valueOf(my_description_custom.getText()) );
				
				// Uses the root view's window token, so the keyboard is hidden before the pop
				// removes that view.
				hide_keyboard_from(getActivity(), view);
				getFragmentManager().popBackStack("frag_individual_workout_custom", FragmentManager.POP_BACK_STACK_INCLUSIVE );
				
			}
		});
		
typeface = Typeface.createFromAsset(getActivity().getAssets(),"fonts/roboto_medium.ttf");
		
		my_description_custom = (EditText) view.findViewById(R.id.editText1);
		title = (TextView) view.findViewById(R.id.titlu);
		my_description_custom.setTypeface(typeface);
		
		
		my_description_custom.setOnKeyListener(new View.OnKeyListener()
		{
			public boolean onKey(View v, int keyCode, KeyEvent event)
		        {
		        	  // Only the Enter key-down is handled, and it is consumed by returning true;
		        	  // key-ups and all other keys return false so the EditText still receives
		        	  // typing.
		        	  if ((event.getKeyCode() == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN))	
					{
		        		  
		        		  if(my_description_custom.getText().length()==0){
		        			  delegates.processFinish_description( "");
		        			  }
		        			  else{
		        		
		        			  delegates.processFinish_description( String.valueOf(my_description_custom.getText() ));
		        			  }
		        				hide_keyboard_from(getActivity(), view);
		        				getFragmentManager().popBackStack("frag_individual_workout_custom", FragmentManager.POP_BACK_STACK_INCLUSIVE );
							  return true;
					}
		        	  
		        	  
		        	  return false;
		        	 
		        }
		});
		
		
		
		save = (ImageButton) view.findViewById(R.id.save_btn);
		save.setOnClickListener(new View.OnClickListener() {

			
			@Override
			public void onClick(View v) {
				

    			  if(my_description_custom.getText().length()==0){
    			  delegates.processFinish_description( "");
    			  }
    			  else{
    		
    			  delegates.processFinish_description( String.valueOf(my_description_custom.getText() ));
    			  }
    				hide_keyboard_from(getActivity(), view);
    				getFragmentManager().popBackStack("frag_individual_workout_custom", FragmentManager.POP_BACK_STACK_INCLUSIVE );
    				
    			  
				
			}
		});
		// Runs after the listeners are attached and fills the editor with the value read in
		// onCreate.
		my_description_custom.setText(my_description);
		
		return view;
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// getArguments() must be non-null here; if the key is absent, my_description stays null.
		my_description = getArguments().getString("my_custom_description");
		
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
	// "attach"; otherwise it gets no animation and switch_cat is reset to "attach", so the next
	// entrance animates.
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
