/*
 * Supplies Room with the open helper, invalidation tracker and DAO for AppDataBase.
 * createOpenHelper builds a RoomOpenHelper delegate whose create step reuses
 * AppDataBase.createTables and whose drop step removes the same three tables. On open it records
 * the connection and starts invalidation tracking over those tables. dao builds one
 * UserSessionDao_Impl on first use and returns it from then on.
 */
package com.mibevan.fitness;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.home.UserSessionDao_Impl;
import app.home.UserSessionDao;

import java.util.HashMap;

/**
 * The implementation Room.databaseBuilder looks up for AppDataBase (what Room's annotation
 * processor would generate; this build has none).
 */
public final class AppDataBase_Impl extends AppDataBase {
    private volatile UserSessionDao _dao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The version comes from AppDataBase.VERSION, so an older stored version makes the helper
        // run the registered migrations on open.
        RoomOpenHelper callback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(AppDataBase.VERSION) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                AppDataBase.createTables(db);
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Used when Room falls back to rebuilding the schema; createAllTables then
                // recreates the tables empty.
                db.execSQL("DROP TABLE IF EXISTS `user`");
                db.execSQL("DROP TABLE IF EXISTS `session`");
                db.execSQL("DROP TABLE IF EXISTS `pedometer`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Stores the open connection in the base class field before the tracker is
                // initialized from that same connection.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }
        }, "");
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(callback).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The two empty maps mean no shadow tables and no views; only these three table names are
        // observed for changes.
        return new InvalidationTracker(this, new HashMap<>(), new HashMap<>(), "user", "session", "pedometer");
    }

    @Override
    public void clearAllTables() {
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        // Deletes rows only, so the tables, their schema and the stored version stay.
        db.execSQL("DELETE FROM `user`");
        db.execSQL("DELETE FROM `session`");
        db.execSQL("DELETE FROM `pedometer`");
    }

    @Override
    public UserSessionDao dao() {
        // Double-checked locking: the volatile field makes the unlocked first check see a fully
        // built DAO, and the lock stops two threads from each creating one.
        if (_dao == null) {
            synchronized (this) {
                if (_dao == null) _dao = new UserSessionDao_Impl(this);
            }
        }
        return _dao;
    }
}
