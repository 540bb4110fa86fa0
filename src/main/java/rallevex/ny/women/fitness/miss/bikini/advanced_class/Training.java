/*
 * Holds a guide category's title, photo name and category id; getAllGuidesTypes builds one for
 * each categories_guides row whose lang equals Constants.locale.
 */
package rallevex.ny.women.fitness.miss.bikini.advanced_class;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class Training {
    /* categories_guides*/


    public String foto,title,id_categ;

    public Training(String title,String foto,String id_categ) {
        this.foto = foto;
        this.title = title;
        this.id_categ = id_categ;

    }

    public Training() {
    }




    public ArrayList<Training> getAllGuidesTypes(Context context ){
        ArrayList<Training> array = new ArrayList<Training>();
        DataBase datab;
        datab = new DataBase(context);
        Cursor cursor;

        SQLiteDatabase	db = datab.getReadableDatabase();
        // Columns come from select * by position: 1 is the title, 2 the photo and 4 the category
        // id; columns 0 and 3 are not read, so the table's column order decides what each field
        // holds.
        String query = "select * from categories_guides where lang='"+Constants.locale+"'";
        cursor = db.rawQuery(query, null);


        while (cursor.moveToNext() !=false){

            String categ = cursor.getString(1);
            String foto= cursor.getString(2);
            String id_categ= cursor.getString(4);

            array.add(new Training(categ,foto,id_categ));

        }

        cursor.close();
        db.close();
        datab.close();

        return array;
    }




}
