/*
 * Shows a list of blocks for a nav document and runs the gallery, camera-permission, photo and
 * video requests that those blocks start. If a block list was already set it is laid out at once.
 * Otherwise it is loaded from the document's source loader once the view starts, after an optional
 * delay on the home screen. Each request stores its callback and target URI in fields just before
 * it launches, so only the latest request of each kind gets its result. Block creators add their
 * input values to "send_data" actions, save and restore their state through the instance bundle,
 * and are told when the fragment resumes or pauses.
 */
package com.prirero.android.fragments

import android.Manifest
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.prirero.android.R
import com.prirero.android.helpers.Themer
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.block.common.AttachmentBlockCreator
import com.prirero.android.models.block.common.AttachmentContent
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.ui.views.BlocksFragmentView
import com.prirero.android.utils.ReloadTriggers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.ActivityResultLauncher
import common.AppContextHolder
import common.Logger
import o.BitmapUtils
import o.CaptureVideoContract
import androidx.appcompat.app.AlertDialog
import common.PermissionUtils
import androidx.activity.result.PickVisualMediaRequest
import common.PermissionPrompts
import app.StorageUtils
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import java.io.FileNotFoundException
import java.io.IOException
import java.io.OutputStream

class BlocksNavFragment : NavFragment<NavDoc, BlocksFragmentView>() {

    private var captureVideoLauncher: ActivityResultLauncher<Uri>? = null

    /**
     * When non-null before onCreateView, this list is laid out directly and no load is started; a
     * failed load sets it to an empty list.
     */
    internal var blocks: List<BlockInfo<*, *>>? = null
    /**
     * Set by launchTakePhoto and read by the photo result handler, which rewrites the file at this
     * URI.
     */
    private var photoUri: Uri? = null
    private var videoUri: Uri? = null
    @JvmField
    var blockCreators: MutableList<BlockCreator<*, *, *>> = ArrayList()
    private var pendingImageUri = ""

    private var imageCallback: ((Uri?) -> Unit)? = null

    private var takePhotoCallback: ((Uri) -> Unit)? = null
    private var captureVideoCallback: ((Uri) -> Unit)? = null

    /**
     * Invoked only when every permission in the request result was granted.
     */
    internal var cameraCallback: (() -> Unit)? = null

    /**
     * PickVisualMedia yields a null URI when the user picks nothing, and that null is passed on to
     * the callback unchanged.
     */
    val pickMediaRequest = registerForActivityResult(
        ActivityResultContracts.PickVisualMedia()
    ) { uri -> imageCallback?.invoke(uri) }

    private val cameraPermissionRequest =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { results ->
            if (results.values.all { it }) {
                cameraCallback?.invoke()
            }
        }

    // Take photo
    private val takePhotoLauncher = registerForActivityResult(ActivityResultContracts.TakePicture()) { result ->
        if (!result) {
            return@registerForActivityResult
        }

        var os: OutputStream? = null
        try {
            val contentResolver = AppContextHolder.instance.context().contentResolver

            photoUri ?: return@registerForActivityResult

            // The captured file is decoded and scaled, then the same URI is opened for writing and
            // overwritten as a quality-100 JPEG, so the stored photo becomes the scaled version.
            var cameraCaptureBitmap =
                BitmapUtils.decodeBitmapFromUri(contentResolver, photoUri!!, true)
            cameraCaptureBitmap = BitmapUtils.scaleBitmap(cameraCaptureBitmap)

            os = contentResolver.openOutputStream(photoUri!!) ?: return@registerForActivityResult
            cameraCaptureBitmap.compress(Bitmap.CompressFormat.JPEG, 100, os!!)
        } catch (e: FileNotFoundException) {
            Logger.logError(javaClass.name, "Could not open file: ", e)
        } catch (e: IOException) {
            Logger.logError(javaClass.name, "Error while I/O on file: ", e)
        } finally {
            // The stream is flushed and closed even if compress threw; a failure while closing is
            // only logged.
            try {
                if (os != null) {
                    os.flush()
                    os.close()
                }
            } catch (e: IOException) {
                Logger.logError(javaClass.name, "Could not close FileOutputStream: ", e)
            }
        }
        // This runs even after a logged FileNotFoundException or IOException, so the caller can
        // receive the URI of a file that was not rewritten.
        takePhotoCallback?.invoke(photoUri ?: return@registerForActivityResult)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.let {
            // Brings back the value written under URI_KEY in onSaveInstanceState.
            pendingImageUri = it.getString(URI_KEY, "")
        }
    }

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflateFragmentView(
            inflater,
            container,
            R.layout.fragment_blocks_nav
        ) as ViewGroup

