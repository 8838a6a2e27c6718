/*
 * Maps each repository call one to one onto a DAO method and returns the result unchanged.
 */
package com.norvefen.factor.authenticator.view_models

import androidx.lifecycle.LiveData
import com.norvefen.factor.authenticator.db.DAO
import com.norvefen.factor.authenticator.db.User

class UserLocalSource(private val dao: DAO) {

    fun insert(user: User){
        dao.insert(user)
    }

    fun fetchData() : LiveData<List<User>> {
        return dao.getAllUsers()
    }

    fun delete(user: User){
        dao.deleteUser(user)
    }

    fun update(user: User){
        dao.updateUser(user)
    }
    fun isExist(secretKey:String):Int{
        return dao.count(secretKey)
    }
    fun fetchUser(secretKey:String): User {
        // The !! turns a null result from the DAO into a NullPointerException. Callers must pass
        // only keys that are known to exist, for example after checking isExist.
        return dao.fetchUser(secretKey)!!
    }

}
