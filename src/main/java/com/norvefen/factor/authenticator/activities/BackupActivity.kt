/*
 * Backs up the stored user entries as one JSON file in the signed-in account's Google Drive and
 * restores them from it, driven by a single switch. Turning the switch on shows a progress dialog
 * and reuses the last Google sign-in or launches the sign-in screen with the drive.file scope. It
 * then looks the backup file up by name: if found it is downloaded, merged into the local database
 * and uploaded again, otherwise the local list is uploaded. The "syncDrive" preference is the
 * shared state: an upload that succeeds sets it, turning the switch off clears it, and every
 * finishing path copies it back into the switch and dismisses the dialog.
 */
package com.norvefen.factor.authenticator.activities

import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import com.google.api.client.extensions.android.http.AndroidHttp
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.http.FileContent
import com.google.api.client.json.JsonFactory
import com.google.api.client.json.gson.GsonFactory
import com.google.api.services.drive.Drive
import com.google.api.services.drive.model.FileList
import com.google.common.reflect.TypeToken
import com.google.gson.Gson
import com.norvefen.factor.authenticator.Application
import com.norvefen.factor.authenticator.PrefsManager
import com.norvefen.factor.authenticator.R
import com.norvefen.factor.authenticator.databinding.ActivityBackupBinding
import com.norvefen.factor.authenticator.db.User
import com.norvefen.factor.authenticator.utils.CustomDialog
import com.norvefen.factor.authenticator.utils.checkScreenShots
import com.norvefen.factor.authenticator.utils.setOnSafeClickListener
import com.norvefen.factor.authenticator.view_models.UsersViewModel
import com.norvefen.factor.authenticator.view_models.ViewModelFactory
import java.io.File
import java.io.FileReader
import java.io.FileWriter
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jboss.aerogear.security.otp.Totp

class BackupActivity : AppCompatActivity() {
    val TAG = BackupActivity::class.java.simpleName
    private lateinit var binding: ActivityBackupBinding
    /**
     * Each entry read from a downloaded backup appends its secret here, so duplicates across
     * several restores are kept.
     */
    val newAddedUserList = ArrayList<String>()
    /**
     * The factory receives the repository from the application object, so the manifest's
     * application class must be this app's Application.
     */
    private val mViewModel: UsersViewModel by viewModels {
        ViewModelFactory((application as Application).userRepository)
    }

