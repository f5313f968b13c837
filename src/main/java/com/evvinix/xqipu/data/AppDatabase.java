/*
 * Declares the Room database that holds the Qipu table. getDatabase hands out one shared instance
 * and builds it on first use with double-checked locking.
 */
package com.evvinix.xqipu.data;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.evvinix.xqipu.data.qipu.db.Qipu;
import com.evvinix.xqipu.data.qipu.db.QipuDao;

/**
 * The records kept on the phone. One instance per process.
 */
@Database(entities = {Qipu.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    // volatile, so a thread that skips the lock still sees a fully built instance.
    private static volatile AppDatabase INSTANCE;

    public abstract QipuDao qipuDao();

    public static AppDatabase getDatabase(Context context) {
        if (INSTANCE == null) {
            synchronized (AppDatabase.class) {
                if (INSTANCE == null) {
                    // Uses the application context, so the singleton never keeps an activity
                    // alive.
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(),
                            AppDatabase.class, "xqipu_database").build();
                }
            }
        }
        return INSTANCE;
    }
}
