/*
 * Shows every stored account with its current one-time code, keeps the codes and a per-second
 * countdown in step with the time window, filters the list by a search prefix, and opens a details
 * sheet from which an account can be copied or deleted. Each emission of mViewModel.allItems goes
 * to insertData, which computes codes and visibility flags and replaces mArrayList, the list the
 * adapter shows. The timer chain started by fetchData updates progress on each tick, and on each
 * finish it recomputes all codes and starts a new timer. initRV must run before fetchData because
 * insertData and the timer use the adapter. When the syncDrive preference is on, addNewUser writes
 * the whole list as JSON to the cache and uploads it to Drive, updating a file with the same name
 * or creating one.
 */
package com.norvefen.factor.authenticator.activities

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import com.google.api.client.extensions.android.http.AndroidHttp
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.http.FileContent
import com.google.api.client.json.gson.GsonFactory
import com.google.api.services.drive.Drive
import com.google.api.services.drive.model.FileList
import com.google.gson.Gson
import com.norvefen.factor.authenticator.Application
import com.norvefen.factor.authenticator.PrefsManager
import com.norvefen.factor.authenticator.R
import com.norvefen.factor.authenticator.adapters.CodesAdapter
import com.norvefen.factor.authenticator.ads.AdsManagerAdmob
import com.norvefen.factor.authenticator.databinding.ActivityDashboardBinding
import com.norvefen.factor.authenticator.databinding.BottomsheetDetailsBinding
import com.norvefen.factor.authenticator.db.User
import com.norvefen.factor.authenticator.fragments.AddAccountFragment
import com.norvefen.factor.authenticator.interfaces.ItemClickListener
import com.norvefen.factor.authenticator.utils.AppUtils
import com.norvefen.factor.authenticator.utils.Constants
import com.norvefen.factor.authenticator.utils.FirebaseEventHelper
import com.norvefen.factor.authenticator.utils.checkScreenShots
import com.norvefen.factor.authenticator.utils.gone
import com.norvefen.factor.authenticator.utils.setOnSafeClickListener
import com.norvefen.factor.authenticator.utils.showToast
import com.norvefen.factor.authenticator.view_models.UsersViewModel
import com.norvefen.factor.authenticator.view_models.ViewModelFactory
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jboss.aerogear.security.otp.Totp

@Suppress("DEPRECATION")
class DashboardActivity : AppCompatActivity() {
    /**
     * Tag for every Log call in this activity; it is the runtime class's simple name.
     */
    val TAG = this.javaClass.simpleName
    /**
     * Inflated on first access, which is setContentView in onCreate; the details sheet's local
     * binding shadows this one inside showDetails.
     */
    val binding by lazy {
        ActivityDashboardBinding.inflate(layoutInflater)
    }
    /**
     * Assigned in initRV; the search watcher, insertData, the timer callbacks and addNewUser all
     * call it.
     */
    lateinit var adapter: CodesAdapter
    /**
     * The full account list behind the adapter. insertData replaces it on each database emission,
     * addNewUser appends to it and a delete removes from it; Constants.selectedList,
     * longPressPosition and the details sheet all index into it.
     */
    var mArrayList = ArrayList<User>()
    private var isCounterStart = false
    /**
     * Result of the last search. When it is empty, clicks index mArrayList directly, so a search
     * with no match behaves like no search.
     */
    private var searchedList = ArrayList<User>()

    /**
     * The 30000 default is overwritten in onCreate and in each onFinish by
     * AppUtils.getRemainingMillis, so only that value sets how long each timer runs.
     */
    private var COUNTDOWN_DURATION: Long = 30000
    private lateinit var countDownTimer: CountDownTimer

    /**
     * Used both as the tick interval and as the divisor that turns the remaining milliseconds into
     * whole seconds for the progress.
     */
    private val COUNTDOWN_STEP = 1000 // 1 second in milliseconds