        // navView must exist before setupView, which casts it to BlocksFragmentView.
        navView = BlocksFragmentView(this, navDoc, view)
        val blocks = blocks
        if (blocks == null) {
            // The load waits until the view lifecycle is started and is cancelled with it; the job
            // is kept in sourceLoaderJob.
            sourceLoaderJob = viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                val sourceLoader = navDoc!!.sourceLoader ?: return@launchWhenStarted
                if (isHome && sourceLoader.delayedPreloadManager.isPreloadDelayEnabled()) {
                    delay(sourceLoader.configurationManager.preloadDelayMillis())
                }
                sourceLoader.load<List<BlockInfo<*, *>>>(isHome = false) // the home delay ran above
                    ?.catch { cause ->
                        this@BlocksNavFragment.blocks = emptyList()
                        // catch emits nothing, so after a failure the observer below never fires;
                        // only the blocks field changes.
                        Logger.logException(cause)
                    }
                    ?.let { flow ->
                        flow.asLiveData().observe(viewLifecycleOwner) { loadedBlocks ->
                            setupView(loadedBlocks, savedInstanceState)
                            // Set after setupView so the limit reflects the creators present once
                            // the blocks are laid out.
                            captureVideoResultContract.videoMaxDuration = getVideoMaxDuration()
                        }
                    }
            }
        } else {
            setupView(blocks, savedInstanceState)
            captureVideoResultContract.videoMaxDuration = getVideoMaxDuration()
        }
        // A fresh video launcher is registered on each view creation; launchCaptureVideo does
        // nothing until this has run.
        setCaptureVideoLauncher()

        return navView!!.rootView
    }

    /**
     * Steps run in a fixed order: assign the infos, lay them out, unpause, then restore creator
     * state, but only when a saved bundle is given.
     */
    internal fun setupView(blocks: List<BlockInfo<*, *>>, savedInstanceState: Bundle?) {
        (navView as BlocksFragmentView).blockInfos = blocks
        (navView as BlocksFragmentView).layoutBlocks()
        (navView as BlocksFragmentView).unpauseBlocks()
        (navView as BlocksFragmentView).let { view ->
            savedInstanceState?.let { bundle ->
                (view.navFragment as BlocksNavFragment?)?.blockCreators?.forEach {
                    it.restoreFromBundle(bundle)
                }
            }
        }

        toolbar?.let {
            Themer.themeToolbar(it)
        }
    }

    override fun addParamsToNavigationAction(action: String, params: MutableMap<String, Any>) {
        super.addParamsToNavigationAction(action, params)
        // Only "send_data" gets block values; creators whose key is null or empty are skipped, and
        // a creator with a key but a null value makes the !! throw.
        if ("send_data" == action) {
            blockCreators.forEach { blockCreator ->
                val blockInputKey = blockCreator.blockInputKey
                blockInputKey?.let {
                    if (!TextUtils.isEmpty(it)) params[it] = blockCreator.blockInputValue!!
                }
            }
        }
    }

    public override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(URI_KEY, pendingImageUri)

        blockCreators.forEach {
            // save block state
            if (!TextUtils.isEmpty(it.blockInputKey)) {
                // Each creator's bundle is stored under a prefixed key, e.g. key "email" is saved
                // as "blocks_nav_email".
                outState.putBundle("blocks_nav_" + it.blockInputKey, it.bundleToRestore)
            }
        }
    }

    /**
     * Pauses the blocks before super tears the view down.
     */
    override fun onDestroyView() {
        (navView as? BlocksFragmentView)?.pauseBlocks()
        super.onDestroyView()
    }

    override fun unregisterFromChanges() {
        super.unregisterFromChanges()
        (navView as? BlocksFragmentView)?.let { view ->
            (view.navFragment as BlocksNavFragment?)?.blockCreators?.forEach {
                it.unregisterFromChanges()
            }
        }
    }

    override fun getReloadTriggers(): ReloadTriggers {
        return super.getReloadTriggers()
    }

    override fun onReloadTriggered() {
        // Nothing is reloaded when the nav document has no source loader.
        reloadBlockInfo()
    }

    private fun reloadBlockInfo() {
        navDoc!!.sourceLoader?.reload()
    }

    override fun onResume() {
        super.onResume()
        // Each creator is told it is visible; navView!! throws if the view was never created.
        navView!!.let { view ->
            (view.navFragment as BlocksNavFragment?)?.blockCreators?.forEach {
                it.onBlockVisible()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        navView!!.let { view ->
            (view.navFragment as BlocksNavFragment?)?.blockCreators?.forEach {
                // Mirrors onResume by telling each creator it is hidden.
                it.onBlockHidden()
            }
        }
    }

    fun requestMediaFromGallery(imageCallback: (Uri?) -> Unit) {
        // Replaces any earlier callback, so an earlier pending pick reports to the new one.
        this.imageCallback = imageCallback
        val request = PickVisualMediaRequest.Builder()
            .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly)
            .build()
        pickMediaRequest.launch(request, null)
    }

    fun requestCameraPermission(cameraCallback: () -> Unit) {
        this.cameraCallback = cameraCallback

        // When the explanation dialog is shown, the real request waits for its Continue button.
        if (showCameraPrePermissionRequestDialog()) return

        // With scoped storage only camera and audio are requested; older devices also need
        // WRITE_EXTERNAL_STORAGE, the same lists as in showCameraPrePermissionRequestDialog.
        if (StorageUtils.hasScopedStorage()) {
            cameraPermissionRequest.launch(
                arrayOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO
                ),
                null
            )
        } else {
            cameraPermissionRequest.launch(
                arrayOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ),
                null
            )
        }
    }

    fun launchTakePhoto(photoUri: Uri?, takePhotoCallback: (Uri) -> Unit) {
        this.takePhotoCallback = takePhotoCallback
        // A null URI is still launched, but the result handler then returns without calling the
        // callback.
        this.photoUri = photoUri
        takePhotoLauncher.launch(photoUri, null)
    }

    private fun setCaptureVideoLauncher() {
        captureVideoLauncher = registerForActivityResult(captureVideoResultContract) { isSuccess ->
            if (isSuccess) {
                // The callback runs only on success and only if both the callback and the target
                // URI are set.
                val callback = captureVideoCallback ?: return@registerForActivityResult
                val uri = videoUri ?: return@registerForActivityResult
                callback.invoke(uri)
            }
        }
    }

    internal fun getVideoMaxDuration(): Int {
        val attachmentBlock =
            blockCreators.firstOrNull { it is AttachmentBlockCreator }?.blockContent as? AttachmentContent
        // The limit falls back to 30 when no AttachmentBlockCreator exists or its content is not
        // AttachmentContent; a content with videoMaxLength 60 yields 60.
        return attachmentBlock?.videoMaxLength ?: 30
    }

    internal val captureVideoResultContract = CaptureVideoContract()

    fun launchCaptureVideo(videoUri: Uri?, videoCallback: (Uri) -> Unit) {
        // A null URI returns before the callback is stored, so an earlier callback stays in place.
        if (videoUri == null) return
        captureVideoCallback = videoCallback
        this.videoUri = videoUri
        captureVideoLauncher?.launch(videoUri, null)
    }

    override fun onDestroy() {
        super.onDestroy()

        pickMediaRequest.unregister()
        cameraPermissionRequest.unregister()
    }

    private fun showCameraPrePermissionRequestDialog(): Boolean {
        val permissions = if (StorageUtils.hasScopedStorage()) {
            arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO
            )
        } else {
            arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }

        // True means the dialog was shown; false lets the caller request at once, which happens
        // when prompts are off or all permissions are already held.
        if (PermissionPrompts.isEnabled() && !PermissionUtils.hasPermissions(*permissions)) {
            AlertDialog.Builder(requireContext(), R.style.CustomDialogTheme).apply {
                setTitle(PermissionPrompts.Texts.Camera.title())
                setPositiveButton(getTrHelper().translate("general.continue")) { _, _ ->
                    cameraPermissionRequest.launch(permissions, null)
                }
                // Cancel only closes the dialog; cameraCallback stays stored but is not run.
                setNegativeButton(getTrHelper().translate("general.cancel"), null)
                setMessage(PermissionPrompts.Texts.Camera.description())
                create().show()
            }
            return true
        }
        return false
    }

    companion object {

        protected const val TAG = "BlocksNavFragment"

        /**
         * Bundle key for pendingImageUri.
         */
        private const val URI_KEY = "BlocksNavFragment.pendingUri"
    }
}
