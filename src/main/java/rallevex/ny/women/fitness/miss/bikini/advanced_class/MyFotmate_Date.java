package rallevex.ny.women.fitness.miss.bikini.advanced_class;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Turns a stored "dd-MM-yyyy" date into display text such as "05 Mar 2024", in the device
 * locale. Text that does not parse is returned unchanged.
 */
public class MyFotmate_Date {

	public MyFotmate_Date() {
	}

	public String get_my_date_format(String date, Context ctx) {
		try {
			// Locale.US parses digits alike on every device; parsing is lenient, so "32-01-2024"
			// becomes 01 Feb 2024.
			Date d = new SimpleDateFormat("dd-MM-yyyy", Locale.US).parse(date);
			return new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(d);
		} catch (ParseException e) {
			return date;
		}
	}
}
