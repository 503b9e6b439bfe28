/*
 * Opens the SQLite database "fun_report_sdk_v2.db", version 1, which holds the report_event table.
 * getInstance makes one shared helper using double-checked locking on a volatile field.
 * getDatabase hands every caller the same cached writable database, and onCreate builds the table
 * while onUpgrade does nothing.
 */
package com.milavia.report.sdk;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.concurrent.atomic.AtomicInteger;

public class ReportDatabaseHelper extends SQLiteOpenHelper {

    public static volatile ReportDatabaseHelper instance;

    public AtomicInteger openCount = new AtomicInteger(0);

    public SQLiteDatabase database;

    public ReportDatabaseHelper(Context context) {
        super(context, "fun_report_sdk_v2.db", null,1);
    }

    public static ReportDatabaseHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (ReportDatabaseHelper.class) {
                if (instance == null) {
                    instance = new ReportDatabaseHelper(context);
                }
            }
        }
        return instance;
    }

    public final SQLiteDatabase getDatabase() {
        // The first call opens the database; later calls reuse the cached one and reopen only if
        // the field is null. openCount is only ever incremented here.
        if (openCount.incrementAndGet() == 1) {
            // Opening new database
            database = getWritableDatabase();
        } else if (database == null) {
            database = getWritableDatabase();
        }
        return database;
    }


    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // AUTOINCREMENT never reuses ids, so deleting uploaded rows by id cannot hit a newer row
        // that got the same id.
        String sql = "CREATE TABLE report_event (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "event_key TEXT NOT NULL ," +
                "event_extra_events TEXT ," +
                "event_timestamp LONG)";
        sqLiteDatabase.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }
}
