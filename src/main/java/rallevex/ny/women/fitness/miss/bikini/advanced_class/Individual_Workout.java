/*
 * Reads and writes user workouts stored in SQLite through DataBase: the workouts table holds a
 * workout's name and day count, and work_custom holds its exercise rows per day.
 * Individual_Workout is both the row object and the holder of the query methods, which are called
 * on an instance whose fields they never use. The three filling constructors each match one table
 * shape. Every method opens its own DataBase and SQLiteDatabase, does its work, then closes the
 * cursor, the database and the helper, so calls share no connection. Exercise and type names are
 * filtered by Constants.locale, and built-in exercise names are replaced by string resources
 * through Localizable.
 */
package rallevex.ny.women.fitness.miss.bikini.advanced_class;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;

/**
 * Fields are grouped by use; each constructor fills only its group and leaves the rest null, 0 or
 * false.
 */
public class Individual_Workout {
// workout tag
    public String nume_workout,nmb_days;
    public int id_workouts;
// exercises tag
    public String id,day,editable,nume_exercitiu,nume_tip,foto,id_exercices;
    public boolean divid_visible;
    public String num_day,custom;


    /**
     * Row of a workout's exercise list as built by getWorkoutsExercices; num_day and divid_visible
     * are not read from the database.
     */
    public Individual_Workout(String id, String day, String editable, String nume_exercitiu, String nume_tip, String nume_workout, String foto, String id_exercices, String num_day,String custom,boolean divid_visible) {
        this.id = id;
        this.day = day;
        this.editable = editable;
        this.nume_exercitiu = nume_exercitiu;
        this.nume_tip = nume_tip;
        this.nume_workout = nume_workout;
        this.foto = foto;
        this.id_exercices = id_exercices;
        this.num_day = num_day;
        this.custom = custom;
        this.divid_visible = divid_visible;
    }
// workouts tag

    public Individual_Workout(String id, String nume_workout, String nmb_days) {
        this.id = id;
        this.nume_workout = nume_workout;
        this.nmb_days = nmb_days;

    }
// save tag
    public Individual_Workout(String day, String id_exercices, String editable, int id_workouts) {
        this.day = day;
        this.id_exercices = id_exercices;
        this.editable = editable;
        this.id_workouts = id_workouts;

    }

    /**
     * Leaves every field unset; the query methods need no instance state, so this is enough to
     * call them.
     */
    public Individual_Workout() {
    }
// workouts and exercices
    public ArrayList<Individual_Workout> getWorkoutsExercices(String id_workout, Context context ){
        // Returns one object per work_custom row of workout id_workout, in the order SQLite
        // returns them, or an empty list when nothing matches.
        ArrayList<Individual_Workout> array = new ArrayList<Individual_Workout>();
        DataBase datab;
        datab = new DataBase(context);
        Cursor cursor;
        SQLiteDatabase	db = datab.getReadableDatabase();
        Localizable localizable = new Localizable();
        // The inner joins drop any work_custom row whose exercise or exercise type has no row in
        // the current locale; foto is one photo name for the exercise, or null when the foto table
        // has none.
        String query = "select work_custom.id,work_custom.day,work_custom.editable,exercices.nume nume_exercitiu ,exercices_types.nume nume_tip,workouts.nume nume_workout,ifnull((select name from foto where foto.id_exercice = exercices.id_exercice  limit 1),(select name from foto where foto.id_exercice = exercices.id_exercice  limit 1)) foto ,exercices.id_exercice ,exercices.custom from work_custom, exercices,exercices_types,workouts where work_custom.id_workouts = workouts.id and work_custom.id_exercices = exercices.id_exercice and exercices.id_type = exercices_types.id_type and work_custom.id_workouts="+id_workout+" and exercices_types.lang='"+Constants.locale+"' and exercices.lang='"+Constants.locale+"'";
        System.out.println(query);
        cursor = db.rawQuery(query, null);

        while (cursor.moveToNext() !=false){

            // Columns are read by position, following the select list from the work_custom id at 0
            // to exercices.custom at 8.
            String id_tag = cursor.getString(0);
            String day = cursor.getString(1);
            String editable = cursor.getString(2);
            String nume_exercitiu= cursor.getString(3);
            String nume_tip= cursor.getString(4);
            String nume_workout= cursor.getString(5);
            String foto= cursor.getString(6);
            String id_exercices= cursor.getString(7);
            String custom = cursor.getString(8);

            // built-in exercises take their name from the localized resources
            if(custom.equals("0")){
                // custom must be non-null here; for exercise id 12 the resource key is ex_name_12,
                // and that string must exist or get_locale throws.
                nume_exercitiu = localizable.get_locale(context, "ex_name_" + id_exercices);}

            Log.e("Custom","Id ==>"+id_exercices+" ,custom ==>"+custom);
            // Every row gets num_day "-1" and divid_visible false; neither comes from the
            // database.
            String num_day = "-1";
            boolean divid_visible = false;
            array.add(new Individual_Workout(id_tag,day,editable,nume_exercitiu,nume_tip,nume_workout,foto,id_exercices,num_day,custom,divid_visible));

        }

        // Closed only after the list is complete, because the cursor reads from the open database.
        cursor.close();
        db.close();
        datab.close();

        return array;
    }


