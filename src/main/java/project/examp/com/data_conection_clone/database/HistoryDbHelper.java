/*
 * Keeps connection history in a local SQLite database through Android's SQLiteOpenHelper. The
 * constructor opens the database at once, so a fresh install runs onCreate right away and creates
 * both tables, while a version-1 database gets the history table in onUpgrade. saveRecord inserts
 * one ConnectionRecord, loadHistory returns the newest thirty rows as records, and clearHistory
 * deletes every row. Each of the three closes the database it opened and catches exceptions
 * instead of throwing them.
 */
package project.examp.com.data_conection_clone.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class HistoryDbHelper extends SQLiteOpenHelper {
    /**
     * Column order is id, name, speed, ping, date, type; loadHistory reads cursor columns by
     * position in this order, so reordering or inserting columns here changes what each setter
     * receives.
     */
    private String createTableSql = "CREATE TABLE " + "tbl_Hist_Connect" + "(" +
            "id" + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL ," +
            "Connect_name" + " TEXT ," +
            "Connect_speed" + " TEXT ," +
            "Connect_ping" + " TEXT ," +
            "Connect_date" + " TEXT ," +
            "Connect_type" + " INTEGER " +

            ")";

    public HistoryDbHelper(Context context) {
        // Schema version 2; a device holding an older version runs onUpgrade the next time the
        // database is opened.
        super(context, "db_connection_clone.sqlite", null, 2);
        // Opening the database here makes creation or upgrade happen during construction instead
        // of on the first query.
        getWritableDatabase();
    }

    public void clearHistory() {
        SQLiteDatabase sqLiteDatabase = getReadableDatabase();
        try {
            // An empty where clause adds no WHERE to the DELETE, so every history row is removed.
            sqLiteDatabase.delete("tbl_Hist_Connect", "", null);
            sqLiteDatabase.close();

        } catch (Exception e) {

        }
    }

    public boolean saveRecord(ConnectionRecord connectionRecord) {

        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        try {
            contentValues.put("Connect_name", connectionRecord.getName());
            contentValues.put("Connect_speed", connectionRecord.getSpeed());
            contentValues.put("Connect_ping", connectionRecord.getPing());
            contentValues.put("Connect_type", connectionRecord.getType());
            contentValues.put("Connect_date", connectionRecord.getDate());
            // insert returns the new row id, or -1 on failure; the id column is filled by
            // AUTOINCREMENT, which is why it is not put in the values.
            long result = sqLiteDatabase.insert("tbl_Hist_Connect", null, contentValues);
            sqLiteDatabase.close();
            if (result == -1)
                return false;
            else
                return true;
        } catch (Exception e) {
            return false;
        }
    }

    public ArrayList<ConnectionRecord> loadHistory() {
        ArrayList<ConnectionRecord> items = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = getReadableDatabase();
        String sql;
        Cursor cs;
        if (items.size() > 0) {
            items.clear();
        }
        try {
            // Newest first by id, capped at 30: with 45 saved rows this returns ids 45 down to 16.
            sql = "select * from tbl_Hist_Connect order by id desc LIMIT 30";
            cs = sqLiteDatabase.rawQuery(sql, null);
            // On an empty result moveToFirst fails and isAfterLast is already true, so the loop is
            // skipped and an empty list is returned.
            cs.moveToFirst();
            while (!cs.isAfterLast()) {
                ConnectionRecord connectionRecord = new ConnectionRecord();
                // Indexes 0 to 5 follow the column order in createTableSql, since select * returns
                // columns in table order.
                connectionRecord.setId(cs.getInt(0));
                connectionRecord.setName(cs.getString(1));
                connectionRecord.setSpeed(cs.getString(2));
                connectionRecord.setPing(cs.getString(3));
                connectionRecord.setDate(cs.getString(4));
                connectionRecord.setType(cs.getInt(5));
                items.add(connectionRecord);
                cs.moveToNext();
            }
            cs.close();
            sqLiteDatabase.close();
        } catch (Exception ignored) {

        }

        // If reading throws partway, the records gathered before the failure are still returned.
        return items;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        try {
            // Runs only when no database file exists; both statements share one try, so if the
            // first fails the history table is not created here.
            sqLiteDatabase.execSQL("CREATE TABLE tbl_dataapp(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL ,date TEXT ,package_app TEXT ,name_app TEXT ,datastart LONG ,dataend LONG ,statuscon INTEGER )");
            sqLiteDatabase.execSQL(createTableSql);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // A version-1 database gets the history table added; if it already exists the CREATE
        // throws and is ignored, and no existing rows are dropped.
        if (oldVersion == 1 || oldVersion == 2)
            try {
                sqLiteDatabase.execSQL(createTableSql);
            } catch (Exception ignored) {
            }

    }
}