    /**
     * The factory gets the repository from the application object, so the app's Application class
     * must be this package's Application for the cast to succeed.
     */
    val mViewModel: UsersViewModel by viewModels {
        ViewModelFactory((application as Application).userRepository)
    }

    /**
     * Shared by the import button and the settings tab. On return from either screen it selects
     * the home tab again and gives it the red selected icon; selecting it also fires
     * onTabUnselected for the settings tab, which turns that icon gray.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        binding.tabLayout.getTabAt(0)!!.select()
        binding.tabLayout.getTabAt(0)!!.icon =
            AppCompatResources.getDrawable(this, R.drawable.ic_home_selected)
        binding.tabLayout.getTabAt(0)!!.icon!!.setTint(Color.RED)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // The subscription flag is read once here, so a change while the activity is open does not
        // show or hide the banner.
        if (!Constants.isSubscribed) {
            // Load the banner ad
            AdsManagerAdmob.showAdMobBannerAd(this, binding.bannerLayout)
        } else {
            // Hide the ad view if subscribed
            binding.bannerLayout.gone()
            binding.view.gone()
        }


        // The home tab is selected before the listener is added below, so no tab callback runs for
        // this first selection.
        binding.tabLayout.getTabAt(0)!!.select()
        binding.tabLayout.getTabAt(0)!!.icon =
            AppCompatResources.getDrawable(this, R.drawable.ic_home_selected)
        binding.tabLayout.getTabAt(0)!!.icon!!.setTint(Color.RED)

        binding.ivPremium.setAnimation(R.raw.anim)
        binding.ivPremium.playAnimation()

        // Must be set before fetchData, because startCountDown reads it for the first timer.
        COUNTDOWN_DURATION = AppUtils.getRemainingMillis(this)

        // Creates the adapter that insertData and the timer chain started in fetchData rely on.
        initRV()

        fetchData()

        binding.btnAdd.setOnSafeClickListener {
            FirebaseEventHelper.logEvent(this, "add_button")
            openBottomSheet()
        }

        // The result comes back through resultLauncher, which only resets the tabs.
        binding.btnImport.setOnSafeClickListener {
            FirebaseEventHelper.logEvent(this, "import_button")
            resultLauncher.launch(Intent(this, SelectAppsActivity::class.java))
        }

        // Only position 1 reacts to a selection, and it opens settings at once; the return path
        // through resultLauncher is what moves the selection back to tab 0.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                when (tab.position) {
                    1 -> {
                        FirebaseEventHelper.logEvent(this@DashboardActivity, "settings_button")
                        tab.icon = AppCompatResources.getDrawable(
                            this@DashboardActivity,
                            R.drawable.ic_settings_selected
                        )
                        tab.icon!!.setTint(Color.RED)
                        resultLauncher.launch(Intent(this@DashboardActivity, SettingsActivity::class.java))
                    }
                }
            }

            // Position 0 gets the gray home icon, and any other position gets the gray settings
            // icon.
            override fun onTabUnselected(tab: TabLayout.Tab) {
                when (tab.position) {
                    0 -> {
                        tab.icon = AppCompatResources.getDrawable(this@DashboardActivity, R.drawable.ic_home)
                        tab.icon!!.setTint(Color.GRAY)
                    }

                    else -> {
                        tab.icon =
                            AppCompatResources.getDrawable(this@DashboardActivity, R.drawable.ic_settings)
                        tab.icon!!.setTint(Color.GRAY)
                    }
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

        })

        binding.ivPremium.setOnSafeClickListener {
            FirebaseEventHelper.logEvent(this, "premium_icon")
            startActivity(Intent(this, SubscriptionActivity::class.java))
        }

        binding.edSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Case-insensitive prefix match, checked on the user name first and then on the
            // issuer; the else-if adds an account that matches both only once. For example, "ad"
            // matches the user "admin" or the issuer "Admin Portal". Empty text matches every
            // account, because every string starts with "".
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                searchedList.clear()
                // An empty mArrayList gives the empty range 0..-1, so the loop does not run.
                for (i in 0..mArrayList.size - 1) {
                    if (mArrayList[i].userName.lowercase(Locale.ROOT)
                            .startsWith(s.toString().lowercase(Locale.ROOT))
                    ) {
                        searchedList.add(mArrayList[i])
                    } else if (mArrayList[i].issuer.lowercase(Locale.ROOT)
                            .startsWith(s.toString().lowercase(Locale.ROOT))
                    ) {
                        searchedList.add(mArrayList[i])
                    }
                }
                // No match falls back to showing the whole list instead of an empty one.
                if (searchedList.isEmpty()) {
                    adapter.submitList(mArrayList)
                } else {
                    adapter.submitList(searchedList)
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
    }

    /**
     * The observer is tied to this activity's lifecycle. The timer starts right after observing,
     * whether or not data has arrived.
     */
    private fun fetchData() {
        mViewModel.allItems.observe(this) {
            // The cast requires the emitted list to be an ArrayList at runtime; insertData then
            // changes its elements in place.
            insertData(it as ArrayList<User>)
        }
        startCountDown()
    }

