/*
 * Acts as the settings hub: each row logs a named event through FirebaseEventHelper and then opens
 * a screen, a dialog or an external intent. Import and backup start through one shared result
 * launcher, so RESULT_OK from either one closes settings too. Security and appearance use plain
 * startActivity, and their results are ignored. The other rows show the privacy policy text, a
 * version dialog, a share chooser and the store listing.
 */
package com.norvefen.factor.authenticator.activities

import android.app.AlertDialog
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.appcompat.app.AppCompatActivity
import com.norvefen.factor.authenticator.R
import com.norvefen.factor.authenticator.databinding.ActivitySettingsBinding
import com.norvefen.factor.authenticator.utils.FirebaseEventHelper
import com.norvefen.factor.authenticator.utils.setOnSafeClickListener

class SettingsActivity : AppCompatActivity() {
    /**
     * Lazy creation inflates the binding on first use, which happens in onCreate once
     * layoutInflater is available, so no lateinit field is needed.
     */
    val binding: ActivitySettingsBinding by lazy {
        ActivitySettingsBinding.inflate(layoutInflater)
    }
    /**
     * Shared by the import and backup flows; any result other than RESULT_OK leaves settings open.
     */
    private var resultLauncher =
        registerForActivityResult(StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK)
                finish()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.securityTv.setOnSafeClickListener {
            FirebaseEventHelper.logEvent(this, "settings_security")
            startActivity(Intent(this, SecurityActivity::class.java))
        }
        binding.importTokenTv.setOnSafeClickListener {
            FirebaseEventHelper.logEvent(this, "settings_import_token")
            resultLauncher.launch(
                Intent(
                    this,
                    SelectAppsActivity::class.java
                )
            )
        }
        binding.backupTv.setOnSafeClickListener {
            FirebaseEventHelper.logEvent(this, "settings_backup")
            resultLauncher.launch(
                Intent(this, BackupActivity::class.java)
            )
        }
        binding.appearanceTv.setOnSafeClickListener {
            FirebaseEventHelper.logEvent(this, "settings_appearance")
            startActivity(Intent(this, AppearanceActivity::class.java))
        }

        binding.privacyPolicyTV.setOnSafeClickListener {
            FirebaseEventHelper.logEvent(this, "settings_privacy_policy")
            AlertDialog.Builder(this)
                .setMessage(R.string.privacy_policy)
                .setCancelable(true)
                .setPositiveButton("Okay") { dialog, id -> dialog.cancel() }
                .show()
        }
        binding.aboutTv.setOnSafeClickListener {
            FirebaseEventHelper.logEvent(this, "settings_about")

            // The version name comes from the installed package, and flag 0 asks for no extra
            // package details.
            val pInfo = packageManager.getPackageInfo(packageName, 0)
            val version = pInfo.versionName
            val dialog = Dialog(this)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.dialog_about_us)
            // A transparent window background lets the dialog layout's own background show instead
            // of the default frame.
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.setCancelable(true)
            // Back still cancels the dialog, but a tap outside does not, so only back or the OK
            // button closes it.
            dialog.setCanceledOnTouchOutside(false)
            val ver = dialog.findViewById<TextView>(R.id.tv_version)
            ver.text = version
            val ok = dialog.findViewById<View>(R.id.btn_ok)
            ok.setOnSafeClickListener { dialog.dismiss() }
            dialog.show()
            // Applied after show() so the dialog spans the full width while its height follows its
            // content.
            dialog.window!!.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        binding.shareTv.setOnSafeClickListener {
            FirebaseEventHelper.logEvent(this, "settings_share")

            val sharingIntent = Intent(Intent.ACTION_SEND)
            sharingIntent.type = "text/plain"
            // trimIndent removes the shared indentation and the blank first and last lines, and
            // packageName makes the store link point to this app's listing.
            val shareBody =
                """
                Here is the app I want to share with you
                ${getString(R.string.app_name)}
                https://play.google.com/store/apps/details?id=$packageName
                
                
                """.trimIndent()
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
            startActivity(Intent.createChooser(sharingIntent, "choose one"))
        }
        binding.rateUSTv.setOnSafeClickListener {
            FirebaseEventHelper.logEvent(this, "settings_rate_us")
            // The market scheme opens the store app when one can handle it. If none can,
            // startActivity throws ActivityNotFoundException and the catch opens the same listing
            // as a web page.
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=$packageName")
                    )
                )
            } catch (anfe: ActivityNotFoundException) {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=$packageName")
                    )
                )
            }
        }
    }
}
