/*
 * Shows and edits three appearance preferences kept through PrefsManager: the night-mode theme
 * under "darkMode", the list style under "listStyle" and the token-hiding flag under "hideToken".
 * On creation it reads the stored values into the two subtitle texts and the switch, then wires
 * each row either to open a dialog or to write straight back to the preferences. Each dialog
 * builds its own radio buttons and tint and marks the stored choice. A click saves the new value,
 * closes the dialog and updates the matching subtitle, so the screen and the stored value stay in
 * step without a reload. The theme choice is also applied at once through AppCompatDelegate.
 */
package com.norvefen.factor.authenticator.activities

import android.app.Dialog
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import android.widget.RadioButton
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import com.norvefen.factor.authenticator.PrefsManager
import com.norvefen.factor.authenticator.R
import com.norvefen.factor.authenticator.databinding.ActivityAppearanceBinding
import com.norvefen.factor.authenticator.utils.setOnSafeClickListener

class AppearanceActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before any other method reads it.
     */
    private lateinit var binding: ActivityAppearanceBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAppearanceBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Runs before the listeners are attached, so setting hideTokenBtn.isChecked from the
        // stored flag does not fire the change listener and write the same value back.
        checkForSelection()

        binding.themeLayout.setOnSafeClickListener {
            showThemeDialog()
        }
        binding.listStyleLayout.setOnSafeClickListener {
            showListStyleDialog()
        }
        // Every toggle is written immediately with no separate save step, and checkForSelection
        // reads this same key the next time the screen opens.
        binding.hideTokenBtn.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                PrefsManager.insertBoolean(this, "hideToken", true)
            } else {
                PrefsManager.insertBoolean(this, "hideToken", false)
            }
        }
        binding.ivBack.setOnSafeClickListener {
            finish()
        }
    }

    private fun checkForSelection() {
        // "Auto" is passed as the default; a stored value that matches no branch leaves the
        // layout's own subtitle text unchanged.
        when (PrefsManager.getString(this, "darkMode", "Auto")) {
            "Auto" -> binding.themeSubTV.text = "Auto"
            "Dark" -> binding.themeSubTV.text = "Dark"
            "Light" -> binding.themeSubTV.text = "Light"
        }
        when (PrefsManager.getString(this, "listStyle", "Default")) {
            "Default" -> binding.listStyleSubTV.text = "Default"
            "Compact" -> binding.listStyleSubTV.text = "Compact"
        }

        val isHide = PrefsManager.getBoolean(this, "hideToken")
        binding.hideTokenBtn.isChecked = isHide
    }

    private fun showThemeDialog() {
        // Initialize the dialog
        val dialog = Dialog(this)
        // The title feature has to be requested before setContentView, because Android rejects
        // feature requests once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_theme)
        val window: Window = dialog.window!!
        // The transparent window background lets the dialog layout's own shape show instead of the
        // default dialog frame.
        window.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        dialog.setCancelable(true)
        // The back button still closes the dialog, but a tap outside it does not.
        dialog.setCanceledOnTouchOutside(false)

        // Initialize the radio buttons in the dialog
        val radioAuto: RadioButton = dialog.findViewById(R.id.btn_auto)
        val radioLight: RadioButton = dialog.findViewById(R.id.btn_light)
        val radioDark: RadioButton = dialog.findViewById(R.id.btn_dark)

        // Set active tint for the radio buttons
        val color = intArrayOf(
            ContextCompat.getColor(this, R.color.red),
            ContextCompat.getColor(this, R.color.gray)
        )
        // A ColorStateList uses the first entry whose states match, so a checked button is drawn
        // red and any unchecked one gray.
        val state = arrayOf(
            intArrayOf(android.R.attr.state_checked),
            intArrayOf(-android.R.attr.state_checked)
        )
        val radioColorStateList = ColorStateList(state, color)

        // Set OnClickListener to each radio button
        radioAuto.setOnSafeClickListener {
            // The clicked button gets the tint list here because, apart from the stored choice,
            // the buttons are not given this tint before they are clicked.
            radioAuto.buttonTintList = radioColorStateList
            // The choice is saved before the night mode changes, since setDefaultNightMode can
            // recreate this activity and checkForSelection then reads the saved value.
            PrefsManager.insertString(this, "darkMode", "Auto")
            dialog.dismiss()
            // The subtitle is set directly rather than by calling checkForSelection again.
            binding.themeSubTV.text = "Auto"
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        }
        radioLight.setOnSafeClickListener {
            radioLight.buttonTintList = radioColorStateList
            PrefsManager.insertString(this, "darkMode", "Light")
            dialog.dismiss()
            binding.themeSubTV.text = "Light"
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        }
        radioDark.setOnSafeClickListener {
            radioDark.buttonTintList = radioColorStateList
            PrefsManager.insertString(this, "darkMode", "Dark")
            dialog.dismiss()
            binding.themeSubTV.text = "Dark"
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        }

        // Mark radio button as checked in case user has already selected something
        when (PrefsManager.getString(this, "darkMode", "Auto")) {
            "Auto" -> {
                // Only the stored option gets the tint here; the other buttons keep the layout's
                // default tint until they are clicked.
                radioAuto.isChecked = true
                radioAuto.buttonTintList = radioColorStateList
            }

            "Light" -> {
                radioLight.isChecked = true
                radioLight.buttonTintList = radioColorStateList
            }

            "Dark" -> {
                radioDark.isChecked = true
                radioDark.buttonTintList = radioColorStateList
            }

        }
        // The width is set after setContentView so the dialog spans the screen width while its
        // height follows its content.
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.show()
    }

    /**
     * Follows the same steps as showThemeDialog for the "listStyle" key, but only stores the
     * choice and updates the subtitle; nothing in this activity applies the style itself.
     */
    private fun showListStyleDialog() {
        // Initialize the dialog
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_list_style)
        val window: Window = dialog.window!!
        window.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(false)

        // Initialize the radio buttons in the dialog
        val radioDefault: RadioButton = dialog.findViewById(R.id.btn_default)
        val radioCompact: RadioButton = dialog.findViewById(R.id.btn_compact)

        // Set active tint for the radio buttons
        val color = intArrayOf(
            ContextCompat.getColor(this, R.color.red),
            ContextCompat.getColor(this, R.color.gray)
        )
        val state = arrayOf(
            intArrayOf(android.R.attr.state_checked),
            intArrayOf(-android.R.attr.state_checked)
        )
        val radioColorStateList = ColorStateList(state, color)

        // Set OnClickListener to each radio button
        radioDefault.setOnSafeClickListener {
            radioDefault.buttonTintList = radioColorStateList
            PrefsManager.insertString(this, "listStyle", "Default")
            dialog.dismiss()
            binding.listStyleSubTV.text = "Default"
        }
        radioCompact.setOnSafeClickListener {
            radioCompact.buttonTintList = radioColorStateList
            PrefsManager.insertString(this, "listStyle", "Compact")
            dialog.dismiss()
            binding.listStyleSubTV.text = "Compact"
        }

        // Mark radio button as checked in case user has already selected something
        when (PrefsManager.getString(this, "listStyle", "Default")) {
            "Default" -> {
                radioDefault.isChecked = true
                radioDefault.buttonTintList = radioColorStateList
            }

            "Compact" -> {
                radioCompact.isChecked = true
                radioCompact.buttonTintList = radioColorStateList
            }
        }
        dialog.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog.show()
    }
}
