/*
 * Room entity for one row of the users table, keyed by its secret string; the code, progress and
 * hide flag are mutable.
 */
package com.norvefen.factor.authenticator.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "users")
data class User(
    @ColumnInfo(name = "userName") val userName: String,
    @ColumnInfo(name = "issuer") val issuer: String,
    @PrimaryKey @ColumnInfo(name = "secret") val secret: String,
    var twoFactorCode: String,
    var progress: Int,
    var hideToken: Boolean
)
