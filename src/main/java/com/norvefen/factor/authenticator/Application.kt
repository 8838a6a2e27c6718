/*
 * Builds the data chain lazily on first use: the users database, then a local source over its DAO,
 * then the repository that screens read through userRepository.
 */
package com.norvefen.factor.authenticator

import com.norvefen.factor.authenticator.db.UsersDatabase
import com.norvefen.factor.authenticator.view_models.Repository
import com.norvefen.factor.authenticator.view_models.UserLocalSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

class Application : android.app.Application() {

    private val applicationScope = CoroutineScope(SupervisorJob())

    private val dataBase by lazy { UsersDatabase.getDatabase(this) }

    private val userLocalSource by lazy { UserLocalSource(dataBase.dao()) }

    val userRepository by lazy { Repository(userLocalSource) }
}
