/*
 * The attachment block shows either a picker (camera photo, camera video, gallery) or a preview of
 * one chosen image or video. The hosting BlocksNavFragment's permission and result callbacks
 * deliver a uri into the preview methods. Images are decoded, recompressed into the cache on a
 * coroutine and shown, with the cached path kept as the ImageView tag. Videos are played through a
 * PlayerController, which is paused and resumed with block visibility and released on unregister.
 * The view holder keeps the uris, thumbnail and video flag, which feed getInputValue and the save
 * and restore bundle.
 */
package com.prirero.android.models.block.common

import android.content.ContentValues
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.hardware.Camera
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.prirero.android.R
import com.prirero.android.fragments.BlocksNavFragment
import com.prirero.android.fragments.dialogs.feed.CompressingVideoDialog
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.NewBlockCreator

import java.io.ByteArrayInputStream
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import androidx.media3.common.MimeTypes
import app.StorageUtils
import common.AppContextHolder
import common.Logger
import common.ServiceLocator
import common.TrHelper
import o.BitmapUtils
import androidx.appcompat.app.AlertDialog
import o.FileUtils
import o.ImageLoader
import o.PlayerController
import o.PlayerView
import o.TemplateRenderer
import o.UriUtils
import o.VideoUtils
import o.getActivity
import o.setDebouncedClickListener

class AttachmentBlockCreator : NewBlockCreator<AttachmentContent, AttachmentBlockCreator.AttachmentViewHolder>() {
    /**
     * The one live player for this block; placePreviewVideo replaces it and releaseExoVideoPlayer
     * frees it.
     */
    private var controller: PlayerController? = null
    private var compressingVideoDialog: CompressingVideoDialog? = null

    /**
     * The uri last picked or captured; it stands in for the block url when the content has none,
     * and clearPreviewStatus nulls it.
     */
    internal var mediaUri: Uri? = null
    internal val trHelper: TrHelper = ServiceLocator.getTranslationHelper()

    /**
     * A null or empty url gives the picker, and any other url goes to image preview mode.
     */
    override fun setupBlockView(): AttachmentBlockCreator {
        super.setupBlockView()

        if (url.isNullOrEmpty()) {
            setPickerMode()
        } else {
            setImagePreviewMode()
        }

        return this
    }

    /**
     * The content's url wins over mediaUri; with a null url and a picked content uri, the uri's
     * string is returned.
     */
    private val url: String?
        get() = blockContent!!.url ?: mediaUri?.toString()

    /**
     * Shows the picker, tints its labels, icons and button backgrounds only when contrast mode is
     * customized, then wires the camera and gallery buttons.
     */
    private fun setPickerMode() = viewHolder.apply {
        mPickerLayout.visibility = View.VISIBLE
        mPreviewLayout.visibility = View.GONE

        ServiceLocator.getContrastModeHelper().apply {
            if (isCustomized) {
                val contrastModeColor = colorOrDefault(ContrastModeColor.Foreground1)
                tvPhoto.setTextColor(contrastModeColor)
                tvVideo.setTextColor(contrastModeColor)
                tvGallery.setTextColor(contrastModeColor)

                mPhotoIcon.setImageTintList(ColorStateList.valueOf(contrastModeColor))
                mVideoIcon.setImageTintList(ColorStateList.valueOf(contrastModeColor))
                mGalleryIcon.setImageTintList(ColorStateList.valueOf(contrastModeColor))

                llPhoto.backgroundTintList = ColorStateList.valueOf(
                    colorOrDefault(ContrastModeColor.Background3)
                )
                llVideo.backgroundTintList = ColorStateList.valueOf(
                    colorOrDefault(ContrastModeColor.Background3)
                )
                llGallery.backgroundTintList = ColorStateList.valueOf(
                    colorOrDefault(ContrastModeColor.Background3)
                )
            }
        }

        setPhotoAndVideoButtons()

        // The gallery button is shown whatever supportedTypes holds; unsupported picks are
        // filtered later by mime type.
        tvGallery.text = trHelper.translate("feed.image_library")
        llGallery.setOnClickListener {
            requestMediaFromGallery()
        }
    }

