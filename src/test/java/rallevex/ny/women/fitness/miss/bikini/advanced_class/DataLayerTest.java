/*
 * Checks the app's data classes against the database they create, in a Robolectric application
 * context. Before each test the database is built with locale en and unit kg set in the static
 * Constants, and the unit is reset to kg after each test because the lbs test changes it. The
 * tests read every screen's items and the assets they name, add an own exercise and workout, store
 * sets in lbs, rebuild a dropped guides_rep table from the reps database and use the shared
 * preferences.
 */
package rallevex.ny.women.fitness.miss.bikini.advanced_class;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The database, the readers every screen uses and the preferences, through the app's own data classes. */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
	/**
	 * The Robolectric application, used for every database, asset, resource and most preference
	 * calls.
	 */
	private Context ctx;
	/**
	 * Used only for get_locale, so each call is an assertion that the key exists.
	 */
	private final Localizable loc = new Localizable();

	/** As MainFemaleFt:154-189 does: create the database, force "en", move the own type into the locale. */
	@Before
	public void createAsTheAppDoes() throws Exception {
		ctx = RuntimeEnvironment.getApplication();
		Constants.locale = "en";
		Constants.unit = "kg";
		DataBase db = new DataBase(ctx);
		// createDataBase returns true when it makes the database and false on a second call once
		// it is there.
		assertTrue("made now", db.createDataBase());
		assertFalse("already there", db.createDataBase());
		db.close();
		new TypeExercise().updateExercicesTYpesCustom(ctx);
	}

	@After
	public void units() {
		// Constants.unit is static and the lbs test changes it, so it is reset here to keep that
		// unit from leaking into later tests.
		Constants.unit = "kg";
	}

	/** Each screen's reader, with the texts (get_locale throws on a missing key) and images its rows name. */
	@Test
	public void everyScreenReaderFindsItemsWithTheirTexts() {
		ArrayList<CategoryExercise> cats = new CategoryExercise().getAllExercices_types(ctx);
		// Eight categories, and the next check needs every id below 10, so the own type moved in
		// setup must not be listed.
		assertEquals(8, cats.size());
		for (CategoryExercise c : cats) {
			assertTrue("own type hidden: " + c.id_type_cat, Integer.parseInt(c.id_type_cat) < 10);
			loc.get_locale(ctx, "ex_cat_" + c.id_type_cat);
			assertTrue(c.foto_cat, exists(c.foto_cat));
			ArrayList<TypeExercise> ex = new TypeExercise().getAllExercicesTypes(Integer.parseInt(c.id_type_cat), ctx);
			assertTrue(c.name_cat, ex.size() >= 2);
			for (TypeExercise e : ex) {
				loc.get_locale(ctx, "ex_name_" + e.id_exercise);
				// An exercise's preview and full image names are its photo name prefixed by
				// images_preview/a_1 and images/a_1.
				assertTrue(e.foto_exercise, exists("images_preview/a_1" + e.foto_exercise) && exists("images/a_1" + e.foto_exercise));
				Exercise_Details d = new Exercise_Details().getTextExercise(Integer.parseInt(e.id_exercise), ctx).get(0);
				// The details name number_exer images, a_1 up to a_n before foto_exer; with
				// number_exer 3 the loop needs a_1, a_2 and a_3.
				for (int n = 1; n <= d.number_exer; n++) assertTrue(exists("images/a_" + n + d.foto_exer));
			}
		}
		ArrayList<Training> guides = new Training().getAllGuidesTypes(ctx);
		ArrayList<Training_Days> plans = new Training_Days().getAllDays(ctx);
		assertTrue(guides.size() >= 2 && plans.size() >= 2);
		loc.get_locale(ctx, "day");
		for (int g = 0; g < guides.size(); g++) {
			loc.get_locale(ctx, "ex_guide_" + guides.get(g).id_categ);
			// Guide g's week key is wk plus g+1, so the first guide needs wk1.
			loc.get_locale(ctx, "wk" + (g + 1));
			assertTrue(drawable("ic_" + guides.get(g).foto + "_v3") && drawable("ic_pressed_" + guides.get(g).foto + "_v3"));
			for (Training_Days p : plans) {
				loc.get_locale(ctx, "day" + p.id_day);
				assertTrue(drawable("ic_" + p.foto + "_v") && drawable("ic_pressed_" + p.foto + "_v"));
				List<Training_Guides> rows = new Training_Guides().getAllGuides(p.id_day, guides.get(g).id_categ, ctx);
				assertTrue(rows.size() >= 2);
				// Rows must run by day without a gap: starting from 0, each day equals the last or
				// is one more, so 1,1,2 passes and 1,3 fails.
				int day = 0;
				for (Training_Guides r : rows) {
					int d = Integer.parseInt(r.day);
					assertTrue("day order " + r.day, d == day || d == day + 1);
					day = d;
					loc.get_locale(ctx, "s" + r.id_reps);
				}
				// The last day must equal the plan's nmb, e.g. a 3-day plan ends on day 3.
				assertEquals("plan covers its days", Integer.parseInt(p.nmb), day);
			}
		}
	}

	/** Fragment3_Individual_Workout_Custom:157-165 and Fragment3_Individual_Workout_add:160-162. */
	@Test
	public void ownExerciseTakesTheNextIdAfter63AndShowsWithItsPhotos() {
		Exercise_Details f = new Exercise_Details();
		// The shipped exercises end at id 63, so the inserted one must get 64.
		assertEquals(63, f.getExerciseMaximId(ctx));
		f.newInsertExercise(ctx, "Wall's sit", "Back to the wall");
		int id = f.getmySavedExercise(ctx);
		assertEquals(64, id);
		f.insertMyPhotos(ctx, String.valueOf(id), 2);
		Individual_Workout w = new Individual_Workout();
		w.saveWorkout(ctx, "Mine", "1");
		String workout = String.valueOf(w.getCurrentSavedWorkout(ctx));
		// Stock exercise 58 goes in with custom flag 0, then the own one, its id read back as the
		// current maximum, with flag 1.
		w.saveCustomWorkout(ctx, "1", "58", "0", workout);
		w.saveCustomWorkout(ctx, "1", String.valueOf(f.getExerciseMaximId(ctx)), "1", workout);

		Exercise_Details d = f.getTextExercise(id, ctx).get(0);
		// An own exercise's photo name is my_ plus its id, and number_exer is the count given to
		// insertMyPhotos.
		assertEquals("Wall's sit|Back to the wall|1|my_64|2", d.nume_exer + "|" + d.text_exer + "|" + d.custom_exer + "|" + d.foto_exer + "|" + d.number_exer);
		ArrayList<Individual_Workout> rows = w.getWorkoutsExercices(workout, ctx);
		assertEquals(2, rows.size());
		assertEquals("Squat|e58.png", rows.get(0).nume_exercitiu + "|" + rows.get(0).foto);
		assertEquals("Wall's sit|my_64|1", rows.get(1).nume_exercitiu + "|" + rows.get(1).foto + "|" + rows.get(1).custom);
		// Adding an own exercise must not add a category.
		assertEquals("still 8 categories", 8, new CategoryExercise().getAllExercices_types(ctx).size());
	}

	/** Fragment1_Exercise_making:1175-1249 with the unit set to lbs. */
	@Test
	public void setsSavedInLbsAreStoredInKgAndReadBackInLbs() {
		// With lbs set, the weights passed to the history calls are read as pounds.
		Constants.unit = "lbs";
		History_exercise h = new History_exercise();
		h.insertNewHistory(ctx, "58", "05-03-2024");
		String hid = h.getLastHistoryId(ctx);
		h.insertHistoryData(ctx, hid, "100", "10", "05-03-2024");
		h.insertHistoryData(ctx, hid, "22,5", "8", "05-03-2024");

		SQLiteDatabase db = new DataBase(ctx).getReadableDatabase();
		Cursor c = db.rawQuery("select weight from history_data order by id", null);
		c.moveToFirst();
		// 100 lbs is stored as kg: 100 × 0.45359237 = 45.359237.
		assertEquals(45.359237, Double.parseDouble(c.getString(0)), 1e-6);
		c.close();
		db.close();

		assertEquals(hid, h.getHistoryID(ctx, "05-03-2024", "58"));
		ArrayList<History_exercise> sets = h.getHistoryData(ctx, hid);
		assertEquals(100, Double.parseDouble(sets.get(0).weight), 1e-6);
		// The decimal comma is accepted: 22,5 reads back as 22.5.
		assertEquals(22.5, Double.parseDouble(sets.get(1).weight), 1e-6);
		assertEquals("10", sets.get(0).repetitions);
		h.getHistoryValues(ctx, "58");
		// maxHeight is the largest weight in the current unit, 100 while in lbs.
		assertEquals(100, (int) History_exercise.maxHeight);
		h.getLastHistoryValues(ctx, "58");
		// The date given as 05-03-2024 comes back as 05 Mar 2024, with count 2 for the two sets
		// saved.
		assertEquals("05 Mar 2024|2", History_exercise.arrayDate.get(0).data + "|" + History_exercise.arrayDate.get(0).count);

		Constants.unit = "kg";
		// Back in kg, the stored 45.359237 reads as about 45.36.
		assertEquals(45.36, Double.parseDouble(h.getHistoryData(ctx, hid).get(0).weight), 0.01);
		// a weight kept with a decimal comma counts in kg as well
		h.insertHistoryData(ctx, hid, "30,5", "4", "05-03-2024");
		h.getHistoryValues(ctx, "58");
		// A leading 0, then each set in kg rounded: 100 lbs gives 45, 22.5 lbs (10.21 kg) gives 10
		// and 30,5 kg gives 31.
		assertEquals("[0, 45, 10, 31]", History_exercise.arrayWeight.toString());
	}

	/** MainFemaleFt:419-436 on a main database that lacks guides_rep. */
	@Test
	public void guidesRepIsCopiedFromTheRepsDatabaseWhenMainLacksIt() throws Exception {
		Training_Guides t = new Training_Guides();
		// Read before the drop, to compare with the copied table.
		String before = guideRows(t);
		SQLiteDatabase db = new DataBase(ctx).getReadableDatabase();
		// Dropping the table gives a main database without guides_rep.
		db.execSQL("drop table guides_rep");
		db.close();

		assertFalse(t.exist_reps(ctx));
		DataBase_reps reps = new DataBase_reps(ctx);
		// The reps database is created first so copy_data_table has it as its source.
		assertTrue(reps.createDataBase());
		reps.close();
		t.copy_data_table(ctx);

		assertTrue(t.exist_reps(ctx));
		assertEquals(before, guideRows(t));
	}

	@Test
	public void preferencesReadEmptyWhenUnsetAndAreOneFileForEveryContext() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		SharedPreferance sh = new SharedPreferance();
		assertEquals("", sh.GetSharedPreferences(ctx, "menu"));
		assertEquals(0, sh.GetSharedPreferences_int(activity, "hour"));
		sh.SalveazaSharedPreferences("menu", "1", activity);
		sh.SalveazaSharedPreferences_int("hour", 7, ctx);
		assertEquals("1", sh.GetSharedPreferences(ctx, "menu"));
		assertEquals(7, sh.GetSharedPreferences_int(activity.getApplicationContext(), "hour"));
		assertEquals(7, sh.GetSharedPreferences_int(activity, "hour"));
	}

	private String guideRows(Training_Guides t) {
		StringBuilder s = new StringBuilder();
		// Guides 1 and 2 crossed with plans 1 and 2, each row written as day:exercise:photo:reps.
		for (String categ : new String[]{"1", "2"})
			for (String days : new String[]{"1", "2"})
				for (Training_Guides r : t.getAllGuides(days, categ, ctx))
					s.append(r.day).append(':').append(r.id_exercices).append(':').append(r.foto).append(':').append(r.id_reps).append(' ');
		return s.toString();
	}

	private boolean drawable(String name) {
		// getIdentifier returns 0 when no drawable has that name.
		return ctx.getResources().getIdentifier(name, "drawable", ctx.getPackageName()) != 0;
	}

	private boolean exists(String asset) {
		try {
			// Opening and closing the asset is enough to show it exists; any failure counts as
			// missing.
			ctx.getAssets().open(asset).close();
			return true;
		} catch (Exception e) {
			return false;
		}
	}
}
