/*
 * Drives the activation screens: it loads activation info, legal requirements, activation codes,
 * password checks and password resets through LiveData or callbacks, and routes each outcome to
 * the view or to open no-op hooks that subclasses override. The companion object holds state
 * shared by every presenter instance: the loaded activationInfo, the legal requirement list and
 * the index of the page being shown. openActivationType must set pageIndex before a page calls
 * findActivationType, and activationInfo must be assigned before any companion method that reads
 * it without checking. Every confirmed activation code ends in submitActivationCode, which
 * navigates to the sync screen.
 */
package o

import android.graphics.Color
import androidx.lifecycle.Observer
import com.prirero.android.R
import com.prirero.android.activation.data.DsAccountLoginPasswordCheckResponse
import com.prirero.android.activation.data.DsAccountLoginPasswordRecoveryResponse
import com.prirero.android.fragments.sync.SyncFragment
import com.prirero.android.fragments.sync.data.SyncParams
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.legalrequirements.LegalRequirementsManager
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.models.ActivationInfo
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.launch
import androidx.lifecycle.map as mapResult
import common.AppScopes
import common.Logger
import common.ServiceLocator
import core.NetworkStatus
import java.util.Locale
import o.ActivationContract.ActivationCallbacks
import o.ActivationContract.ActivationView
import o.ActivationContract.PasswordStrengthView

