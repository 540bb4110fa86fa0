/*
 * Builds Android string-resource lines and writes them as text files into an AFitness_Local folder
 * on external storage. getLocalizeDB turns database rows of exercise types for one language into
 * such lines. readTxt converts asset lines of the form "key" = "value" into the same syntax. The
 * private helpers parse lines of that form: the first nine become category values and the rest
 * become a key-to-value map that translates the names and texts of a list of CreateLocal rows.
 * Instances double as records: the seven-argument constructor holds one exercise row, and the
 * two-list one holds categories with their translated rows.
 */
package rallevex.ny.women.fitness.miss.bikini.read_txt;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

import rallevex.ny.women.fitness.miss.bikini.advanced_class.DataBase;

public class CreateLocal {

	ArrayList<String> desc;
	/**
	 * Fields of one exercise row, filled only by the seven-argument constructor.
	 */
	int id_type;
	String nume;
	String text;
	String video_name;
	String custom;
	int id_exercice;
	String lang;
	/**
	 * Set only by the two-list constructor: the category values and the translated exercise rows.
	 */
	ArrayList<String> categ;
	ArrayList<CreateLocal> transl;

	public CreateLocal() {
		super();

	}

	public CreateLocal(int id_type, String nume, String text,
			String video_name, String custom, int id_exercice, String lang) {
		super();
		this.id_type = id_type;
		this.nume = nume;
		this.text = text;
		this.video_name = video_name;
		this.custom = custom;
		this.id_exercice = id_exercice;
		this.lang = lang;
	}

	public CreateLocal(ArrayList<String> categ, ArrayList<CreateLocal> transl) {
		super();
		this.categ = categ;
		this.transl = transl;
	}

	/**
	 * Writes one <string name="ex_cat_N"> line per exercise type of the given language into
	 * <lang>.txt. N comes from column 4 and the text from column 1 of the SELECT * row. The
	 * language is passed as a bound query argument, and with no matching rows an empty file is
	 * still written.
	 */
	public void getLocalizeDB(Context context, String lang) {
		ArrayList<String> list_localize = new ArrayList<String>();
		String ex_name_;
		DataBase datab = new DataBase(context);
		SQLiteDatabase db;
		db = datab.getReadableDatabase();
		String query = "SELECT * FROM exercices_types where lang=?";
		Cursor cursor = db.rawQuery(query, new String[] { lang });
		while (cursor.moveToNext()) {
			ex_name_ = "<string name=\"ex_cat_" + cursor.getInt(4) + "\">"
					+ cursor.getString(1) + "</string>";
			list_localize.add(ex_name_);
		}
		cursor.close();
		db.close();
		datab.close();
		generateNoteOnSD(context, lang + ".txt", list_localize);

	}

	/**
	 * Reads assets/my_local/<filex>.txt, rewrites each line into string-resource syntax, and
	 * writes the result to <filex>.txt in the output folder.
	 */
	public void readTxt(Context context, String filex) {
		ArrayList<String> myLine = new ArrayList<String>();
		try {
			String line, new_line = "";
			AssetManager assetManager = context.getAssets();
			InputStream file;
			int count = 0;
			file = assetManager.open("my_local/" + filex + ".txt");
			BufferedReader reader = new BufferedReader(
					new InputStreamReader(file));
			// Every line is converted, the first one included, until the end of the file.
			while ((line = reader.readLine()) != null) {
				count++;
				// If a quote that is neither first nor last has fewer than two characters after
				// it, charAt runs past the line; the exception is swallowed and the partly built
				// line is still added.
				try {
					Log.e("Liney", "Line=" + count + "==>  " + line);
					new_line = "";
					// A leading quote opens <string name=", a quote that is the last character
					// closes with </string>, and a quote with '=' two ahead and a quote four ahead
					// becomes "> and skips the separator. For example, "ab" = "cd" (quotes at 3
					// and 7, '=' at 5) becomes <string name="ab">cd</string>.
					for (int i = 0; i < line.length(); i++) {
						String charContent = String.valueOf(line.charAt(i));
						if ((i == 0) && (charContent.equals("\""))) {
							new_line = new_line + "<string name=\"";

						} else if ((charContent.equals("\""))
								&& (line.length() == (i + 1))) {
							new_line = new_line + "</string>";

						} else if ((charContent.equals("\""))
								&& (String.valueOf(line.charAt(i + 2))
										.equals("="))
								&& (String.valueOf(line.charAt(i + 4))
										.equals("\""))) {
							new_line = new_line + "\">";
							i = i + 4;

						} else {
							new_line = new_line + charContent;
						}

					}
					Log.e("Liney", "Line modify=" + count + "==> " + new_line);
				} catch (Exception e) {
				}

				Log.e("Liney",
						"=========================================================");
				// One output line is kept per input line, even when its conversion stopped
				// part-way.
				myLine.add(new_line);

			}
			reader.close();
		} catch (IOException ioe) {
			Log.e("Liney", "Errore open file==>" + filex);
			ioe.printStackTrace();
			// Nothing was read, so an output file of that name is left as it is.
			return;
		}
		Log.e("Ok", "my file==>" + filex);

		generateNoteOnSD(context, filex + ".txt", myLine);

	}

