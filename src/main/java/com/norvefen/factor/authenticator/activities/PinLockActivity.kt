/*
 * Checks a typed PIN against the one stored under "PIN_KEY". A match opens DashboardActivity, or
 * PINSetupActivity when the screen was launched with a "changePin" extra. Three wrong entries
 * start a 30-second lockout in startCountdown, which checkCountdown restores in onCreate.
 * attemptsRemaining and countDownTimer are shared by the click handler, both timer setups and
 * onDestroy. The fingerprint icon appears only when a "biometricLock" entry exists, and it opens
 * BiometricActivity with "fromWhere" set to "PinLock".
 */
package com.norvefen.factor.authenticator.activities

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.norvefen.factor.authenticator.PrefsManager
import com.norvefen.factor.authenticator.databinding.ActivityPinLockBinding
import com.norvefen.factor.authenticator.utils.checkScreenShots
import com.norvefen.factor.authenticator.utils.disable
import com.norvefen.factor.authenticator.utils.enable
import com.norvefen.factor.authenticator.utils.inVisible
import com.norvefen.factor.authenticator.utils.setOnSafeClickListener
import com.norvefen.factor.authenticator.utils.showToast
import com.norvefen.factor.authenticator.utils.visible

class PinLockActivity : AppCompatActivity() {
    lateinit var binding: ActivityPinLockBinding
    /**
     * Drops by one on each wrong PIN and is set back to 3 when a lockout ends or none is pending.
     * It is not persisted, so only the lockout end time outlives this instance.
     */
    private var attemptsRemaining = 3
    /**
     * Kept so onDestroy can cancel whichever timer was started last.
     */
    private var countDownTimer: CountDownTimer? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPinLockBinding.inflate(layoutInflater)
        setContentView(binding.root)
        checkScreenShots()
        // This must follow the binding assignment, because checkCountdown changes views right
        // away.
        checkCountdown()
        if (PrefsManager.containString(this, "biometricLock")) {
            binding.fingerPrintIV.visibility = View.VISIBLE
        } else {
            binding.fingerPrintIV.visibility = View.GONE
        }
        binding.fingerPrintIV.setOnSafeClickListener {
            startActivity(
                Intent(this, BiometricActivity::class.java).putExtra(
                    "fromWhere", "PinLock"
                )
            )
        }
        binding.btnSubmit.setOnSafeClickListener {
            val pinCode = binding.pinEditText.text.toString()
            val savedPIN = PrefsManager.getEncryptedString(this, "PIN_KEY")
            // This branch has no separate empty check, so an empty entry is compared like any
            // other, and its toast does not show the remaining count.
            if (intent.hasExtra("changePin")) {
                if (pinCode == savedPIN) {
                    startActivity(Intent(this, PINSetupActivity::class.java))
                    finish()
                } else {
                    attemptsRemaining--
                    if (attemptsRemaining > 0) {
                        showToast(
                            "Incorrect PIN"
                        )
                        binding.pinEditText.text.clear()
                    } else {
                        startCountdown()
                    }
                }
            } else {
                if (pinCode.isEmpty()) {
                    showToast(
                        "Enter pin"
                    )
                    return@setOnSafeClickListener
                }
                if (pinCode == savedPIN) {
                    startActivity(Intent(this, DashboardActivity::class.java))
                    finish()
                } else {
                    // Starting from 3, the first two wrong entries leave 2 and then 1, each with a
                    // toast; the third leaves 0 and starts the lockout instead.
                    attemptsRemaining--
                    if (attemptsRemaining > 0) {
                        showToast(
                            "Incorrect PIN. $attemptsRemaining attempts remaining."
                        )
                        binding.pinEditText.text.clear()
                    } else {
                        startCountdown()
                    }
                }
            }
        }

    }
    private fun startCountdown() {
        // The end time is wall-clock milliseconds and matches the 30000 ms timer below.
        val countdownTime = System.currentTimeMillis() + 30000
        PrefsManager.insertLong(this, "countDownEndTime", countdownTime)
        showToast(
            "No attempts remaining. Please try again after 30 seconds."
        )
        binding.pinEditText.text.clear()
        binding.btnSubmit.inVisible()
        binding.pinEditText.disable()
        binding.tvTime.visible()
        countDownTimer = object : CountDownTimer(30000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so 29,400 ms shows as 29.
                val secondsRemaining = millisUntilFinished / 1000
                binding.tvTime.text = "Try again in $secondsRemaining seconds"
            }

            override fun onFinish() {
                // The saved end time is left in place but is now in the past, so checkCountdown
                // treats it as expired.
                attemptsRemaining = 3
                binding.btnSubmit.visible()
                binding.pinEditText.enable()
                binding.tvTime.inVisible()
            }
        }.start()
    }
    private fun checkCountdown() {
        val countdownTime = PrefsManager.getLong(this, "countDownEndTime")
        val currentTime = System.currentTimeMillis()
        val timeRemaining = countdownTime - currentTime

        // The lock is restored only when the stored end time is still ahead of now.
        if (timeRemaining > 0) {
            attemptsRemaining = 0
            binding.btnSubmit.inVisible()
            binding.pinEditText.disable()
            binding.tvTime.visible()
            // The timer runs only for the time left; for example, 12,000 ms remaining gives a
            // 12-second countdown, not 30.
            countDownTimer = object : CountDownTimer(timeRemaining, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    val secondsRemaining = millisUntilFinished / 1000
                    binding.tvTime.text = "Try again in $secondsRemaining seconds"
                }

                override fun onFinish() {
                    attemptsRemaining = 3
                    binding.btnSubmit.visible()
                    binding.pinEditText.enable()
                    binding.tvTime.inVisible()
                }
            }.start()
        } else {
            // With no pending lockout, the default state is set explicitly.
            attemptsRemaining = 3
            binding.btnSubmit.visible()
            binding.pinEditText.enable()
            binding.tvTime.inVisible()
        }
    }

    // The saved end time lets checkCountdown resume the lockout when the screen is created again.
    override fun onDestroy() {
        // Cancelling stops timer callbacks from touching the views after the screen is gone.
        countDownTimer?.cancel()
        super.onDestroy()
    }


}