    /**
     * Returns every workouts row, reading columns 0, 1 and 2 of select * as id, name and day
     * count, so it depends on that column order.
     */
    public ArrayList<Individual_Workout> getWorkouts(Context context ){
        ArrayList<Individual_Workout> array = new ArrayList<Individual_Workout>();
        DataBase datab;
        datab = new DataBase(context);
        Cursor cursor;
        SQLiteDatabase	db = datab.getReadableDatabase();
        cursor = db.rawQuery("select * from workouts", null);

        while (cursor.moveToNext() !=false){

            String id = cursor.getString(0);
            String nume_workout = cursor.getString(1);
            String nmb_days= cursor.getString(2);

            array.add(new Individual_Workout(id,nume_workout,nmb_days));

        }

        cursor.close();
        db.close();
        datab.close();

        return array;
    }

// save custom
    public void saveWorkout(Context context,String nume,String num_days){

        DataBase datab;
        datab = new DataBase(context);

        // sqlEscapeString quotes the name and doubles any single quote, so a name such as Abs 'A'
        // is stored as typed; num_days goes inside quotes unchanged.
        String query = "insert  into workouts (nume,nmb_days) values"+"("+ DatabaseUtils.sqlEscapeString(nume)+",'"+num_days+"')";
        SQLiteDatabase	db = datab.getReadableDatabase();
        db.execSQL(query);

        db.close();
        datab.close();



    }

// update Workouts name
    public void updateWorkoutname(Context context,String nume,int id_workouts){

        DataBase datab;
        datab = new DataBase(context);

        // Renames the workout whose id equals id_workouts, escaping the name as saveWorkout does;
        // no row changes when the id is absent.
        String query = "update workouts set nume="+ DatabaseUtils.sqlEscapeString(nume)+" where id='"+id_workouts+"'";
        SQLiteDatabase	db = datab.getReadableDatabase();
        db.execSQL(query);

        db.close();
        datab.close();



    }


// Update drag_and_drop

    public void update_drag_and_drop(Context context,ArrayList<Individual_Workout> my_update_day_list ){

        // Replaces a workout's exercise rows: every work_custom row with the first element's
        // id_workouts is deleted first, in its own connection, then each element is inserted in
        // list order. The list must not be empty, since get(0) would throw, and should hold rows
        // of one workout, because only the first element decides what is deleted.
        deleteCustomWorkout_before_update(context, String.valueOf(my_update_day_list.get(0).id_workouts));

        DataBase datab;
        datab = new DataBase(context);

        SQLiteDatabase	db = datab.getReadableDatabase();

        // Each element becomes one new row; the insert gives no id column, so old work_custom ids
        // are not carried over.
        for (int i = 0; i<my_update_day_list.size(); i++) {

            String day = my_update_day_list.get(i).day;
            String id_exercices = my_update_day_list.get(i).id_exercices;
            int id_workouts = my_update_day_list.get(i).id_workouts;
            String editable = my_update_day_list.get(i).editable;

            String query = "insert  into work_custom (day,id_exercices,editable,id_workouts) values" + "('" + day + "','" + id_exercices + "','" + editable + "','" + id_workouts + "')";
            db.execSQL(query);

        }

        db.close();
        datab.close();



    }

// get Current Update Workout


        public int getCurrentSavedWorkout(Context context ){



        // Starts at "0", so the method returns 0 when workouts is empty; otherwise the query
        // yields only the row with the largest id, and its column 0 is parsed as the result.
        String id= "0";
        DataBase datab;
        datab = new DataBase(context);
        Cursor cursor;

        String query = "SELECT * FROM workouts "+" ORDER BY ID DESC LIMIT 1";
        SQLiteDatabase	db = datab.getReadableDatabase();
        cursor = db.rawQuery(query, null);

        while (cursor.moveToNext() !=false){

            id = cursor.getString(0);

        }

        cursor.close();
        db.close();
        datab.close();

            return Integer.valueOf(id);

        }

// save custom workout
    public void saveCustomWorkout(Context context,String day,String id_exercices,String editable,String id_workouts){

        DataBase datab;
        datab = new DataBase(context);

        SQLiteDatabase	db = datab.getReadableDatabase();

        // Adds one exercise row to a workout; all four values are written as quoted text.
        String query = "insert  into work_custom (day,id_exercices,editable,id_workouts) values"+"('"+day+"','"+id_exercices+"','"+editable+"','"+id_workouts+"')";
        db.execSQL(query);

        db.close();
        datab.close();



    }


// delete custom workout

    public void deleteCustomWorkout(Context context,String id ){

        DataBase datab;
        datab = new DataBase(context);
        SQLiteDatabase db = datab.getReadableDatabase();

        // id goes unquoted into the where clause, so it must be a numeric string; only the
        // work_custom row with that id is removed.
        db.delete("work_custom", " id = " + id, null);


        db.close();
        datab.close();


    }

    // delete custom workout before update

    public void deleteCustomWorkout_before_update(Context context,String id_workouts ){

        DataBase datab;
        datab = new DataBase(context);
        SQLiteDatabase db = datab.getReadableDatabase();

        // Removes every exercise row of workout id_workouts and leaves the workouts row itself in
        // place.
        db.delete("work_custom", " id_workouts = " + id_workouts, null);


        db.close();
        datab.close();


    }

//    delete workout
    public void deleteWorkout(Context context,String id ){

        DataBase datab;
        datab = new DataBase(context);
        SQLiteDatabase db = datab.getReadableDatabase();

        // Removes only the workouts row; this method does not touch work_custom.
        db.delete("workouts", " id = " + id, null);


        db.close();
        datab.close();


    }

}
