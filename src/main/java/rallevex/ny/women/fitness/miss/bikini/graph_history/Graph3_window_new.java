/*
 * Plots each recorded set of one exercise as a point whose height is weight × repetitions, under a
 * label with its day. onCreate runs first, as fragments always do: it reads the exercise id from
 * the arguments, has History_exercise load that exercise's history, builds the static
 * arrayvariables list with one Graph_My_Coordonate per set, then stamps each day's date onto its
 * run of points. onCreateView then styles the LineChart, sizes its y axis from maxWeight, and
 * hands the same list to MyMarkerView, which looks values up by x index, and to setData, which
 * turns it into labels and entries.
 */
package rallevex.ny.women.fitness.miss.bikini.graph_history;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;

import rallevex.ny.women.fitness.miss.bikini.R;
import rallevex.ny.women.fitness.miss.bikini.adapters.HistoryDataSetsGraphAdapter;
import rallevex.ny.women.fitness.miss.bikini.advanced_class.Exercise_Details;
import rallevex.ny.women.fitness.miss.bikini.advanced_class.History_exercise;

/**
 * Line chart of weight × repetitions of each recorded set of one exercise, with the set's date as
 * its x label.
 */
public class Graph3_window_new extends Fragment implements SeekBar.OnSeekBarChangeListener, OnChartGestureListener, OnChartValueSelectedListener {
    private LineChart mChart;


    Typeface typeFace;
    public static ArrayList<History_exercise> array;
    DisplayMetrics dm;

    ArrayList<Exercise_Details> arrayE;
    View view;
    History_exercise history;
    public static int hImg;
    public static float scara;
    Context context;
    Activity activity;
    Exercise_Details exercitiu;
    Bundle argument;
    int maxWeight;
    HistoryDataSetsGraphAdapter adapter;


