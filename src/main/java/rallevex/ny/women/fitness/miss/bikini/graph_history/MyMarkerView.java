package rallevex.ny.women.fitness.miss.bikini.graph_history;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.ArrayList;

import rallevex.ny.women.fitness.miss.bikini.R;

/**
 * The chart's marker: the tapped value, as a whole number, in a box centred above the point.
 */
public class MyMarkerView extends MarkerView {

    private TextView tvContent;
    ArrayList<Graph_My_Coordonate> arrayvariables;

    public MyMarkerView(Context context, int layoutResource, ArrayList<Graph_My_Coordonate> arrayvariables) {
        super(context, layoutResource);
        tvContent = (TextView) findViewById(R.id.tvContent);
        // The list is kept by reference, so the text comes from whatever the list holds at the
        // time of the tap.
        this.arrayvariables = arrayvariables;
    }

    /**
     * The int cast drops the fraction, so 12.9 shows as 12. e.getXIndex() must be below the list's
     * size.
     */
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // the graph's points are the list's items, in the same order
        tvContent.setText(String.valueOf((int) arrayvariables.get(e.getXIndex()).y));
    }

    @Override
    public int getXOffset(float xpos) {
        // Shifting by minus half the width centres the box on the point.
        return -(getWidth() / 2);
    }

    @Override
    public int getYOffset(float ypos) {
        // Shifting by minus the full height puts the box's bottom edge on the point.
        return -getHeight();
    }
}
