/*
 * Imports one-time-password accounts from another authenticator app chosen by the "selectedApp"
 * extra: Google Authenticator and Aegis go through a camera QR scan of an otpauth-migration link,
 * and LastPass goes through a picked JSON file. selectLayout sets up the screen for that app, and
 * the buttons start either the camera permission request or the document picker. A scanned code
 * flows from handleResult into fetchAndSave, which decodes a protobuf payload; a picked file flows
 * through readJsonFromUri into parseJson. Both paths check each secret, build a User with its
 * current code and pass it to insertUserToDB, which skips duplicates by secret and then closes the
 * screen with a result.
 */
package com.norvefen.factor.authenticator.activities

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.util.Base64
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.example.authenticator.Authenticator
import com.google.gson.Gson
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.norvefen.factor.authenticator.Application
import com.norvefen.factor.authenticator.PrefsManager
import com.norvefen.factor.authenticator.R
import com.norvefen.factor.authenticator.databinding.ActivityImportTokenBinding
import com.norvefen.factor.authenticator.db.User
import com.norvefen.factor.authenticator.models.lastpass_models.LastpassModel
import com.norvefen.factor.authenticator.utils.inVisible
import com.norvefen.factor.authenticator.utils.setOnSafeClickListener
import com.norvefen.factor.authenticator.utils.showToast
import com.norvefen.factor.authenticator.utils.visible
import com.norvefen.factor.authenticator.view_models.UsersViewModel
import com.norvefen.factor.authenticator.view_models.ViewModelFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.dm7.barcodescanner.zxing.ZXingScannerView
import org.apache.commons.codec.binary.Base32
import org.jboss.aerogear.security.otp.Totp
import java.net.URLDecoder

/**
 * Acts as the scanner's result handler; onResume registers it, so scans arrive only while the
 * camera is running.
 */
class ImportTokenActivity : AppCompatActivity(), ZXingScannerView.ResultHandler {
    private lateinit var binding: ActivityImportTokenBinding
    /**
     * Set once in onCreate from the launching intent, where the !! throws if the extra is absent;
     * the three when blocks below all branch on it.
     */
    private lateinit var selectedApp: String
    val TAG: String = this.javaClass.simpleName
    private var newAddedUserList = ArrayList<String>()

    /**
     * Built lazily on first access by a factory wrapping the application's user repository, so the
     * cast to this app's Application class must hold.
     */
    val mViewModel: UsersViewModel by viewModels {
        ViewModelFactory((application as Application).userRepository)
    }

    /**
     * Registered as a field so it exists before the activity starts, as the result API requires. A
     * grant hides the permission notice, and onResume starts the camera when the activity comes
     * back from the permission dialog. A denial shows the notice and leaves the camera off.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            if (isGranted) {
                binding.permLayout.visibility =
                    View.GONE
            } else {
                binding.permLayout.visibility =
                    View.VISIBLE
            }
        }

    /**
     * Only an OK result is read, so a cancelled picker does nothing. The !! calls throw if the
     * returned intent or its URI is missing.
     */
    private val resultLauncherFilePicker =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            Log.e(TAG, "resultCode: " + it.resultCode)
            if (it.resultCode == RESULT_OK) {
                val uri = it.data!!.data!!
                readJsonFromUri(uri)
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityImportTokenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        selectedApp = intent.getStringExtra("selectedApp")!!
        // Runs after the binding is inflated because it writes to those views.
        selectLayout()
        binding.mainTV.movementMethod = ScrollingMovementMethod()
        // Only googleAuth and aegis react to this button: both hide the intro layout, show the
        // scanner layout and ask for the camera. Any other value, lastpass included, does nothing
        // here.
        binding.btnScanQR.setOnSafeClickListener {
            when (selectedApp) {
                "googleAuth" -> {
                    binding.mainLayout.visibility =
                        View.GONE
                    binding.GoogleAuthLayout.visibility =
                        View.VISIBLE
                    requestPermissionLauncher.launch(
                        Manifest.permission.CAMERA
                    )

                }
                "aegis" -> {
                    binding.mainLayout.visibility =
                        View.GONE
                    binding.GoogleAuthLayout.visibility =
                        View.VISIBLE
                    requestPermissionLauncher.launch(
                        Manifest.permission.CAMERA
                    )
                }
            }
        }
        // Only lastpass opens the picker, and selectLayout hides this button for the QR apps.
        binding.btnChooseJson.setOnSafeClickListener {
            when (selectedApp) {
                "lastpass" -> {
                    openFilePicker()
                }
            }
        }
        binding.ivBack.setOnSafeClickListener {
            finish()
        }
    }

