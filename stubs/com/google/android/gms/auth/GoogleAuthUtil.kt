// Stand-in for Play services' GoogleAuthUtil and its exceptions, as google-api-client-android's
// GoogleAccountCredential calls them: a token for the signed-in account is handed out without
// network.
package com.google.android.gms.auth

import android.content.Context
import android.content.Intent

object GoogleAuthUtil {
    @JvmStatic
    fun getToken(context: Context, accountName: String, scope: String): String = "local-token:$accountName"

    @JvmStatic
    fun clearToken(context: Context, token: String) {
    }
}

open class GoogleAuthException(message: String?) : Exception(message)

open class UserRecoverableAuthException(message: String?, val intent: Intent?) : GoogleAuthException(message)

class GooglePlayServicesAvailabilityException(val connectionStatusCode: Int, message: String?, intent: Intent?) :
    UserRecoverableAuthException(message, intent)
