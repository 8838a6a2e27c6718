package com.norvefen.factor.authenticator.utils

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.util.Log
import android.view.WindowManager

import com.norvefen.factor.authenticator.PrefsManager

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

object AppUtils {

    fun copyText(context: Context, text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("label", text)
        clipboard?.setPrimaryClip(clip)
    }

    /**
     * Splits the text into groups of three counted from the end, with a trailing space: "123456"
     * gives "123 456 ". The groups are three long because spaces are inserted during the
     * iteration.
     */
    fun formatter(code: String): String {
        val mutableString = StringBuilder(code.reversed())
        mutableString.forEachIndexed { index, c ->
            if (index % 4 == 0) mutableString.insert(index, " ")
        }
        mutableString.insert(mutableString.lastIndex + 1, "")
        return mutableString.reversed().toString()
    }

    private val TAG = javaClass.simpleName
    fun getRemainingSeconds(context: Context): Long {
        var finalTime: Long = 0
        val firstTime = PrefsManager.getLong(context, "firstTime")
        // A missing or zero "firstTime" returns 0.
        if (firstTime > 0) {
            var time = 30
            val savedTime = PrefsManager.getLong(context, "firstTime")
            val nowTime: Long = System.currentTimeMillis()
            val difference = nowTime - savedTime

            val seconds = TimeUnit.MILLISECONDS.toSeconds(difference)
            val finalSeconds = seconds / 30

            // "ss" keeps only the seconds within the minute, so minutes and hours of both times
            // are ignored.
            val sdfInSeconds = SimpleDateFormat("ss", Locale.getDefault())
            val savedTimeInSeconds: String = sdfInSeconds.format(savedTime)
            val currentTimeInSeconds: String = sdfInSeconds.format(nowTime)

            // Saved at :10 and now at :25 gives -15. Saved at :05 and now at :50 gives -45.
            var finalDifferenceInSeconds =
                savedTimeInSeconds.toInt() - currentTimeInSeconds.toInt()
            Log.e(TAG, "Interval: " + finalSeconds)
            Log.e(TAG, "SavedTimeInSeconds $savedTimeInSeconds")
            Log.e(TAG, "currentTimeInSeconds $currentTimeInSeconds")
            Log.e(TAG, "finalDifferenceInSeconds $finalDifferenceInSeconds")

            // The difference lies in -59..59. Two additions of 30 bring any negative value into
            // 0..29: -15 becomes 15, and -45 becomes -15 and then 15.
            if (finalDifferenceInSeconds < 0) finalDifferenceInSeconds += time
            if (finalDifferenceInSeconds < 0) finalDifferenceInSeconds += time

            Log.e(TAG, "timeRemainingToGenerateNew $finalDifferenceInSeconds")
            // The returned value is in milliseconds, for example 15 becomes 15000.
            finalTime = TimeUnit.SECONDS.toMillis(finalDifferenceInSeconds.toLong())
        }
        return finalTime
    }

    fun allowScreenshots(activity: Activity) {
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }

    /**
     * FLAG_SECURE blocks screenshots of this activity's window.
     */
    fun disallowScreenshots(activity: Activity) {
        activity.window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
    }

    /**
     * True only when the installer is one of the listed packages. A null installer or any
     * exception gives false.
     */
    fun checkSourceOfAppInstallation(context: Context): Boolean {
        try {
            val validInstallers: List<String> =
                java.util.ArrayList(listOf("com.android.vending", "com.google.android.feedback"))
            val installer =
                context.packageManager.getInstallerPackageName(
                    context.packageName
                )
            return installer != null && validInstallers.contains(installer)
        } catch (ex: Exception) {
        }
        return false
    }

    /**
     * Only mobile and Wi-Fi are checked, so any other transport reports offline. An exception also
     * gives false.
     */
    fun isNetworkOnline(con: Context): Boolean {
        return try {
            val cm = con.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            when {
                cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)?.state == NetworkInfo.State.CONNECTED -> {
                    true
                }
                cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI)?.state == NetworkInfo.State.CONNECTED -> {
                    true
                }
                else -> {
                    false
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

}
