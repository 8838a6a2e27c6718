/*
 * Passes each user operation straight to UserLocalSource, with no caching, threading or
 * transformation, so every call runs on the caller's thread. fetchUser throws when no user
 * matches, because the local source asserts that the result is non-null.
 */
package com.norvefen.factor.authenticator.view_models

import androidx.lifecycle.LiveData
import com.norvefen.factor.authenticator.db.User

class Repository(private val userLocalSource: UserLocalSource) {

    fun insert(user:User){
        userLocalSource.insert(user)
    }

    fun fetchData() : LiveData<List<User>> {
        return userLocalSource.fetchData()
    }

    fun delete(user: User){
        userLocalSource.delete(user)
    }

    fun update(user: User){
        userLocalSource.update(user)
    }

    fun isExist(secretKey:String):Int{
        return userLocalSource.isExist(secretKey)
    }

    fun fetchUser(secretKey:String): User {
        return userLocalSource.fetchUser(secretKey)
    }

}