	/**
	 * Writes each line followed by a newline into AFitness_Local/<sFileName> under external
	 * storage, creating the folder when absent. FileWriter replaces any earlier file of that name,
	 * and an IOException is only printed.
	 */
	public void generateNoteOnSD(Context context, String sFileName,
			ArrayList<String> lines) {

		Log.e("FILE_TEST", "Line size==>" + lines.size());

		try {

			File root = new File(Environment.getExternalStorageDirectory(),
					"AFitness_Local");
			if (!root.exists()) {
				root.mkdirs();
			}
			File gpxfile = new File(root, sFileName);
			FileWriter writer = new FileWriter(gpxfile);

			for (int i = 0; i < lines.size(); i++) {

				writer.append(lines.get(i));

				writer.append("\n");

			}

			writer.close();

			Log.e("newFile", "Saved");

		} catch (IOException e) {

			e.printStackTrace();

		}
	}

	/**
	 * Takes the first nine lines as category values and passes the whole list on for the
	 * translations. At least nine lines are needed, or get throws IndexOutOfBoundsException. A
	 * line counts only if '=' appears after its first character.
	 */
	private CreateLocal findmycategory(Context context,
			ArrayList<String> allText, ArrayList<CreateLocal> my_table_exercise) {

		String str2;
		ArrayList<String> myCategory = new ArrayList<String>();
		ArrayList<CreateLocal> trans_arr;
		int pos;
		int pos2;

		// the first 9 lines hold the categories
		for (int i = 0; i < 9; i++) {
			if ((allText.get(i) != null) && (allText.get(i).indexOf("=") > 0)) {
				pos = allText.get(i).indexOf("=");
				// The value is cut from the '=' to two characters before the end, then taken after
				// the first quote: for "k" = "Legs"; that gives = "Legs and then Legs.
				String str = allText.get(i).substring(pos,
						allText.get(i).length() - 2);

				pos2 = str.indexOf("\"");

				str2 = str.substring(pos2 + 1, str.length());
				myCategory.add(str2);
				Log.e("Category", "Line content Category==>" + str2);
			}
		}

		trans_arr = find_my_exercise_with_description(context, allText,
				myCategory, my_table_exercise);

		CreateLocal item = new CreateLocal(myCategory, trans_arr);

		return item;

	}

	private ArrayList<CreateLocal> find_my_exercise_with_description(
			Context context, ArrayList<String> myLine,
			ArrayList<String> myCategorty,
			ArrayList<CreateLocal> my_table_exercise) {

		String str2;
		String log_str;

		int pos;
		int pos2;
		int posi;

		HashMap<String, String> myHm = new HashMap<String, String>();

		ArrayList<String> traducere = new ArrayList<String>();

		int count = 0;

		for (int i = 9; i < myLine.size(); i++) {

			if ((myLine.get(i) != null) && (myLine.get(i).indexOf("=") > 0)) {
				pos = myLine.get(i).indexOf("=");
				String str = myLine.get(i).substring(pos,
						myLine.get(i).length() - 2);

				pos2 = str.indexOf("\"");

				str2 = str.substring(pos2 + 1, str.length());
				traducere.add(str2);
				Log.e("Ex_Desc", "Line content Ex_Desc<" + count + ">==>"
						+ str2);

				// prelevare ex_(exercice_name)

				log_str = myLine.get(i).substring(1, pos);
				// For "k" = "v"; the '=' is at 4, substring(1, 4) is k" plus a space, its quote is
				// at 1, so the key becomes substring(1, 2), that is k.
				posi = log_str.indexOf("\"");
				log_str = myLine.get(i).substring(1, posi + 1);

				Log.e("ex_first_log", "Line content ex_first<" + count + ">==>"
						+ log_str);

				// A later line with the same key replaces the earlier value.
				myHm.put(log_str, str2);
				count++;
			}

		}

		return create_my_translate_table(context, myHm, my_table_exercise);

	}

	/**
	 * Makes one new row per input row, in the same order, with name and text replaced by the map
	 * values found under the current name and text. A key absent from the map gives null, and all
	 * other fields are copied.
	 */
	private ArrayList<CreateLocal> create_my_translate_table(Context context,
			HashMap<String, String> myHm,
			ArrayList<CreateLocal> my_table_exercise) {

		ArrayList<CreateLocal> my_translate_table = new ArrayList<CreateLocal>();

		CreateLocal item = null;
		int count = 0;
		Log.e("Mylog", "My size array==>" + my_table_exercise.size());
		for (int i = 0; i < my_table_exercise.size(); i++) {

			item = my_table_exercise.get(i);

			int id_type = item.id_type;
			String nume = myHm.get(item.nume);
			String text;
			try {
				text = myHm.get(item.text);
			} catch (Exception e) {
				text = "";
			}
			count++;
			Log.e("Translatex", "nume=<" + count + ">=>" + item.nume);
			Log.e("Translatex", "description===>" + item.text);
			String video_name = item.video_name;
			String custom = item.custom;
			int id_exercice = item.id_exercice;
			String lang = item.lang;

			my_translate_table.add(new CreateLocal(id_type, nume, text,
					video_name, custom, id_exercice, lang));
			Log.e("Translater", "nume==<" + count + ">==>" + nume);
			Log.e("Translater", "description===<" + count + ">==>" + text);
			Log.e("Translater",
					"_______________________________________________________________________________________");

		}

		return my_translate_table;

	}

}
