/*
 * Lets the user pick a number of days on a wheel and hands the choice back through the
 * ResponseDays delegate. The wheel starts at the index held in the static
 * Fragment3_Individual_Workout_add.current_item. Both the back and the save buttons pop back to
 * the entry stored under "frag_individual_workout_add" and report the selection, so leaving by
 * either route keeps the choice.
 */
package rallevex.ny.women.fitness.miss.bikini;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdView;

import rallevex.ny.women.fitness.miss.bikini.advanced_class.Constants;
import rallevex.ny.women.fitness.miss.bikini.advanced_class.ResponseDays;
import rallevex.ny.women.fitness.miss.bikini.custom.view.NmbDaysAdapter;
import rallevex.ny.women.fitness.miss.bikini.custom.view.WheelView;

public class Fragment3_Individual_Create_days extends Fragment {
    ImageButton back,save;
	WheelView wheel;
	Typeface typeface;
	TextView title;
	AdView adView;
	RelativeLayout top_layout;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment3_individual_create_days, null);

		typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/roboto_medium.ttf");

		back = (ImageButton) view.findViewById(R.id.back_day);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
                back.setAlpha(0.5f);

                // popBackStack only schedules the pop, so the delegate below is still called while
                // this fragment is attached.
                getFragmentManager().popBackStack("frag_individual_workout_add",FragmentManager.POP_BACK_STACK_INCLUSIVE);
                // Index 0 is reported as 1 and leaves current_item unchanged. Any other index is
                // reported as is and saved as the wheel's next starting position; for example,
                // index 4 reports 4 and sets current_item to 4.
                if(wheel.getCurrentItem()==0){
                    delegate_days.processFinishDays_resp(1);
                }else {
                    delegate_days.processFinishDays_resp(wheel.getCurrentItem());
                    Fragment3_Individual_Workout_add.current_item = wheel.getCurrentItem();

                }
			}
		});

		save = (ImageButton) view.findViewById(R.id.save_btn);
		save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Same steps as the back button, without dimming the button first.
				getFragmentManager().popBackStack("frag_individual_workout_add",FragmentManager.POP_BACK_STACK_INCLUSIVE);
				if(wheel.getCurrentItem()==0){
					delegate_days.processFinishDays_resp(1);
				}else {
					delegate_days.processFinishDays_resp(wheel.getCurrentItem());
                    Fragment3_Individual_Workout_add.current_item = wheel.getCurrentItem();
				}

			}
		});


		title = (TextView) view.findViewById(R.id.title_txt);
		title.setTypeface(typeface);

        wheel = (WheelView) view.findViewById(R.id.p1);
        wheel.setViewAdapter(new NmbDaysAdapter(getActivity()));
        wheel.setVisibleItems(2);

        // Restores the last nonzero choice, shared with the add screen through a static field.
        wheel.setCurrentItem(Fragment3_Individual_Workout_add.current_item);
        return view;

	}

    /**
     * Must be assigned before either button is clicked, because both call it with no null check.
     */
    public ResponseDays delegate_days = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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

    @Override
	public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
		Animation a = null;

		if (!enter) {
			a = AnimationUtils.loadAnimation(getActivity(), R.anim.exit_anim);
		} else if (enter) {

			// Entry animates only while Constants.switch_cat is "attach"; otherwise the flag is
			// set back to "attach" and a null animation means none is played.
			if (Constants.switch_cat.equals("attach")) {
				a = AnimationUtils.loadAnimation(getActivity(), R.anim.enter_anim);
			} else {
				Constants.switch_cat = "attach";
			}

		}
		return a;
	}


}
