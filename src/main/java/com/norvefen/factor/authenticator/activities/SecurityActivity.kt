/*
 * Presents switches for PIN lock, biometric lock and screenshot permission, and keeps each one in
 * step with flags stored through PrefsManager. onCreate inflates the view, applies the screenshot
 * setting, sets the switches from the stored flags, and only then attaches the change listeners.
 * Turning PIN or biometric on opens a setup screen. When that screen closes, its launcher callback
 * reads the stored flag again, so the switch shows what setup actually saved. Turning either one
 * off removes the stored values directly, and the screenshot switch writes its flag and changes
 * the window at once.
 */
package com.norvefen.factor.authenticator.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.appcompat.app.AppCompatActivity
import com.norvefen.factor.authenticator.PrefsManager
import com.norvefen.factor.authenticator.databinding.ActivitySecurityBinding
import com.norvefen.factor.authenticator.utils.AppUtils
import com.norvefen.factor.authenticator.utils.checkScreenShots
import com.norvefen.factor.authenticator.utils.setOnSafeClickListener

class SecurityActivity : AppCompatActivity() {
    private lateinit var binding: ActivitySecurityBinding

    /**
     * Runs when the PIN setup screen returns, whatever its result code, and the stored "activePIN"
     * flag decides the switch state. If setup saved nothing, unchecking the switch here fires the
     * listener below, which clears the PIN keys and hides the change-PIN row.
     */
    private val resultLauncherPin =
        registerForActivityResult(
            StartActivityForResult()
        ) { result: ActivityResult ->
            if (PrefsManager.getBoolean(this, "activePIN")) {
                binding.pinBtn.isChecked = true
                binding.changePinLayout.visibility = View.VISIBLE
            } else {
                binding.pinBtn.isChecked = false
                binding.changePinLayout.visibility = View.GONE
            }
        }
    /**
     * After BiometricActivity closes, the switch is set to match the stored "biometricLock" flag.
     * Moving it from checked to unchecked runs the off branch, which removes that flag.
     */
    private val resultLauncherBiometric =
        registerForActivityResult(
            StartActivityForResult()
        ) { result: ActivityResult ->
            if (PrefsManager.getBoolean(this, "biometricLock")) {
                binding.biometricBtn.isChecked = true
            } else {
                binding.biometricBtn.isChecked = false
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySecurityBinding.inflate(
            layoutInflater
        )
        setContentView(binding.root)
        checkScreenShots()
        // Must run before the listeners are attached, or restoring a checked state would relaunch
        // a setup screen or rewrite preferences each time this screen opens.
        handleSwitch()
        binding.pinBtn.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // The switch already shows as checked here, and resultLauncherPin corrects it once
                // setup finishes.
                resultLauncherPin.launch(Intent(this, PINSetupActivity::class.java))
            } else {
                // The off branch clears both the stored PIN and its active flag.
                PrefsManager.remove(this, "PIN_KEY")
                PrefsManager.removeString(this, "activePIN")
                binding.changePinLayout.visibility = View.GONE
            }
        }
        // Opens the lock screen in change mode by passing the "changePin" extra as the string
        // "true", not as a boolean.
        binding.changePinLayout.setOnSafeClickListener {
            startActivity(
                Intent(this, PinLockActivity::class.java).putExtra(
                    "changePin",
                    "true"
                )
            )
        }

        binding.screenShotBtn.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // handleSwitch reads this flag back on later visits, while AppUtils changes the
                // window right away.
                PrefsManager.insertBoolean(this, "allowScreenShot", true)
                AppUtils.allowScreenshots(this)
            } else {
                PrefsManager.removeString(this, "allowScreenShot")
                AppUtils.disallowScreenshots(this)
            }
        }

        binding.biometricBtn.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                resultLauncherBiometric.launch(
                    Intent(
                        this,
                        BiometricActivity::class.java
                    )
                )
            } else {
                PrefsManager.removeString(this, "biometricLock")
            }
        }

        binding.ivBack.setOnSafeClickListener { finish() }
    }

    /**
     * Sets the switch states from the stored flags and shows the change-PIN row only when the PIN
     * switch ends up checked.
     */
    private fun handleSwitch() {
        binding.screenShotBtn.isChecked = PrefsManager.getBoolean(this, "allowScreenShot")
        binding.biometricBtn.isChecked = PrefsManager.getBoolean(this, "biometricLock")
        binding.pinBtn.isChecked = PrefsManager.getBoolean(this, "activePIN")
        if (binding.pinBtn.isChecked) {
            binding.changePinLayout.visibility = View.VISIBLE
        } else {
            binding.changePinLayout.visibility = View.GONE
        }
    }
}