    /**
     * Computes each account's current code from its secret with Totp.now(). If the hideToken
     * preference is off, every code is shown; if it is on, only indices in Constants.selectedList
     * are shown. For example, with the preference on, three accounts and selectedList = [1],
     * accounts 0 and 2 are hidden. Progress is not set here; the next tick sets it.
     */
    private fun insertData(mArrayList: ArrayList<User>) {
        Log.e(TAG, "insertData: " + mArrayList.size)
        // Read on each emission, so the hide setting takes effect at the next database update or
        // timer tick.
        val hideToken = PrefsManager.getBoolean(this, "hideToken")
        for (i in 0 until mArrayList.size) {
            val totp = Totp(mArrayList[i].secret)
            val twoFactorCode = totp.now()
            mArrayList[i].twoFactorCode = twoFactorCode
            if (hideToken && Constants.selectedList.contains(i)) {
                mArrayList[i].hideToken = false
            } else if (hideToken && !Constants.selectedList.contains(i)) {
                mArrayList[i].hideToken = true
            } else if (!hideToken) {
                mArrayList[i].hideToken = false
            }
        }
        // The parameter shadows the field, so this. is needed to replace the shown list with the
        // emitted one.
        this.mArrayList = mArrayList
        adapter.submitList(this.mArrayList)
        updateUI()
    }

    /**
     * Shows AddAccountFragment as a dialog under the tag "ScannerFragment".
     */
    private fun openBottomSheet() {
        AddAccountFragment().show(supportFragmentManager, "ScannerFragment")
    }

    /**
     * Each tick passes the whole seconds left to updateCounter. Integer division truncates, so
     * 11980 ms left gives a progress of 11.
     */
    private fun startCountDown() {
        isCounterStart = true
        Log.e(TAG, "startCountDown: " + COUNTDOWN_DURATION)

        // Create a countdown timer
        countDownTimer = object : CountDownTimer(COUNTDOWN_DURATION, COUNTDOWN_STEP.toLong()) {
            override fun onTick(millisUntilFinished: Long) {
                // Calculate the progress based on the remaining time
                val progress = millisUntilFinished / COUNTDOWN_STEP
                // Read on every tick, so a change to the setting shows within about one second.
                val hideToken = PrefsManager.getBoolean(this@DashboardActivity, "hideToken")
                updateCounter(progress.toInt(), hideToken)
            }

            override fun onFinish() {
                // Every run ends at the next step boundary.
                COUNTDOWN_DURATION = AppUtils.getRemainingMillis(this@DashboardActivity)
                updateAllOTP()
                // Each finish builds a new timer, so this chain is started only once, from
                // fetchData, and onDestroy cancels the current one.
                startCountDown() // Restart countdown
            }
        }
        // The new timer is stored in countDownTimer before it starts, so onDestroy always cancels
        // the most recent one.
        countDownTimer.start()
    }

