/*
 * Shows a workout history in a ListView in which each entry is one session, a list of
 * History_exercise sets. getView inflates a fresh row on every call. It adds one TableRow of
 * weight cells and one of repetition cells, with one cell per set, and writes the formatted date
 * of the session's first set. Cells are TextViewCustom views whose color and size depend on the
 * status given to the constructor.
 */
package rallevex.ny.women.fitness.miss.bikini.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;

import rallevex.ny.women.fitness.miss.bikini.R;
import rallevex.ny.women.fitness.miss.bikini.advanced_class.History_exercise;
import rallevex.ny.women.fitness.miss.bikini.advanced_class.MyFotmate_Date;

public class HistoryDataSetsGraphAdapter extends ArrayAdapter<ArrayList<History_exercise>> {
	Activity activity;
	View row,newView,newView2;
	History_exercise item;
	TableRow tableRow_w, tableRow_r;
	History_exercise history;
	/**
	 * Counts the rows built; it is only written to the log.
	 */
	int count=0;

	ArrayList<ArrayList<History_exercise>> full_data_history;
	ArrayList<History_exercise> arrayHist;
	int resLayout;
	Context context;
	ListView lst;
	/**
	 * 1 selects white 19 sp cells; any other value selects red 16 sp cells.
	 */
	int status;
	DisplayMetrics dm;
	LayoutInflater ll;
    MyFotmate_Date formate;
	public HistoryDataSetsGraphAdapter(Context context, int textViewResourceId, ListView lst,DisplayMetrics dm, ArrayList<ArrayList<History_exercise>> full_data_history,int status){
		super(context, textViewResourceId,full_data_history);
		this.full_data_history = full_data_history;
		resLayout = textViewResourceId;
		this.context = context;
		this.lst = lst;
		this.status = status;
		history = new History_exercise();
		arrayHist= new ArrayList<History_exercise>();
		this.dm = dm;
		this.full_data_history = full_data_history;
        formate = new MyFotmate_Date();

	}

	@Override
	public int getCount() {
		return full_data_history.size();
	}
	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		row= convertView;
		Log.e("pos","position ==> "+position);
		ViewHolder holder;
		// rows are always rebuilt, recycled views are not reused
		if (true) {

			ll = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row = ll.inflate(resLayout, parent,false);
			holder = new ViewHolder();
			holder.lin_weight = (LinearLayout) row.findViewById(R.id.tableLayout);
			holder.lin_repet = (LinearLayout) row.findViewById(R.id.tableLayout2);
			holder.data = (TextView) row.findViewById(R.id.data);


			arrayHist = new ArrayList<History_exercise>();
			newView =  ll.inflate(R.layout.fragment1_body_row2,null);
			newView2 =  ll.inflate(R.layout.fragment1_body_row2,null);
			tableRow_w = (TableRow)newView.findViewById(R.id.my_row);
			tableRow_r = (TableRow)newView2.findViewById(R.id.my_row);
			// Each session must hold at least one set, since the log line and the date both read
			// get(0).
			arrayHist.addAll(full_data_history.get(position));
			for(int i=0;i<arrayHist.size();i++){

				// keep at most two decimals of the weight
				int cut = arrayHist.get(i).weight.indexOf(".");
				// Example "12.3456": the dot is at 2, cut becomes 5, and "12.34" is shown. A
				// weight with no dot (-1) or a leading dot (0) is kept whole. For "12.3", cut 5
				// exceeds the length 4, so substring throws and the catch adds the full weight.
				if(cut<=0)
					cut=arrayHist.get(i).weight.length();
				else
					cut=cut+3;
				try{
					tableRow_w.addView(makeCell(arrayHist.get(i).weight.substring(0,cut),context));
					tableRow_r.addView(makeCell(arrayHist.get(i).repetitions,context));
				}
				catch(Exception e){
					// Both cells are added in the catch, so every set still gets one weight cell
					// and one repetition cell.
					tableRow_w.addView(makeCell(arrayHist.get(i).weight,context));
					tableRow_r.addView(makeCell(arrayHist.get(i).repetitions,context));}
			}
			count++;
			Log.e("item", "item this===>"+ full_data_history.get(position).get(0).id+" ,count ===>"+ count +" position ==>"+position);
			
			holder.lin_weight.addView(tableRow_w);
			holder.lin_repet.addView(tableRow_r);



		} else {
			holder = (ViewHolder)row.getTag();
		}

		// The session date comes from its first set, formatted by MyFotmate_Date.
		holder.data.setText(formate.get_my_date_format(full_data_history.get(position).get(0).data, context));



		return row;
	}
	


	/**
	 * Builds one cell with the my_new_cell background and a numeric input type; each new cell also
	 * requests focus.
	 */
	private TextViewCustom makeCell(String string,Context context){

		TextViewCustom textview = new TextViewCustom(context);
		textview.setText(string+"");
		textview.clearFocus();
		textview.setPadding(0, 0, 0, 0);
		textview.setFocusable(true);
		textview.requestFocus();
		textview.setBackgroundResource(R.drawable.my_new_cell);
		textview.setInputType(InputType.TYPE_CLASS_NUMBER );
		return textview;
	}
	public class TextViewCustom extends TextView {

		public TextViewCustom(Context context) {
			super(context);
			// Reads the adapter's status, which is why this class is inner.
			if(status==1){
				setTextColor(getResources().getColor(R.color.white));
				setTextSize(19);}
			else{
				setTextColor(getResources().getColor(R.color.red));
				setTextSize(16);}
            setFocusableInTouchMode(true);
			setSingleLine();
			setGravity(Gravity.CENTER);
			// TextView applies filters to text set later too, so a cell shows at most five
			// characters, e.g. "123.45" appears as "123.4".
			InputFilter[] FilterArray = new InputFilter[1];
			FilterArray[0] = new InputFilter.LengthFilter(5);
			setFilters(FilterArray);
		}
	}

	private class ViewHolder
	{
		ImageView image;
		LinearLayout lin_weight, lin_repet;
		TextView data;


	}
}