    /**
     * andOTP, authPro and raivoOTP only get their icon and keep the layout's default text and
     * buttons; neither button handler acts for them. An unknown value changes nothing.
     */
    private fun selectLayout() {
        when (selectedApp) {
            "googleAuth" -> {
                binding.selectedAppIV.setImageResource(R.drawable.google_auth_icon)
                binding.mainTV.text =
                    getString(R.string.google_auth_text)
                setScannerProperties()
                binding.btnChooseJson.inVisible()
                binding.btnScanQR.visible()
            }
            "andOTP" -> {
                binding.selectedAppIV.setImageResource(R.drawable.and_otp_icon)
            }
            "authPro" -> {
                binding.selectedAppIV.setImageResource(R.drawable.auth_pro_icon)
            }
            "aegis" -> {
                binding.selectedAppIV.setImageResource(R.drawable.aegis_icon)
                binding.mainTV.text =
                    getString(R.string.aegis_text)
                setScannerProperties()
                binding.btnChooseJson.inVisible()
                binding.btnScanQR.visible()
            }
            "raivoOTP" -> {
                binding.selectedAppIV.setImageResource(R.drawable.raivo_icon)
            }
            "lastpass" -> {
                binding.selectedAppIV.setImageResource(R.drawable.lastpass_icon)
                binding.mainTV.text =
                    getString(R.string.lastpass_text)
                binding.btnChooseJson.visible()
                binding.btnScanQR.inVisible()
            }

        }
    }

    private fun setScannerProperties() {
        // Restricting the scanner to QR codes keeps it from reporting other barcode types, which
        // could not carry the migration prefix.
        binding.qrCodeScanner.setFormats(listOf(BarcodeFormat.QR_CODE))
        binding.qrCodeScanner.setAutoFocus(true)
        binding.qrCodeScanner.setLaserColor(ContextCompat.getColor(this, R.color.black))
        binding.qrCodeScanner.setMaskColor(ContextCompat.getColor(this, R.color.black))
    }