    /**
     * The new account takes the first account's progress so its row matches the others until the
     * next tick. Duplicates are judged by User's equals and are not appended. The Drive backup
     * still runs when the account was already present.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun addNewUser(user: User) {
        if (mArrayList.size > 0) {
            user.progress = mArrayList.get(0).progress
        }
        if (!mArrayList.contains(user)) {
            mArrayList.add(user)
            adapter.submitList(mArrayList)
            Log.e(TAG, "addNewUser: " + mArrayList.size)
        }

        val isSync = PrefsManager.getBoolean(this, "syncDrive")

        if (isSync) {
            checkBackup()
        }
        updateUI()
    }

    /**
     * Serializes the whole mArrayList with Gson and writes it to the cache as <app_name>.json. The
     * write finishes before the upload reads the file. Without a signed-in account, only the cache
     * file is written.
     */
    private fun checkBackup() {
        val gson = Gson()
        val jsonString = gson.toJson(mArrayList)
        val fileName = getString(R.string.app_name) + ".json"
        saveJsonToCache(jsonString, fileName)

        GoogleSignIn.getLastSignedInAccount(this)?.let { account ->
            val driveService = initializeDriveService(account)
            uploadFileToDrive(driveService)
        }
    }

    /**
     * FileWriter overwrites any earlier file of the same name. A failed write or close is only
     * printed, and the caller carries on.
     */
    private fun saveJsonToCache(jsonString: String, fileName: String) {
        val cacheFile = File(cacheDir, fileName)
        var writer: FileWriter? = null
        try {
            writer = FileWriter(cacheFile)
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

    /**
     * The coroutine runs in a new scope that is not tied to the activity. The lookup starts its
     * own thread, and the callback with the create or update runs on that thread, not in the
     * coroutine. The lookup builds its own Drive service, while the upload uses the one passed in.
     */
    private fun uploadFileToDrive(driveService: Drive) {
        CoroutineScope(Dispatchers.IO).launch {
            val fileName = getString(R.string.app_name) + ".json"
            val fileContent = File(cacheDir, fileName)

            // Runs once for each lookup, on the lookup thread.
            getFileIdByName(fileName) { fileId ->
                Log.e(TAG, "File ID:First " + fileId)
                val fileMetadata = com.google.api.services.drive.model.File().apply {
                    name = fileName // Specify the file name
                }
                // Specify the MIME type for a JSON file
                val mediaContent = FileContent("application/json", fileContent)

                // A null ID means either no match or a failed lookup (IOException). Both cases
                // create a new file, so a failed lookup can leave two files with the same name.
                // A failed upload is caught here, so the lookup does not run this again with null.
                try {
                    // With no ID a new file is created and only its id is requested back;
                    // otherwise the content of the found file is replaced.
                    if (fileId == null) {
                        // Upload the file
                        val file = driveService.files().create(fileMetadata, mediaContent)
                            .setFields("id")
                            .execute()
                        Log.e(TAG, "File ID: ${file.id}")
                    } else {
                        // Update the existing file
                        val file = driveService.files().update(fileId, fileMetadata, mediaContent).execute()
                        Log.e(TAG, "Updated File ID: ${file.id}")
                    }
                } catch (e: IOException) {
                    Log.e(TAG, "Upload failed: " + e.message)
                }


            }
        }
    }

    // Looks up the Drive file ID by name on a background thread and passes it to the callback
    @SuppressLint("SuspiciousIndentation")
    private fun getFileIdByName(fileName: String, callback: (String?) -> Unit) {
        // The !! relies on checkBackup having found a signed-in account. Only IOException is
        // caught, so any other failure skips the callback.
        Thread {
            try {
                // Initialize Google Drive service with your credentials
                val driveService = initializeDriveService(GoogleSignIn.getLastSignedInAccount(this)!!)

                // Build the query to filter by file name, escaping quotes and backslashes
                val escapedName = fileName.replace("\\", "\\\\").replace("'", "\\'")
                // For example, the name a'b.json becomes a\'b.json inside the quoted query.
                val query = "name = '$escapedName'"

                // Get the list of files matching the query
                val fileList: FileList = driveService.files().list()
                    .setQ(query) // Set the query parameter
                    .setSpaces("drive") // Specify the location of the files
                    .setFields("files(id, name)") // Specify which fields to include in the response
                    .execute()

                // Check if any files are found
                val files = fileList.files
                // If several files share the name, the first one returned is updated.
                if (files != null && files.isNotEmpty()) {
                    val fileId = files[0].id
                    Log.d(TAG, "Found file ID: $fileId")
                    Log.e(TAG, "Found file ID: " + files[0].name)
                    // Return the file ID through the callback
                    callback(fileId)
                } else {
                    Log.d(TAG, "No files found with the name: $fileName")
                    // Return null through the callback
                    callback(null)
                }
            } catch (e: IOException) {
                Log.e(TAG, "Error retrieving file ID: " + e.message)
                // Return null through the callback
                callback(null)
            }
        }.start()
    }

    /**
     * The credential asks only for the drive.file scope, so Drive lists and changes only files
     * this app created or opened. The root URL comes from the driveRootUrl preference, falling
     * back to Drive.DEFAULT_ROOT_URL.
     */
    private fun initializeDriveService(account: GoogleSignInAccount): Drive {
        val credential = GoogleAccountCredential.usingOAuth2(
            this,
            listOf("https://www.googleapis.com/auth/drive.file")
        ).apply {
            selectedAccount = account.account
        }
        val jsonFactory = GsonFactory.getDefaultInstance()
        return Drive.Builder(AndroidHttp.newCompatibleTransport(), jsonFactory, credential)
            .setApplicationName(getString(R.string.app_name))
            .setRootUrl(PrefsManager.getString(this, "driveRootUrl", Drive.DEFAULT_ROOT_URL))
            .build()
    }

    /**
     * The empty-state text, image and import button are visible only while mArrayList is empty.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun updateUI() {
        if (mArrayList.isNotEmpty()) {
            binding.noTextTV.visibility = View.GONE
            binding.noItemIV.visibility = View.GONE
            binding.btnImport.visibility = View.GONE
        } else {
            binding.noTextTV.visibility = View.VISIBLE
            binding.noItemIV.visibility = View.VISIBLE
            binding.btnImport.visibility = View.VISIBLE
        }
    }

    /**
     * The adapter is built on the still-empty mArrayList. Click positions refer to the shown list,
     * which may be the search result.
     */
    private fun initRV() {
        adapter = CodesAdapter(this, mArrayList, object : ItemClickListener {
            override fun onItemClick(position: Int) {
                // With no search result, the position indexes mArrayList; otherwise it indexes
                // searchedList, and a position past its end gives "", which is not copied.
                val text = if (searchedList.isEmpty())
                    mArrayList[position].twoFactorCode
                else {
                    if (position < searchedList.size)
                        (searchedList[position].twoFactorCode)
                    else
                        ""
                }
                if (text.isNotEmpty() && !text.isBlank()) {
                    AppUtils.copyText(this@DashboardActivity, text)
                    showToast("Copy To Clipboard")
                }
            }

            // The position is in the shown list, which may be a search result; the details take
            // the pressed account's index in mArrayList.
            override fun onItemLongClick(position: Int) {
                // adapter.mList holds the rows as shown; indexOf uses User's equals to find the
                // same account in mArrayList.
                val index = mArrayList.indexOf(adapter.mList[position])
                showDetails(index)
                // updateAllOTP reads this to refresh the code in the open sheet.
                longPressPosition = index
            }

            override fun onItemHide(position: Int) {
            }


        })
        (binding.rv.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // Change animations were turned off just above, so rows do not flash at each one-second
        // notifyDataSetChanged.
        binding.rv.layoutManager = LinearLayoutManager(this)
        binding.rv.adapter = adapter
    }


    /**
     * Set in showDetails and cleared by the sheet's dismiss listener.
     */
    var tvDetailsCode: TextView? = null
    var longPressPosition = 0
    /**
     * The sheet is filled by an observer on allItems, and it runs again on each emission while the
     * sheet is open. The delete listener is set inside that observer, so it always works on a User
     * built from the latest emitted values, with progress 0 and the current hide setting.
     */
    private fun showDetails(position: Int) {
        val dialog = BottomSheetDialog(this)
        val binding = BottomsheetDetailsBinding.inflate(layoutInflater)
        dialog.setContentView(binding.root)
        // Cleared on dismiss so the refresh stops writing to a closed sheet, and the sheet's own
        // observer goes with it.
        lateinit var sheetObserver: Observer<List<User>>
        dialog.setOnDismissListener {
            tvDetailsCode = null
            mViewModel.allItems.removeObserver(sheetObserver)
        }
        // Once the sheet is shown, its bottom-sheet container gets the top_round background.
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            val bottomSheet =
                bottomSheetDialog.findViewById<FrameLayout>(com.authenticator.safe2fa.authentication.R.id.design_bottom_sheet)!!
            bottomSheet.setBackgroundResource(R.drawable.top_round) // Apply curved background
        }
        dialog.show()
        binding.tvName.backgroundTintList = resources.getColorStateList(R.color.red)
        // Holds the last formatted code from the observer, and the copy button uses it; it changes
        // only when the observer runs.
        var text = ""
        tvDetailsCode = binding.tvCode
        // This observer lives while the sheet is open. It indexes the database list by the
        // position in mArrayList.
        sheetObserver = Observer<List<User>> {
            text = AppUtils.formatter(it[position].twoFactorCode)
            binding.tvCode.text = AppUtils.formatter(it[position].twoFactorCode)
            binding.tvIssuer.text = it[position].issuer
            binding.tvUser.text = it[position].userName
            // The first letter of the user name is used as the avatar text.
            binding.tvName.text = it[position].userName.first().toString()
            val hideToken = PrefsManager.getBoolean(this@DashboardActivity, "hideToken")
            val user = User(
                it[position].userName,
                it[position].issuer,
                it[position].secret,
                it[position].twoFactorCode,
                0,
                hideToken
            )
            // Set again on each emission, so only the latest listener stays.
            binding.tvDelete.setOnClickListener {
                val deleteDialog = Dialog(this@DashboardActivity)
                deleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                deleteDialog.setContentView(R.layout.dialog_delete)
                deleteDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                deleteDialog.setCancelable(true)
                deleteDialog.setCanceledOnTouchOutside(false)
                // The attributes are copied and widened to fill the screen, then applied just
                // before show.
                val wlp: WindowManager.LayoutParams = WindowManager.LayoutParams()
                wlp.copyFrom(deleteDialog.window!!.attributes)
                wlp.width = WindowManager.LayoutParams.MATCH_PARENT
                wlp.height = WindowManager.LayoutParams.MATCH_PARENT

                val deleteBtn = deleteDialog.findViewById<AppCompatButton>(R.id.btn_delete)
                val cancelBtn = deleteDialog.findViewById<AppCompatButton>(R.id.btn_cancel)
                deleteBtn.setOnClickListener {
                    // Nothing is deleted if the details sheet has already closed; the confirmation
                    // dialog still closes.
                    if (dialog.isShowing) {
                        // Only the sheet's observer goes, so the position-indexed lambda above
                        // cannot run against the shortened list; the list's own one stays.
                        mViewModel.allItems.removeObserver(sheetObserver)
                        // The row is removed from the database and from mArrayList at the same
                        // position, then the adapter and empty state are refreshed.
                        mViewModel.delete(user)
                        mArrayList.removeAt(position)
                        adapter.submitList(mArrayList)
                        Log.e(TAG, "showDetails: " + mArrayList.size)
                        // The dismiss listener then clears tvDetailsCode and removes sheetObserver
                        // again; removing an observer that is not registered does nothing in
                        // LiveData.
                        dialog.dismiss()
                        updateUI()
                    }
                    deleteDialog.dismiss()
                }
                cancelBtn.setOnClickListener { deleteDialog.dismiss() }
                deleteDialog.window!!.setAttributes(wlp)
                deleteDialog.show()
            }
        }
        // With the activity started, LiveData sends the current value at once if it has one, so
        // the sheet is filled on opening.
        mViewModel.allItems.observe(this@DashboardActivity, sheetObserver)


        // Copies the formatted code from the latest observer run, not the unformatted text that
        // updateAllOTP writes.
        binding.tvCopy.setOnClickListener {
            if (text.isNotEmpty() && !text.isBlank()) {
                AppUtils.copyText(this@DashboardActivity, text)
                showToast("Copy To Clipboard")
            }
        }
    }

    /**
     * Sets every account to the same seconds-left progress and reapplies the same hide rule as
     * insertData. The items are changed in place, so notifyDataSetChanged is what makes the rows
     * redraw.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateCounter(progress: Int, hideToken: Boolean) {
        for (i in 0 until mArrayList.size) {
            mArrayList[i].progress = progress
            if (hideToken && Constants.selectedList.contains(i)) {
                mArrayList[i].hideToken = false
            } else if (hideToken && !Constants.selectedList.contains(i)) {
                mArrayList[i].hideToken = true
            } else if (!hideToken) {
                mArrayList[i].hideToken = false
            }
        }
        adapter.notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateAllOTP() {
        // On the main thread, like every other change to mArrayList.
        CoroutineScope(Dispatchers.Main).launch {
            // The withContext below stays on Main because the coroutine already runs there, so it
            // does not switch threads.
            for (i in 0 until mArrayList.size) {
                val totp = Totp(mArrayList[i].secret)
                val twoFactorCode = totp.now()
                mArrayList[i].twoFactorCode = twoFactorCode
                mArrayList[i].progress = 0
                Log.e(TAG, "updateAllOTP: " + mArrayList[i].twoFactorCode)
            }
            withContext(Dispatchers.Main) {
                adapter.submitList(mArrayList)
                // longPressPosition indexes mArrayList. tvDetailsCode is non-null only while
                // the details sheet is open.
                tvDetailsCode?.let { it.setText(mArrayList[longPressPosition].twoFactorCode) }
            }
        }
    }

    /**
     * Runs checkScreenShots each time the activity comes back to the foreground.
     */
    override fun onResume() {
        super.onResume()
        checkScreenShots()
    }

    override fun onDestroy() {
        // countDownTimer was set through fetchData during onCreate, so it is initialized here.
        countDownTimer.cancel()
        super.onDestroy()
    }

    /**
     * Back never closes the screen directly; it asks first in the exit dialog.
     */
    override fun onBackPressed() {
        showExitDialog()
    }

    /**
     * Yes runs finishAffinity, which finishes this activity and the activities below it in the
     * task that share its affinity. No only closes the dialog. The full-screen attributes are
     * applied after show.
     */
    private fun showExitDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_exit)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(false)
        val wlp: WindowManager.LayoutParams = WindowManager.LayoutParams()
        wlp.copyFrom(dialog.window!!.attributes)
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT
        wlp.height = WindowManager.LayoutParams.MATCH_PARENT

        val yes = dialog.findViewById<TextView>(R.id.yesBtn)
        yes.setOnSafeClickListener {
            dialog.dismiss()
            finishAffinity()
        }
        val no = dialog.findViewById<TextView>(R.id.noBtn)
        no.setOnSafeClickListener {
            dialog.dismiss()
        }
        dialog.show()
        dialog.window!!.setAttributes(wlp)
    }

}
