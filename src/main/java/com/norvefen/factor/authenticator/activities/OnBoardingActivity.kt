/*
 * Shows the intro pager with a native ad and, once the user finishes, records the intro as done
 * and moves on. The tab layout follows the view pager, and the Next button is made visible when
 * position 3 is selected and invisible on any other tab. Pressing it stores IS_INTRO_DONE, opens
 * DashboardActivity for subscribers or SubscriptionActivity otherwise, and finishes.
 * Non-subscribers get a native ad that is retried on a main-thread handler, whose pending posts
 * are cleared in onDestroy.
 */
package com.norvefen.factor.authenticator.activities

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.tabs.TabLayout
import com.norvefen.factor.authenticator.PrefsManager
import com.norvefen.factor.authenticator.adapters.OnBoardingAdapter
import com.norvefen.factor.authenticator.ads.AdsManagerAdmob
import com.norvefen.factor.authenticator.databinding.ActivityOnBoardingBinding
import com.norvefen.factor.authenticator.utils.Constants

class OnBoardingActivity : AppCompatActivity() {
    private lateinit var binding:ActivityOnBoardingBinding
    /**
     * Kept as a field so onDestroy can remove pending showAd retries.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOnBoardingBinding.inflate(layoutInflater)
        setContentView (binding.root)

        showAd()

        val adapter = OnBoardingAdapter(this)
        binding.viewPager.adapter = adapter
        binding.tabLayout.setupWithViewPager(binding.viewPager)

        binding.btnNext.setOnClickListener {
            moveToDashboard()
        }

        binding.tabLayout.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Example: selecting the fourth tab (index 3) shows Next; going back to index 2
                // hides it again.
                when (tab.position) {
                    3 -> {
                        binding.btnNext.visibility = View.VISIBLE
                    }
                    else -> {
                        binding.btnNext.visibility = View.INVISIBLE
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })
    }

    /**
     * The ads call reports success as a boolean; false schedules another attempt. Subscribers see
     * no ad and the native card is removed from layout.
     */
    private fun showAd() {
        if(!Constants.isSubscribed){
            AdsManagerAdmob.showNativeAdForOnBoarding(this,binding.adNative, binding.tvAds
            ) {
                // Retry after a short delay when the ad could not be shown
                if(!it){
                    // Tries again every 2000 ms until the ad is shown or the screen is destroyed.
                    handler.postDelayed({
                        showAd()
                    },2000)
                }
            }
        }else{
            binding.nativeCard.visibility = View.GONE
        }
    }

    private fun moveToDashboard(){
        // Stored before leaving so LauncherActivity, which reads IS_INTRO_DONE, skips onboarding
        // on later launches.
        PrefsManager.insertBoolean(this, "IS_INTRO_DONE",true)
        if(Constants.isSubscribed){
            startActivity(Intent(this@OnBoardingActivity, DashboardActivity::class.java))
        }else{
            startActivity(Intent(this, SubscriptionActivity::class.java).putExtra("from","onBoarding"))
        }
        finish()
    }

    override fun onDestroy() {
        // Drops any queued showAd retry so none runs against the destroyed activity's views.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
