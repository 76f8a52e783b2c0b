/*
 * Shows a scan result in a bottom sheet dialog: a header card block fills the collapsed peek area,
 * and when the result carries a nav map, a nav fragment fills the expanded sheet. The scan result,
 * the starting state and whether the sheet can be hidden are read from fragment arguments under
 * the companion keys. onCreateView reads the result and wires the click and show listeners. When
 * the dialog is shown, the show listener finds the BottomSheetBehavior, builds the header, sets
 * the peek height from the header's first measured height, and registers a state callback that
 * cross-fades header and nav. Nav content comes from the launch deeplink map by id; otherwise a
 * background task is started.
 */
package com.prirero.android.lock.event.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageButton

import androidx.fragment.app.Fragment

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.prirero.android.R
import com.prirero.android.cardblock.data.CardBlockInfo
import com.prirero.android.concurrent.AsyncTask
import com.prirero.android.fragments.NavFragment
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.modules.qrscanner.ScanResult
import com.prirero.android.utils.ObjectMapperFactory

import common.ErrorReporter
import o.MainNavDirections
import com.google.android.material.bottomsheet.BottomSheetDialog
import o.MainApplication
import common.ServiceLocator
import org.apache.commons.lang3.NotImplementedException

class LockBottomSheet : BottomSheetDialogFragment() {
    /**
     * Stays null until the dialog is shown; the header click checks for null, but the close
     * button's !! assumes the sheet has already been shown.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    private lateinit var headerLayout: FrameLayout
    private lateinit var navLayout: FrameLayout
    private lateinit var closeSheetButton: ImageButton
    private var scanResult: ScanResult? = null
    private var listener: Listener? = null
    /**
     * Keeps the callback currently registered, so a repeated show replaces it instead of stacking
     * a second callback on the same behavior.
     */
    private var sheetCallback: BottomSheetBehavior.BottomSheetCallback? = null



    interface Listener

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    /**
     * FLAG_DIM_BEHIND is cleared so the screen behind the sheet stays undimmed.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog =  object : BottomSheetDialog(requireActivity(), theme) {
            // Back presses are swallowed; the sheet is closed through its own controls.
            override fun onBackPressed() {
                if (listener != null) {
                    val  unused = listener
                }
            }
        }
        dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // If the argument is absent, scanResult stays null, and resultHasNav and the show listener
        // then fail on their !!, so callers must always supply EXTRA_SCAN_RESULT.
        if (arguments != null && arguments!!.getSerializable(EXTRA_SCAN_RESULT) != null) {
            scanResult = arguments!!.getSerializable(EXTRA_SCAN_RESULT) as ScanResult
        }
        val rootLayout = inflater.inflate(R.layout.bottom_sheet_scanner, container, true)

        headerLayout = rootLayout.findViewById<FrameLayout>(R.id.header)!!
        navLayout = rootLayout.findViewById<FrameLayout>(R.id.nav)!!
        closeSheetButton = rootLayout.findViewById<ImageButton>(R.id.closeSheetButton)!!
        // The dialog already exists here, so the show listener set in initDialogListener is in
        // place before the first show.
        initListeners()

        return rootLayout
    }

    private fun initListeners() {
        initHeaderListener()
        initButtonListener()
        initDialogListener()
    }

    private fun initHeaderListener() {
        headerLayout.setOnClickListener {
            // A header tap only expands the sheet once it is shown and there is nav content to
            // reveal.
            if (bottomSheetBehavior == null || !resultHasNav()) {
                return@setOnClickListener
            }
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED

        }
    }

    private fun initButtonListener() {
        closeSheetButton.setOnClickListener {
            val b = bottomSheetBehavior!!
            val sheetBehavior = b
            // Steps the sheet down one state per tap: expanded goes to collapsed, and collapsed
            // goes to hidden only when hideable; dragging and settling states are left alone.
            when (sheetBehavior.state) {
                BottomSheetBehavior.STATE_EXPANDED -> sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                BottomSheetBehavior.STATE_COLLAPSED -> {
                    if (sheetBehavior.isHideable) {
                        sheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                    }
                }
            }
        }
    }

    private fun initDialogListener() {
        // Runs on every show; the behavior is taken from the design_bottom_sheet container that
        // BottomSheetDialog wraps the content in.
        dialog!!.setOnShowListener { dialogInterface ->
            bottomSheetBehavior = BottomSheetBehavior.from((dialogInterface as BottomSheetDialog).findViewById<FrameLayout>(R.id.design_bottom_sheet)!!)

            val sc: ScanResult = scanResult!!
            // The header card arrives as raw data in the scan result and is converted into a
            // CardBlockInfo by the shared object mapper.
            val scanHeaderCard = ObjectMapperFactory.getObjectMapper().convertValue(sc.headerCardBlock, CardBlockInfo::class.java)
            val newBlockCreator = scanHeaderCard.newBlockCreator
            val blockCreator =
                newBlockCreator.createNewBlockView(headerLayout, 1).registerReloadTriggers()
            // The block view is set up and themed only in the callback, after its lazy data has
            // loaded.
            blockCreator.loadLazyBlockData(
                {
                    blockCreator.setupBlockView().themeBlockView()
                }
            )
            val blockView = blockCreator.viewHolder.blockView
            blockView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    // Apply the peek height once the header has been measured with a new height
                    if (v.height != 0 && v.height != oldBottom - oldTop) {
                        // Removing the listener first makes the peek height, state and hideability
                        // apply once: if the header lays out at 0 and then at 180, the second pass
                        // sets a peek height of 180 and later passes are ignored.
                        blockView.removeOnLayoutChangeListener(this)
                        bottomSheetBehavior!!.peekHeight = v.height
                        // The state is applied only after the peek height exists, so a collapsed
                        // sheet opens exactly at header height; the defaults are collapsed and
                        // hideable.
                        bottomSheetBehavior!!.state = arguments!!.getInt(EXTRA_STATE, BottomSheetBehavior.STATE_COLLAPSED)
                        bottomSheetBehavior!!.isHideable = arguments!!.getBoolean(EXTRA_DISMISSABLE, true)
                    }
                }
            })
            headerLayout.addView(blockView)

            if (resultHasNav()) {
                val behavior = bottomSheetBehavior
                val callback = object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        // At the two resting states, alpha and z-order are fixed together, so the
                        // visible layer is also the one on top that takes touches.
                        when (newState) {
                            BottomSheetBehavior.STATE_COLLAPSED -> {
                                headerLayout.alpha = 1f
                                navLayout.alpha = 0f
                                headerLayout.bringToFront()
                            }
                            BottomSheetBehavior.STATE_EXPANDED -> {
                                navLayout.bringToFront()
                                headerLayout.alpha = 0f
                                navLayout.alpha = 1f
                            }
                            // Hiding the sheet, by drag or by the close button, ends in dismissing
                            // the dialog.
                            BottomSheetBehavior.STATE_HIDDEN -> {
                                val unused = listener
                                dismiss()
                            }
                        }
                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) {
                        // slideOffset runs from 0 when collapsed to 1 when expanded, so at 0.25
                        // the header shows at 0.75 alpha and the nav at 0.25.
                        headerLayout.alpha = 1.0f - slideOffset
                        navLayout.alpha = slideOffset
                    }
                }
                sheetCallback?.let { behavior!!.removeBottomSheetCallback(it) }
                sheetCallback = callback
                behavior!!.addBottomSheetCallback(callback)
                val navMap = sc.nav
                // nav is non-null here because resultHasNav was just checked.
                loadNav(navMap!!)
            }

        }
    }

    override fun onStart() {
        super.onStart()
        disableDismissWhenTouchOutside()
    }

    private fun disableDismissWhenTouchOutside() {
        // Clearing the click listener on the outside-touch view keeps taps outside from cancelling
        // the dialog; together with the swallowed back press, the sheet closes only by dragging or
        // through its controls.
        dialog!!.window!!.decorView.findViewById<View>(R.id.touch_outside)?.setOnClickListener(null)
    }

    private fun resultHasNav(): Boolean {
        val cachedResult = scanResult!!
        return cachedResult.nav != null
    }

    private fun loadNav(navMap: HashMap<String, Any>) {
        // Cached scans are looked up by the nav map's _id and copied into a fresh HashMap before
        // display.
        val scans = MainApplication.readLaunchDeeplink()
        val id = navMap["_id"] as String?

        if (scans.containsKey(id)) {
            val scan = scans[id]!!
            val navScan = HashMap<String, Any>()
            navScan.putAll(scan)
            displayNav(navScan)
            return
        }
        val sheet = this
        // Script execution with a return value is not available, so this task always fails
        object : AsyncTask<Void, Void, Any>() {
            override fun doInBackground(vararg p0: Void?): Any? {
                throw NotImplementedException("Need to execute appScripts with return value")
            }

            /**
             * Results would reach displayNav through onSuccess; failures are only logged.
             */
            override fun onError(t: Throwable) {
                ErrorReporter.log(Exception(t), "Exception while loading nav for Scanner Bottom Sheet")
            }

