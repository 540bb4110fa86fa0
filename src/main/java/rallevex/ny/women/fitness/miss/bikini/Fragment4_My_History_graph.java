/*
 * Shows one exercise's logged history: a title, a stack of graph panels, and a list of logged sets
 * grouped into runs that share an id. onCreate reads the exercise id and name from the arguments
 * and loads that exercise's rows into the static array. onCreateView builds the views, adds the
 * first graph panel once, and turns the rows into grouped lists for the adapter. Each of the three
 * buttons adds a new graph fragment to the child container and marks itself pressed through
 * setSelectGraph. In onCreateAnimation, anim, intrare and Constants.switch_cat decide which enter
 * or exit animation plays, and back_pressed can set anim back to true.
 */
package rallevex.ny.women.fitness.miss.bikini;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.ads.AdView;

import java.util.ArrayList;

import rallevex.ny.women.fitness.miss.bikini.adapters.HistoryDataSetsGraphAdapter;
import rallevex.ny.women.fitness.miss.bikini.advanced_class.Constants;
import rallevex.ny.women.fitness.miss.bikini.advanced_class.History_exercise;
import rallevex.ny.women.fitness.miss.bikini.graph_history.Graph1_window_new;
import rallevex.ny.women.fitness.miss.bikini.graph_history.Graph2_window_new;
import rallevex.ny.women.fitness.miss.bikini.graph_history.Graph3_window_new;
import rallevex.ny.women.fitness.miss.bikini.take_screenshot.Screen;

public class Fragment4_My_History_graph extends Fragment {

    Typeface typeFace;
    ListView list_datasets;
    /**
     * Static, so all instances share one list. Each onCreate replaces it with the rows for its own
     * id_ex, and the grouping step joins their ids into the query passed to getHistorynew.
     */
    public static ArrayList<History_exercise> array;
    HistoryDataSetsGraphAdapter adapter;
    ImageButton back;
    TextView title_txt;
    DisplayMetrics dm;
    Button graph1,graph2,graph3;
    /**
     * Records which graph button is highlighted: 1 to 3 once a panel has been added, and 0 before
     * that, which setSelectGraph ignores.
     */
    public int postion_graph;
    AdView adView;
    Screen sc;

    String id_ex,nume_ex;
    History_exercise history;
    /**
     * Holds one inner list per run of consecutive history entries with the same id. It is rebuilt
     * on every onCreateView and handed to the adapter.
     */
    ArrayList<ArrayList<History_exercise>> full_data_history;
    /**
     * True from onCreate until the first panel is added or a graph button is tapped. While it is
     * true and there is no saved state, onCreateView adds Graph1.
     */
    boolean first_create;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v=inflater.inflate(R.layout.fragment4_my_history_graph,null);

        typeFace = Typeface.createFromAsset(getActivity().getAssets(),"fonts/roboto_medium.ttf");

