package rallevex.ny.women.fitness.miss.bikini.advanced_class;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;

/**
 * A second database holding only guides_rep, built from assets/db/guides_rep.sql. It is the
 * source Training_Guides.copy_data_table reads when the main database lacks guides_rep.
 */
public class DataBase_reps extends SQLiteOpenHelper {

	private static final String DB_NAME = "female_fitness_reps.db";
	private Context myContext;

	public DataBase_reps(Context context) {
		super(context, DB_NAME, null, 1);
		this.myContext = context;
	}

	// true when the database was created now, false when it was already there
	public boolean createDataBase() throws IOException {
		boolean dbExist = myContext.getDatabasePath(DB_NAME).exists();
		getWritableDatabase().close();
		return !dbExist;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		try {
			DataBase.runSqlAsset(myContext, db, "db/guides_rep.sql");
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
