/*
 * Holds a day entry's title, photo name, number and id; getAllDays builds one for each days row
 * whose lang equals Constants.locale, in cursor order.
 */
package rallevex.ny.women.fitness.miss.bikini.advanced_class;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class Training_Days {
    /* Days*/


    public String foto,title,nmb,id_day;

    public Training_Days(String title,String foto,String nmb,String id_day) {
        this.foto = foto;
        this.title = title;
        this.nmb = nmb;
        this.id_day = id_day;
    }

    public Training_Days() {
    }

    public ArrayList<Training_Days> getAllDays(Context context ){
        ArrayList<Training_Days> array = new ArrayList<Training_Days>();
        DataBase datab;
        datab = new DataBase(context);
        Cursor cursor;

        SQLiteDatabase	db = datab.getReadableDatabase();
        // Columns come from select * by position: 1 is the title, 2 the photo, 3 the number and 4
        // the id; column 0 is not read, so changing the table's column order changes what each
        // field holds.
        String query = "select * from days where lang='"+Constants.locale+"'";
        cursor = db.rawQuery(query, null);

        while (cursor.moveToNext() !=false){

            String title = cursor.getString(1);
            String foto= cursor.getString(2);
            String nmb = cursor.getString(3);
            String id_day = cursor.getString(4);

            array.add(new Training_Days(title,foto,nmb,id_day));

        }

        cursor.close();
        db.close();
        datab.close();

        return array;
    }

}
