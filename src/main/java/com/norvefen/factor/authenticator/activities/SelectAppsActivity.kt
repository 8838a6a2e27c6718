/*
 * Lets the user pick which external authenticator to import tokens from, and passes that choice to
 * ImportTokenActivity as the "selectedApp" extra. Each row sends its own fixed key. When the
 * import screen returns RESULT_OK, this screen also reports RESULT_OK to its caller and closes, so
 * a successful import closes both screens. Any other result leaves the user here to choose again.
 */
package com.norvefen.factor.authenticator.activities

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.appcompat.app.AppCompatActivity
import com.norvefen.factor.authenticator.databinding.ActivitySelectAppsBinding
import com.norvefen.factor.authenticator.utils.setOnSafeClickListener

class SelectAppsActivity : AppCompatActivity() {
    private lateinit var binding: ActivitySelectAppsBinding
    private var resultLauncherExternalApps =
        registerForActivityResult(StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == RESULT_OK) {
                // Passes on the Intent this activity was started with, not the one the import
                // screen returned, so extras from the import are not sent back.
                setResult(RESULT_OK, intent)
                finish()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelectAppsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.googleAuthLayout.setOnSafeClickListener {
            moveToNextActivity("googleAuth")
        }
        binding.aegisLayout.setOnSafeClickListener {
            moveToNextActivity("aegis")
        }
        binding.lastpassLayout.setOnSafeClickListener {
            moveToNextActivity("lastpass")
        }
        binding.ivBack.setOnSafeClickListener {
            finish()

        }
    }

    /**
     * selectedApp is the extra that ImportTokenActivity receives, and the listeners above supply
     * its three possible values.
     */
    private fun moveToNextActivity(selectedApp: String) {
        val intent = Intent(this@SelectAppsActivity, ImportTokenActivity::class.java).putExtra(
            "selectedApp",
            selectedApp
        )
        resultLauncherExternalApps.launch(intent)
    }
}
