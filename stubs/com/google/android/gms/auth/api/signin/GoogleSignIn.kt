// Stand-in for Google sign-in (com.google.android.gms.auth.api.signin), which needs Play services.
// The sign-in intent's result names the account in its "authAccount" extra; the account that
// signed in is kept in the app's preferences, so getLastSignedInAccount gives it back after a
// restart too.
package com.google.android.gms.auth.api.signin

import android.accounts.Account
import android.content.Context
import android.content.Intent
import com.google.android.gms.common.api.Scope
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class GoogleSignInAccount(val email: String) {
    val account: Account
        get() = Account(email, "com.google")
}

class GoogleSignInOptions private constructor(val scopes: List<Scope>) {
    class Builder(options: GoogleSignInOptions) {
        private val scopes = options.scopes.toMutableList()

        fun requestScopes(scope: Scope, vararg more: Scope) = apply { scopes += scope; scopes += more }
        fun requestEmail() = this
        fun build() = GoogleSignInOptions(scopes)
    }

    companion object {
        @JvmField
        val DEFAULT_SIGN_IN = GoogleSignInOptions(emptyList())
    }
}

class GoogleSignInClient internal constructor(private val context: Context, val options: GoogleSignInOptions) {
    val signInIntent: Intent
        get() = Intent(GoogleSignIn.ACTION_SIGN_IN).setPackage(context.packageName)
}

object GoogleSignIn {
    const val ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN"
    const val EXTRA_ACCOUNT_NAME = "authAccount"
    private const val PREFS = "google_sign_in"
    private var appContext: Context? = null

    private fun prefs(context: Context) =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    @JvmStatic
    fun getClient(context: Context, options: GoogleSignInOptions): GoogleSignInClient {
        appContext = context.applicationContext
        return GoogleSignInClient(context, options)
    }

    @JvmStatic
    fun getSignedInAccountFromIntent(data: Intent?): Task<GoogleSignInAccount> {
        val name = data?.getStringExtra(EXTRA_ACCOUNT_NAME)
            ?: return Tasks.forException(IllegalStateException("The sign-in result names no account"))
        // Nothing is saved unless getClient or getLastSignedInAccount ran first in this process.
        appContext?.let { prefs(it).edit().putString(EXTRA_ACCOUNT_NAME, name).apply() }
        return Tasks.forResult(GoogleSignInAccount(name))
    }

    @JvmStatic
    fun getLastSignedInAccount(context: Context): GoogleSignInAccount? {
        appContext = context.applicationContext
        return prefs(context).getString(EXTRA_ACCOUNT_NAME, null)?.let { GoogleSignInAccount(it) }
    }
}
