/*
 * Stores and reads workout history in SQLite, where a history row ties an exercise id to a date
 * and history_data rows under it hold the weight and repetitions of each set. Weights are kept in
 * kilograms: when Constants.unit is "lbs", inserts and updates multiply by 0.45359237 and reads
 * divide by it, so values come back in pounds. Dates are dd-MM-yyyy text, so every query that
 * orders by date first rebuilds a yyyy-mm-dd string with substr before strftime. getHistoryValues
 * and getLastHistoryValues fill static lists and maxima that callers read afterwards, so those
 * results are shared by all instances and replaced on each call. Each database method opens and
 * closes its own DataBase helper.
 */
package rallevex.ny.women.fitness.miss.bikini.advanced_class;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

public class History_exercise {

    public String id;
    public String data;
    public String weight;
    public String repetitions;
    /**
     * Largest values of the three lists below, set at the end of getHistoryValues.
     */
    public static Integer maxHeight;
    public static Integer maxRepetitions;
    public static Integer maxHeightRepetitions;
    /**
     * Replaced on each getHistoryValues call; index 0 always holds a seeded 0, so the real sets
     * start at index 1.
     */
    static public ArrayList<Integer> arrayWeight;
    static public ArrayList<Integer> arrayRepetitions;
    static public ArrayList<Integer> arrayWeightRepetitions;
    static public ArrayList<History_exercise> arrayDate;//date and number of exercises
    /**
     * Set counts from getLastHistoryValues, at the same indexes as arrayDate.
     */
    static public ArrayList<String> arrayDate_count;

    public String id_exercices;
    public String count;

    public History_exercise() {

    }

    /**
     * Holds a history row (id and date) or a set with its date, as getHistorynew builds it.
     */
    public History_exercise(String id, String data, String weight, String repetitions) {
        this.id = id;
        this.data = data;
        this.weight = weight;
        this.repetitions = repetitions;

    }

    /**
     * Holds one set without a date, as getHistoryData returns it.
     */
    public History_exercise(String id, String weight, String repetitions) {
        this.id = id;
        this.weight = weight;
        this.repetitions = repetitions;
    }

    /**
     * Only the exercise id is stored; the second argument is not kept.
     */
    public History_exercise(String id_exercices, String t) {
        this.id_exercices = id_exercices;
    }

    public ArrayList<History_exercise> array_history;

    public History_exercise(ArrayList<History_exercise> array_history) {
        this.array_history = array_history;
    }

    public History_exercise(String data) {

        this.data = data;
    }


    //we insert a new date
    public void insertNewHistory(Context ctx, String exercice_id, String date) {

        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        String current_date = df.format(c.getTime());

        DataBase datab = new DataBase(ctx);
        SQLiteDatabase db = datab.getReadableDatabase();
        // Stores the caller's date unchanged, so it has to be dd-MM-yyyy text for the substr-based
        // ordering elsewhere to sort it correctly; bound parameters keep the values from being
        // parsed as SQL.
        String query = "insert  into history (date,id_exercice) values(?,?)";
        db.execSQL(query, new Object[]{date, exercice_id});
        db.close();
        datab.close();


    }

    //we insert the history
    public void insertHistoryData(Context ctx, String history_id, String weight, String repetitions, String current_date) {

        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        String MY_DATE = df.format(c.getTime());


        // weights are stored in kg, so pounds are converted first
        if (Constants.unit.equals("lbs")) {

            // A decimal comma becomes a point first because Double.valueOf accepts only a point,
            // so "100,5" lbs becomes 100.5 × 0.45359237 = 45.586033185 kg.
            weight = weight.replaceAll(",", ".");
            Log.e("test", "my_weight after round initial insert==>" + weight);
            Double my_weight = Double.valueOf(weight) * 0.45359237;
            weight = String.valueOf(my_weight);
            weight = weight.replaceAll(",", ".");
        }


        Log.e("History", "History update weight===>" + weight);

        DataBase datab = new DataBase(ctx);
        SQLiteDatabase db = datab.getReadableDatabase();
        // history_id is placed into the SQL text unquoted, so it has to be numeric, while
        // current_date fills the data column that delete_history_all_data later matches by date.
        String query = "insert  into history_data (id_history,weight,repetitions,data) values(" + history_id + ",?,?,?)";

        db.execSQL(query, new Object[]{weight, repetitions, current_date});
        db.close();
        datab.close();
    }

