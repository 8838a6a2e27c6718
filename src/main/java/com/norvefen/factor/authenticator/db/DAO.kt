/*
 * Room data-access interface for the users table. It exposes an observable list of all rows,
 * single-row insert, update and delete, and lookups and counts keyed by the secret column.
 */
package com.norvefen.factor.authenticator.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface DAO {
    @Query("select * from users")
    fun getAllUsers(): LiveData<List<User>>

    /**
     * Secret is the primary key, so inserting a user whose secret already exists overwrites that
     * row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(user: User)

    @Update
    fun updateUser(user: User)

    @Delete
    fun deleteUser(user: User)

    @Query("SELECT COUNT(*) FROM users WHERE secret == :secretKey")
    fun count(secretKey: String): Int

    /**
     * Returns null when no row has that secret.
     */
    @Query("SELECT * FROM users WHERE secret == :secretKey")
    fun fetchUser(secretKey: String): User?

    @Query("SELECT COUNT(*) FROM users")
    fun getTotal(): Int
}