    private fun setPhotoAndVideoButtons() = viewHolder.apply {
        // Hide the photo and video buttons when the device has no camera
        val numberOfCameras = Camera.getNumberOfCameras()
        // With no camera both capture buttons are hidden and get no click listener.
        if (numberOfCameras < 1) {
            llPhoto.visibility = View.GONE
            llVideo.visibility = View.GONE
            return@apply
        }

        // The "== true" turns a null content or null supportedTypes into false, so a block without
        // types hides both capture buttons.
        val supportsImages = blockContent?.supportedTypes?.contains("image") == true
        val supportsVideos = blockContent?.supportedTypes?.contains("video") == true

        if (supportsImages) {
            tvPhoto.text = trHelper.translate("feed.photo")
            llPhoto.setDebouncedClickListener(2000) {
                launchPhoto()
            }
        }
        llPhoto.visibility = if (supportsImages) View.VISIBLE else View.GONE

        if (supportsVideos) {
            tvVideo.text = trHelper.translate("feed.video")
            llVideo.setDebouncedClickListener(2000) {
                launchVideo()
            }
        }
        llVideo.visibility = if (supportsVideos) View.VISIBLE else View.GONE
    }

    private fun launchPhoto() {
        // findFragment throws if the view has no fragment, and the cast throws if the host is not
        // a BlocksNavFragment.
        val fragment = FragmentManager.findFragment(viewHolder.itemView) as BlocksNavFragment
        fragment.requestCameraPermission {
            val photoUri = createPhotoUri()
            // The camera writes into the MediaStore uri made first; its result marks the block as
            // an image post and starts the image preview.
            fragment.launchTakePhoto(photoUri) { uri ->
                viewHolder.isVideoPost = false
                mediaUri = uri
                showPreviewImage(uri)
            }
        }
    }

