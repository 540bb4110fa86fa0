/*
 * Shows an exercise's repetition history as a scrollable line chart with one point per recorded
 * set. onCreate reads the static lists on History_exercise, turns each repetition count into a
 * Graph_My_Coordonate, and then stamps day dates onto those points. The fragment lifecycle calls
 * onCreateView afterwards; it styles the chart and axes, attaches a marker view over the same
 * points, and calls setData to build the x labels and y entries. The points live in the static
 * arrayvariables, so the marker view and setData read the list that onCreate rebuilt. Of the
 * listener callbacks, only the gesture end does anything: it clears the highlight unless the
 * gesture was a single tap.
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
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public class Graph2_window_new extends Fragment implements
        SeekBar.OnSeekBarChangeListener,
        OnChartGestureListener, OnChartValueSelectedListener {


    Button back_btn;

    public static ArrayList<History_exercise> array;
    /**
     * Points plotted by the chart, one per entry in History_exercise.arrayRepetitions. The list is
     * rebuilt in each onCreate and read by setData and the marker view, so every instance of this
     * fragment shares it.
     */
    public static ArrayList<Graph_My_Coordonate> arrayvariables;
    public static float scara;
    Typeface typeFace;
    Bundle argument;
    /**
     * Largest repetition count, copied from History_exercise in onCreate. It must be set before
     * onCreateView, where it fixes the top of the left axis.
     */
    int maxRepetitions;
    Context context;
    Activity activity;
    Exercise_Details exercitiu;
    ArrayList<Exercise_Details> arrayE;
    History_exercise history;
    DisplayMetrics dm;
    HistoryDataSetsGraphAdapter adapter;
    ArrayList<Graph_My_Coordonate> arrayLabelsY;
    private LineChart mChart;

    public Graph2_window_new() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.graph_new, container, false);

        typeFace = Typeface.createFromAsset(getActivity().getAssets(), "fonts/roboto_medium.ttf");
        back_btn = (Button) view.findViewById(R.id.back_btn);

        mChart = (LineChart) view.findViewById(R.id.chart1);
        mChart.setOnChartGestureListener(this);
        mChart.setOnChartValueSelectedListener(this);
        mChart.setDrawGridBackground(false);


        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(13f);
        xAxis.setTextColor(getResources().getColor(R.color.red));
        // Tilts the x labels 45 degrees from horizontal, since 315 is 360 minus 45.
        xAxis.setLabelRotationAngle(315);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);


        YAxis left = mChart.getAxisLeft();
        left.setDrawLabels(true);
        left.setDrawAxisLine(false);
        left.setDrawGridLines(true);
        left.setDrawZeroLine(true);
        left.setZeroLineColor(getResources().getColor(R.color.red));
        left.setGridColor(getResources().getColor(R.color.grey_opacity));
        left.setTextSize(16f);
        left.setAxisLineColor(getResources().getColor(R.color.red));
        left.setTextColor(getResources().getColor(R.color.red));
        // The y range starts at zero and ends three above the largest count, so a best of 12
        // repetitions gives an axis from 0 to 15 and the highest point stays below the top edge.
        left.setAxisMinValue(0);
        left.setAxisMaxValue(maxRepetitions+3);


        mChart.getAxisRight().setEnabled(false);
        mChart.setAutoScaleMinMaxEnabled(true);
        mChart.setScaleXEnabled(true);
        // Only horizontal zoom is allowed, so the fixed y range stays in place while the user
        // zooms through many points.
        mChart.setScaleYEnabled(false);
        mChart.setDescription("");
        mChart.getLegend().setEnabled(false);

        // enable touch gestures
        mChart.setTouchEnabled(true);

        // enable scaling and dragging
        mChart.setDragEnabled(true);
        mChart.setPinchZoom(true);


        // The marker view is built over the same arrayvariables list the chart plots.
        MyMarkerView mv = new MyMarkerView(getActivity(), R.layout.custom_marker_view, arrayvariables);
        mChart.setMarkerView(mv);


        // add data
        setData(arrayvariables.size());
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        history = new History_exercise();
        context = getActivity();
        activity = getActivity();
        argument = getArguments();
        exercitiu = new Exercise_Details();
        // The exercise id arrives as the string argument id_exerc; Integer.valueOf throws
        // NumberFormatException when it is absent or not a number, and a missing arguments bundle
        // fails with NullPointerException.
        arrayE = exercitiu.getTextExercise(Integer.valueOf(argument.getString("id_exerc")), context);
        maxRepetitions = History_exercise.maxRepetitions;

        // Each recorded repetition count becomes one point: i is its position, y its count, x
        // zero, the line flag "0" and the date "0", which setData later shows as an empty label.
        arrayvariables = new ArrayList<Graph_My_Coordonate>();
        for (int i = 0; i < History_exercise.arrayRepetitions.size(); i++) {
            arrayvariables.add(new Graph_My_Coordonate(i, Float.valueOf(History_exercise.arrayRepetitions.get(i).intValue()), 0, "0", "0"));
            System.out.println(History_exercise.arrayRepetitions.get(i));
        }

        // label every point of a day with that day's date
        int index = 0, position = 1;
        for (int j = 0; j < History_exercise.arrayDate.size(); j++) {
            index = index + Integer.valueOf(History_exercise.arrayDate.get(j).count);
            // The count field is a string parsed on each test. Whether the day has two points,
            // more than two, or fewer, the branch writes the same replacement: the point keeps i
            // and y and gets line flag "1" and the day's date.
            if ((Integer.valueOf(History_exercise.arrayDate.get(j).count) > 1) && (Integer.valueOf(History_exercise.arrayDate.get(j).count) <= 2)) {
                for (int k = position; k <= index; k++) {
                    arrayvariables.set(k, new Graph_My_Coordonate(arrayvariables.get(k).i, arrayvariables.get(k).y, 0, "1", History_exercise.arrayDate.get(j).data));
                }
            } else if (Integer.valueOf(History_exercise.arrayDate.get(j).count) > 2) {
                for (int k = position; k <= index; k++) {
                    arrayvariables.set(k, new Graph_My_Coordonate(arrayvariables.get(k).i, arrayvariables.get(k).y, 0, "1", History_exercise.arrayDate.get(j).data));
                }
            } else {
                for (int k = position; k <= index; k++) {
                    arrayvariables.set(k, new Graph_My_Coordonate(arrayvariables.get(k).i, arrayvariables.get(k).y, 0, "1", History_exercise.arrayDate.get(j).data));
                }
            }
            // The next day starts right after the last point of this one.
            position = index + 1;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        // un-highlight values after the gesture is finished and no single-tap
        if (lastPerformedGesture != ChartTouchListener.ChartGesture.SINGLE_TAP)
            mChart.highlightValues(null);
    }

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


    /**
     * Turns the first count points into chart data, with x labels from their dates and y entries
     * from their values. When the chart already holds a dataset, only its values and labels are
     * swapped; otherwise a styled dataset is created and the viewport is set.
     */
    private void setData(int count) {

        ArrayList<String> xVals = new ArrayList<String>();
        for (int i = 0; i < count; i++) {
            String r = arrayvariables.get(i).date;
            // The "0" date placed by onCreate means no label, and every '-' in a date becomes '.',
            // so "1-2" is shown as "1.2".
            if (r.equals("0")) r = "";
            xVals.add(r.replaceAll("-", "."));
        }

        ArrayList<Entry> yVals = new ArrayList<Entry>();
        for (int i = 0; i < count; i++) {
            float val = arrayvariables.get(i).y;
            // Entry takes the value and then the x index, so point i is drawn under label i.
            yVals.add(new Entry(val, i));
        }

        // create a dataset and give it a type
        if (mChart.getData() != null &&
                mChart.getData().getDataSetCount() > 0) {
            // Reuse path: replace the values and labels of the existing first dataset, then notify
            // both the data and the chart so bounds are recomputed before the redraw.
            LineDataSet set1 = (LineDataSet) mChart.getData().getDataSetByIndex(0);
            set1.setYVals(yVals);
            mChart.getData().setXVals(xVals);
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {
            // First-time path: build and style one dataset. Its label "Weight" is never drawn
            // because the legend is disabled.
            LineDataSet set1 = new LineDataSet(yVals, "Weight");
            set1.setColor(getResources().getColor(R.color.grey2));
            set1.setCircleColor(Color.WHITE);
            set1.setLineWidth(2f);
            set1.setCircleRadius(6f);
            set1.setDrawCircleHole(true);
            set1.setCircleColorHole(getResources().getColor(R.color.red));
            set1.setCircleHoleRadius(4f);
            set1.setDrawValues(false);
            set1.setHighLightColor(getResources().getColor(R.color.redY_axis));

            if (Utils.getSDKInt() >= 18) {
                // fill drawable only supported on api level 18 and above
                Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.fade_red);
                set1.setFillDrawable(drawable);
            } else {
                set1.setFillColor(Color.BLACK);
            }

            ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
            dataSets.add(set1); // add the datasets
            LineData data = new LineData(xVals, dataSets);

            // set data
            mChart.setData(data);
            // Between 4 and 40 x values fit on screen at once, and moveViewToX scrolls to the last
            // point so the newest history shows first. These calls come after setData because they
            // act on the data already on the chart.
            mChart.setVisibleXRangeMaximum(40);
            mChart.setVisibleXRangeMinimum(4);
            mChart.moveViewToX(arrayvariables.size());
        }
    }

    @Override
    public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
    }

    @Override
    public void onNothingSelected() {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

}