    /**
     * Handed to MyMarkerView as is, so a point's index here must stay equal to its x index in the
     * chart.
     */
    public static ArrayList<Graph_My_Coordonate> arrayvariables;
    ArrayList<Graph_My_Coordonate> arrayLabelsY;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.graph_new, container, false);

        typeFace = Typeface.createFromAsset(getActivity().getAssets(), "fonts/roboto_medium.ttf");


        mChart = (LineChart) view.findViewById(R.id.chart1);
        mChart.setOnChartGestureListener(this);
        mChart.setOnChartValueSelectedListener(this);
        mChart.setDrawGridBackground(false);

        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(13f);
        xAxis.setTextColor(getResources().getColor(R.color.red));
        // 315° slants each date label 45° from the horizontal.
        xAxis.setLabelRotationAngle(315);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);


        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setDrawLabels(true);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(true);
        leftAxis.setDrawZeroLine(true);
        leftAxis.setZeroLineColor(getResources().getColor(R.color.red));
        leftAxis.setGridColor(getResources().getColor(R.color.grey_opacity));
        leftAxis.setTextSize(16f);
        leftAxis.setAxisLineColor(getResources().getColor(R.color.red));
        leftAxis.setTextColor(getResources().getColor(R.color.red));


        leftAxis.setAxisMinValue(0f);
        // maxWeight is set in onCreate before this runs; a fifth plus 30 leaves headroom above the
        // top point, e.g. a max of 500 gives an axis of 0 to 630.
        leftAxis.setAxisMaxValue(maxWeight * 1.2f + 30f);


        mChart.getAxisRight().setEnabled(false);

        // The fixed min and max set above take precedence over auto-scaling.
        mChart.setAutoScaleMinMaxEnabled(true);
        mChart.setScaleXEnabled(true);
        // Only horizontal zoom, so the y axis keeps its fixed 0-to-headroom range.
        mChart.setScaleYEnabled(false);
        mChart.setDescription("");
        mChart.getLegend().setEnabled(false);
        // enable touch gestures
        mChart.setTouchEnabled(true);

        // enable scaling and dragging
        mChart.setDragEnabled(true);
        mChart.setPinchZoom(true);
        // set the marker to the chart
        MyMarkerView mv = new MyMarkerView(getActivity(), R.layout.custom_marker_view, arrayvariables);
        mChart.setMarkerView(mv);

        // Plots every point: count is the whole list, and setData reads indexes 0 to count − 1.
        setData(arrayvariables.size());

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        argument = this.getArguments();
        history = new History_exercise();
        context = getActivity();
        activity = getActivity();
        exercitiu = new Exercise_Details();
        // Needs an arguments bundle whose "id_exerc" is a decimal integer string; a missing bundle
        // fails at getString and a non-numeric id at Integer.valueOf.
        arrayE = exercitiu.getTextExercise(Integer.valueOf(argument.getString("id_exerc")), context);
        System.out.println(" id_exrc " + argument.getString("id_exerc"));
        // The loops below read History_exercise's static fields, so these two calls have to come
        // before them.
        history.getHistoryValues(context, argument.getString("id_exerc"));
        history.getLastHistoryValues(context, argument.getString("id_exerc"));
        //max record weight x repetitions
        maxWeight = History_exercise.maxHeightRepetitions;
        arrayvariables = new ArrayList<>();
        // index is the last point of the current day's run and position its first; both move
        // forward as the dates are walked.
        int index = 0, position = 1;

        // One point per recorded set, in storage order; date "0" marks a point without a label.
        for (int i = 0; i < History_exercise.arrayWeightRepetitions.size(); i++) {
            arrayvariables.add(new Graph_My_Coordonate(i, Float.valueOf(History_exercise.arrayWeightRepetitions.get(i)), 0, "0", "0"));
            Log.e("size", "weight x repetitions   =>" + String.valueOf(History_exercise.arrayWeightRepetitions.get(i)));
        }
        // attach each date to the points recorded on that day
        for (int i = 0; i < History_exercise.arrayDate.size(); i++) {
            // Each date entry's count is how many consecutive points that day holds, e.g. counts 2
            // then 3 put the first date on points 1..2 and the second on 3..5; the counts together
            // must stay below the list's size, or set throws IndexOutOfBoundsException.
            index += Integer.valueOf(History_exercise.arrayDate.get(i).count);

            // Each branch replaces every point from position to index with one carrying the day's
            // data string while keeping its i and y; a count of 0 leaves index unchanged, so the
            // loop does not run.
            if (Integer.valueOf(History_exercise.arrayDate.get(i).count) > 1 && Integer.valueOf(History_exercise.arrayDate.get(i).count) <= 2) {
                // Starts at 1: point 0 is the series' leading 0 and gets no date, so the counts
                // cover points 1..N.
                for (int j = position; j <= index; j++) {
                    arrayvariables.set(j, new Graph_My_Coordonate(arrayvariables.get(j).i, arrayvariables.get(j).y, 0, "1", History_exercise.arrayDate.get(i).data));
                }
            } else if (Integer.valueOf(History_exercise.arrayDate.get(i).count) > 2) {
                for (int j = position; j <= index; j++) {
                    arrayvariables.set(j, new Graph_My_Coordonate(arrayvariables.get(j).i, arrayvariables.get(j).y, 0, "1", History_exercise.arrayDate.get(i).data));
                }
            } else {
                for (int d = position; d <= index; d++) {

                    arrayvariables.set(d, new Graph_My_Coordonate(arrayvariables.get(d).i, arrayvariables.get(d).y, 0, "1", History_exercise.arrayDate.get(i).data));
                }
            }
            // The next day's run starts just after this one.
            position = index + 1;
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

        // A tap keeps the marker up; a drag, zoom or other gesture clears the highlight and with
        // it the marker.
        if (lastPerformedGesture != ChartTouchListener.ChartGesture.SINGLE_TAP)
            mChart.highlightValues(null);
    }

    /**
     * These gesture and selection callbacks exist for the listener interfaces and do nothing.
     */
    @Override
    public void onChartLongPressed(MotionEvent me) {
    }

    @Override
    public void onChartDoubleTapped(MotionEvent me) {
    }

    @Override
    public void onChartSingleTapped(MotionEvent me) {
    }

    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
    }

    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
    }

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {
    }

    @Override
    public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
    }

    @Override
    public void onNothingSelected() {
    }

    /**
     * Builds two parallel lists from the first count points, label i and entry i both from
     * arrayvariables.get(i), so a point's x index is its list position.
     */
    private void setData(int count) {

        ArrayList<String> xVals = new ArrayList<String>();

        for (int i = 0; i < count; i++) {
            String val = arrayvariables.get(i).date;
            // A "0" date gives a blank label, and every '-' becomes '.', so "1-2-3" shows as
            // "1.2.3".
            if (val.equals("0"))
                val = "";
            xVals.add(val.replaceAll("-", "."));
        }

        ArrayList<Entry> yVals = new ArrayList<Entry>();
        for (int i = 0; i < count; i++) {
            float val = arrayvariables.get(i).y;
            // Entry takes the value, then the x index; MyMarkerView reads that index back through
            // getXIndex.
            yVals.add(new Entry(val, i));
        }

        // create a dataset and give it a type
        LineDataSet set1;
        // Data already on the chart is refilled in place and the chart told to recompute;
        // otherwise a new styled set is built.
        if (mChart.getData() != null &&
                mChart.getData().getDataSetCount() > 0) {
            set1 = (LineDataSet) mChart.getData().getDataSetByIndex(0);
            set1.setYVals(yVals);
            mChart.getData().setXVals(xVals);
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {
            set1 = new LineDataSet(yVals, "Weight x Repetitions");

            set1.setColor(getResources().getColor(R.color.grey2));
            set1.setCircleColor(Color.WHITE);
            set1.setLineWidth(2f);// thickness of the first plot
            set1.setCircleRadius(6f);
            set1.setDrawCircleHole(true);
            set1.setCircleColorHole(getResources().getColor(R.color.red));
            set1.setCircleHoleRadius(4f);
            set1.setDrawValues(false);

            set1.setHighLightColor(getResources().getColor(R.color.redY_axis));
            // set color of filled area
            if (Utils.getSDKInt() >= 18) {
                // drawables only supported on api level 18 and above
                Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.fade_red);
                set1.setFillDrawable(drawable);
            } else {
                set1.setFillColor(Color.BLACK);
            }

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); // add the datasets
            // create a data object with the datasets
            LineData data = new LineData(xVals, dataSets);

            // set data
            mChart.setData(data);
            // At most 40 x values show at once and zooming in stops at 4; moving to the list's
            // size scrolls to the newest points at the right end.
            mChart.setVisibleXRangeMaximum(40f);
            mChart.setVisibleXRangeMinimum(4f);
            mChart.moveViewToX(arrayvariables.size());
        }
    }

    /**
     * The seek bar callbacks do nothing.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

    }
}
