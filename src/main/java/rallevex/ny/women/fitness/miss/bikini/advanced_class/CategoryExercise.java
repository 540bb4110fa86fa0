/*
 * Holds one exercise category and loads the category list for the current language from the local
 * SQLite database. getAllExercices_types opens DataBase, queries exercices_types filtered by
 * Constants.locale, and maps each row into a new instance.
 */
package rallevex.ny.women.fitness.miss.bikini.advanced_class;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class CategoryExercise {
	public String name_cat,foto_cat,id_type_cat;
	
	public CategoryExercise(){

	}
	
	public CategoryExercise(String name_cat,String foto_cat,String id_type_cat){
		this.name_cat=name_cat;
		this.foto_cat=foto_cat;
		this.id_type_cat=id_type_cat;
		
	}
	

	public ArrayList<CategoryExercise> getAllExercices_types(Context context){
		 System.out.println("lang is  "+Constants.locale);
		ArrayList<CategoryExercise> array= new  ArrayList<CategoryExercise>();
		DataBase datab=new DataBase(context);
		 SQLiteDatabase db = datab.getReadableDatabase();
		  // Returns at most eight rows, ordered by id_type; the ? is bound to Constants.locale, so
		  // the locale must be set before calling.
		  String query = "select * from exercices_types where lang=? order by id_type limit 8";
		
		  Cursor cursor = db.rawQuery(query, new String[]{Constants.locale});
		   while (cursor.moveToNext()) {
		        String nume = cursor.getString(1);
		        String foto= cursor.getString(2);
		        String id_type= cursor.getString(4);
		        // Columns are read by position: 1 is the name, 2 the image base name, 4 the type
		        // id; for example an image value abs becomes cat/abs_v4.png.
		        array.add(new CategoryExercise(nume,"cat/"+foto+"_v4.png",id_type));
		      
		        System.out.println("categ "+nume);
		   }
		   
		   cursor.close();
		   db.close();
           datab.close();
		
		 return array;
	}
	
	
}