    /**
     * Formats with exactly eight fraction digits in the default locale, so 2.5 gives 2.50000000
     * where a point is the separator, a comma in locales that use one, and grouping marks above a
     * thousand.
     */
    String roundTwoDecimals(String numb) {
        Double temp = Double.valueOf(numb);

        double d = temp;

        NumberFormat formatter = NumberFormat.getNumberInstance();
        formatter.setMinimumFractionDigits(8);
        formatter.setMaximumFractionDigits(8);
        String output = formatter.format(d);

        return output;
    }

    //delete the history data
    public void delete_history_data(Context ctx, String id) {
        DataBase datab = new DataBase(ctx);
        SQLiteDatabase db = datab.getReadableDatabase();
        Log.e("tabel", "delete id==>" + id);
        String query = "delete from history_data where id=?";
        db.execSQL(query, new Object[]{id});
        db.close();
        datab.close();

    }

    //Update history data
    public void updateHistoryData(Context ctx, String id, String weight, String repetitions) {
        DataBase datab = new DataBase(ctx);
        SQLiteDatabase db = datab.getReadableDatabase();

        // Same pound-to-kilogram conversion as insertHistoryData, so an edited set is stored in
        // kilograms just like a new one.
        if (Constants.unit.equals("lbs")) {

            weight = weight.replaceAll(",", ".");
            Log.e("test", "my_weight after round initial update==>" + weight);
            Double my_weight = Double.valueOf(weight) * 0.45359237;
            weight = String.valueOf(my_weight);
            weight = weight.replaceAll(",", ".");

        }

        Log.e("History", "History insert weight===>" + weight);
        // Only weight and repetitions are bound; id is placed into the SQL text and has to be
        // numeric.
        String query = "update history_data set weight=?,repetitions=? where id=" + id + " ";
        db.execSQL(query, new Object[]{weight, repetitions});
        db.close();
        datab.close();
    }

    /**
     * True when any history row exists for this exercise id, whatever its date; the date argument
     * appears only in the log lines.
     */
    public boolean historyExists(Context ctx, String exercice_id, String data) throws ParseException {
        int contor = 0;
        DataBase datab = new DataBase(ctx);
        SQLiteDatabase db = datab.getReadableDatabase();
        String query = "SELECT * FROM history where id_exercice=?";
        Log.e("MDate", "date in==>" + data);
        Cursor cursor = db.rawQuery(query, new String[]{exercice_id});
        while (cursor.moveToNext()) {

            String date = cursor.getString(1);
            Log.e("MDate", "date" + " in sql==>" + date + "and date in==>" + data);

            contor++;

        }


        db.close();
        datab.close();
        cursor.close();


        return contor > 0;
    }

    public String getHistoryID(Context ctx, String current_date, String exercice_id) {

        // "-1" is returned when no row matches; with several matches the id of the last row the
        // cursor returns wins.
        String id = "-1";
        DataBase datab = new DataBase(ctx);
        SQLiteDatabase db = datab.getReadableDatabase();
        String query = "SELECT * FROM history where date=? and id_exercice=?";
        Cursor cursor = db.rawQuery(query, new String[]{current_date, exercice_id});
        while (cursor.moveToNext()) {
            id = cursor.getString(0);
        }
        cursor.close();
        db.close();
        datab.close();
        return id;

    }

    public String getLastHistoryId(Context ctx) {
        String id = "-1";
        DataBase datab = new DataBase(ctx);
        SQLiteDatabase db = datab.getReadableDatabase();
        // LIMIT 1 means the loop runs at most once, so the result is the highest history id, or
        // "-1" for an empty table.
        Cursor cursor = db.rawQuery("SELECT * FROM history  ORDER BY id DESC LIMIT 1", null);
        while (cursor.moveToNext()) {
            id = cursor.getString(0);// get the next one untill the cursor is the last one
        }
        cursor.close();
        db.close();
        datab.close();

        return id;
    }


    public ArrayList<History_exercise> getHistoryData(Context ctx, String id_history) {
        ArrayList<History_exercise> array = new ArrayList<>();
        DataBase datab = new DataBase(ctx);
        SQLiteDatabase db = datab.getReadableDatabase();
        String weight;
        // Integer.valueOf makes a non-numeric id_history throw NumberFormatException before the
        // query runs.
        String query = "select * from history_data where id_history=" + Integer.valueOf(id_history) + " ";
        Cursor cursor = db.rawQuery(query, null);
        while (cursor.moveToNext()) { //we get the first line and after we put in array
            String id = cursor.getString(0);
            weight = cursor.getString(2);

            // Stored kilograms are turned back into pounds, for example 45.359237 kg / 0.45359237
            // = 100.0 lbs, and the string keeps all of Double's digits.
            if (Constants.unit.equals("lbs")) {

                weight = weight.replaceAll(",", ".");
                Double my_weight = Double.valueOf(weight) / 0.45359237;

                weight = String.valueOf(my_weight);
                Log.e("test", "my_weight getHistoryData==>" + weight);
            }


            String repetitions = cursor.getString(3);

            array.add(new History_exercise(id, weight, repetitions));
        }


        cursor.close();
        db.close();
        datab.close();
        return array;
    }

