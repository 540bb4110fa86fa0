/*
 * Lists exercises as id, name and photo triples from DataBase, filtered by Constants.locale, for
 * three sources: one exercise type, the history rows of one date, and one guide category and type.
 * updateExercicesTYpesCustom moves one exercises_types row into the current locale, so
 * locale-filtered joins such as Individual_Workout.getWorkoutsExercices can match it. Each method
 * opens and closes its own connection.
 */
package rallevex.ny.women.fitness.miss.bikini.advanced_class;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class TypeExercise {

    public String id_exercise,nume_exercise,foto_exercise;

    public TypeExercise(String id_exercise,String nume_exercise,String foto_exercise) {
        this.id_exercise = id_exercise;
        this.foto_exercise = foto_exercise;
        this.nume_exercise = nume_exercise;

    }

    public TypeExercise() {
    }



    public void updateExercicesTYpesCustom(Context context){

        DataBase datab;
        datab = new DataBase(context);

        SQLiteDatabase db = datab.getReadableDatabase();


        // Rewrites the lang of the exercises_types row with id 10 to the current locale; running
        // it again after a locale change moves that row to the new locale.
        String query = "update exercices_types set lang='"+Constants.locale+"' where id=10";



        db.execSQL(query);
        db.close();
        datab.close();



    }



    public ArrayList<TypeExercise> getAllExercicesTypes(int id_type, Context context ){
        ArrayList<TypeExercise> array = new ArrayList<TypeExercise>();
        DataBase datab;
        datab = new DataBase(context);
        Cursor cursor;

        SQLiteDatabase	db = datab.getReadableDatabase();
        // Returns one entry per exercise of type id_type in the current locale; an unknown type
        // gives an empty list.
        String query = "select nume,id_exercice ,(select name from foto where foto.id_exercice = exercices.id_exercice  limit 1) nume_foto,custom from exercices where id_type="+id_type+" and lang='"+Constants.locale+"'";
        cursor = db.rawQuery(query, null);


        while (cursor.moveToNext() !=false){

            // Columns are read by position, 1 as id and 0 as name, then passed in the
            // constructor's id, name, photo order.
            String id= cursor.getString(1);
            String nume= cursor.getString(0);
            String foto= cursor.getString(2);


            array.add(new TypeExercise(id,nume ,foto));

        }

        cursor.close();
        db.close();
        datab.close();

        return array;
    }


// get exercises for history measurement table

    public ArrayList<TypeExercise> getExeccicesFromHistoryData(String data, Context context){
        ArrayList<TypeExercise> array = new ArrayList<TypeExercise>();
        DataBase datab;
        datab = new DataBase(context);
        Cursor cursor;

        SQLiteDatabase	db = datab.getReadableDatabase();
        // Joins history on an exact match of history.date with data, so data must use the stored
        // date format; an exercise logged several times that date appears once per history row.
        String query = "select exercices.id_exercice,exercices.nume,ifnull((select name from foto where foto.id_exercice = exercices.id_exercice  limit 1) ,(select name from foto where foto.id_exercice = exercices.id_exercice  limit 1) )  from exercices,history where exercices.id_exercice = history.id_exercice and history.date='"+data+"' and exercices.lang='"+Constants.locale+"'";
        System.out.println(query);
        cursor = db.rawQuery(query, null);


        while (cursor.moveToNext() !=false){

            String id= cursor.getString(0);
            String nume= cursor.getString(1);
            String foto= cursor.getString(2);


            array.add(new TypeExercise(id,nume ,foto));

        }

        cursor.close();
        db.close();
        datab.close();

        return array;
    }




    // get exercises guides
    public ArrayList<TypeExercise> getAllExercicesGuides(Context context ,String id_categ_guide ,String id_guide_type){
        ArrayList<TypeExercise> array = new ArrayList<TypeExercise>();
        DataBase datab;
        datab = new DataBase(context);
        Cursor cursor;


        SQLiteDatabase	db = datab.getReadableDatabase();
        // Keeps guide rows with the given id_categ_guide and id_guide_type whose exercise exists
        // in the current locale; column 1 is the id and 0 the name, as in getAllExercicesTypes.
        String query = "select e.nume,e.id_exercice,(select foto.name from foto where foto.id_exercice = e.id_exercice  limit 1) nume_foto,e.custom from exercices e ,guides g where e.id_exercice=g.id_exercices and id_categ_guide="+id_categ_guide+" and id_guide_type="+id_guide_type+" and e.lang='"+Constants.locale+"'";
        cursor = db.rawQuery(query, null);


        while (cursor.moveToNext() !=false){

            String id= cursor.getString(1);
            String nume= cursor.getString(0);
            String foto= cursor.getString(2);

            array.add(new TypeExercise(id,nume ,foto));

        }

        cursor.close();
        db.close();
        datab.close();

        return array;
    }


}
