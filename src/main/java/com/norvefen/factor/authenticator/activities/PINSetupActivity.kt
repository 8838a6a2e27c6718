/*
 * Lets the user choose a PIN by typing it twice, then stores it through PrefsManager under
 * "PIN_KEY" and sets "activePIN" to true before opening DashboardActivity. The checks run in a
 * fixed order: both fields filled, then equal, then exactly four characters long. Failing the last
 * two checks clears both fields. Cancel finishes the screen without storing anything.
 */
package com.norvefen.factor.authenticator.activities

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.norvefen.factor.authenticator.PrefsManager
import com.norvefen.factor.authenticator.databinding.ActivityPinSetupBinding
import com.norvefen.factor.authenticator.utils.checkScreenShots
import com.norvefen.factor.authenticator.utils.setOnSafeClickListener
import com.norvefen.factor.authenticator.utils.showToast

class PINSetupActivity : AppCompatActivity() {

    private lateinit var binding: ActivityPinSetupBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPinSetupBinding.inflate(layoutInflater)
        setContentView(binding.root)
        checkScreenShots()
        binding.btnCancel.setOnSafeClickListener {
            finish()
        }
        binding.btnSetPin.setOnSafeClickListener {
            val pin = binding.pinEditText.text.toString()
            val confirmPin = binding.confirmPinEditText.text.toString()
            // Empty input is checked first, so an untouched form gets a prompt rather than a
            // mismatch message, and the typed text is kept.
            if (pin.isEmpty() || confirmPin.isEmpty()) {
                showToast(
                    "Please enter and confirm your PIN"
                )
                return@setOnSafeClickListener
            }
            if (pin != confirmPin) {
                showToast(
                    "PINs do not match"
                )
                binding.pinEditText.text.clear()
                binding.confirmPinEditText.text.clear()
                return@setOnSafeClickListener
            }
            // By this point both strings are equal, so their lengths match; for example "123" in
            // both fields passes the match check and is rejected here. Only the character count is
            // checked.
            if (binding.pinEditText.text.length != 4 || binding.confirmPinEditText.text.length != 4) {
                showToast(
                    "PIN must contains 4 digits"
                )
                binding.pinEditText.text.clear()
                binding.confirmPinEditText.text.clear()
                return@setOnSafeClickListener
            }
            // The PIN is written only after all three checks pass, and the flag is set after the
            // PIN.
            PrefsManager.insertEncryptedString(this, "PIN_KEY", pin)
            PrefsManager.insertBoolean(this, "activePIN", true)
            showToast(
                "PIN set successfully"
            )

            // Calling finish removes this screen, so Back from the dashboard does not return to
            // it.
            startActivity(Intent(this, DashboardActivity::class.java))
            finish()
        }
    }
}
