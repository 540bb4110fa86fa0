package rallevex.ny.women.fitness.miss.bikini.advanced_class;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * All app settings, kept in one preferences file whatever context the caller passes.
 * An unset key reads as "" or 0.
 */
public class SharedPreferance {

	private static final String PREFS_NAME = "female_fitness_prefs";

	public SharedPreferance() {
	}

	private SharedPreferences prefs(Context ctx) {
		// One name and MODE_PRIVATE, so every context of the app reaches the same file.
		return ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public String GetSharedPreferences(Context ctx, String key) {
		return prefs(ctx).getString(key, "");
	}

	public void SalveazaSharedPreferences(String key, String value, Context ctx) {
		// commit writes on the calling thread before returning.
		prefs(ctx).edit().putString(key, value).commit();
	}

	public int GetSharedPreferences_int(Context ctx, String key) {
		// A key stored as a String throws ClassCastException here; keep each key to one type.
		return prefs(ctx).getInt(key, 0);
	}

	public void SalveazaSharedPreferences_int(String key, int value, Context ctx) {
		prefs(ctx).edit().putInt(key, value).commit();
	}
}
