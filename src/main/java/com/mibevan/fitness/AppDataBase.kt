/*
 * Declares the Room database and keeps its schema in one place. createTables runs three CREATE
 * TABLE IF NOT EXISTS statements, used for a new install and by every migration. Each
 * TablesMigration raises the version by one with the same statements. An upgrade from any version
 * 1 to 6 ends at VERSION 7 with all three tables, and tables that already exist keep their columns
 * and rows.
 */
package com.mibevan.fitness

import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.home.UserSessionDao

/**
 * The app's Room database "database": tables `user`, `session` and `pedometer`, read and written
 * by app.home.UserSessionDao_Impl. AppDataBase_Impl is what Room builds.
 */
abstract class AppDataBase : RoomDatabase() {
    abstract fun dao(): UserSessionDao

    /** From one version to the next: creates the tables an older install lacks. */
    class TablesMigration(from: Int) : Migration(from, from + 1) {
        /**
         * Because of IF NOT EXISTS, a table the database already has is left as it is, with its
         * old columns and rows, and only missing tables are created.
         */
        override fun migrate(db: SupportSQLiteDatabase) = createTables(db)
    }

    companion object {
        /**
         * Must equal the last migration's target: MIGRATION_6 goes from 6 to 7, so raising this
         * needs a MIGRATION_7.
         */
        const val VERSION = 7

        /**
         * Volatile, so a thread that reads a non-null instance sees the reference another thread
         * wrote.
         */
        @JvmField @Volatile var instance: AppDataBase? = null

        /**
         * Each migration goes from its number to the next, so TablesMigration(3) is 3 to 4. Room
         * chains them, so a version-2 database runs MIGRATION_2 through MIGRATION_6 in turn.
         */
        @JvmField val MIGRATION_1: Migration = TablesMigration(1)
        @JvmField val MIGRATION_2: Migration = TablesMigration(2)
        @JvmField val MIGRATION_3: Migration = TablesMigration(3)
        @JvmField val MIGRATION_4: Migration = TablesMigration(4)
        @JvmField val MIGRATION_5: Migration = TablesMigration(5)
        @JvmField val MIGRATION_6: Migration = TablesMigration(6)

        @JvmStatic fun createTables(db: SupportSQLiteDatabase) {
            db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`id` INTEGER NOT NULL, `accessToken` TEXT, `gender` INTEGER NOT NULL, `lifestyle` INTEGER NOT NULL, `fitneslevel` INTEGER NOT NULL, `birthdayTime` INTEGER NOT NULL, `birthday` TEXT, `weight` INTEGER NOT NULL, `height` INTEGER NOT NULL, `steeps` INTEGER NOT NULL, `name` TEXT, `fit` INTEGER NOT NULL, `notification` INTEGER NOT NULL, `voice` INTEGER NOT NULL, `sessionId` TEXT, `miles` INTEGER NOT NULL, `userGoals` TEXT, `userTags` TEXT, PRIMARY KEY(`id`))")
            db.execSQL("CREATE TABLE IF NOT EXISTS `session` (`session_id` TEXT NOT NULL, `name` TEXT, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `route_type` TEXT, `segments` TEXT, `points` TEXT, `artPoints` TEXT, `mode` TEXT, `showReached` INTEGER NOT NULL, `section` TEXT, PRIMARY KEY(`session_id`))")
            // `pedometer` is keyed by `date`, so there is at most one row per date value, and a
            // second plain insert for the same date conflicts.
            db.execSQL("CREATE TABLE IF NOT EXISTS `pedometer` (`date` INTEGER NOT NULL, `steps` INTEGER NOT NULL, `stepsStart` INTEGER NOT NULL, `calories` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `lastTime` INTEGER NOT NULL, PRIMARY KEY(`date`))")
        }
    }
}
