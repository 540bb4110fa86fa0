package rallevex.ny.women.fitness.miss.bikini;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rallevex.ny.women.fitness.miss.bikini.advanced_class.History_exercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Tab 4, My history: the days with sets, their exercises, an exercise's sessions and graphs, deleting a day. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
	AppRun app;

	/** Saves one day's sets of an exercise as the exercise screen's Save does for a new day (Fragment1_Exercise_making 1241-1252). */
	void save(String exercise, String date, String... weightReps) {
		History_exercise h = new History_exercise();
		h.insertNewHistory(app.activity, exercise, date);
		String id = h.getLastHistoryId(app.activity);
		// The varargs come in weight, reps pairs; an odd count throws at the last read of
		// weightReps[i + 1].
		for (int i = 0; i < weightReps.length; i += 2) h.insertHistoryData(app.activity, id, weightReps[i], weightReps[i + 1], date);
	}

	/** A press held past the tap timeout, as a finger does; the graph buttons show the chosen graph as pressed. */
	void press(String key) {
		View v = app.find(key);
		AppRun.touch(v, MotionEvent.ACTION_DOWN);
		app.idle();
		app.idle();
		AppRun.touch(v, MotionEvent.ACTION_UP);
		app.idle();
	}

	/** The values the chart on top shows, and which graph button is pressed (1-3). */
	String graph() {
		List<Float> out = new ArrayList<Float>();
		for (Entry e : ((LineDataSet) ((LineChart) app.find("chart1")).getData().getDataSetByIndex(0)).getYVals()) out.add(e.getVal());
		// Pressed buttons are added after the values as -1 to -3, so one string shows both.
		for (int i = 1; i <= 3; i++) if (app.find("graph" + i).isPressed()) out.add((float) -i);
		return out.toString();
	}

	@Test
	public void lookBack() throws Exception {
		app = new AppRun().start();
		// Dates are saved as dd-MM-yyyy. The list shows them as "dd MMM yyyy", newest first.
		save("48", "20-11-2024", "40", "10", "45", "8");
		save("49", "20-11-2024", "0", "30");
		save("48", "05-03-2025", "50", "6");
		app.menu("frag4");
		List<String> texts = app.texts();
		assertTrue(texts.toString(), texts.indexOf("05 Mar 2025") >= 0 && texts.indexOf("05 Mar 2025") < texts.indexOf("20 Nov 2024"));

		app.tap("20 Nov 2024");
		assertTrue(app.texts().toString(), app.texts().containsAll(Arrays.asList("20 Nov 2024", "Crunch", "Plank")));

		app.tap("Crunch");
		// Two rows: the two days Crunch (48) was done.
		assertEquals(2, ((ListView) app.find("list_datasets")).getAdapter().getCount());
		// A leading 0, then one point per set in date order. graph3 is weight × reps: 40×10=400,
		// 45×8=360, 50×6=300.
		assertEquals("[0.0, 40.0, 45.0, 50.0, -1.0]", graph());
		press("graph2");
		assertEquals("[0.0, 10.0, 8.0, 6.0, -2.0]", graph());
		press("graph3");
		assertEquals("[0.0, 400.0, 360.0, 300.0, -3.0]", graph());

		// a tap in the middle of the chart picks the second of its four points; the marker shows as it is drawn
		LineChart chart = (LineChart) app.find("chart1");
		app.tap("chart1");
		// Drawing onto a bitmap canvas lays out and fills the marker for the picked point.
		chart.draw(new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888)));
		// The second point, after the leading 0, is 400.
		assertEquals("400", ((TextView) chart.getMarkerView().findViewById(R.id.tvContent)).getText().toString());
	}

	@Test
	public void deleteDay() throws Exception {
		app = new AppRun().start();
		save("48", "20-11-2024", "40", "10");
		save("49", "05-03-2025", "20", "12");
		app.menu("frag4");
		app.tap("edit_workout");
		app.tap("Delete"); // the lower row's
		History_exercise h = new History_exercise();
		// arrayWeight is static and refilled by each call. "[0]" is the leading 0 alone, so 48 has
		// no sets left.
		h.getHistoryValues(app.activity, "48");
		assertEquals("[0]", History_exercise.arrayWeight.toString());
		h.getHistoryValues(app.activity, "49");
		assertEquals("[0, 20]", History_exercise.arrayWeight.toString());
		assertTrue(app.texts().contains("05 Mar 2025") && !app.texts().contains("20 Nov 2024"));
		assertEquals(null, app.find("no_date"));

		app.tap("Delete");
		// Once the last day is deleted, no distinct dates remain and the empty view shows.
		assertEquals(0, h.get_historyDistinct(app.activity).size());
		assertTrue(app.find("no_date") != null);
	}
}
