// Stand-in for the Google Mobile Ads SDK's native ads: a blank ad and the views that show it.
package com.google.android.gms.ads.nativead

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

class NativeAd {
    /**
     * Every field here is a fixed empty string, while the SDK's NativeAd carries the loaded ad's
     * text.
     */
    val headline: String = ""
    val body: String = ""
    val callToAction: String = ""
    val advertiser: String = ""

    fun interface OnNativeAdLoadedListener {
        fun onNativeAdLoaded(ad: NativeAd)
    }
}

class NativeAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    var headlineView: View? = null
    var bodyView: View? = null
    var callToActionView: View? = null
    var iconView: View? = null
    var advertiserView: View? = null
    var starRatingView: View? = null
    var mediaView: MediaView? = null
    var nativeAd: NativeAd? = null
        private set

    fun setNativeAd(ad: NativeAd) {
        nativeAd = ad
    }
}

class MediaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)
