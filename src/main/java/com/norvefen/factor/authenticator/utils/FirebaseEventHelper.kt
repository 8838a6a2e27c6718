/*
 * Sends one analytics event through the Firebase Analytics instance for the given context, with an
 * empty parameter bundle unless the caller supplies one.
 */
package com.norvefen.factor.authenticator.utils

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

object FirebaseEventHelper {

    fun logEvent(context: Context, eventType: String, eventParams: Bundle = Bundle.EMPTY) {
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        firebaseAnalytics.logEvent(eventType, eventParams)
    }
}
