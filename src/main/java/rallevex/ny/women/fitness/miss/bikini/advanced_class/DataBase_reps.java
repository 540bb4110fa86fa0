package rallevex.ny.women.fitness.miss.bikini.advanced_class;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.IOException;

/**
 * A second database holding only guides_rep, built from assets/db/guides_rep.sql. It is the
 * source Training_Guides.copy_data_table reads when the main database lacks guides_rep.
 */
public class DataBase_reps extends DataBase {

	public DataBase_reps(Context context) {
		// A separate file, so it never overlaps the main database; it keeps version 1 and the
		// empty onUpgrade.
		super(context, "female_fitness_reps.db");
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		try {
			// Same guides_rep.sql as the main database uses.
			runSqlAsset(myContext, db, "db/guides_rep.sql");
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
}
