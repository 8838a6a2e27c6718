/*
 * Runs a biometric or device-credential prompt and acts on its result in one of two modes, chosen
 * by whether the launching intent carries a "fromWhere" extra. With the extra, success opens
 * DashboardActivity and an error just closes the screen. Without it, success stores
 * "biometricLock" as true and closes, while an error shows its message and closes. When the device
 * cannot authenticate with strong biometrics or a credential, the screen shows a notice and closes
 * before any prompt appears.
 */
package com.norvefen.factor.authenticator.activities

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import com.norvefen.factor.authenticator.PrefsManager
import com.norvefen.factor.authenticator.databinding.ActivityBiometricBinding
import com.norvefen.factor.authenticator.utils.checkScreenShots

class BiometricActivity : AppCompatActivity() {

    private lateinit var binding: ActivityBiometricBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBiometricBinding.inflate(layoutInflater)
        setContentView(binding.root)
        checkScreenShots()
        if (isBiometricSupported()) {
            showBiometricPrompt()
        } else {
            Toast.makeText(this, "Biometric authentication is not supported on this device", Toast.LENGTH_LONG).show()
            finish()
        }
    }

    private fun isBiometricSupported(): Boolean {
        val biometricManager = BiometricManager.from(this)
        // Uses the same authenticator flags as the prompt, so only a success result lets the
        // prompt run; any other result counts as unsupported.
        val canAuthenticate = biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG or BiometricManager.Authenticators.DEVICE_CREDENTIAL)
        return canAuthenticate == BiometricManager.BIOMETRIC_SUCCESS
    }

    private fun showBiometricPrompt() {
        // Callbacks arrive on the main thread, so they can show toasts and start activities
        // directly.
        val executor = ContextCompat.getMainExecutor(this)
        val biometricPrompt = BiometricPrompt(this, executor, object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                super.onAuthenticationError(errorCode, errString)
                if (intent.hasExtra("fromWhere")){
                    finish()
                }else{
                    Toast.makeText(applicationContext, "Authentication error: $errString", Toast.LENGTH_SHORT).show()
                    finish()
                }
            }

            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                super.onAuthenticationSucceeded(result)

                if (intent.hasExtra("fromWhere")) {
                    // This activity is not finished here, so it stays on the back stack beneath
                    // the dashboard.
                    startActivity(Intent(this@BiometricActivity, DashboardActivity::class.java))
                } else {
                    Toast.makeText(applicationContext, "Authentication succeeded!", Toast.LENGTH_SHORT).show()
                    PrefsManager.insertBoolean(this@BiometricActivity,"biometricLock",true)
                    finish()
                }
            }

            override fun onAuthenticationFailed() {
                super.onAuthenticationFailed()
                // A rejected attempt, such as an unrecognised fingerprint, keeps the prompt open;
                // only onAuthenticationError or onAuthenticationSucceeded ends it.
                Toast.makeText(applicationContext, "Authentication failed", Toast.LENGTH_SHORT).show()
            }
        })

        // The prompt allows what isBiometricSupported checks, so the device PIN, pattern or
        // password is offered in place of a negative button. Cancelling arrives as
        // onAuthenticationError.
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle("Biometric login for Authenticator App")
            .setSubtitle("Log in using your biometric credential")
            .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG or BiometricManager.Authenticators.DEVICE_CREDENTIAL)
            .build()

        biometricPrompt.authenticate(promptInfo)
    }
}
