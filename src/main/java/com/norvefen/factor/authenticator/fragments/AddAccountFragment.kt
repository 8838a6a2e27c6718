/*
 * Adds a time-based one-time-password account in a bottom sheet, from a live camera QR scan, a QR
 * image picked from the gallery, or a service name and Base32 secret typed by hand. Camera scans
 * and gallery images both end in fetchAndSave, which parses an otpauth URI, checks the secret and
 * code parameters, and passes a User to insertUserToDB. Manual entry builds its User itself.
 * insertUserToDB checks for a stored copy of the secret off the main thread, then inserts through
 * the hosting DashboardActivity and closes the sheet. The binding is set in onCreateView and read
 * by every later callback, so none of them may run before it.
 */
package com.norvefen.factor.authenticator.fragments

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.Toast

import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

import com.norvefen.factor.authenticator.R
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer
import com.norvefen.factor.authenticator.PrefsManager
import com.norvefen.factor.authenticator.activities.DashboardActivity
import com.norvefen.factor.authenticator.databinding.FragmentBottomSheetBinding
import com.norvefen.factor.authenticator.db.User
import com.norvefen.factor.authenticator.utils.disable
import com.norvefen.factor.authenticator.utils.enable
import com.norvefen.factor.authenticator.utils.gone
import com.norvefen.factor.authenticator.utils.inVisible
import com.norvefen.factor.authenticator.utils.setOnSafeClickListener
import com.norvefen.factor.authenticator.utils.showToast
import com.norvefen.factor.authenticator.utils.visible

import java.util.HashMap
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import me.dm7.barcodescanner.zxing.ZXingScannerView

import org.jboss.aerogear.security.otp.Totp

/**
 * Implements the scanner's result handler so each decoded camera frame reaches handleResult once
 * the handler is registered in onResume or by the back button.
 */
class AddAccountFragment : BottomSheetDialogFragment(), ZXingScannerView.ResultHandler {

    private lateinit var binding: FragmentBottomSheetBinding
    /**
     * Starts false to match the masked secret field; the eye icon flips it.
     */
    private var isPasswordVisible = false
    private val TAG = this.javaClass.simpleName

    /**
     * Only toggles the permission notice; the camera itself is started in onResume, which runs
     * again once the permission dialog closes.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
            if (isGranted) {
                binding.permLayout.visibility = View.GONE

            } else {
                binding.permLayout.visibility = View.VISIBLE
            }
        }

    /**
     * On return from system settings the permission is checked again; a grant hides the notice,
     * but a denial leaves it as it was.
     */
    private val resultLauncherSetting = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        //check again camera permission
        val permission = ContextCompat.checkSelfPermission(
            requireActivity(),
            Manifest.permission.CAMERA
        )

