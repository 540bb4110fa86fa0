/*
 * Reads and writes exercise rows in the app's SQLite database, and also serves as the row holder
 * those reads return. Each method opens its own DataBase helper, runs raw SQL, copies cursor
 * columns into new Exercise_Details objects, then closes the cursor, database and helper, so no
 * connection outlives a call. newInsertExercise calls getExerciseMaximId first to pick the next
 * id_exercice. getTextExercise filters both exercise and type rows on Constants.locale, so only
 * rows in the current language are returned.
 */
package rallevex.ny.women.fitness.miss.bikini.advanced_class;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class Exercise_Details {


    /**
     * Each constructor fills only its own subset of these fields; the rest stay null, or 0 for
     * number_exer.
     */
    public String nume_exer;
    public String text_exer;
    public String video_name_exer;
    public String custom_exer;
    public String type_exer;
    public int number_exer;
    public String foto_exer;
    public String img_exer;
    public String id_cat;


    public Exercise_Details() {
    }

    /**
     * Holds one row of getTextExercise, which is the exercise columns plus its type name and one
     * photo's name and number; img_exer stays null.
     */
    public Exercise_Details(String nume, String text, String video_name, String custom, String type, String foto, int number) {

        this.nume_exer = nume;
        this.text_exer = text;
        this.video_name_exer = video_name;
        this.custom_exer = custom;
        this.type_exer = type;
        this.foto_exer = foto;
        this.number_exer = number;
    }


    /**
     * Holds only a photo name, the single column getExercisePhotoDetails reads.
     */
    public Exercise_Details(String img) {

        this.img_exer = img;

    }

    /**
     * Returns the photos.nume values whose id_type equals the given id, but only when an exercices
     * row with that id exists; the list is empty when nothing matches.
     */
    public ArrayList<Exercise_Details> getExercisePhotoDetails(int id, Context ctx) {

        ArrayList<Exercise_Details> array = new ArrayList<Exercise_Details>();
        DataBase datab = new DataBase(ctx);
        SQLiteDatabase db = datab.getReadableDatabase();
        String query = "select photos.nume from photos,exercices" + " where photos.id_type = exercices.id and photos.id_type  = " + id + " ";
        Cursor cursor = db.rawQuery(query, null);
        while (cursor.moveToNext()) {
            String img = cursor.getString(0);

            array.add(new Exercise_Details(img));

        }
        cursor.close();
        db.close();
        datab.close();
        return array;

    }


    public ArrayList<Exercise_Details> getTextExercise(int id, Context ctx) {

        ArrayList<Exercise_Details> array = new ArrayList<Exercise_Details>();
        DataBase datab = new DataBase(ctx);
        SQLiteDatabase db = datab.getReadableDatabase();
        // Each foto row of the exercise produces its own result row, so an exercise with three
        // photos returns three objects that repeat the same name and text and differ only in
        // foto_exer and number_exer.
        String query = "select exercices.nume , exercices.text ,exercices.video_name,exercices.custom  ,exercices_types.nume ,foto.name,foto.number from exercices,exercices_types,foto " +
                " where foto.id_exercice = exercices.id_exercice and exercices_types.id_type = exercices.id_type and exercices.id_exercice =" + id + " and exercices.lang='" + Constants.locale + "' and exercices_types.lang='" + Constants.locale + "' ";

        Cursor cursor = db.rawQuery(query, null);
        while (cursor.moveToNext()) {
            String nume = cursor.getString(0);
            String text = cursor.getString(1);
            String video = cursor.getString(2);
            String custom = cursor.getString(3);
            String type = cursor.getString(4);
            String foto = cursor.getString(5);
            int number = cursor.getInt(6);

            array.add(new Exercise_Details(nume, text, video, custom, type, foto, number));

        }
        cursor.close();
        db.close();
        datab.close();
        return array;

    }

    /**
     * max() always yields exactly one row, so the loop body runs once; on an empty table that row
     * holds NULL.
     */
    public int getExerciseMaximId(Context ctx) {

        int i = 0;
        DataBase datab = new DataBase(ctx);
        SQLiteDatabase db = datab.getReadableDatabase();
        String query = "SELECT max(id_exercice) FROM exercices";
        Cursor cursor = db.rawQuery(query, null);
        while (cursor.moveToNext()) {
            i = cursor.getInt(0);
        }
        cursor.close();
        db.close();
        datab.close();
        return i;

    }


    public void newInsertExercise(Context ctx, String title, String text) {
        // The new id is one past the current maximum, for example a maximum of 41 gives 42.
        int id_exe = getExerciseMaximId(ctx) + 1;
        DataBase datab = new DataBase(ctx);
        SQLiteDatabase db = datab.getReadableDatabase();
        // New rows get id_type 10, custom '1', the literal text 'video_name' and the current
        // locale; sqlEscapeString quotes title and text so an apostrophe in them does not end the
        // SQL string early.
        String query = "insert  into exercices (id_type,nume,text,video_name,custom,id_exercice,lang) values('10'," + DatabaseUtils.sqlEscapeString(title) + "," + DatabaseUtils.sqlEscapeString(text) + ",'video_name','1','" + id_exe + "','" + Constants.locale + "')";
        db.execSQL(query);
        db.close();
        datab.close();


    }

    public void exerciseEdit(Context ctx, String id, String title_exercise, String text) {

        DataBase datab = new DataBase(ctx);
        SQLiteDatabase db = datab.getReadableDatabase();
        // Only name and text change, and every row with this id_exercice is updated, whatever its
        // lang value.
        String query = "update exercices set nume=" + DatabaseUtils.sqlEscapeString(title_exercise) + ",text=" + DatabaseUtils.sqlEscapeString(text) + " where id_exercice='" + id + "'";
        db.execSQL(query);
        db.close();
        datab.close();

    }

    public void myVidoePathEdit(Context ctx, String id) {

        DataBase datab = new DataBase(ctx);
        SQLiteDatabase db = datab.getReadableDatabase();
        // The same id string is written as video_name and used to select the row by its id column.
        String query = "update exercices set video_name='" + id + "'  where id=" + id + "";
        db.execSQL(query);
        db.close();
        datab.close();

    }

    public int getmySavedExercise(Context ctx) {
        String id = "0";
        DataBase datab = new DataBase(ctx);
        SQLiteDatabase db = datab.getReadableDatabase();
        // Reads column index 6 of the row with the highest ID and parses it as an int; "0" is kept
        // when the table is empty, and non-numeric text makes Integer.valueOf throw.
        Cursor cursor = db.rawQuery("SELECT * FROM exercices  ORDER BY ID DESC LIMIT 1", null);
        while (cursor.moveToNext()) {
            id = cursor.getString(6);// get the next one untill the cursor is the last one
        }

        cursor.close();
        db.close();
        datab.close();

        return Integer.valueOf(id);
    }


    public void insertMyPhotos(Context ctx, String id_exercise, int number) {

        DataBase datab = new DataBase(ctx);
        SQLiteDatabase db = datab.getReadableDatabase();
        // The photo name is "my_" plus the exercise id, so id 42 stores name my_42 with
        // id_exercice 42; the id goes into the SQL unquoted, so it has to be numeric.
        String query = "insert  into foto (name,id_exercice,number) values('my_" + id_exercise + "'," + id_exercise + "," + number + ")";
        db.execSQL(query);
        db.close();
        datab.close();


    }

    public void updateBodyPhotos(Context ctx, String id_exercise, int number) {

        DataBase datab = new DataBase(ctx);
        SQLiteDatabase db = datab.getReadableDatabase();
        // Sets the same number on every foto row of this exercise, not on a single photo.
        String query = "update foto set number=" + number + " where id_exercice=" + id_exercise;
        db.execSQL(query);
        db.close();
        datab.close();

    }


}