            override fun onSuccess(result: Any) {
                sheet.displayNav(result as Map<String, Any>)
            }
        }
            .execute()
    }

    /**
     * Converts the map into a NavDoc, creates the fragment class it names with the nav arguments,
     * and adds it to the nav container through the child fragment manager.
     */
    private fun displayNav(map: Map<String, Any>) {
        try {
            val mapper = ObjectMapperFactory.getObjectMapper()
            val navDoc = mapper.convertValue(map, NavDoc::class.java)
            // The title is replaced with the translated scan title only when this sheet has a
            // target fragment.
            if (targetFragment != null) {
                navDoc.title = ServiceLocator.getTranslator().translate("section_title.scan")
            }
            val createdFragment: Fragment
            try {
                createdFragment = navDoc.navDirectionsType.fragmentClass.newInstance() as NavFragment<*, *>
                createdFragment.arguments = MainNavDirections.navArguments(navDoc)
            } catch (e: IllegalStateException) {
                // An IllegalStateException while creating the fragment ends the method silently;
                // any other exception falls through to the outer catch and is logged.
                return
            }

            val fragmentManager = childFragmentManager
            val fragmentTransaction = fragmentManager.beginTransaction()

            fragmentTransaction.add(R.id.nav, createdFragment, null)
            fragmentTransaction.commit()
        } catch (error: Exception) {
            ErrorReporter.log(error, "Exception while adding nav to Scanner Bottom Sheet")
        }

    }

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object {

        /**
         * Argument keys: the initial BottomSheetBehavior state as an Int, the ScanResult as a
         * Serializable, and the hideable flag as a Boolean.
         */
        const val EXTRA_STATE = "ScannerBottomSheet#State"
        const val EXTRA_SCAN_RESULT = "ScannerBottomSheet#ScanResult"
        const val EXTRA_DISMISSABLE = "ScannerBottomSheet#Dismissable"
    }


}
