/*
 * Wraps the User Messaging Platform consent state in one process-wide instance that getInstance
 * creates lazily. A caller refreshes the consent status with checkUpdate. gatherConsent then loads
 * and shows the consent form only when the platform needs one, and reports the outcome through the
 * listener. canRequestAds and isPrivacyOptionsRequired read the shared ConsentInformation each
 * time they are accessed, so they reflect its state at that moment.
 */
package com.norvefen.factor.authenticator.utils

import android.app.Activity
import android.content.Context
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform

class GoogleMobileAdsConsentManager private constructor(context: Context) {

    private val consentInformation: ConsentInformation =
        UserMessagingPlatform.getConsentInformation(context)

    val isPrivacyOptionsRequired: Boolean
        get() =
            consentInformation.privacyOptionsRequirementStatus ==
                    ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED

    fun gatherConsent(
        activity: Activity,
        onConsentGatheringCompleteListener: OnConsentGatheringCompleteListener
    ) {
        // Any non-null form error goes to consentLoadedFailed. A null error, including the case
        // where no form had to be shown, is reported as a dismissal.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { loadAndShowError ->
            if (loadAndShowError == null) {
                onConsentGatheringCompleteListener.onConsentDismiss()
            }else{
                onConsentGatheringCompleteListener.consentLoadedFailed()
            }
        }
    }

    val canRequestAds: Boolean
        get() = consentInformation.canRequestAds()

    interface OnConsentGatheringCompleteListener {
        fun onConsentDismiss()
        fun consentLoadedFailed()
    }

    fun showPrivacyOptionsForm(
        activity: Activity,
        onConsentFormDismissedListener: ConsentForm.OnConsentFormDismissedListener
    ) {
        UserMessagingPlatform.showPrivacyOptionsForm(activity, onConsentFormDismissedListener)
    }

    fun checkUpdate(activity: Activity,callback:(Int) -> Unit) {
        // No options are set on the builder, so the request uses default parameters.
        val params = ConsentRequestParameters
            .Builder()
            .build()

        // Reports the current consent status whether the update succeeds or fails
        consentInformation.requestConsentInfoUpdate(activity,
            params,
            { callback(consentInformation.consentStatus)},
            { formError-> callback(consentInformation.consentStatus)
            }
        )
    }

    companion object {
        @Volatile
        private var INSTANCE: GoogleMobileAdsConsentManager? = null

        /**
         * The first caller's context builds the instance; contexts passed by later callers are
         * ignored.
         */
        fun getInstance(context: Context): GoogleMobileAdsConsentManager =
            INSTANCE ?: synchronized(this) {
                // This second check inside the lock makes sure two threads that both pass the
                // first check still create only one instance.
                INSTANCE ?: GoogleMobileAdsConsentManager(context).also { INSTANCE = it }
            }
    }
}