        title_txt=v.findViewById(R.id.title_t);
        title_txt.setTypeface(typeFace);
        // Looks up a localized name under ex_name_ plus the id and strips every digit from it. If
        // the lookup throws, or returns null so that replaceAll throws, the name passed in the
        // arguments is shown instead.
        try {
            title_txt.setText(MainFemaleFt.localizable.get_locale(getActivity(), "ex_name_"+id_ex).replaceAll("[0-9]", ""));
        }catch(Exception e){
            title_txt.setText(nume_ex);
        }
        list_datasets =v.findViewById(R.id.list_datasets);
        back=v.findViewById(R.id.back_btn);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keeps the normal exit_anim for this exit. The pop removes every entry down to
                // and including the one named frag_exercise_details in the parent manager.
                anim=true;
                getFragmentManager().popBackStack("frag_exercise_details", FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        });

        graph1=v.findViewById(R.id.graph1);
        graph1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle state = new Bundle();
                Graph1_window_new fragment = new Graph1_window_new();
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

                state.putString("id_exerc",id_ex);
                fragment.setArguments(state);

                // Uses add, not replace, so each tap stacks a new graph fragment over the earlier
                // ones in my_graph and records it on the child back stack.
                transaction.add(R.id.my_graph, fragment).addToBackStack(null).commit();

                first_create=false;
                postion_graph=1;
                setSelectGraph(postion_graph);
            }
        });

        graph2=v.findViewById(R.id.graph2);
        graph2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle state = new Bundle();
                Graph2_window_new fragment = new Graph2_window_new();
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

                state.putString("id_exerc",id_ex);
                fragment.setArguments(state);

                transaction.add(R.id.my_graph, fragment).addToBackStack(null).commit();

                first_create=false;
                // Follows the same flow as graph1 but records 2, so the second button is
                // highlighted.
                postion_graph=2;
                setSelectGraph(postion_graph);
            }
        });

        graph3=v.findViewById(R.id.graph3);
        graph3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle state = new Bundle();
                Graph3_window_new fragment = new Graph3_window_new();
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

                state.putString("id_exerc",id_ex);
                fragment.setArguments(state);

                transaction.add(R.id.my_graph, fragment).addToBackStack(null).commit();

                first_create=false;
                postion_graph=3;
                setSelectGraph(postion_graph);
            }
        });

        // first_create is set only in onCreate, so Graph1 is added once per fragment instance;
        // when the view is recreated from the back stack or from saved state, the child fragments
        // are still there and only the button highlight is restored.
        if(first_create && savedInstanceState == null) {

            Bundle state = new Bundle();
            Graph1_window_new fragment = new Graph1_window_new();
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

            state.putString("id_exerc", id_ex);
            fragment.setArguments(state);

            transaction.add(R.id.my_graph, fragment).addToBackStack(null).commit();
            first_create=false;
            postion_graph=1;

            setSelectGraph(postion_graph);

        }else{
            // Restores the highlight from the postion_graph this instance holds; a value of 0
            // leaves all three buttons as they are.
            setSelectGraph(postion_graph);
        }

        // Must run before the adapter is built, because it replaces full_data_history with the
        // grouped lists the adapter receives.
        get_my_new_implemementation_adapter();
        adapter = new HistoryDataSetsGraphAdapter(getActivity(), R.layout.item_history_old, list_datasets, dm, full_data_history,2);
        list_datasets.setAdapter(adapter);

        return v;
    }


    // groups consecutive history entries with the same id into separate lists
    private void get_my_new_implemementation_adapter(){

        full_data_history=new ArrayList<>();

        // Builds a comma-separated id list from array; for example, ids 4, 7 and 9 give "4, 7, 9",
        // with no trailing separator.
        String final_list_id="";
        for(int k=0;k<array.size();k++){
            final_list_id=final_list_id+array.get(k).id;
            if(k!=array.size()-1){
                final_list_id=final_list_id+", ";
            }
        }
        ArrayList<History_exercise> array_valori=new ArrayList<>();
        ArrayList<History_exercise> arrayHist = history.getHistorynew(getActivity(), final_list_id);
        ArrayList<History_exercise> array_colon=new ArrayList<History_exercise>();

        // first_pos is incremented on every i after 0, so at each comparison it equals i - 1 and
        // each entry is checked against the one before it.
        int first_pos=0;
        for(int i=0;i<arrayHist.size();i++){

            // A change of id closes the current run. For example, ids A, A, B store [A, A] here at
            // i = 2, then [B] through the last-index check; an empty result adds no group.
            if(!arrayHist.get(i).id.equals(arrayHist.get(first_pos).id)&&i!=0) {
                first_pos++;
                // A copy is stored because array_colon is cleared and reused for the next run.
                full_data_history.add(new ArrayList<History_exercise>(array_colon));
                array_colon.clear();
            }else if(i!=0){
                first_pos++;
            }

            // Copies each entry field by field, so no groups share objects with arrayHist.
            array_colon.add(new History_exercise(arrayHist.get(i).id,arrayHist.get(i).data, arrayHist.get(i).weight, arrayHist.get(i).repetitions));

            if(i==arrayHist.size()-1){
                full_data_history.add(new ArrayList<History_exercise>(array_colon));
                array_colon.clear();
            }
        }
        Log.e("MUZ","full_data_history size==>"+full_data_history.size());


    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arg=getArguments();
        // The arguments are required, since getArguments returning null would throw here. The id
        // feeds the title, the history query and every graph fragment.
        id_ex=arg.getString("id_exerc");
        nume_ex=arg.getString("nume_exerc");
        first_create=true;
        array=new ArrayList<History_exercise>();
        history=new History_exercise();
        full_data_history=new ArrayList<>();
        array= history.getHistoryById(getActivity(),id_ex);//id ex has to be here OBLIGATORY

        sc=new Screen();

    }

    /**
     * Sets pressed on the button for 1, 2 or 3 and clears the other two; any other value changes
     * nothing. The change is posted to the calling thread's looper, so it runs after the current
     * click or view setup has returned.
     */
    public void setSelectGraph(int pozScreen){
        if(pozScreen==1){
            Handler handler = new Handler();
            handler.post(new Runnable() {
                public void run() {

                    graph1.setPressed(true);
                    graph2.setPressed(false);
                    graph3.setPressed(false);

                }
            });
        }

        if(pozScreen==2){
            Handler handler = new Handler();
            handler.post(new Runnable() {
                public void run() {

                    graph1.setPressed(false);
                    graph2.setPressed(true);
                    graph3.setPressed(false);

                }
            });
        }

        if(pozScreen==3){
            Handler handler = new Handler();
            handler.post(new Runnable() {
                public void run() {

                    graph1.setPressed(false);
                    graph2.setPressed(false);
                    graph3.setPressed(true);

                }
            });
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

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
     * anim picks exit_anim (true) or exit_anim_destroy (false) on exit and gates the enter
     * animation. intrare records whether the last onCreateAnimation call was for entering.
     */
    boolean anim=true;
    boolean intrare=false;

    /**
     * Sets anim back to true only if the fragment was last animated in; after an exit it leaves
     * anim unchanged.
     */
    public void back_pressed(){
        Log.e("Back","Back pressed Category");
        if(intrare)
            anim=true;
    }


    /**
     * On exit, anim chooses between the two exit animations. On enter, enter_anim plays only when
     * anim is true and switch_cat is attach; in every other case null is returned, meaning no
     * custom animation.
     */
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {

        Animation animation=null;
        Log.e("Animation","Exercise Status animation==enter=>"+enter+" , anim==>"+anim);
        intrare=enter;

        if(!enter){
            if(anim){
                animation = AnimationUtils.loadAnimation(getActivity(), R.anim.exit_anim);
                Log.e("Anim","anim=true");
            }
            else{
                animation  = AnimationUtils.loadAnimation(getActivity(), R.anim.exit_anim_destroy);
                Log.e("Anim","anim=false");
            }

        }
        else if((enter&&anim&&Constants.switch_cat.equals("attach"))){
            animation = AnimationUtils.loadAnimation(getActivity(), R.anim.enter_anim);
            Log.e("Anim","anim=true, "+" enter=true");
        }else {
            // Reached on any enter that skips the animation, including one with anim false.
            // Resetting switch_cat to attach lets a later enter with anim true animate.
            Constants.switch_cat="attach";
        }


        return animation;
    }
}
