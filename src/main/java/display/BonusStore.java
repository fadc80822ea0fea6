/*
 * Keeps one row per collected daily bonus in a single SQLite table and converts between those rows
 * and the string maps the menu works with. Each call opens the database, does one read or one
 * insert, and then closes it, so callers have no open or close step. Columns are matched to map
 * keys by the keys object taken from AppUtils.
 */
package display;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The days on which the daily bonus was collected, one row each. Records are maps of numeric
 * strings under AppUtils' dateSuffix, monthSuffix, yearSuffix and daySuffix, the way Dashboard
 * writes and compares them.
 */
public class BonusStore extends SQLiteOpenHelper {
    private final AppUtils keys = AppUtils.getInstance();

    public BonusStore(Context context) {
        super(context, "daily_bonus.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The table has no key or unique constraint, so saving the same day twice stores two rows.
        db.execSQL("CREATE TABLE bonus (day_of_month INTEGER, month INTEGER, year INTEGER, day_of_year INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public ArrayList<HashMap<String, String>> loadRecords() {
        ArrayList<HashMap<String, String>> records = new ArrayList<>();
        // There is no ORDER BY, so rows come back in no set order; columns are read by position in
        // this SELECT list.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT day_of_month, month, year, day_of_year FROM bonus", null);
        while (cursor.moveToNext()) {
            HashMap<String, String> record = new HashMap<>();
            // getString returns the stored integers as decimal strings, the form Dashboard
            // compares.
            record.put(keys.dateSuffix, cursor.getString(0));
            record.put(keys.monthSuffix, cursor.getString(1));
            record.put(keys.yearSuffix, cursor.getString(2));
            record.put(keys.daySuffix, cursor.getString(3));
            records.add(record);
        }
        cursor.close();
        close();
        return records;
    }

    public void saveRecord(HashMap<String, String> record) {
        ContentValues values = new ContentValues();
        // A key missing from the map puts null, which stores NULL in that column.
        values.put("day_of_month", record.get(keys.dateSuffix));
        values.put("month", record.get(keys.monthSuffix));
        values.put("year", record.get(keys.yearSuffix));
        values.put("day_of_year", record.get(keys.daySuffix));
        getWritableDatabase().insert("bonus", null, values);
        close();
    }
}
