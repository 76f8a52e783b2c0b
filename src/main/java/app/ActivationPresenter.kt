/*
 * Drives the activation landing screen. setUpView fills in the welcome texts, the universal-app
 * state, the footer labels and the theme. onViewCreated starts an activation-info fetch and, in
 * the background, decides whether to show the scan icon. Button and footer clicks read the
 * activation info held by BasePresenter and choose between fetching it again, updating, listing
 * pages or opening the single page. The completion callbacks hide the progress bar and restore the
 * button after each request; the companion reads the scan flag from default shared preferences
 * under a key built at runtime through cached, reflectively found helper methods.
 */
package app

import android.content.ActivityNotFoundException
import android.content.Context
import android.preference.PreferenceManager
import com.prirero.android.activation.data.ActivationDataModel
import common.AppContextHolder
import common.AppScopes
import common.ErrorReporter
import common.LandingPageContract
import common.ReflectionCache
import common.ResultLiveData
import o.DataModelProvider
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.prirero.android.models.ActivationInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.lang.reflect.Method

class ActivationPresenter(private val view: LandingPageContract.LandingPageView, model: ActivationDataModel = DataModelProvider.getActivationDataModel()) :
        BasePresenter<LandingPageContract.LandingPageView, ActivationDataModel>(view, model), LandingPageContract.LandingPagePresenter {

    val activationView: LandingPageContract.LandingPageView
        get() = view

    override fun setUpView() {
        // Content counts as not loaded until onActivationInfoLoaded sets the flag back to true.
        setLoaded(false)
        showWelcomeTexts()
        setUpUniversalApp()
        setUpFooters()
        loadTheme()
    }

    private fun showWelcomeTexts() {
        view.displayTitleText(localize("activation.welcome_screen.welcome_title"))
        view.displayDescriptionText(localize("activation.welcome_screen.welcome_text"))
        view.displayButtonText(localize("activation.welcome_screen.welcome_button_title"))
    }

    private fun setUpFooters() {
        // A missing footer gives a null title, which is passed to localize unchanged.
        view.setLeftFooterLabel(localize(BasePresenter.getActivationInfo().leftFooter?.title))
        view.setRightFooterLabel(localize(BasePresenter.getActivationInfo().rightFooter?.title))
        setUpFossLabel()
    }

    private fun setUpFossLabel() {
        if (!BasePresenter.getActivationInfo().showFoss) {
            view.hideFossLibraryLabel()
        } else {
            view.showFossLibraryLabel()
            view.setCenterFooterLabel(localize("foss.landing_button"))
        }
    }

    private fun setUpUniversalApp() {
        // Universal mode is on if the stored activation info already flags it or the detector
        // finds it. The result is written back to BasePresenter, so later screens see the same
        // mode.
        val universalAppIsDetected: Boolean = BasePresenter.getActivationInfo().universalAppMode or UniversalAppDetector.isDetected()
        if (!universalAppIsDetected) {
            BasePresenter.setUniversalAppMode(false)
            view.showDefaultAppImage()
            view.hideUniversalAppLabel()
        } else {
            BasePresenter.setUniversalAppMode(true)
            view.showUniversalAppImage()
            view.showUniversalAppLabel()
            view.setUniversalAppLabel(localize("rebranding.rebranding_labels.rebrand_button"))
        }
    }

    private fun scanAvailability(): LiveData<Boolean> {
        // Returns the LiveData at once and publishes the preference value when the read on the IO
        // dispatcher finishes. The read stays off the main thread and runs in the application
        // scope, not the view's.
        return ResultLiveData<Boolean>().also { liveData ->
            AppScopes.applicationScope.launch {
                val result = withContext(Dispatchers.IO) {
                    isScanEnabled()
                }
                liveData.publish(result)
            }
        } as LiveData<Boolean>
    }

    override fun onViewCreated() {
        view.hideButton()
        view.showProgressBar()
        fetchActivationInfo()
        // Observing with the view's lifecycle owner means the icon is only toggled while that
        // owner is active, and the observer is dropped when the owner is destroyed.
        scanAvailability().observe(view.getLifecycleOwner(), Observer { hasRequiredCapabilities ->
                if (hasRequiredCapabilities) {
                    activationView.showScanIcon()
                } else {
                    activationView.hideScanIcon()
                }
        })
    }

    override fun onButtonClick() {
        // Order matters: missing info is fetched first, then a pending update. Only with current
        // info does the click navigate: two or more pages show the list, and exactly one page
        // opens pages[0] with index 0.
        if (isActivationInfoMissing()) {
            view.hideButton()
            view.showProgressBar()
            fetchActivationInfo()
        } else if (isUpdateRequired()) {
            view.hideButton()
            view.showProgressBar()
            fetchUpdate()
        } else if (BasePresenter.getActivationInfo().pages.size > 1) {
            view.showActivationListPageFragment()
        } else {
            val activationPage = BasePresenter.getActivationInfo().pages[0]
            openActivationPage(activationPage.type, 0)
        }
    }

    override fun onUniversalDescriptionClick() {
        view.showActivationUniversalLoginFragment()
    }

    override fun onScanIconClick() {
        view.showActivationWithScanFragment()
    }

    override fun onRightFooterClick() {
        openFooter(BasePresenter.getActivationInfo().rightFooter)
    }

    override fun onCenterFooterClick() {
        view.showOpenSourceDialog()
    }

    override fun onLeftFooterClick() {
        openFooter(BasePresenter.getActivationInfo().leftFooter)
    }

    private fun openFooter(footer: ActivationInfo.Footer?) {
        // A null footer, or a type other than Email or Url, does nothing. If no activity can
        // handle the intent, the exception message is reported instead of crashing the screen.
        try {
            when (footer?.type) {
                ActivationInfo.Footer.FooterType.Email -> {
                    view.createMailIntent(footer)
                }
                ActivationInfo.Footer.FooterType.Url -> {
                    view.createCustomTabsIntent(footer)
                }
                else -> Unit
            }
        } catch (exception: ActivityNotFoundException) {
            reportError(exception.message)
        }
    }

    override fun onThemeLoaded(x: Int, y: Int) {
        // The button is enabled only after the base class has handled the theme.
        super.onThemeLoaded(x, y)
        view.enableButton()
        view.themeUniversalAppImageBackgroundColor()
    }

    override fun onRefreshFinished() {
        view.hideProgressBar()
        view.showButton()
        view.enableButton()
    }

    /**
     * Unlike the other completion callbacks, a failure leaves the button visible but disabled, and
     * shows a toast only when there is a message.
     */
    override fun onActivationFailed(message: String?) {
        if (message != null) {
            view.showToastMessage(message)
        }
        view.hideProgressBar()
        view.showButton()
        view.disableButton()
    }

    override fun onRequestCancelled() {
        view.hideProgressBar()
        view.showButton()
        view.enableButton()
    }

    override fun onActivationInfoLoaded() {
        setLoaded(true)
        view.hideProgressBar()
        view.showButton()
        view.enableButton()
    }

    companion object {
        /**
         * Passed to the decrypt helper as the same argument for every character.
         */
        private const val CIPHER_KEY = 4642376721774096376L
        private val CIPHER_TABLE = charArrayOf()
        private val METHOD_NAME_DATA = byteArrayOf()

        // Cache keys of the cipher runtime's reflective helpers
        private const val TABLE_LOOKUP_METHOD = -2080011820
        private const val DECRYPT_METHOD = 1846919799
        private const val ADVANCE_METHOD = -2090885045

        @JvmStatic
        fun isScanEnabled(): Boolean {
            // A missing preference reads as false. intern returns the canonical String instance
            // for the built key.
            val preferences = PreferenceManager.getDefaultSharedPreferences(AppContextHolder.context)
            return preferences.getBoolean(decryptString(Char(43735), 14, 0).intern(), false)
        }

        private fun reportError(message: String?) {
            ErrorReporter.report(message)
        }

        // Rebuilds an obfuscated string from CIPHER_TABLE through the cipher runtime's reflective helpers.
        private fun decryptString(seed: Char, length: Int, offset: Int): String {
            // Works in two passes over a shared cursor. The first pass looks up each CIPHER_TABLE
            // entry from offset onward through the table-lookup helper. It passes that value, the
            // position, CIPHER_KEY and seed to the decrypt helper and stores the resulting code.
            // The second pass narrows each code to a Char. Neither loop changes position itself,
            // so each one ends only when the advance helper moves cursor.position to length.
            val cursor = CipherCursor()
            val codes = LongArray(length)
            cursor.position = 0
            while (cursor.position < length) {
                // The position is read before the helper calls, so each code is stored in the slot
                // it was computed for.
                val position = cursor.position
                val tableValue = invokeCached(TABLE_LOOKUP_METHOD, Char(0), 48, 557, 0,
                        arrayOf<Class<*>>(Int::class.javaPrimitiveType!!),
                        arrayOf<Any?>(CIPHER_TABLE[offset + cursor.position].code)) as Long
                val code = invokeCached(DECRYPT_METHOD, Char(0), 16, 1414, 0x33,
                        arrayOf<Class<*>>(Long::class.javaPrimitiveType!!, Long::class.javaPrimitiveType!!,
                                Long::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!),
                        arrayOf<Any?>(tableValue, cursor.position.toLong(), CIPHER_KEY, seed.code)) as Long
                codes[position] = code
                invokeCached(ADVANCE_METHOD, Char(61709), 46, 367, 0x35,
                        arrayOf<Class<*>>(Any::class.java, Any::class.java), arrayOf<Any?>(cursor, cursor))
            }
            val chars = CharArray(length)
            cursor.position = 0
            while (cursor.position < length) {
                chars[cursor.position] = codes[cursor.position].toInt().toChar()
                invokeCached(ADVANCE_METHOD, Char(61709), 46, 367, 0x35,
                        arrayOf<Class<*>>(Any::class.java, Any::class.java), arrayOf<Any?>(cursor, cursor))
            }
            return String(chars)
        }

        // Looks up (and caches) a static helper of the cipher runtime, invokes it and unwraps reflection failures.
        private fun invokeCached(key: Int, classSeed: Char, classLength: Int, classOffset: Int, nameMask: Int,
                parameterTypes: Array<Class<*>>, arguments: Array<Any?>): Any? {
            try {
                // Lookups are cached by key in ReflectionCache.methodCache, so class loading and
                // name building run only on the first call for each key.
                var method = ReflectionCache.methodCache.get(key)
                if (method == null) {
                    val cipherClass = ReflectionCache.loadClass(classSeed, classLength, classOffset) as Class<*>
                    // The salt comes from the fourth byte of METHOD_NAME_DATA, and the name's
                    // start value also mixes in nameMask.
                    val salt = (METHOD_NAME_DATA[3] - 1).toByte()
                    val name = decodeMethodName(salt, salt, (salt.toInt() or nameMask).toByte().toShort())
                    method = cipherClass.getMethod(name, *parameterTypes)
                    ReflectionCache.methodCache.put(key, method)
                }
                return (method as Method).invoke(null, *arguments)
            } catch (e: Throwable) {
                // Method.invoke wraps the helper's exceptions in InvocationTargetException.
                // Rethrowing the cause brings up the helper's own exception, and a failure without
                // a cause is rethrown as it is.
                throw e.cause ?: e
            }
        }

        /**
         * Builds the bytes as running sums. The first byte is 118 minus third, and each later byte
         * adds the next METHOD_NAME_DATA entry after index 3 - first*3. The result is 1 - second*2
         * bytes read as ISO-8859-1. For example, second = -2 gives a 5-byte array whose indices 0
         * to 4 are written, and the method returns after index 4.
         */
        private fun decodeMethodName(first: Byte, second: Byte, third: Short): String {
            val lastIndex = 0 - second * 2
            var value = 118 - third
            var dataIndex = 3 - first * 3
            val bytes = ByteArray(1 - second * 2)
            var index = -1
            while (true) {
                index++
                bytes[index] = value.toByte()
                if (index == lastIndex) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                dataIndex++
                value += METHOD_NAME_DATA[dataIndex]
            }
        }
    }

}
