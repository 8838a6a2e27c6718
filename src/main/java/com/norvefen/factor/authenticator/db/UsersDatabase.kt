/*
 * Room database holding the users table, reached through one lazily built instance shared by all
 * callers.
 */
package com.norvefen.factor.authenticator.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(
    entities = [User::class],
    version = 7,
    exportSchema = false
)
abstract class UsersDatabase : RoomDatabase() {
    abstract fun dao(): DAO

    companion object {
        private var instance: UsersDatabase? = null
        /**
         * The first call builds the database and stores it; every later call returns that same
         * object.
         */
        fun getDatabase(context: Context): UsersDatabase {
            if (instance == null) {
                instance = Room.databaseBuilder(
                    context.applicationContext,
                    UsersDatabase::class.java,
                    "users_database"
                )
                    .fallbackToDestructiveMigration()
                    .build()
            }
            return instance!!
        }
    }
}