    /**
     * Registered as a property initializer because the result API needs the launcher registered
     * before the activity starts. A cancelled result, missing data or a failed sign-in only resets
     * the switch from the preference and closes the dialog, so the switch falls back to off unless
     * an earlier upload set sync on.
     */
    private val resultLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            Log.e(TAG, result.resultCode.toString())
            if (result.resultCode == RESULT_OK) {
                result.data?.let {
                    Log.e(TAG, "Data not null")
                    val task = GoogleSignIn.getSignedInAccountFromIntent(it)
                    task.addOnSuccessListener { account ->
                        val credential: GoogleAccountCredential =
                            GoogleAccountCredential.usingOAuth2(
                                this,
                                listOf("https://www.googleapis.com/auth/drive.file")
                            ).apply {
                                // Binding the credential to the signed-in account makes Drive
                                // calls request tokens for that account.
                                selectedAccount = account.account
                            }

// Initialize the Drive service
                        val driveService = Drive.Builder(
                            AndroidHttp.newCompatibleTransport(),
                            GsonFactory(),
                            credential
                        )
                            .setApplicationName(getString(R.string.app_name))
                            .setRootUrl(PrefsManager.getString(this, "driveRootUrl", Drive.DEFAULT_ROOT_URL))
                            .build()
                        // Same choice as the switch path: an existing backup is downloaded and
                        // merged, a missing one leads to a plain upload. This callback runs on the
                        // worker thread that getFileIdByName starts.
                        getFileIdByName(getString(R.string.app_name) + ".json") {
                            if (it != null) {
                                downloadFileFromDrive(driveService, it)
                            } else
                                uploadFileToDrive(driveService)
                        }
                    }
                    task.addOnFailureListener {
                        handleSwitch()
                        CustomDialog.dismissDialog(this)
                    }
                } ?: run {
                    Log.e(TAG, "Data null")
                    handleSwitch()
                    CustomDialog.dismissDialog(this)
                }
            } else {
                Log.e(TAG, "Canceled")
                handleSwitch()
                CustomDialog.dismissDialog(this)
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBackupBinding.inflate(layoutInflater)
        setContentView(binding.root)
        checkScreenShots()
        // Runs before the change listener is attached, so restoring the saved state at startup
        // does not itself start a sync.
        handleSwitch()

        mViewModel.allItems.observe(this) { list ->
            Log.e(TAG, "onCreate: ${list.size}")
            // The cache file is only kept current while sync is on; uploadFileToDrive sends this
            // file, so each change to the list is written here first.
            if (PrefsManager.getBoolean(this, "syncDrive")) {
                val jsonString = Gson().toJson(list)
                val fileName = "${getString(R.string.app_name)}.json"
                saveJsonToCache(jsonString, fileName)
            }
        }

        binding.switchBackup.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                CustomDialog.showDialog(this)
                // A remembered account skips the sign-in screen and goes straight to the Drive
                // lookup.
                val account = GoogleSignIn.getLastSignedInAccount(this)

                if (account != null) {
                    Log.e(TAG, "onCreate: User...")
                    val driveService = initializeDriveService(account)
                    getFileIdByName("${getString(R.string.app_name)}.json") {
                        if (it != null) {
                            downloadFileFromDrive(driveService, it)
                        } else
                            uploadFileToDrive(driveService)
                    }

                } else {
                    val signInClient = buildGoogleSignInClient(this)
                    val signInIntent = signInClient.signInIntent
                    resultLauncher.launch(signInIntent)
                }
            } else {
                // Turning sync off only clears the preference; the Drive file is left in place.
                PrefsManager.insertBoolean(this, "syncDrive", false)
            }
        }
        binding.ivBack.setOnSafeClickListener {
            finish()
        }
    }

    /**
     * Builds the same Drive client as the sign-in callback, taking the root URL from the
     * "driveRootUrl" preference with Drive's default as fallback.
     */
    private fun initializeDriveService(account: GoogleSignInAccount): Drive {
        val credential = GoogleAccountCredential.usingOAuth2(
            this, listOf("https://www.googleapis.com/auth/drive.file")
        ).apply {
            selectedAccount = account.account
        }

        val transport = AndroidHttp.newCompatibleTransport()
        val jsonFactory: JsonFactory = GsonFactory.getDefaultInstance()

        return Drive.Builder(transport, jsonFactory, credential)
            .setApplicationName(getString(R.string.app_name))
            .setRootUrl(PrefsManager.getString(this, "driveRootUrl", Drive.DEFAULT_ROOT_URL))
            .build()
    }


    /**
     * Requesting the drive.file scope at sign-in lets the later OAuth2 credential use that account
     * for Drive without a further prompt.
     */
    private fun buildGoogleSignInClient(context: Context): GoogleSignInClient {
        val signInOptions =
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestScopes(Scope("https://www.googleapis.com/auth/drive.file"))
                .requestEmail()
                .build()
        return GoogleSignIn.getClient(context, signInOptions)
    }

    /**
     * Overwrites the file in cacheDir. A write error is printed and swallowed, so the next upload
     * may send older content or find no file.
     */
    private fun saveJsonToCache(jsonString: String, fileName: String) {
        val file = File(cacheDir, fileName)
        var writer: FileWriter? = null

        try {
            writer = FileWriter(file)
            writer.write(jsonString)
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                writer?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    private fun readJsonFromCache(fileName: String): List<User>? {
        val file = File(cacheDir, fileName)
        if (!file.exists()) {
            return null // File does not exist
        }

        var reader: FileReader? = null
        var users: List<User>? = null
        try {
            reader = FileReader(file)
            val gson = Gson()
            val type = object : TypeToken<List<User>>() {}.type
            users = gson.fromJson(reader, type)
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                reader?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return users
    }

    /**
     * The default list is the LiveData's current value, which can be null before the first
     * emission; then the cache is not rewritten and whatever file already exists is sent.
     */
    fun uploadFileToDrive(driveService: Drive, users: List<User>? = mViewModel.allItems.value) {
        CoroutineScope(Dispatchers.IO).launch {
            val fileName = "${getString(R.string.app_name)}.json"
            users?.let { saveJsonToCache(Gson().toJson(it), fileName) }
            val file = File(cacheDir, fileName)
            // With no cache file there is nothing to send, so the UI is reset on the main thread
            // without touching the preference.
            if (file.exists()) {
                val mediaContent = FileContent("application/json", file)
                // The Drive ID is looked up again here because the list may have changed since the
                // caller's lookup; the callback runs on a new worker thread.
                getFileIdByName(fileName) { fileId ->
                    Log.e(TAG, "File ID: First $fileId")
                    val fileMetadata = com.google.api.services.drive.model.File().apply {
                        name = fileName
                    }
                    // Sync goes on only once the file is on Drive; a failed upload leaves it off.
                    try {
                        // No matching file creates a new one and asks only for its id back; a
                        // found ID replaces that file's content and keeps its name.
                        if (fileId == null) {
                            val createdFile = driveService.files().create(fileMetadata, mediaContent)
                                .setFields("id")
                                .execute()
                            Log.e(TAG, "File ID: ${createdFile.id}")
                        } else {
                            val updatedFile = driveService.files().update(fileId, fileMetadata, mediaContent).execute()
                            Log.e(TAG, "Updated File ID: ${updatedFile.id}")
                        }
                        PrefsManager.insertBoolean(this@BackupActivity, "syncDrive", true)
                    } catch (e: IOException) {
                        Log.e(TAG, "Upload failed: ${e.message}")
                    }
                    // Both outcomes end here, so the switch shows whether the upload set sync on.
                    runOnUiThread { handleSwitch(); CustomDialog.dismissDialog(this@BackupActivity) }
                }
            } else withContext(Dispatchers.Main) { handleSwitch(); CustomDialog.dismissDialog(this@BackupActivity) }
        }
    }

    /**
     * Runs the blocking Drive list call on a new thread and calls the callback exactly once on
     * that thread: with the first match's ID, or with null when nothing matches or an IOException
     * occurs.
     */
    private fun getFileIdByName(fileName: String, callback: (String?) -> Unit) {
        Thread {
            try {
                val account = GoogleSignIn.getLastSignedInAccount(this)!!
                val driveService = initializeDriveService(account)
                // Matches the exact file name, searched only in the user's Drive space, with only
                // id and name fetched.
                val query = "name = '$fileName'"
                val result: FileList = driveService.files().list()
                    .setQ(query)
                    .setSpaces("drive")
                    .setFields("files(id, name)")
                    .execute()

                val files = result.files
                if (files != null && files.isNotEmpty()) {
                    // When several files share the name, the order Drive returns them in decides
                    // which one is used.
                    val fileId = files[0].id // Return the first found file's ID
                    Log.e(TAG, "Found file ID: ${files[0].name}")
                    callback(fileId) // Pass the file ID to the callback
                } else {
                    Log.e(TAG, "No files found with the name: $fileName")
                    callback(null) // Call callback with null if no file is found
                }
            } catch (e: IOException) {
                Log.e(TAG, "Error retrieving file ID: ${e.message}")
                callback(null) // Return null in case of an error
            }
        }.start()
    }

    /**
     * Fetches the file's metadata to learn its name, downloads the content into a private internal
     * file of that name, reads it back and parses it into users.
     */
    private fun downloadFileFromDrive(driveService: Drive, fileId: String) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val file = driveService.files().get(fileId).execute()
                val fileName = file.name

                val outputStream =
                    openFileOutput(fileName, MODE_PRIVATE) // Save in internal storage
                // use closes the stream even when the download throws.
                outputStream.use { driveService.files().get(fileId).executeMediaAndDownloadTo(it) }

                val jsonString = openFileInput(fileName).bufferedReader().use { reader ->
                    reader.readText()
                }
                Log.e(TAG, "Downloaded file content length: ${jsonString.length}")

                val users: List<User> = Gson().fromJson<List<User>>(
                    jsonString, object : TypeToken<List<User>>() {}.type
                )


                // Each restored entry keeps its name, issuer and secret, while the token is
                // recomputed from the secret for the current time and the visibility flag comes
                // from the "hideToken" preference.
                users.forEach { user ->
                    val user = User(
                        user.userName,
                        user.issuer,
                        user.secret,
                        Totp(user.secret).now(),
                        0,
                        PrefsManager.getBoolean(this@BackupActivity, "hideToken")
                    )
                    // Inserting is asynchronous and skips a secret already in the database.
                    insertUserToDB(user)
                    newAddedUserList.add(user.secret)
                }
                withContext(Dispatchers.Main) {
                    // The union keeps the first entry per secret, so local entries win. Example:
                    // local [A(s1)] plus backup [A'(s1), B(s2)] uploads [A, B]. The union is
                    // needed because the LiveData value may not yet include the rows just
                    // inserted.
                    uploadFileToDrive(driveService, (mViewModel.allItems.value.orEmpty() + users).distinctBy { it.secret })
                }
            } catch (e: IOException) {
                Log.e(TAG, "Download failed: ${e.message}")
                // Only an IOException reaches this reset; sync stays in its earlier state.
                withContext(Dispatchers.Main) { handleSwitch(); CustomDialog.dismissDialog(this@BackupActivity) }
            }
        }
    }

    /**
     * Setting isChecked to a new value fires the switch listener; a change to off there clears the
     * preference again, which matches the value read here.
     */
    private fun handleSwitch() {
        binding.switchBackup.isChecked =
            PrefsManager.getBoolean(this, "syncDrive")
    }

    fun insertUserToDB(user: User) {
        // Looks up the existing entry on the IO dispatcher, then inserts on the main thread
        CoroutineScope(Dispatchers.IO).launch {
            // Duplicates are judged by secret alone: any count above zero means the entry exists.
            val exist = mViewModel.isExist(user.secret) > 0
            withContext(Dispatchers.Main) {
                Log.e(TAG, "insertUserToDB: $exist")
                if (!exist) {
                    mViewModel.insert(user)
                }
            }
        }
    }

}