        //if permission is granted hide layout
        if (permission == PackageManager.PERMISSION_GRANTED) {
            binding.permLayout.visibility = View.GONE
        }
    }

    /**
     * A null uri means the picker was closed without a choice, and then nothing happens. Otherwise
     * Glide decodes the image to a bitmap, which is scanned for a QR code and then fed to the same
     * parser as camera scans.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            // Callback is invoked after the user selects a media item or closes the
            // photo picker.
            uri?.let { imageUri ->
                Glide.with(requireActivity()).asBitmap().load(imageUri).into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        val result = decodeQRCode(resource)
                        if(result != null) {
                            Log.e(TAG, "onCreateView:success", )
                            fetchAndSave(result)
                        } else {
                            showToast("QR not found!")
                        }
                    }
                    // An image that cannot be loaded shows this toast, only while the fragment is
                    // still attached to an activity.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        if (activity != null) {
                            showToast("QR not found!")
                        }
                    }

                    // Nothing holds the bitmap beyond onResourceReady, so there is nothing to
                    // release here.
                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
            }

        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentBottomSheetBinding.inflate(layoutInflater, container, false)

        // Resizing for the keyboard keeps the manual-entry fields visible. Forcing the expanded
        // state shows the whole layout at once instead of the sheet's peek height.
        dialog?.setOnShowListener {
            val bottomSheet = it as BottomSheetDialog
            bottomSheet.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            val sheetInternal =
                bottomSheet.findViewById<FrameLayout>(com.authenticator.safe2fa.authentication.R.id.design_bottom_sheet)
            sheetInternal!!.setBackgroundResource(R.drawable.top_round)
            with(bottomSheet.behavior) {
                state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

        //request run time permission
        requestPermissionLauncher.launch(Manifest.permission.CAMERA)

        //permission open when click on settings btn
        binding.settingButton.setOnSafeClickListener {
            //open settings
            //addition of data to the same will display the same permission info
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            // A "package" URI naming this app opens its own details page, where the camera
            // permission can be granted.
            val uri = Uri.fromParts("package", requireActivity().packageName, null)
            intent.data = uri
            resultLauncherSetting.launch(intent)
        }

        //set properties of qr code scanner
        setScannerProperties()

        //go back from manual entry to the scanner
        binding.ivBack.setOnSafeClickListener {

            // The keyboard is hidden first so it does not stay open over the scanner.
            val inputManager =
                requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.hideSoftInputFromWindow(binding.view.windowToken, 0)

            binding.manuallyLayout.gone()
            // The manual button emptied mainLayout with removeAllViews, so every child must be
            // added back here in this order; a view newly added to mainLayout has to be re-added
            // here too.
            binding.mainLayout.addView(binding.qrCodeScanner)
            binding.mainLayout.addView(binding.textView4)
            binding.mainLayout.addView(binding.permLayout)

            // The camera, stopped at the switch, is restarted and the handler is set again so scans
            // reach this fragment once more.
            binding.qrCodeScanner.startCamera()
            binding.qrCodeScanner.setResultHandler(this)

            binding.clBottom.visible()
            binding.ivBack.inVisible()
        }

        //open enter code manually
        binding.tvEnterCode.setOnClickListener {
            // Removing the scanner views rather than hiding them frees the layout for the manual
            // form; the camera is released until the scanner comes back.
            binding.qrCodeScanner.stopCamera()
            binding.mainLayout.removeAllViews()
            binding.clBottom.gone()
            binding.manuallyLayout.visible()
            binding.ivBack.visible()
        }

        //insert manually entered code in db
        binding.addServiceBtn.setOnClickListener {
            // Uppercasing with Locale.ROOT gives the canonical Base32 form whatever the device
            // language, so "jbsw" and "JBSW" are stored, and checked for duplicates, as the same
            // secret.
            val secretkey = binding.secretKeyET.text.toString().uppercase(Locale.ROOT)
            val serviceName = binding.serviceNameET.text.toString()

            Log.e(TAG, "onCreateView: Secret key entered")
            // Only now() sits inside the try, so a secret the generator cannot use ends in the
            // toast below instead of an insert.
            val totp = Totp(secretkey)

            try {
                val otp = totp.now()
                // The issuer is left empty for hand-typed accounts. The stored code is the one
                // current at the moment of adding, with progress starting at 0.
                insertUserToDB(
                    User(
                        serviceName,
                        "",
                        secretkey,
                        otp, progress = 0, PrefsManager.getBoolean(
                            requireContext(),
                            "hideToken"
                        )
                    )
                )
            } catch (e: Exception) {
                Toast.makeText(requireContext(), "Some thing went wrong!", Toast.LENGTH_LONG).show()
            }
            // Runs on both success and failure, so a failed code closes the sheet right after its
            // toast.
            dismiss()
        }

        //gallery btn
        binding.tvGallery.setOnClickListener {
            // Launch the photo picker and let the user choose only images.
            resultLauncher.launch(
                PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
            )
        }

        //add service nane text change listener
        binding.serviceNameET.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Enabling needs a non-empty name and at least four secret characters. The secret
            // watcher applies the same test from its side, so the fields can be filled in either
            // order. For example, name "Mail" with secret "ab" leaves the button disabled and
            // black.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if(s.isNotEmpty() && binding.secretKeyET.text.length >= 4) {
                    binding.addServiceBtn.enable()
                    kotlin.run {
                        //set the font color also
                        val color = context?.resources?.getColor(R.color.white_white)
                        if(color != null){
                            binding.addServiceBtn.setTextColor(color)
                        }
                    }
                } else {
                    binding.addServiceBtn.disable()
                    kotlin.run {
                        //set the font color also
                        val color = context?.resources?.getColor(R.color.black_black)
                        if(color != null){
                            binding.addServiceBtn.setTextColor(color)
                        }
                    }
                }
            }
            override fun afterTextChanged(s: Editable?) {
            }
        })


        binding.secretKeyET.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                val code = binding.secretKeyET.text.toString()

                // Accepts only the Base32 alphabet, letters in either case plus digits 2 to 7,
                // with no '=' padding. "JBSWY3DP" matches; "JBSW0" fails because 0 is not in the
                // alphabet.
                val pattern = Regex("^[2-7a-zA-Z]+\$")

                if(pattern.matches(code)) {
                    binding.invalidTV.setVisibility(View.INVISIBLE)
                    // A valid secret still needs four characters and a service name before the
                    // button turns on.
                    if(s.length >= 4 && binding.serviceNameET.text.isNotEmpty()) {
                        binding.addServiceBtn.enable()
                        kotlin.run {
                            //set the font color also
                            val color = context?.resources?.getColor(R.color.white_white)
                            if(color != null){
                                binding.addServiceBtn.setTextColor(color)
                            }
                        }
                    } else {
                        binding.addServiceBtn.disable()
                        kotlin.run {
                            //set the font color also
                            val color = context?.resources?.getColor(R.color.black_black)
                            if(color != null){
                                binding.addServiceBtn.setTextColor(color)
                            }
                        }
                    }
                } else {

                    // Empty or all-space input fails the pattern but shows no error message; the
                    // button is only switched off. For example, "   " hides the message and
                    // disables the button.
                    if (code.isNullOrEmpty() || code.isNullOrBlank()) {
                        binding.invalidTV.setVisibility(View.INVISIBLE)
                        binding.addServiceBtn.disable()
                        kotlin.run {
                            //set the font color also
                            val color = context?.resources?.getColor(R.color.black_black)
                            if(color != null){
                                binding.addServiceBtn.setTextColor(color)
                            }
                        }
                    } else if(pattern.matches(code)) {
                        binding.invalidTV.setVisibility(View.INVISIBLE)
                        binding.addServiceBtn.enable()

                        kotlin.run {
                            //set the font color also
                            val color = context?.resources?.getColor(R.color.white_white)
                            if(color != null){
                                binding.addServiceBtn.setTextColor(color)
                            }
                        }

                    } else {
                        // Any other character outside the alphabet shows the error message. For
                        // example, "ABC1" shows it because 1 is not allowed.
                        binding.invalidTV.setVisibility(View.VISIBLE)
                        binding.addServiceBtn.disable()
                        kotlin.run {
                            //set the font color also
                            val color = context?.resources?.getColor(R.color.black_black)
                            if(color != null){
                                binding.addServiceBtn.setTextColor(color)
                            }
                        }
                    }
                }
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        binding.eyeIV.setOnSafeClickListener {

            isPasswordVisible = !isPasswordVisible

            if(isPasswordVisible) {
                // HideReturns shows the secret as plain text, and Password masks it again.
                binding.secretKeyET.transformationMethod = HideReturnsTransformationMethod.getInstance()
                binding.eyeIV.setImageResource(R.drawable.eye_open_icon)
            }
            else {
                binding.secretKeyET.transformationMethod = PasswordTransformationMethod.getInstance()
                binding.eyeIV.setImageResource(R.drawable.eye_close)
            }

            // Puts the cursor back at the end of the text after the display change, so typing
            // continues after the last character.
            binding.secretKeyET.setSelection(binding.secretKeyET.text.length)
        }

        return binding.root
    }

    override fun handleResult(rawResult: Result?) {
        // The decoded text goes down the same parsing path as gallery images.
        fetchAndSave(rawResult.toString())
    }

    fun fetchAndSave(result: String) {
        Log.e(TAG, "handleResult: scan result received")
        if(result.startsWith("otpauth")) {
            // A value cut at "&" runs to the end of the text when secret is the last parameter.
            // With no "secret=" at all, the whole URI is kept, and its ':' and '/' then fail the
            // pattern below.
            var secret = result.substringAfter("secret=")
                .substringBefore("&").uppercase(Locale.ROOT)
            // The name ends at the query and each value at the next parameter. With no "issuer=" at
            // all, the issuer is empty.
            val issuer = result.substringAfter("issuer=", "").substringBefore("&")
            // Only %3A and %40 are turned back into ':' and '@'; other percent escapes stay as
            // they are. With no "totp/" in the text, the whole URI is used before the cut at "?".
            var username = result.substringAfter("totp/").replace("%3A", ":")
                .substringBefore("?")
                .replace("%40","@")

            Log.e(TAG, "Result= Issuer is: $issuer , User is: $username")

            //Validate the secret key here for Base32 means only 2-7 and az characters/digits are allowed
            // use regex
            val pattern = Regex("^[2-7a-zA-Z]+\$")
            // Totp gives six-digit SHA1 time-based codes of 30 s only, so other accounts are invalid too.
            val uri = Uri.parse(result)
            // The host must be "totp" in any case, so "hotp" links are rejected. Missing
            // parameters count as SHA1, 6 and 30. Values are compared as exact text, so digits
            // "06" or period "60" fail.
            val supported = "totp".equals(uri.host, true) && (uri.getQueryParameter("algorithm") ?: "SHA1").equals("SHA1", true) &&
                (uri.getQueryParameter("digits") ?: "6") == "6" && (uri.getQueryParameter("period") ?: "30") == "30"
            if(pattern.matches(secret) && supported){
                // The code current at save time is stored, and progress starts at 0, as in manual
                // entry.
                val code = Totp(secret).now()
                val hideToken = PrefsManager.getBoolean(requireContext(),"hideToken")
                Log.e(TAG, "fetchAndSave: $hideToken", )
                insertUserToDB(
                    User(
                        username,
                        issuer,
                        secret,
                        code,
                        progress = 0,
                        hideToken
                    )
                )

                //insert first time
                if(PrefsManager.getLong(requireContext(), "firstTime") == 0L) {
                    PrefsManager.insertLong(requireContext(), "firstTime", System.currentTimeMillis())
                    Log.e(TAG, "onCreateView: saved to prefs" )
                }
            }
            else {
                // A bad secret or unsupported parameters close the sheet with the same message as
                // text that is not an otpauth URI.
                showToast("Invalid QR")
                dismiss()
            }
        } else {
            showToast("Invalid QR")
            dismiss()
        }
    }

    private fun insertUserToDB(user: User) {
        // Taking the activity here means the coroutine never calls requireActivity, which throws
        // once the fragment has been detached by a dismiss.
        val activity = (requireActivity() as DashboardActivity)
        CoroutineScope(Dispatchers.IO).launch {
            // Duplicates are detected by secret alone, so the same secret under another name still
            // counts as already added.
            val count = activity.mViewModel.isExist(user.secret)
            val isExist = (count > 0)
            // The insert and the list update run on the main thread, after the lookup on the IO
            // dispatcher has finished.
            withContext(Dispatchers.Main) {
                Log.e(TAG, "insertUserToDB: $isExist")
                if(!isExist) {
                    //insert the result to the db
                    activity.mViewModel.insert(user)
                    //ui with new user
                    activity.addNewUser(user)
                } else {
                    // After manual entry the sheet was already dismissed, so the fragment may be
                    // detached by now; the duplicate message is then skipped.
                    if (context != null) {
                        val message = user.userName + " already added"
                        showToast(message)
                    }
                }
                dismiss()
            }
        }
    }

    /**
     * Decodes the first barcode ZXing finds in a bitmap, returning its text or null. No format
     * hint is set, so other barcode types can also decode; their text then fails the otpauth check
     * in fetchAndSave.
     */
    fun decodeQRCode(bitmap: Bitmap): String? {
        val hints: MutableMap<DecodeHintType, Any> = HashMap()
        hints[DecodeHintType.TRY_HARDER] = true
        val reader = MultiFormatReader()

        return try {
            // One int is needed per pixel, so a 4000×3000 image takes 12,000,000 ints, about 48
            // MB, while it is decoded.
            val intArray = IntArray(bitmap.width * bitmap.height)
            bitmap.getPixels(intArray, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)

            // The luminance source turns the ARGB pixels into brightness values, and
            // HybridBinarizer reduces them to black and white for the reader.
            val source = RGBLuminanceSource(bitmap.width, bitmap.height, intArray)
            val binaryBitmap = BinaryBitmap(HybridBinarizer(source))
            val result: Result = reader.decode(binaryBitmap, hints)

            result.text
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private fun setScannerProperties() {
        // Restricts the live scanner to QR codes, unlike the gallery decoder, which tries every
        // format.
        binding.qrCodeScanner.setFormats(listOf(BarcodeFormat.QR_CODE))
        binding.qrCodeScanner.setAutoFocus(true)
        binding.qrCodeScanner.setLaserColor(ContextCompat.getColor(requireContext(), R.color.black))
        binding.qrCodeScanner.setMaskColor(ContextCompat.getColor(requireContext(), R.color.black))
    }

    override fun onResume() {
        super.onResume()
        //check permission again when comes back
        val permission = ContextCompat.checkSelfPermission(
            requireActivity(),
            Manifest.permission.CAMERA
        )

        // The camera starts only with permission, and the handler is registered again each time,
        // so returning from another screen resumes scanning.
        if (permission == PackageManager.PERMISSION_GRANTED) {
            binding.qrCodeScanner.startCamera()
            binding.qrCodeScanner.setResultHandler(this)
        }
    }

    override fun onPause() {
        super.onPause()
        // Releases the camera whenever the fragment pauses, including while the permission dialog
        // or system settings are open.
        binding.qrCodeScanner.stopCamera()
    }
}
