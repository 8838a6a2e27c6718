/*
 * Exposes the user list as LiveData. Inserts, deletes and updates run in viewModelScope on the IO
 * dispatcher, and each returns its Job so callers can join or cancel it; this work is cancelled
 * when the ViewModel is cleared. isExist and fetchUser run synchronously.
 */
package com.norvefen.factor.authenticator.view_models

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norvefen.factor.authenticator.db.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UsersViewModel(private val repository: Repository) : ViewModel() {

    val allItems: LiveData<List<User>> = repository.fetchData()

    fun insert(user: User): Job = viewModelScope.launch {
        withContext(Dispatchers.IO){
            repository.insert(user)
        }
    }

    fun delete(user: User): Job = viewModelScope.launch {
        withContext(Dispatchers.IO){
            repository.delete(user)
        }
    }

    fun update(user: User): Job = viewModelScope.launch {
        withContext(Dispatchers.IO){
            repository.update(user)
        }
    }
    /**
     * Unlike the write methods, this stays on the caller's thread, so the caller decides which
     * thread the query runs on.
     */
    fun isExist(secretKey:String):Int{
       return repository.isExist(secretKey)
    }

    fun fetchUser(secretKey:String): User {
        return repository.fetchUser(secretKey)
    }

}
