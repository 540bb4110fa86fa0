/*
 * Loads the exercises of a guide for one category and day count, and maintains the guides_rep
 * table in DataBase. exist_reps checks that guides_rep can be read and creates it when the read
 * throws. copy_data_table reads every guides_rep row of DataBase_reps into memory, and
 * insert_data_in_old_DB then writes them into DataBase's guides_rep, so that table must exist
 * before copying. Each method opens and closes its own connection.
 */
package rallevex.ny.women.fitness.miss.bikini.advanced_class;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;

public class Training_Guides {

    /* guides*/

    public String foto,title,id_exercices,categ,day;
    /**
     * Set by the copy constructor; id_exercices_db2 keeps the exercise id as an int, while the
     * display constructor stores it as the string id_exercices.
     */
    public int id_reps,id_categ_guide,id_num_days,id_exercices_db2;
    public boolean my_divider;



    /**
     * Shape of the display rows built by getAllGuides.
     */
    public Training_Guides(String day,String id_exercices,String title,String foto,String categ,boolean my_divider,int id_reps) {
        this.foto = foto;
        this.title = title;
        this.id_exercices = id_exercices;
        this.day = day;
        this.categ = categ;
        this.my_divider = my_divider;
        this.id_reps = id_reps;
    }

    /**
     * Shape that carries one guides_rep row between databases in copy_data_table.
     */
    public Training_Guides(int id_categ_guide, int id_num_days,String day,int id_exercices_db2,int id_reps) {

        this.id_categ_guide = id_categ_guide;
        this.id_num_days = id_num_days;
        this.day = day;
        this.id_exercices_db2 = id_exercices_db2;
        this.id_reps = id_reps;
    }
    public Training_Guides() {
    }


    public ArrayList<Training_Guides> getAllGuides(String id_num_days,String id_categ,Context context ){
        System.out.println("id_num_days "+id_num_days+" id_categ "+id_categ);
        ArrayList<Training_Guides> array = new ArrayList<Training_Guides>();
        DataBase datab;
        datab = new DataBase(context);
        Cursor cursor;


        SQLiteDatabase	db = datab.getReadableDatabase();
        // Rows come from guides_rep for the given category and day count, ordered by
        // guides_rep.id, and only where the exercise and its type both have a row in
        // Constants.locale; foto is one photo name or null.
        String query = "select guides_rep.day,guides_rep.id_exercices,exercices.nume,exercices_types.nume," +
                "(select f.name from foto f where f.id_exercice = exercices.id_exercice limit 1) foto, guides_rep.id_reps " +
                " from exercices,guides_rep,exercices_types where exercices_types.id_type=exercices.id_type and exercices.lang='"+Constants.locale+"' and exercices_types.lang='"+Constants.locale+"' and guides_rep.id_categ_guide="+id_categ+" and guides_rep.id_num_days="+id_num_days+" and guides_rep.id_exercices = exercices.id_exercice order by guides_rep.id";
        cursor = db.rawQuery(query, null);

        while (cursor.moveToNext() !=false){

            String day = cursor.getString(0);
            String id_exercices= cursor.getString(1);
            String title = cursor.getString(2);
            // categ is column 3 and foto column 4, following the select list, while the
            // constructor takes foto before categ.
            String foto= cursor.getString(4);
            String categ= cursor.getString(3);
            int id_rep = cursor.getInt(5);

            System.out.println("id_exercices "+id_exercices+" title "+title);
            // my_divider is always false for rows built here.
            array.add(new Training_Guides(day,id_exercices,title,foto,categ,false,id_rep));

        }
        cursor.close();
        db.close();
        datab.close();

        return array;
    }




    // creates the guides_rep table when reading it fails;
    // returns false only when the table had to be created

    public boolean exist_reps(Context context){


        // Stays true unless the catch block runs.
        boolean ok = true;

        // Any exception in this block, not only a missing table, leads to the create statement
        // below.
        try{

            DataBase datab;
            datab = new DataBase(context);

            String query = "SELECT * FROM guides_rep ";

            SQLiteDatabase	db = datab.getReadableDatabase();
            Cursor cursor = db.rawQuery(query, null);

            // Whether a first row exists only changes the log; an empty table still counts as
            // existing.
            if(cursor.moveToNext() != false ) {


                Log.e("Reps","Exista acest tabel cu repetions nu necesita update");
            }
            cursor.close();
            db.close();
            datab.close();

        }catch (Exception e){


            DataBase datab;
            datab = new DataBase(context);

            SQLiteDatabase	db = datab.getReadableDatabase();
            // Creates guides_rep with an autoincrement id and the five columns that getAllGuides
            // and insert_data_in_old_DB use; this statement throws if the table already exists.
            db.execSQL("CREATE TABLE \"guides_rep\"(\n" +
                    "  id      INTEGER PRIMARY KEY  AUTOINCREMENT  , \n" +
                    "  id_categ_guide   INTEGER, \n" +
                    "  id_num_days INTEGER,\n" +
                    "  day TEXT, \n" +
                    "id_exercices INTEGER, " +
                    "\"id_reps\" INTEGER,\n" +
                    "  FOREIGN KEY(  id_categ_guide ) REFERENCES categories_guides(id),\n" +
                    "FOREIGN KEY(   id_num_days ) REFERENCES days(id),\n" +
                    "FOREIGN KEY(  id_exercices) REFERENCES exercices(id)\n" +
                    ")");
            db.close();
            datab.close();
            ok = false;

        }


        return ok;
    }

    public void copy_data_table(Context context){
        int id_categ_guide ,id_num_days,id_exercices_db2,id_reps ;
        String day ;

        Log.e("Reps","Copy array" );


        ArrayList<Training_Guides> array_update = new ArrayList<>();

        DataBase_reps datab_reps_old;
        datab_reps_old = new DataBase_reps(context);

        SQLiteDatabase	db_reps = datab_reps_old.getReadableDatabase();

        // Column 0, the source id, is skipped, so inserted rows get new ids in the target while
        // keeping cursor order.
        Cursor cursor = db_reps.rawQuery("select * from guides_rep", null);

        while (cursor.moveToNext() !=false){

             id_categ_guide = cursor.getInt(1);
             id_num_days = cursor.getInt(2);
             day = cursor.getString(3);
             id_exercices_db2 = cursor.getInt(4);
             id_reps = cursor.getInt(5);

            array_update.add(new Training_Guides(id_categ_guide,id_num_days,day,id_exercices_db2,id_reps));



        }
        cursor.close();
        db_reps.close();
        // The source database is fully closed before insert_data_in_old_DB opens the target.
        datab_reps_old.close();

        Log.e("Reps","Size my array_update ==>"+ array_update.size() );


        insert_data_in_old_DB( context,array_update);

    }

    private void insert_data_in_old_DB(Context context, ArrayList<Training_Guides> array) {

        Log.e("Reps","Insert array" );

        DataBase datab;
        datab = new DataBase(context);
        SQLiteDatabase	db = datab.getReadableDatabase();

        for(int i= 0;i<array.size();i++) {

            Training_Guides my_item = array.get(i);

            // Numeric fields are written unquoted and day inside quotes; each row is its own
            // statement, so rows inserted before a failure remain.
            String query = "insert  into guides_rep (id_categ_guide,id_num_days,day,id_exercices,id_reps) values" + "(" + my_item.id_categ_guide + "," + my_item.id_num_days+",'"+my_item.day+"',"+my_item.id_exercices_db2+","+my_item.id_reps+")";
            db.execSQL(query);

        }
        db.close();
        datab.close();
    }



}
