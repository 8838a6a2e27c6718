/*
 * Names the outcomes of an app-open ad, plus a subscription event.
 */
package com.norvefen.factor.authenticator.ads

enum class AppOpenAdsEvents {
    AD_LOADED,
    AD_FAILED,
    AD_DISMISSED,
    AD_SHOWED,
    SUBSCRIBED
}
