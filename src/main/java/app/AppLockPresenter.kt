/*
 * Runs an app-lock screen. It loads lock properties and translated labels, checks an entered
 * password against the stored user properties, and keeps the remaining attempts in the
 * "appLockPreferences" shared preferences under "appLeftAttempts", where -1 means the maximum.
 * When attempts run out, or recovery is asked for, it reads the stored accounts and posts one
 * reset request per account. It then shows either a recovery alert or a toast. loadLockProperties
 * must have delivered its callback before attempts are refreshed or fingerprint is checked,
 * because both dereference lockProperties with !!.
 */
package app

import com.prirero.android.lock.data.LockProperties
import common.HttpClientHolder
import common.LockPropertiesSource
import common.ServiceLocator
import core.ApiConfig
import core.EventRepository
import o.AppLockManager
import o.Credentials2
import o.LoginNavigation
import o.ResetCode
import o.Translator
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException

/**
 * Application lock handler
 */
internal class AppLockPresenter @JvmOverloads constructor(
    private val lockSettings: LockPropertiesSource = ServiceLocator.getLockPropertiesRepository(),
    private val eventRepository: EventRepository = EventRepository,
    private val strings: Translator = ServiceLocator.getTranslator(),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val view: LoginNavigation.LoginView
) : AppLockContract.AppLockController {

    /**
     * Set only in the loadLockProperties callback, so refreshAttempts and showFingerprintIfAllowed
     * throw until that callback has run.
     */
    private var lockProperties: LockProperties? = null

    /**
     * Cached copy of the stored counter, reloaded by refreshAttempts before each decision that
     * reads it.
     */
    private var passwordAttemptsLeft: Int = 0
    private var resetCode: ResetCode? = null
    /**
     * Set when onStart has already forced recovery, so the onResume that follows does not send a
     * second round of reset requests; onResume clears it.
     */
    private var recoveryRequestedOnStart = false

    private val cancelToken = android.os.CancellationSignal()
    private val resetClient = ResetClient.create()
    private val options = AppLockManager.dispatch(
        arrayOf<Any>(), 1204461988, -1204461988, System.currentTimeMillis().toInt()
    ) as AppLockManager

    /**
     * The labels are pushed from inside the callback, so they appear only once the properties have
     * arrived.
     */
    override fun loadLockProperties() {
        lockSettings.loadLockProperties {
            lockProperties = it
            view.showFingerprintText(strings.translate("app_lock.label.fingerprint"))
            view.showForgotPasswordText(strings.translate("app_lock.label.forgotten_password"))
            view.showPasswordHint(strings.translate("app_lock.label.enter_master_password"))
            view.showEditCodeText(strings.translate("app_lock.label.change_password"))
        }
    }

    /**
     * The dialog is offered only when the lock properties allow fingerprint and user properties
     * exist, and the user's own useFingerprint flag is passed along; in every other case
     * fingerprint is disabled.
     */
    override fun showFingerprintIfAllowed() {
        if (lockProperties!!.isFingerprintAllowed() && lockSettings.userProperties != null) {
            view.showFingerprintDialogOnResume(lockSettings.userProperties!!.useFingerprint)
            return
        }
        view.disableFingerprintAuth()
    }

    override fun onRecoveryRequested(force: Boolean) {
        recoverAccounts(force)
    }

    override fun onResume() {
        view.clearError()
        refreshAttempts()
        // Zero attempts on resume forces recovery, unless onStart has just done so.
        if (passwordAttemptsLeft == 0 && !recoveryRequestedOnStart) {
            recoverAccounts(true)
        }
        recoveryRequestedOnStart = false
    }

    override fun onPasswordEntered(password: String) {
        // An empty password returns before the counter is read or changed, so it costs no attempt.
        if (password.isEmpty()) {
            return
        }
        val lockData = this.lockSettings.userProperties
        refreshAttempts()
        // With no user properties stored, nothing further happens for any password.
        lockData?.let { lock ->
            // Check if entered password is correct
            if (lock.lockPassword == password) {
                // Password entered is correct.
                this.lockSettings.userProperties?.let {
                    it.useFingerprint = false
                    // The save result is ignored; both callbacks are empty.
                    this.lockSettings.saveUserProperties(it, object : LockPropertiesSource.SaveCallback {
                        override fun onSaved() {}
                        override fun onFailure() {}
                    })
                }
                // Writing -1 makes the next refreshAttempts fall back to the configured maximum.
                ServiceLocator.getSharedPreferences("appLockPreferences").edit().putInt("appLeftAttempts", -1).apply()
                view.clearError()
                view.dismiss { activity ->
                    val lockOptions = options
                    activity!!
                }
            } else {
                // Password entered is incorrect.
                // Update info
                ServiceLocator.getSharedPreferences("appLockPreferences").edit()
                    .putInt("appLeftAttempts", --passwordAttemptsLeft)
                    .apply()
                // Check attempts remaining and do actions
                if (passwordAttemptsLeft <= 0) {
                    this.recoverAccounts(true)
                } else {
                    // Let the user try logging in again
                    view.showError(strings.translateFormatted("app_lock.error.password_wrong", passwordAttemptsLeft))
                }
            }
        }
    }

    /**
     * The account check runs asynchronously, so the recover option may be disabled after the
     * attempt check below has already run.
     */
    override fun onStart() {
        ServiceLocator.appScope.launch {
            if (eventRepository.database.dao().getAccounts().distinctUntilChanged().first().isNullOrEmpty()) {
                view.disableRecoverPassword()
            }
        }
        refreshAttempts()
        // When the screen starts with no attempts left, lock everything down again
        if (passwordAttemptsLeft == 0) {
            recoveryRequestedOnStart = true
            recoverAccounts(true)
        }
    }

    /**
     * Only the first emission of the accounts flow is used, and an empty list does nothing. Each
     * call creates one new ResetCode, stores its string form under "resetAppCode", and sends a
     * request for every account with that same code. The alert names only the first account's id.
     */
    private fun recoverAccounts(force: Boolean) {
        ServiceLocator.appScope.launch {
            eventRepository.database.dao().getAccounts().distinctUntilChanged().first().let { accounts ->
                if (accounts.isNotEmpty()) {
                    cancelToken
                    resetCode = ResetCode().apply {
                        ServiceLocator.getSharedPreferences("appLockPreferences").edit().putString("resetAppCode", this.toString()).apply()
                    }
                    var email = ""
                    // map is used only for its side effects; the mapped list is discarded.
                    accounts.map { account ->
                        val credentials = with(resetCode!!) { Credentials2(this.code, account.id) }
                        if (email.isEmpty()) {
                            email = account.id
                        }
                        // request a reset for every account
                        sendResetRequest(account.id, credentials)
                    }
                    // Each request's callback also shows a toast of its own, in addition to the
                    // alert or toast here.
                    if (force) {
                        showRecoveryAlert(email, accounts.size)
                    } else {
                        view.showToastMessage(strings.translate("app_lock.forgot_password.email_sent"))
                    }
                }
            }
        }
    }

    /**
     * Builds and enqueues one asynchronous POST, and its callback reports the outcome through a
     * toast.
     */
    private fun sendResetRequest(email: String?, credentials: Credentials2) {
        val client = resetClient
        val callback = object : ResetApi.ResetCallback {
            override fun onSuccess() {
                view.showToastMessage(strings.translate("app_lock.forgot_password.email_sent"))
            }

            override fun onFailure(e: IOException) {
                view.showToastMessage(strings.translate("app_lock.forgot_password.general_error"))
            }
        }
        // A null email throws before any network work is done.
        if (email == null) {
            throw RuntimeException("EmailAccount is NULL!")
        }
        val httpClient = HttpClientHolder.getClient()
        val encoded = ResetClient.encode(
            credentials,
            "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCGBJFPfmzQaW+aTk+cGz875Z3i\nKwepYPLZn2Ti10dZY1OyWD64918M2ccIwcCWM5JKWctPlP807PgYRB8wy3+uxDjL\ntdSAmQ04+8LgfGAvuoDDKdDNTNV2Og+Bkm7jk7sUqaSRHrBdqgCi7cf5vs55oVGT\ntQdLS8mOFpBklapDVwIDAQAB"
        )
        val baseUrl = ApiConfig.baseUrl()
        val appId = client.config.appId()
        // Plain concatenation: a base "X/" with appId "7" gives "X/app-lock/7/reset", so the base
        // URL must end with a slash. toHttpUrl throws IllegalArgumentException for a string that
        // is not an http or https URL.
        val url = ("${baseUrl}app-lock/$appId/reset").toHttpUrl().newBuilder().build().toString()
        val json = client.toRequestJson(encoded)
        // post the reset request only when a request body could be built
        if (json != null) {
            val body = json.toString().toRequestBody("application/json".toMediaType())
            httpClient.newCall(Request.Builder().url(url).post(body).build())
                .enqueue(ResetClient.ResetResponseCallback(client, callback))
        }
    }

    /**
     * Switches the screen into recovery mode: the password field is hidden, touch is disabled and
     * the toolbar goes into reset mode.
     */
    private fun showRecoveryAlert(email: String, numberOfEmailAccounts: Int) {
        view.let {
            it.hidePasswordField()
            it.disableTouchListener()
            // Example with 3 accounts: the sent text, then the first id, then others_accounts
            // formatted with 2. With a single account, only the sent text and the id appear.
            val emailCyclesText = if (numberOfEmailAccounts > 1) {
                "${strings.translate("app_lock.error.forced_recovery_sent")} $email ${strings.translateFormatted("app_lock.error.others_accounts", numberOfEmailAccounts - 1)}"
            } else {
                "${strings.translate("app_lock.error.forced_recovery_sent")} $email"
            }
            // trimIndent removes the shared indentation, leaving the account text, a blank line,
            // then the recovery hint.
            it.showAlertText(
                """
            $emailCyclesText
            
            ${strings.translate("app_lock.error.hint_recover")}
            """.trimIndent()
            )
            it.setToolbarMenuResetMode()
        }
    }

    /**
     * -1, which is also the default when the key is missing, selects the maximum from
     * lockProperties; any other stored value, including 0, is used as it is.
     */
    private fun refreshAttempts() {
        passwordAttemptsLeft = if (ServiceLocator.getSharedPreferences("appLockPreferences").getInt("appLeftAttempts", -1) == -1)
            lockProperties!!.getMaxFailedAttempts()
        else {
            ServiceLocator.getSharedPreferences("appLockPreferences").getInt("appLeftAttempts", -1)
        }
    }
}