    /**
     * Returns null when the view has no activity. With scoped storage the MediaStore row is placed
     * by RELATIVE_PATH under Pictures; otherwise its DATA column points at the temp file made in
     * the app's Eventapp/Photos folder. insert returns the new row's uri or null.
     */
    private fun createPhotoUri(): Uri? {
        val activity = viewHolder.itemView.getActivity() ?: return null
        val externalFilesDir = if (StorageUtils.hasScopedStorage()) activity.cacheDir else activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        val appDirectory = File(externalFilesDir, "Eventapp/Photos")
        appDirectory.mkdirs()
        val timeStamp = SimpleDateFormat("yyyy.MM.dd HH-mm-ss").format(Date())
        val image = File.createTempFile(timeStamp, ".jpg", appDirectory)
        return AppContextHolder.context.contentResolver.run {
            val values = ContentValues()
            values.put(MediaStore.Images.ImageColumns.TITLE, timeStamp)
            values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg")
            if (StorageUtils.hasScopedStorage()) {
                values.put(MediaStore.MediaColumns.DATE_TAKEN, System.currentTimeMillis())
                values.put(MediaStore.Images.ImageColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            } else {
                values.put(MediaStore.Images.ImageColumns.DATA, image.absolutePath)
            }
            insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        }
    }

    private fun launchVideo() {
        // The capture result is played straight from its resolved file path, without the length
        // check or copy that gallery videos go through.
        val parentFragment = FragmentManager.findFragment(viewHolder.itemView) as BlocksNavFragment
        parentFragment.requestCameraPermission {
            val videoUri = createVideoUri()
            parentFragment.launchCaptureVideo(videoUri) { uri ->
                viewHolder.isVideoPost = true
                viewHolder.videoUri = uri
                // A first frame becomes the thumbnail only when an activity is reachable;
                // otherwise videoThumbnail keeps its earlier value.
                viewHolder.itemView.getActivity()?.let { activity ->
                    viewHolder.videoThumbnail = VideoUtils.getFrameBitmap(activity, uri)
                }
                val videoPath = UriUtils.resolveFilePath(AppContextHolder.context, uri)
                placePreviewVideo(videoPath)
            }
        }
    }

    /**
     * Returns null when external storage is not mounted or the folder cannot be made. Only a path
     * is built here; the file itself is not created.
     */
    private fun createVideoUri(): Uri? {
        if (!StorageUtils.isExternalStorageMounted()) return null
        val fragment = FragmentManager.findFragment(viewHolder.itemView) as BlocksNavFragment
        val baseDirectory = if (StorageUtils.hasScopedStorage()) {
            fragment.requireContext().cacheDir
        } else {
            fragment.requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        }
        // Make sure we have a directory to write to.
        val mediaDirectory = File(baseDirectory, "Eventapp/Videos")
        // exists() is checked first because mkdirs returns false for a folder that is already
        // there.
        if (!mediaDirectory.exists() && !mediaDirectory.mkdirs()) {
            Logger.logMessage("failed to create directory")
            return null
        }
        // Locale.US keeps the digits of the name ASCII whatever the device locale.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        val path = mediaDirectory.path + File.separator + "VID_" + timeStamp + ".mp4"
        val videoFile = File(path)
        return FileUtils.getUriForFile(videoFile)
    }

    /**
     * mediaUri is set even when the callback gives null. A uri that is neither image nor video is
     * stored but shows no preview. Exceptions thrown while finding the host or starting the
     * request are logged, not rethrown.
     */
    internal fun requestMediaFromGallery() {
        try {
            (FragmentManager.findFragment(viewHolder.itemView) as BlocksNavFragment)
                .requestMediaFromGallery { uri ->
                    mediaUri = uri
                    uri?.apply {
                        val mimeType = UriUtils.getMimeType(this)
                        if (MimeTypes.isImage(mimeType)) {
                            showPreviewImage(uri)
                        } else if (MimeTypes.isVideo(mimeType)) {
                            showPreviewVideo(uri)
                        }
                    }
                }
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    internal fun showPreviewImage(imageUri: Uri) {
        val contentResolver = AppContextHolder.context.contentResolver
        // The bitmap is decoded on the calling thread before the coroutine starts, so a failure
        // here is outside the handler below.
        val bitmap = BitmapUtils.decodeBitmapFromUri(contentResolver, imageUri, true)
        // Failures in the compression coroutine are logged, and a dialog offers to pick again from
        // the gallery or to dismiss.
        val handler = CoroutineExceptionHandler { _, throwable ->
            Logger.logException(throwable)
            AlertDialog.Builder(viewHolder.blockView.context)
                .setMessage(trHelper.translate("camera_nav.image_format_not_supported"))
                .setPositiveButton(trHelper.translate("general.try_again")) { _, _ -> requestMediaFromGallery() }
                .setNegativeButton(trHelper.translate("general.dismiss")) { _, _ -> }
                .show()
        }
        ServiceLocator.appScope.launch(handler) {
            launch(handler) {
                val compressedImagePath = compressedImagePath(imageUri, bitmap)
                placePreviewImage(compressedImagePath)
            }
        }
    }

    /**
     * The tag holds the compressed file path that imageInput later sends as the image data.
     * imageUri copies mediaUri so getBundleToRestore can save it.
     */
    internal fun placePreviewImage(compressedImagePath: String) {
        val srcBitmap = BitmapFactory.decodeFile(compressedImagePath)
        setImagePreviewMode()
        viewHolder.mImage.setImageBitmap(srcBitmap)
        viewHolder.mImage.tag = compressedImagePath
        viewHolder.imageUri = mediaUri
    }

    private fun showPreviewVideo(videoUri: Uri) {
        // A video over the limit is rejected: the toast is built, shown, and the let then returns
        // from the function. With videoMaxLength 30, anything over 30000 ms stops here.
        if (VideoUtils.isLongerThan(videoUri, videoMaxLengthInMillis)) AppContextHolder.context
            .run { Toast.makeText(this, "Video cannot last more than ${blockContent!!.videoMaxLength} sec", Toast.LENGTH_SHORT) }
            .apply { show() }
            .let { return }

        // The dialog is shown before the background work; the handler dismisses it and toasts if
        // the copy or thumbnail fails.
        showCompressingVideoDialog()
        val handler = CoroutineExceptionHandler { _, throwable ->
            Logger.logException(throwable)
            dismissCompressingVideoDialog()
            Toast.makeText(AppContextHolder.context, "Video file is corrupted or empty", Toast.LENGTH_SHORT).show()
        }
        ServiceLocator.appScope.launch(handler) {
            launch(handler) {
                // A null copy result throws at the "!!" in prepareVideo, which lands in the
                // handler as a corrupted-file toast.
                val compressedVideoPath = prepareVideo(videoUri)
                dismissCompressingVideoDialog()
                placePreviewVideo(compressedVideoPath)
            }
        }
    }

    /**
     * Seconds times a Long 1000, so 60 gives 60000 ms and large values do not overflow Int.
     */
    private val videoMaxLengthInMillis
        get() = blockContent!!.videoMaxLength * 1000L

    private fun showCompressingVideoDialog() {
        // Without an activity no dialog is made, and dismissCompressingVideoDialog then does
        // nothing.
        viewHolder.itemView.getActivity()?.let { activity ->
            compressingVideoDialog = CompressingVideoDialog.newInstance()
            compressingVideoDialog?.show(activity.supportFragmentManager, "FeedCompressVideoDialog")
        }
    }

    internal fun dismissCompressingVideoDialog() {
        compressingVideoDialog?.dismiss()
    }

    /**
     * Sets the thumbnail as a side effect and returns the copied file's path; a null copy throws
     * NullPointerException.
     */
    internal fun prepareVideo(videoUri: Uri): String {
        viewHolder.videoThumbnail = VideoUtils.getVideoThumbnail(videoUri)
        return VideoUtils.copyVideoToAppDir(videoUri)!!
    }

    /**
     * Parsing a plain file path gives a uri without a scheme. A null videoUrl throws at the "!!"
     * before the player loads.
     */
    internal fun placePreviewVideo(videoUrl: String?) {
        viewHolder.apply {
            isVideoPost = true
            videoUri = Uri.parse(videoUrl)
            // A video placed again (a restored screen reloaded) replaces the player it had.
            releaseExoVideoPlayer()
            controller = PlayerController(AppContextHolder.context)
            controller!!.load(videoUrl!!)
            // Playback starts once the player is ready and is later toggled by onBlockVisible and
            // onBlockHidden.
            controller!!.player.playWhenReady = true
            playerView.setController(controller)
            setVideoPreviewMode()
        }
    }

    private fun releaseExoVideoPlayer() {
        controller?.release()
    }

    /**
     * The url is rendered through optionalRender; an empty render skips ImageLoader. The remove
     * label prefers the photo-specific text.
     */
    private fun setImagePreviewMode() = viewHolder.apply {
        mPickerLayout.visibility = View.GONE
        mPreviewLayout.visibility = View.VISIBLE

        url?.let { optionalRender(it) }?.takeIf { it.isNotEmpty() }?.let { ImageLoader.loadImageWithCallback(it, mImage) }

        mRemoveBtn.text = optionalRender(getRemoveImageLabel(blockContent!!))
        // Removing an image goes back to the picker without touching the player; the video variant
        // releases it first.
        mRemoveBtn.setOnClickListener {
            clearPreviewStatus()
            setPickerMode()
        }
    }

    private fun setVideoPreviewMode() = viewHolder.apply {
        mPickerLayout.visibility = View.GONE
        mPreviewLayout.visibility = View.VISIBLE

        mRemoveBtn.text = optionalRender(getRemoveVideoLabel(blockContent!!))
        mRemoveBtn.setOnClickListener {
            releaseExoVideoPlayer()
            clearPreviewStatus()
            setPickerMode()
        }
    }

    /**
     * Nulling both the content url and mediaUri makes url null, so the next setupBlockView shows
     * the picker. With the drawable, tag-side fields and flag reset, getInputValue returns an
     * empty map.
     */
    private fun clearPreviewStatus() {
        viewHolder.mImage.setImageDrawable(null)
        blockContent!!.url = null
        mediaUri = null
        viewHolder.isVideoPost = false
        viewHolder.videoThumbnail = null
        viewHolder.imageUri = null
        viewHolder.videoUri = null
    }

    /**
     * The specific label wins unless empty; with removePhotoLabel "" and removeLabel "Remove" the
     * result is "Remove". A null fallback throws at the "!!".
     */
    fun getRemoveImageLabel(attachmentContent: AttachmentContent): String {
        return (if (attachmentContent.removePhotoLabel.isEmpty()) attachmentContent.removeLabel
        else attachmentContent.removePhotoLabel)!!
    }

    fun getRemoveVideoLabel(attachmentContent: AttachmentContent): String {
        return (if (attachmentContent.removeVideoLabel.isEmpty()) attachmentContent.removeLabel
        else attachmentContent.removeVideoLabel)!!
    }

    /**
     * The label color is rendered as a template with renderValues and parsed; a parse result of
     * null throws at the "!!".
     */
    override fun themeBlockView(): AttachmentBlockCreator = viewHolder.run {
        val blockDirectives = this@AttachmentBlockCreator.blockDirectives

        if (blockDirectives.has(THEME_LABEL_COLOR)) {
            mRemoveBtn.setTextColor(
                ThemeHelper.Companion
                    .getInstance()
                    .parseColor(TemplateRenderer.render(blockDirectives.path(THEME_LABEL_COLOR).asText(), renderValues))!!.toInt()
            )
        }

        if (blockDirectives.has(THEME_BUTTON_GRAVITY)) {
            val layoutParams = mRemoveBtn.layoutParams as LinearLayout.LayoutParams
            // Unknown gravity strings fall back to left; assigning layoutParams back makes the
            // button lay out again.
            when (blockDirectives.path(THEME_BUTTON_GRAVITY).asText()) {
                "left" -> layoutParams.gravity = Gravity.LEFT
                "center" -> layoutParams.gravity = Gravity.CENTER_HORIZONTAL
                "right" -> layoutParams.gravity = Gravity.RIGHT
                else -> layoutParams.gravity = Gravity.LEFT
            }
            mRemoveBtn.layoutParams = layoutParams
        }

        this@AttachmentBlockCreator
    }

    /**
     * Saves the image uri, video uri and thumbnail under fixed keys that restoreFromBundle reads;
     * null values are stored as null.
     */
    override fun getBundleToRestore(): Bundle {
        return Bundle().apply {
            val imageUri = viewHolder.imageUri
            putParcelable("imageUri", imageUri)

            val videoUri = viewHolder.videoUri
            putParcelable("videoUri", videoUri)

            val videoThumbnail = viewHolder.videoThumbnail
            putParcelable("videoThumbnail", videoThumbnail)
        }
    }

    override fun restoreFromBundle(bundle: Bundle) {
        // The block's own data is expected nested under "blocks_nav_" plus blockInputKey. A saved
        // image reruns the whole compression path; if both uris are saved, both previews run.
        val blockBundle = bundle.getBundle("blocks_nav_" + blockInputKey)
        blockBundle?.let {
            val imageUri = it.getParcelable<Uri>("imageUri")
            if (imageUri != null) {
                mediaUri = imageUri
                showPreviewImage(imageUri)
            }

            val videoUri = it.getParcelable<Uri>("videoUri")
            if (videoUri != null) {
                viewHolder.videoThumbnail = blockBundle.getParcelable<Bitmap>("videoThumbnail")
                // Only the encoded path is passed, which for a uri parsed from a plain file path
                // is that path.
                placePreviewVideo(videoUrl = videoUri.encodedPath)
            }
        }
    }

    /**
     * Visibility only flips playWhenReady; the loaded media stays in the player.
     */
    override fun onBlockVisible() {
        super.onBlockVisible()

        resumeVideoEventually()
    }

    override fun onBlockHidden() {
        super.onBlockHidden()

        pauseVideoEventually()
    }

    override fun unregisterFromChanges() {
        super.unregisterFromChanges()

        // The creator is dropped (its screen is destroyed, or its block left the list), so the
        // paused player goes with it.
        releaseExoVideoPlayer()
    }

    private fun resumeVideoEventually() {
        controller?.player?.playWhenReady = true
    }

    private fun pauseVideoEventually() {
        controller?.player?.playWhenReady = false
    }

    /**
     * requireViewById throws if the inflated layout lacks any of these ids. The mutable fields
     * carry the chosen media for input and restore.
     */
    class AttachmentViewHolder(blockView: ViewGroup) : BlockCreator.BlockViewHolder(blockView) {
        val mPickerLayout: LinearLayout = blockView.requireViewById(R.id.llPicker)
        val mPreviewLayout: LinearLayout = blockView.requireViewById(R.id.llPreview)
        val llGallery: LinearLayout = blockView.requireViewById(R.id.llGallery)
        val llPhoto: LinearLayout = blockView.requireViewById(R.id.llPhoto)
        val llVideo: LinearLayout = blockView.requireViewById(R.id.llVideo)
        val tvGallery: TextView = blockView.requireViewById(R.id.tvGallery)
        val tvPhoto: TextView = blockView.requireViewById(R.id.tvPhoto)
        val tvVideo: TextView = blockView.requireViewById(R.id.tvVideo)
        val mPhotoIcon: ImageView = blockView.requireViewById(R.id.ivPhoto)
        val mVideoIcon: ImageView = blockView.requireViewById(R.id.ivVideo)
        val mGalleryIcon: ImageView = blockView.requireViewById(R.id.ivGallery)
        val mImage: ImageView = blockView.requireViewById(R.id.ivImage)
        val mRemoveBtn: Button = blockView.requireViewById(R.id.btnRemove)
        val playerView: PlayerView = blockView.requireViewById(R.id.pvVideo)
        var videoUri: Uri? = null
        var imageUri: Uri? = null
        var isVideoPost = false
        var videoThumbnail: Bitmap? = null

        override fun getBlockTitleId(): Int = 0

        /**
         * The video flag alone decides which map is built; clearPreviewStatus resets it to image.
         */
        override fun getInputValue(): Any? = if (isVideoPost) videoInput else imageInput

        /**
         * Without a thumbnail the result is an empty map. The long side is fixed at 1200 and the
         * other scaled by aspect: 1080x1920 gives width 1200*0.5625 = 675, height 1200; 1920x1080
         * gives height 1200/1.78 = 675; a square takes the else branch as 1200x1200.
         */
        private val videoInput: Any
            get() {
                if (videoThumbnail == null) return hashMapOf<String, Any>()
                val inputValues = HashMap<String, Any>()

                // build video thumbnail object
                val w = videoThumbnail!!.width
                val h = videoThumbnail!!.height
                val aspectRatio = w.toDouble() / h
                var height = 1200
                var width = 1200
                if (h > w) {
                    width = (height * aspectRatio).toInt()
                } else {
                    height = (width / aspectRatio).toInt()
                }
                // A failed compress or save is logged and leaves an empty data string instead of
                // failing the input.
                val imageData = try {
                    val compressToStream = BitmapUtils.compressToStream(videoThumbnail!!)
                    val byteArray = compressToStream.toByteArray()
                    BitmapUtils.saveImageToCache(ByteArrayInputStream(byteArray), "video_thumbnail.jpg")
                } catch (e: Exception) {
                    Logger.logException(e)
                    ""
                }
                val thumbnailObject = HashMap<String, Any>()
                thumbnailObject["contentType"] = "image/jpeg"
                thumbnailObject["data"] = imageData
                val thumbnailObjectSize = HashMap<String, Any>()
                thumbnailObjectSize["height"] = height
                thumbnailObjectSize["width"] = width
                thumbnailObject["size"] = thumbnailObjectSize

                inputValues["thumbnail"] = thumbnailObject

                // build video object
                try {
                    // The video gets the same computed size as its thumbnail; a null videoUri
                    // becomes the text "null".
                    inputValues["data"] = videoUri.toString()
                    inputValues["contentType"] = "video/mp4"
                    val size = HashMap<String, Any>()
                    size["height"] = height
                    size["width"] = width
                    inputValues["size"] = size
                } catch (e: Exception) {
                    Logger.logException(e)
                }
                return inputValues
            }

        /**
         * Needs a drawable and the non-empty path tag set by placePreviewImage; a drawable that is
         * not a BitmapDrawable throws ClassCastException.
         */
        private val imageInput: Any
            get() {
                var inputValues = HashMap<String, Any>()
                if (mImage.drawable != null && mImage.tag != null && mImage.tag.toString().isNotEmpty()) {
                    val srcBitmap = (mImage.drawable as BitmapDrawable).bitmap
                    inputValues = generateImageInputParams(srcBitmap, mImage.tag.toString())
                }
                return inputValues
            }

        /**
         * Image sizes use the keys image_height and image_width, unlike the height and width keys
         * of the video map.
         */
        fun generateImageInputParams(bitmap: Bitmap, savedImagePath: String): HashMap<String, Any> {
            val inputValues = HashMap<String, Any>()
            inputValues["contentType"] = "image/jpeg"
            inputValues["data"] = savedImagePath
            val size = HashMap<String, Any>()
            size["image_height"] = bitmap.height
            size["image_width"] = bitmap.width
            inputValues["size"] = size
            return inputValues
        }
    }

    /**
     * Keys looked up in blockDirectives by themeBlockView.
     */
    companion object {
        private const val THEME_LABEL_COLOR = "color_label"
        private const val THEME_BUTTON_GRAVITY = "button_gravity"
    }
}