open class ActivationPresenter(
    val view: ActivationView,
    val source: ActivationSource = ActivationSource
) : ActivationPageContract.ActivationPagePresenter {

    companion object {
        /**
         * Written only by openActivationType; findActivationType reads it to pick the page from
         * activationInfo.pages.
         */
        private var pageIndex: Int = 0

        fun isOnlineOnlyActivation(): Boolean {
            // Reads the lateinit activationInfo directly, so calling this before it is assigned
            // throws UninitializedPropertyAccessException.
            return !activationInfo.universalAppMode && activationInfo.publicApp && activationInfo.publicAppUrl != null
        }

        fun resetAcceptedLegalRequirements() {
            legalRequirements.forEach { it.isAccepted = false }
        }

        /**
         * On an empty list this returns true, which is the case after loadLegalRequirements
         * reports the requirements missing.
         */
        fun allLegalRequirementsAccepted(): Boolean {
            return legalRequirements.all { it.isAccepted }
        }

        fun onActivationReset(isReset: Boolean) {
        }

        fun getLegalRequirements(): ArrayList<LegalRequirement> = legalRequirements

        fun getPageIndex(): Int = pageIndex

        fun hasActivationInfo(): Boolean = ::activationInfo.isInitialized

        fun isOnline(): Boolean = NetworkStatus.isOnline()

        /**
         * Returns the current page only when its type matches; otherwise a default ActivationType
         * is returned. For example, with pageIndex 1 and two pages whose second has type "sso",
         * findActivationType("sso") returns that page, but with only one page the size check fails
         * and a default object comes back.
         */
        fun findActivationType(type: String): ActivationInfo.ActivationType {
            if (::activationInfo.isInitialized &&
                activationInfo.pages.size > pageIndex &&
                activationInfo.pages[pageIndex].type == type) {
                return activationInfo.pages[pageIndex]
            }
            return ActivationInfo.ActivationType()
        }

        public lateinit var activationInfo: ActivationInfo
        private var legalRequirements: ArrayList<LegalRequirement> = arrayListOf()

        fun setLegalRequirements(legalRequirementsFromApi: ArrayList<LegalRequirement>) {
            legalRequirements = legalRequirementsFromApi
        }

        /**
         * Duplicate ids collapse into the set, and each call also stores the accepted ids through
         * the legal requirements manager, so this has a side effect beyond returning them.
         */
        fun acceptedLegalRequirementIds(): Set<String> {
            val acceptedIds = legalRequirements.filter { it.isAccepted }.map { it.id }.toSet()
            ServiceLocator.getLegalRequirementsManager().storeAppLegalRequirementsAcceptedIds(acceptedIds)
            return acceptedIds
        }
    }

    /**
     * Resolved once per presenter from the service locator.
     */
    val translator = ServiceLocator.getTranslator()

    protected var themeHelper = ThemeHelper.getInstance()
    protected var landingPending: Boolean = true

    /**
     * Uses the source's locale key when one is set, otherwise the device default as a BCP 47 tag
     * such as "en-US"; legal requirement loading and password resets send this key.
     */
    fun currentLocaleKey(): String {
        return if (source.isLocaleSet()) {
            source.localeKey()
        } else {
            Locale.getDefault().toLanguageTag()
        }
    }

    /**
     * translator.translate(key) is also used when findIn returns null, so a key missing from i18n
     * falls back to the general translator.
     */
    fun translate(key: String?): String? {
        // A non-null key is translated with activationInfo.i18n once activationInfo is assigned (a
        // deep link may open a page before). Otherwise, or for a null key, the key goes to
        // translateNullable instead.
        return key?.takeIf { hasActivationInfo() }?.let { translator.findIn(key, activationInfo.i18n) } ?: translator.translate(key)
    }

    /**
     * Unlike translate, this always uses the general translator and never activationInfo.i18n.
     */
    fun translateOrEmpty(key: String?): String {
        return translator.translate(key) ?: ""
    }

    /**
     * Caches the score from the server keyed by the password text, so repeated checks of the same
     * password skip the network; onCacheCleared empties it.
     */
    private val passwordStrengths = HashMap<String, Int>()

    private val defaultButtonColor = "#FFFB4F15"

    /**
     * These hooks do nothing here; the observers and callbacks below call them so that subclasses
     * can react.
     */
    open fun onRecoverySucceeded() = Unit
    open fun onRecoveryFailed() = Unit
    open fun onActivationInfoLoaded() = Unit
    open fun onActivationError() = Unit
    open fun onPasswordScoreReceived(score: Int?) = Unit
    open fun onLegalRequirementsLoaded() = Unit
    open fun onLegalRequirementsMissing() = Unit
    open fun onLegalRequirementsError(message: String?) = Unit

    /**
     * Final so that subclasses cannot skip clearing the password score cache.
     */
    final override fun onCacheCleared() {
        passwordStrengths.clear()
    }

    override fun onCacheReset() = Unit

    /** Colours the page's button from the event theme once the page is created. */
    override fun start() = applyTheme()

    /** The event's policies are accepted: the activation of its code goes on. */
    override fun acceptEventPolicy(activationCode: String) = submitActivationCode(activationCode)

    override fun onDialogButtonClicked() = Unit

    override fun onDestroy() = Unit

    override fun onActivationCodeEntered(activationCode: String) {
        submitActivationCode(activationCode)
    }

    /**
     * Applies the button colors from the event theme, falling back to the event list navigation bar colors
     */
    override fun applyTheme() {
        // When the theme has no activation screen section, the colors come from the event list
        // navigation bar instead. In both branches a color that cannot be used falls to
        // defaultButtonColor for the button and white for its title.
        if (themeHelper.currentTheme.activationScreens == null) {
            val navigationBarColorNode = themeHelper.currentTheme.mNavs.path("eventslist_nav")
            val buttonColor = navigationBarColorNode.path("navigation_bar").path("background_color").asText()
            val buttonColorInt = themeHelper.parseColorOrDefault(buttonColor, Color.parseColor(defaultButtonColor))
            val titleFontColor = navigationBarColorNode.path("navigation_bar").path("title").path("font_color").asText()
            val titleFontColorInt = themeHelper.parseColorOrDefault(titleFontColor, Color.WHITE)

            applyButtonColors(buttonColorInt, titleFontColorInt)
        } else {
            val buttonColorNode = themeHelper.currentTheme.activationScreens
            val buttonColor: String = buttonColorNode.path("button").path("background_color").asText()
            val buttonColorInt: Int = themeHelper.parseColorOrDefault(buttonColor, Color.parseColor(defaultButtonColor))
            val titleFontColor: String = buttonColorNode.path("button").path("title").path("font_color").asText()
            val titleFontColorInt: Int = themeHelper.parseColorOrDefault(titleFontColor, Color.WHITE)

            applyButtonColors(buttonColorInt, titleFontColorInt)
        }
    }

    open fun applyButtonColors(buttonColor: Int, buttonFontColor: Int) {
        view.setButtonColor(buttonColor)
        view.setButtonFontColor(buttonFontColor)
    }

    /**
     * Does nothing unless the view also implements PasswordStrengthView. Scores 0, 1 and 2 get
     * their own labels; null and any other value, such as 3, show the very strong label.
     */
    fun showPasswordStrength(score: Int?) {
        (view as? PasswordStrengthView)?.apply {
            when (score) {
                0 -> displayPasswordDescription(translateOrEmpty("general.password_check.low"), R.color.password_strength_1)
                1 -> displayPasswordDescription(translateOrEmpty("general.password_check.medium"), R.color.password_strength_2)
                2 -> displayPasswordDescription(translateOrEmpty("general.password_check.strong"), R.color.password_strength_3)
                else -> displayPasswordDescription(translateOrEmpty("general.password_check.very_strong"), R.color.password_strength_4)
            }
        }
    }

    /**
     * Lazy so that one Observer instance is created on first use and reused by every
     * loadActivationInfo call.
     */
    protected val activationInfoObserver by lazy {
        Observer<NetworkResult<ActivationInfo>> {
            when (it) {
                is NetworkResult.Success -> {
                    // Stored in the shared companion before the online check, so later pages can
                    // read the info even when the offline message is shown.
                    activationInfo = it.data
                    if (isOnline()) {
                        onActivationInfoLoaded()
                    } else{
                        Logger.logWarning("No Internet connection")
                        // Offline after a successful load: the progress bar is hidden and the
                        // button re-enabled with the failure texts instead of continuing.
                        view.hideProgressBar()
                        view.showButton()
                        view.enableButton()
                        view.displayTitleText(translate("activation.welcome_screen.welcome_fail_title"))
                        view.displayDescriptionText(translate("activation.welcome_screen.welcome_fail_text"))
                        view.displayButtonText(translate("activation.welcome_screen.welcome_fail_button"))
                    }
                }
                is NetworkResult.Error -> {
                    Logger.log(it.exception)
                    it.exception.message
                    onActivationError()
                }
                is NetworkResult.Loading -> {
                    Logger.logInfo("loading activation...")
                }
            }
        }
    }

    protected val activationCodeObserver by lazy {
        Observer<NetworkResult<String>> {
            when (it) {
                is NetworkResult.Success -> {
                    // A code delivered by the public app flow takes the same route as a code typed
                    // by the user.
                    submitActivationCode(it.data)
                }
                is NetworkResult.Error -> {
                    Logger.log(it.exception)
                }
                is NetworkResult.Loading -> {
                    Logger.logInfo("loading activation code...")
                }
            }
        }
    }

    /**
     * The online or offline loader is chosen once, at call time; observing with the view's
     * lifecycle owner stops updates once that owner is destroyed.
     */
    fun loadActivationInfo() {
        DataModelProvider.getActivationDataModel().run {
            if (NetworkStatus.isOnline()) loadActivationInfoOnline() else loadActivationInfoOffline()
        }.observe(view.lifecycleOwner, activationInfoObserver)
    }

    fun activateViaPublicApp() {
        DataModelProvider.getActivationDataModel().activateViaPublicApp()
            .observe(view.lifecycleOwner, activationCodeObserver)
    }

    /**
     * Success replaces the shared list; a missing list sets it to empty; a failure leaves the
     * previous list untouched and only passes the message on.
     */
    fun loadLegalRequirements() {
        ServiceLocator.getLegalRequirementsManager().getLegalRequirementsForBrand(
            currentLocaleKey(),
            object : LegalRequirementsManager.LoadLegalRequirementsCallback {
                override fun onDownloadSuccess(legalRequirementList: ArrayList<LegalRequirement>) {
                    setLegalRequirements(legalRequirementList)
                    onLegalRequirementsLoaded()
                }

                override fun onDownloadFailed(throwable: Throwable) {
                    onLegalRequirementsError(throwable.message)
                }

                override fun onDownloadMissing() {
                    setLegalRequirements(arrayListOf())
                    onLegalRequirementsMissing()
                }
            },
            "ActivationPagePresenter"
        )
    }

    protected val passwordRecoveryObserver by lazy {
        Observer<NetworkResult<DsAccountLoginPasswordRecoveryResponse>> {
            when (it) {
                is NetworkResult.Success -> {
                    if (it.data.ok!!) {
                        onRecoverySucceeded()
                    } else {
                        onRecoveryFailed()
                    }
                }
                is NetworkResult.Error -> {
                    Logger.log(it.exception)
                    onRecoveryFailed()
                }
                is NetworkResult.Loading -> {
                    Logger.logInfo("reset password...")
                }
            }
        }
    }

    /**
     * The locale key is sent with the request; the result goes to onRecoverySucceeded only when
     * the response's ok flag is true, otherwise onRecoveryFailed.
     */
    fun resetPassword(email: String, newPassword: String) {
        DataModelProvider.getPasswordDataModel().resetPassword(email, newPassword, currentLocaleKey())
            .observe(view.lifecycleOwner, passwordRecoveryObserver)
    }

    fun openActivationType(type: String, pageIndex: Int) {
        // Set before navigation so the opened page can find its entry through findActivationType.
        // An unknown type still updates the index but opens nothing.
        Companion.pageIndex = pageIndex
        when (type) {
            ActivationInfo.Type.Standard.id -> view.showActivationEmailLoginFragment()
            ActivationInfo.Type.StandardPlus.id -> view.showActivationEventLoginFragment()
            ActivationInfo.Type.Sso.id -> view.showActivationSsoFragment()
            ActivationInfo.Type.AccountLogin.id -> view.showActivationAccountLoginLandingFragment()
            ActivationInfo.Type.ThirdPartyLogin.id -> view.showActivationThirdPartyLoginFragment()
        }
    }

    protected val passwordStrengthObserver by lazy {
        // Receives the password together with its result, so the score can be cached under the
        // password that produced it.
        Observer<Pair<String, NetworkResult<DsAccountLoginPasswordCheckResponse>>> {
            val password = it.first
            when (val result = it.second) {
                is NetworkResult.Success -> {
                    val score = result.data.score
                    passwordStrengths[password] = score!!
                    onPasswordScoreReceived(score)
                }
                is NetworkResult.Error -> {
                    Logger.log(result.exception)
                }
                is NetworkResult.Loading -> {
                    Logger.logInfo("checking password strength...")
                }
            }
        }
    }

    /**
     * A cached score is reported at once, in the same call, without a network request.
     */
    fun checkPasswordStrength(password: String) {
        // Scores already received for this password are reused
        if (passwordStrengths.containsKey(password)) {
            onPasswordScoreReceived(passwordStrengths[password])
            return
        }

        DataModelProvider.getPasswordDataModel().checkPasswordStrength(password)
            .mapResult { password to it }
            .observe(view.lifecycleOwner, passwordStrengthObserver)
    }

    /**
     * Runs in the application scope, not a view-bound scope, and opens the sync screen with the
     * code as neither from the event list nor an invitation.
     */
    fun submitActivationCode(it: String) {
        AppScopes.applicationScope.launch {
            val params = SyncParams.openedFromEventList(false).isAnInvitation(false)
            val navigation = SyncFragment.newInstance(it, null, null, params, null)
            view.showFragment(navigation.actionId, navigation.arguments, false, true)
        }
    }

    /**
     * Used for a single event: downloaded requirements are shown in a policy dialog, whose
     * acceptance comes back through acceptEventPolicy.
     */
    inner class LegalRequirementsCallback(private val eventName: String) : LegalRequirementsManager.LoadLegalRequirementsCallback {
        override fun onDownloadSuccess(legalRequirementList: ArrayList<LegalRequirement>) {
            view.showEventPolicyDialog(eventName, legalRequirementList)
            return
        }

        override fun onDownloadFailed(throwable: Throwable) {
            Logger.logError(throwable.toString())
            // The number is passed through to showErrorDialog as it stands.
            ActivationView.showErrorDialog(view, 1721)
            return
        }

        override fun onDownloadMissing() {
            // With no requirements to accept, the flow goes straight to submitActivationCode with
            // eventName.
            submitActivationCode(eventName)
            return
        }
    }
}
