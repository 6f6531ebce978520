/*
 * Room database that exposes three DAOs through a single process-wide instance. getInstance builds
 * that instance lazily and returns the same one on every later call.
 */
package com.az.launchernoki.data.room_sqlite;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import dao.AppsHideDao;
import dao.IconNotificationDao;
import dao.OneAppDao;

import app.util.StringHelper;

public abstract class MyRoomDatabase extends RoomDatabase {

    /**
     * Room supplies the implementation; each of these getters returns that implementation's DAO.
     */
    public abstract OneAppDao getOneAppDao();

    public abstract IconNotificationDao getIconNotificationDao();

    public abstract AppsHideDao getAppsHideDao();

    private static MyRoomDatabase instance;

    /**
     * Returns null if no instance exists yet and context is null. Using the application context
     * keeps the instance from holding on to an activity.
     */
    public static synchronized MyRoomDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (MyRoomDatabase.class) {
                if (instance == null) {
                    if (context != null) {
                        // The file name is "com.az.launchernoki" with its dots removed, passed
                        // through StringHelper.stripAccents, with "_DT002" appended.
                        instance = Room.databaseBuilder(
                                        context.getApplicationContext(),
                                        MyRoomDatabase.class,
                                        StringHelper.getInstance().stripAccents("com.az.launchernoki".replace(".", "")) + "_DT002")
                                .allowMainThreadQueries()
                                .build();
                    }
                }
            }
        }
        return instance;
    }

}