    //Get unique dates
    public ArrayList<History_exercise> get_historyDistinct(Context ctx) {
        ArrayList<History_exercise> array = new ArrayList<History_exercise>();
        DataBase datab = new DataBase(ctx);
        SQLiteDatabase db = datab.getReadableDatabase();
        // substr takes the year from characters 7 to 10, the month from 4 to 5 and the day from 1
        // to 2, so dd-MM-yyyy dates sort by calendar order, newest first, and not by day number.
        String query = "select distinct date from history order by strftime('%Y-%m-%d', substr( date, 7, 4)||'-'||substr( date, 4, 2 )||'-'||substr( date, 1, 2)) DESC";
        Cursor cursor = db.rawQuery(query, null);
        while (cursor.moveToNext()) { //we get the first line and after we put in array
            String date = cursor.getString(0);
            array.add(new History_exercise(date));
        }
        cursor.close();
        db.close();
        datab.close();
        return array;
    }

    /**
     * Removes that date's history rows, then its history_data rows matched on the data column, so
     * both tables lose the day; this method's connection is closed before the second call opens
     * its own.
     */
    public void delete_history(Context ctx, String date) {
        DataBase datab = new DataBase(ctx);
        SQLiteDatabase db = datab.getReadableDatabase();
        String query = "delete from history where date=?";
        db.execSQL(query, new Object[]{date});
        db.close();
        delete_history_all_data(ctx, date);
        datab.close();

    }


    public void delete_history_all_data(Context ctx, String date) {
        DataBase datab = new DataBase(ctx);
        SQLiteDatabase db = datab.getReadableDatabase();
        Log.e("tabel", "delete id==>" + id);
        String query = "delete from history_data where data=?";
        db.execSQL(query, new Object[]{date});
        db.close();
        datab.close();


    }

    public void getHistoryValues(Context ctx, String id_exerc) {
        // All three lists are recreated here, so values from an earlier exercise never mix with
        // this one.
        arrayWeight = new ArrayList<>();
        arrayRepetitions = new ArrayList<>();
        arrayWeightRepetitions = new ArrayList<>();

        arrayWeight.add(0);
        arrayRepetitions.add(0);
        arrayWeightRepetitions.add(0);

        DataBase datab = new DataBase(ctx);
        SQLiteDatabase db = datab.getReadableDatabase();
        // Sets are read in calendar order, oldest first, joined to their history rows for this
        // exercise; id_exerc goes into the SQL text unquoted.
        String query = "select history_data.weight,history_data.repetitions from history_data,history where history.id = history_data.id_history and history.id_exercice=" + id_exerc + " order by strftime('%Y-%m-%d', substr( history_data.data, 7, 4)||'-'||substr( history_data.data, 4, 2 )||'-'||substr( history_data.data, 1, 2)) asc ";

        Cursor cursor = db.rawQuery(query, null);
        while (cursor.moveToNext()) { //we get the first line and after we put in array
            String weight = cursor.getString(0);
            String repetitions = cursor.getString(1);

            // A decimal comma is read as a point in either unit.
            weight = weight.replaceAll(",", ".");
            if (Constants.unit.equals("lbs")) {

                Double my_weight = Double.valueOf(weight) / 0.45359237;

                weight = String.valueOf(my_weight);
            }
            Log.e("test", "my_weight getHistoryValues==>" + weight);
            // Each set adds its weight rounded to a whole number, its repetitions and their
            // product, so 42.6 kg for 8 repetitions adds 43, 8 and 344; repetitions that are not
            // integer text make Integer.valueOf throw.
            arrayWeight.add(Math.round(Float.valueOf(weight)));
            arrayRepetitions.add(Integer.valueOf(repetitions));
            arrayWeightRepetitions.add(Math.round(Float.valueOf(weight)) * Integer.valueOf(repetitions));

        }

        cursor.close();
        db.close();
        datab.close();
        // The seeded 0 means an exercise with no sets gets maxima of 0 instead of Collections.max
        // throwing on an empty list.
        maxHeight = Collections.max(arrayWeight);
        maxRepetitions = Collections.max(arrayRepetitions);
        maxHeightRepetitions = Collections.max(arrayWeightRepetitions);

    }