    override fun onResume() {
        super.onResume()
        // The camera starts only when permission is already granted; without it the scanner view
        // stays idle until a later resume finds the grant.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            binding.qrCodeScanner.startCamera()
            binding.qrCodeScanner.setResultHandler(this)
        }
    }

    override fun onPause() {
        super.onPause()
        // Releases the camera whenever the screen is not in the foreground; onResume starts it.
        binding.qrCodeScanner.stopCamera()
    }

    override fun handleResult(rawResult: Result?) {
        // A null result becomes the text "null", which lacks the migration prefix, so fetchAndSave
        // only resumes the preview.
        fetchAndSave(rawResult.toString())
    }

    // Decodes a Google Authenticator export QR and stores every valid account
    private fun fetchAndSave(result: String) {
        Log.e(TAG, "fetchAndSave")
        val prefix = "otpauth-migration://offline?data="
        // QR codes without the migration prefix are dropped without any message, and the scanner,
        // which pauses on each result, goes on.
        if (result.startsWith(prefix)) {
            val data = result.substring(prefix.length)
            Log.e(TAG, "fetchAndSave finalResult")
            // The data parameter is percent-encoded inside the URI, so Base64 characters such as
            // '/' and '=' arrive as %2F and %3D and must be restored before decoding.
            val base64 = URLDecoder.decode(data, "UTF-8")
            Log.e(TAG, "fetchAndSave Base64")
            val gaDecoded = Base64.decode(
                base64,
                Base64.DEFAULT
            )
            Log.e(
                TAG,
                "fetchAndSave: GAuth: $gaDecoded"
            )
            // The decoded bytes are a protobuf MigrationPayload, and one QR code can carry several
            // accounts in otpParametersList.
            val migrationPayload =
                Authenticator.MigrationPayload.parseFrom(gaDecoded)

            val base32 = Base32()

            for (otpParameters in migrationPayload.otpParametersList) {
                Log.e(TAG, "fetchAndSave:otpParameters")
                // The export holds raw secret bytes, but Totp expects Base32 text. For example, 10
                // bytes encode to 16 characters with no padding, while 16 bytes give 26 characters
                // plus 6 '='.
                // Padding is stripped so the secret matches the check below.
                val secret = base32.encodeToString(otpParameters.secret.toByteArray()).replace("=", "")
                val userName = otpParameters.name
                val issuerName = otpParameters.issuer
                val algorithm = otpParameters.algorithm
                val digits = otpParameters.digits
                val type = otpParameters.type
                Log.e(
                    TAG,
                    "fetchAndSave: Name: $userName, Issuer: $issuerName"
                )
                // Only Base32 letters and digits 2–7 pass, in either case, and an empty secret
                // fails. Totp gives six-digit SHA1 time-based codes only, so other accounts are
                // invalid too. The first invalid entry ends the import, but earlier entries are
                // already queued for insert.
                if (secret.matches("^[2-7a-zA-Z]+$".toRegex()) && type != Authenticator.MigrationPayload.OtpType.OTP_TYPE_HOTP &&
                    algorithm in listOf(Authenticator.MigrationPayload.Algorithm.ALGORITHM_UNSPECIFIED, Authenticator.MigrationPayload.Algorithm.ALGORITHM_SHA1) &&
                    digits in listOf(Authenticator.MigrationPayload.DigitCount.DIGIT_COUNT_UNSPECIFIED, Authenticator.MigrationPayload.DigitCount.DIGIT_COUNT_SIX)
                ) {
                    // The code for the current time window is stored with the account as its first
                    // shown value.
                    val generatedPass: String = Totp(secret).now()
                    // Unlike parseJson, which takes the last flag from the hideToken preference,
                    // this path always passes false.
                    val myUser =
                        User(
                            userName,
                            issuerName,
                            secret,
                            generatedPass,
                            0,
                            false
                        )

                    newAddedUserList.add(secret)
                    insertUserToDB(myUser)
                    // Records the time of the first import only once, because later imports read a
                    // nonzero value and leave it as it is.
                    if (PrefsManager.getLong(this, "firstTime") == 0L) {
                        PrefsManager.insertLong(
                            this,
                            "firstTime",
                            System.currentTimeMillis()
                        )
                        Log.e(TAG, "onCreateView: saved to prefs")
                    }
                } else {
                    showToast("Invalid QR")
                    finish()
                }
            }
        } else binding.qrCodeScanner.resumeCameraPreview(this)
    }

    private fun insertUserToDB(myUser: User) {
        // The existence query runs on the IO dispatcher, which keeps database work off the main
        // thread. The insert call, toast, setResult and finish then run on Main. Each account gets
        // its own coroutine, and each of them finishes the activity when its check completes.
        CoroutineScope(Dispatchers.IO).launch {
            // A count above zero means that an account with this exact secret is already stored.
            val isExist = mViewModel.isExist(myUser.secret) > 0
            withContext(Dispatchers.Main) {
                Log.e(TAG, "insertUserToDB: $isExist")
                if (!isExist) {
                    mViewModel.insert(myUser)
                    // The launching intent is returned as the result data, with RESULT_OK after an
                    // insert and RESULT_CANCELED below for a duplicate.
                    setResult(RESULT_OK, intent)
                    finish()
                } else {
                    showToast(
                        "${myUser.userName} already added"
                    )
                    setResult(RESULT_CANCELED, intent)
                    finish()
                }
            }
        }
    }

    private fun openFilePicker() {
        // ACTION_OPEN_DOCUMENT with CATEGORY_OPENABLE limits the picker to files that can be
        // opened as a stream, and the MIME type shows only JSON documents.
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "application/json"
        resultLauncherFilePicker.launch(intent)
    }

    private fun readJsonFromUri(uri: Uri) {
        // openInputStream can return null; jsonData is then null, and nothing is parsed or shown.
        val inputStream = contentResolver.openInputStream(uri)
        // The whole file is read into memory as one string, and use closes the reader along with
        // its stream.
        val jsonData = inputStream?.bufferedReader()?.use { it.readText() }
        inputStream?.close()

        jsonData?.let {
            parseJson(it)
        }
    }

    private fun parseJson(jsonString: String) {
        val gson = Gson()
        try {
            // Gson returns null for empty input, which reaches the else branch below. Malformed
            // JSON throws and lands in the catch, so both cases show the same toast.
            val data: LastpassModel? = gson.fromJson(jsonString, LastpassModel::class.java)
            Log.e(TAG, "parseJson: data $data")
            if (data != null) {
                // Extract the values
                val totalAccounts = data.accounts.size
                for (i in 0 until totalAccounts) {
                    // A missing secret is empty, so it fails the check below.
                    val secret: String = data.accounts[i].secret.orEmpty()
                    // If the field is null, the template gives the text "null" instead of failing.
                    val userName: String = "${data.accounts[i].userName}"
                    val issuerName: String = "${data.accounts[i].issuerName}"
                    Log.e(
                        TAG,
                        "fetchAndSave: Name: $userName, Issuer: $issuerName"
                    )
                    val account = data.accounts[i]
                    // Like the QR import, only six-digit SHA1 codes of 30 s are valid.
                    if (secret.matches("^[2-7a-zA-Z]+$".toRegex()) && (account.digits ?: 6) == 6 &&
                        (account.timeStep ?: 30) == 30 && (account.algorithm ?: "SHA1").equals("SHA1", true)
                    ) {
                        val generatedPass: String = Totp(secret).now()
                        // The hideToken preference is read again for each account and stored as
                        // that account's last flag.
                        val hideToken = PrefsManager.getBoolean(this, "hideToken")
                        val myUser =
                            User(
                                userName,
                                issuerName,
                                secret,
                                generatedPass,
                                0,
                                hideToken
                            )

                        newAddedUserList.add(secret)
                        insertUserToDB(myUser)
                        // The same one-time first-import stamp as in the QR path.
                        if (PrefsManager.getLong(this, "firstTime") == 0L) {
                            PrefsManager.insertLong(
                                this,
                                "firstTime",
                                System.currentTimeMillis()
                            )
                            Log.e(TAG, "onCreateView: saved to prefs")
                        }
                    } else {
                        showToast("Invalid Data")
                        finish()
                    }
                }

            } else {
                showToast(
                    "JSON string does not match the expected structure."
                )
            }
        } catch (e: Exception) {
            // Any exception thrown while parsing or inside the account loop is logged and reported
            // to the user as a structure mismatch.
            Log.e(TAG, "parseJson: ${e.message}")
            showToast("JSON string does not match the expected structure.")
        }
    }

}
