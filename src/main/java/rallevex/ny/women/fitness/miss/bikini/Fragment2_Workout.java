/*
 * Shows the workout categories loaded in onCreate and, on a tap, opens Fragment2_Days with that
 * category's id and title as arguments. The shared anim and intrare flags choose this fragment's
 * exit animation. A tap clears anim so the list leaves with exit_anim_destroy, and back_pressed
 * restores anim only if the last recorded transition was an entrance. The info button opens a
 * modal dialog, and the back button opens the drawer held statically by MainFemaleFt.
 */
package rallevex.ny.women.fitness.miss.bikini;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.ads.AdView;

import java.util.ArrayList;

import rallevex.ny.women.fitness.miss.bikini.adapters.Fragment2_Training_CategoryAdapter;
import rallevex.ny.women.fitness.miss.bikini.advanced_class.Constants;
import rallevex.ny.women.fitness.miss.bikini.advanced_class.Training;
import rallevex.ny.women.fitness.miss.bikini.take_screenshot.Screen;

public class Fragment2_Workout extends Fragment  {


	ListView listView_cat ;

	Fragment2_Training_CategoryAdapter adapterCategory;

	ArrayList<Training> arrayList_guides;
	ImageButton back;



	AdView adView;
	Training func_training;

	Button exerc,info;


	Typeface typeface;
	TextView title;

	Screen sc;



	/**
	 * Decides the next exit animation: exit_anim while true, exit_anim_destroy once a list tap has
	 * cleared it.
	 */
	boolean anim = true;
	/**
	 * Holds the enter flag from the latest onCreateAnimation call, so back_pressed resets anim
	 * only after this fragment has re-entered.
	 */
	boolean intrare = false;

	@SuppressWarnings("deprecation")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment2_workout, null);

		typeface = Typeface.createFromAsset(getActivity().getAssets(),"fonts/roboto_medium.ttf");

		listView_cat = (ListView) view.findViewById(R.id.guides_listview);
		
		title = (TextView) view.findViewById(R.id.title);
		title.setTypeface(typeface);


		info = (Button) view.findViewById(R.id.info);

		info.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				do_info();
			}
		});


		listView_cat.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {


				// Cleared before the replace is committed, so the exit transition that the
				// transaction starts on this fragment picks exit_anim_destroy.
				anim = false;

				Bundle arguments = new Bundle();

				Fragment2_Days fragmentC = new Fragment2_Days();
				FragmentTransaction transaction = getFragmentManager().beginTransaction();

				// Both values come from arrayList_guides, the list the adapter was built from, so
				// the position indexes the same item that was tapped.
				arguments.putString("id",arrayList_guides.get(position).id_categ);
				arguments.putString("categ",arrayList_guides.get(position).title);

				fragmentC.setArguments(arguments);
				// The named back-stack entry lets back navigation bring this list back in place of
				// Fragment2_Days.
				transaction.replace(R.id.fragment,fragmentC).addToBackStack("frag2_workwout").commit();

				adapterCategory.changeItem(position);

			}


		});


		back = (ImageButton) view.findViewById(R.id.back_button);

		back.setOnClickListener(new View.OnClickListener() {


			@Override
			public void onClick(View v) {

				MainFemaleFt.mDrawerLayout.openDrawer(Gravity.LEFT);
			}

		});

		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


		super.onCreate(savedInstanceState);


		func_training = new Training();
		arrayList_guides = new ArrayList<Training>();
	

		// Replaces the empty list created just above; onViewCreated builds the adapter from this
		// list, so it must be loaded before the view exists.
		arrayList_guides = func_training.getAllGuidesTypes(getActivity());

		sc = new Screen();


	}






	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// When the view is recreated, for example on return from the back stack, an existing
		// non-empty adapter instance is reattached instead of rebuilt.
		if(adapterCategory == null ||   adapterCategory.getCount() == 0){

			adapterCategory = new  Fragment2_Training_CategoryAdapter(getActivity(), R.layout.fragment1_item,arrayList_guides);
		}
		// The ListView is new on every onCreateView, so the adapter is handed the current one each
		// time.
		adapterCategory.setList(listView_cat);
		listView_cat.setAdapter(adapterCategory);

	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	@Override
	public void onPause() {
		super.onPause();

	}









	public void back_pressed(){

		Log.e("Back", "Back pressed Category");


		if(intrare)
			anim = true;

	}	

	@Override
	public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {

		Animation animation = null;
		intrare = enter;

		if(!enter){

			// Example: after a list tap anim is false and the exit uses exit_anim_destroy; any
			// other exit uses exit_anim.
			if(anim)
				animation = AnimationUtils.loadAnimation(getActivity(), R.anim.exit_anim);
			else{
				animation = AnimationUtils.loadAnimation(getActivity(), R.anim.exit_anim_destroy);
			}
		}
		else {

			// Entrances never return an animation; when anim is false or switch_cat is not
			// "attach", the shared switch_cat is reset to "attach".
			if(enter && anim && Constants.switch_cat.equals("attach")){
				// entering normally: no animation
			}
			else
				Constants.switch_cat = "attach";



		}

		return animation;
	}

	public void do_info(){

		// Outside touches and the back key are both disabled, so the OK button is the only way to
		// close the dialog.
		final Dialog d = new Dialog(getActivity(),R.style.ActivityDialog);

		d.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		d.setContentView(R.layout.dialog_info_body);
		d.setCanceledOnTouchOutside(false);
		d.setCancelable(false);

		TextView footer = (TextView) d.findViewById(R.id.footer_txt);
		Typeface typeFace = Typeface.createFromAsset(getActivity().getAssets(),"fonts/roboto_medium.ttf");

		footer.setTypeface(typeFace);


		Button btn_ok = (Button) d.findViewById(R.id.ok_exit);
		btn_ok.setTypeface(typeFace);



		btn_ok.setOnClickListener(new View.OnClickListener() {


			@Override
			public void onClick(View arg0) {

				d.dismiss();


			}
		});

		d.show();

	}


	

}