    /**
     * The int argument only tells this overload apart from the (id, weight, repetitions) one and
     * is not stored.
     */
    public History_exercise(String date, String count, int c) {

        this.data = date;
        this.count = count;
    }

    /**
     * Groups this exercise's sets by history date and stores each date, reformatted by
     * MyFotmate_Date, with its set count, so two sets on one day give one entry with count 2.
     */
    public void getLastHistoryValues(Context ctx, String id_exerc) {
        arrayDate = new ArrayList<History_exercise>();
        arrayDate_count = new ArrayList<String>();
        MyFotmate_Date formate = new MyFotmate_Date();
        DataBase datab = new DataBase(ctx);
        SQLiteDatabase db = datab.getReadableDatabase();
        String query = "select a.date,count (a.date) from history a,history_data b  where a.id = b.id_history  and a.id_exercice = " + id_exerc + " group by a.date order by strftime('%Y-%m-%d', substr( b.data, 7, 4)||'-'||substr( b.data, 4, 2 )||'-'||substr( b.data, 1, 2)) asc";
        Cursor cursor = db.rawQuery(query, null);
        while (cursor.moveToNext()) { //we get the first line and after we put in array
            String date = cursor.getString(0);
            String count = cursor.getString(1);


            System.out.println("data " + date + " count " + count);
            arrayDate.add(new History_exercise(formate.get_my_date_format(date, ctx), count, 2));
            arrayDate_count.add(count);

        }

        cursor.close();
        db.close();
        datab.close();


    }

    /**
     * Lists one exercise's history rows, newest date first; weight and repetitions are left empty
     * because only id and date are read.
     */
    public ArrayList<History_exercise> getHistoryById(Context ctx, String exercice_id) {

        ArrayList<History_exercise> array = new ArrayList<>();
        DataBase datab = new DataBase(ctx);
        SQLiteDatabase db = datab.getReadableDatabase();
        String query = "SELECT * FROM history where  id_exercice=? order by strftime('%Y-%m-%d', substr( date, 7, 4)||'-'||substr( date, 4, 2 )||'-'||substr( date, 1, 2)) DESC";

        Cursor cursor = db.rawQuery(query, new String[]{exercice_id});
        while (cursor.moveToNext()) {
            String id = cursor.getString(0);
            String date = cursor.getString(1);

            array.add(new History_exercise(id, date, "", ""));
            Log.e("My_query", " query ===>" + date);
        }
        cursor.close();
        db.close();
        datab.close();
        return array;
    }


    public ArrayList<History_exercise> getHistorynew(Context ctx, String list_id) {
        ArrayList<History_exercise> array = new ArrayList<History_exercise>();
        DataBase datab = new DataBase(ctx);
        SQLiteDatabase db = datab.getReadableDatabase();
        String weight;
        // list_id goes into IN (...) exactly as given, so it has to be a comma-separated list of
        // ids such as 3,7,9.
        String query = "SELECT * FROM history_data where id_history in (" + list_id + ") order by strftime('%Y-%m-%d', substr( data, 7, 4)||'-'||substr( data, 4, 2 )||'-'||substr( data, 1, 2)) DESC";
        Cursor cursor = db.rawQuery(query, null);
        while (cursor.moveToNext()) { //we get the first line and after we put in array
            // The id kept here comes from column 1, not from column 0 as in getHistoryData.
            String id = cursor.getString(1);
            weight = cursor.getString(2);

            if (Constants.unit.equals("lbs")) {

                weight = weight.replaceAll(",", ".");
                Double my_weight = Double.valueOf(weight) / 0.45359237;

                weight = String.valueOf(my_weight);
                Log.e("test", "my_weight getHistorynew==>" + weight);
            }

            String repetitions = cursor.getString(3);
            String data = cursor.getString(4);

            array.add(new History_exercise(id, data, weight, repetitions));
        }
        cursor.close();
        db.close();
        datab.close();
        return array;
    }


    /**
     * Lists every history row for one date across all exercises, with weight and repetitions left
     * empty.
     */
    public ArrayList<History_exercise> getHistoryByDate(Context ctx, String data) {

        ArrayList<History_exercise> array = new ArrayList<>();
        DataBase datab = new DataBase(ctx);
        SQLiteDatabase db = datab.getReadableDatabase();
        String query = "SELECT * FROM history where  date=?";
        Cursor cursor = db.rawQuery(query, new String[]{data});
        while (cursor.moveToNext()) {
            String id = cursor.getString(0);
            String date = cursor.getString(1);
            array.add(new History_exercise(id, date, "", ""));
        }
        cursor.close();
        db.close();
        datab.close();
        return array;
    }


}
