package com.norvefen.factor.authenticator

import com.norvefen.factor.authenticator.activities.OnBoardingActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The start command: a new user taps the launcher icon; prints the screen the splash opens.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest : AppTestSupport() {
    @Test
    fun launcherOpensTheIntroOnAFreshInstall() {
        val splash = start<android.app.Activity>(launcherIntent())
        val next = nextScreen(splash)
        println("The app opened: ${next.component!!.className}")
        assertEquals(OnBoardingActivity::class.java.name, next.component!!.className)
        start<OnBoardingActivity>(next)
    }
}
