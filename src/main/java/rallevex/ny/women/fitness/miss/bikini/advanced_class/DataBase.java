package rallevex.ny.women.fitness.miss.bikini.advanced_class;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * The app's main database. It is built on first open from the SQL shipped in assets/db:
 * schema.sql, guides_rep.sql (shared with DataBase_reps) and seed.sql.
 */
public class DataBase extends SQLiteOpenHelper {

	private static final String DB_NAME = "female_fitness.db";
	Context myContext;

	public DataBase(Context context) {
		this(context, DB_NAME);
	}

	DataBase(Context context, String name) {
		// Version stays 1 and onUpgrade does nothing, so edits to the SQL files reach only newly
		// created databases.
		super(context, name, null, 1);
		this.myContext = context;
	}

	// true when the database was created now, false when it was already there
	public boolean createDataBase() throws IOException {
		// Checked before opening, since opening creates the file.
		boolean dbExist = myContext.getDatabasePath(getDatabaseName()).exists();
		// Opening a new file runs onCreate; closing leaves it for later opens.
		getWritableDatabase().close();
		return !dbExist;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		try {
			// Runs inside the helper's transaction: an IOException rolls everything back and the
			// next open retries.
			runSqlAsset(myContext, db, "db/schema.sql");
			runSqlAsset(myContext, db, "db/guides_rep.sql");
			runSqlAsset(myContext, db, "db/seed.sql");
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	// runs an asset file of statements, each ending with ';' at the end of a line
	static void runSqlAsset(Context context, SQLiteDatabase db, String asset) throws IOException {
		BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(asset), "UTF-8"));
		StringBuilder statement = new StringBuilder();
		String line;
		while ((line = reader.readLine()) != null) {
			statement.append(line).append("\n");
			// A statement ends only at a line ending in ';'; a mid-line ';' does not split, and
			// trailing text without one never runs.
			if (line.trim().endsWith(";")) {
				db.execSQL(statement.toString());
				statement.setLength(0);
			}
		}
		reader.close();
	}
}
