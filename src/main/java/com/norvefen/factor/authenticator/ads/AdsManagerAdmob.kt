package com.norvefen.factor.authenticator.ads

import android.app.Activity
import android.util.Log
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.nativead.NativeAd
import com.norvefen.factor.authenticator.databinding.NativeMediumBinding
import com.norvefen.factor.authenticator.utils.Constants
import com.norvefen.factor.authenticator.utils.visible
import org.greenrobot.eventbus.EventBus

/**
 * Loads and shows the AdMob ads: the app-open ad of the splash, the native ad of the intro and
 * the dashboard's banner. Subscribers get none.
 */
object AdsManagerAdmob {
    private const val TAG = "AdsManagerAdmob"

    /** The intro's native ad, loaded during the splash and shown by OnBoardingActivity. */
    private var nativeAdForOnBoarding: NativeAd? = null
    private var isNativeLoading = false

    fun initializeAds(activity: Activity) {
        MobileAds.initialize(activity)
    }

    fun loadNativeForOnBoarding(activity: Activity) {
        if (Constants.isSubscribed || nativeAdForOnBoarding != null || isNativeLoading) return
        isNativeLoading = true
        AdLoader.Builder(activity, AdIds.AdMobNativeOnBoardingId)
            .forNativeAd { nativeAd ->
                isNativeLoading = false
                nativeAdForOnBoarding = nativeAd
            }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    Log.e(TAG, "native ad failed: ${error.message}")
                    isNativeLoading = false
                }
            })
            .build()
            .loadAd(AdRequest.Builder().build())
    }

    /**
     * Reports each step to the splash through AppOpenAdsEvents on EventBus.
     */
    fun showOpenAppAd(activity: Activity) {
        if (Constants.isSubscribed) {
            EventBus.getDefault().post(AppOpenAdsEvents.SUBSCRIBED)
            return
        }
        AppOpenAd.load(activity, AdIds.AdMobOpenAdId, AdRequest.Builder().build(),
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    EventBus.getDefault().post(AppOpenAdsEvents.AD_LOADED)
                    ad.fullScreenContentCallback = object : FullScreenContentCallback() {
                        override fun onAdShowedFullScreenContent() {
                            EventBus.getDefault().post(AppOpenAdsEvents.AD_SHOWED)
                        }

                        override fun onAdDismissedFullScreenContent() {
                            EventBus.getDefault().post(AppOpenAdsEvents.AD_DISMISSED)
                        }

                        override fun onAdFailedToShowFullScreenContent(error: AdError) {
                            EventBus.getDefault().post(AppOpenAdsEvents.AD_FAILED)
                        }
                    }
                    ad.show(activity)
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    Log.e(TAG, "app open ad failed: ${error.message}")
                    EventBus.getDefault().post(AppOpenAdsEvents.AD_FAILED)
                }
            })
    }

    /**
     * Shows the loaded native ad in the container and reports true; without one it starts a load
     * and reports false, so the caller can try again.
     */
    fun showNativeAdForOnBoarding(
        activity: Activity,
        container: FrameLayout,
        adLabel: TextView,
        callback: (Boolean) -> Unit
    ) {
        val nativeAd = nativeAdForOnBoarding
        if (nativeAd == null) {
            loadNativeForOnBoarding(activity)
            callback(false)
            return
        }
        val binding = NativeMediumBinding.inflate(activity.layoutInflater)
        val adView = binding.root
        binding.adHeadline.text = nativeAd.headline
        binding.adBody.text = nativeAd.body
        binding.adCallToAction.text = nativeAd.callToAction
        binding.adAdvertiser.text = nativeAd.advertiser
        adView.headlineView = binding.adHeadline
        adView.bodyView = binding.adBody
        adView.callToActionView = binding.adCallToAction
        adView.iconView = binding.adAppIcon
        adView.advertiserView = binding.adAdvertiser
        adView.starRatingView = binding.adStars
        adView.mediaView = binding.adMedia
        adView.setNativeAd(nativeAd)
        container.removeAllViews()
        container.addView(adView)
        adLabel.visible()
        callback(true)
    }

    fun showAdMobBannerAd(activity: Activity, container: LinearLayout) {
        val adView = AdView(activity)
        adView.setAdSize(AdSize.BANNER)
        adView.adUnitId = AdIds.AdMobBannerId
        container.removeAllViews()
        container.addView(adView)
        adView.loadAd(AdRequest.Builder().build())
    }
}
