/*
 * Shows one note as a vertical list of editable text rows and image rows, lets the user attach
 * images from the photo picker or the camera, and saves or deletes the note when the user leaves.
 * NoteNavPresenter holds the note document, its element list and the edited and saved flags. The
 * fragment builds the row views and exposes view operations (child access, removal, keyboard,
 * media bar, sharing) that the presenter calls back. Views are bound in onCreateView, and the
 * presenter is created in onActivityCreated before any listener that calls it is wired. Picker and
 * camera results reach the note through presenter.insertImage.
 */
package com.prirero.android.notes

import android.Manifest
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.ScaleAnimation
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.ScrollView
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.fasterxml.jackson.databind.node.NullNode
import com.prirero.android.R
import com.prirero.android.fragments.NavFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ShareHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.notes.model.NoteDocument
import com.prirero.android.notes.model.NoteNavDoc
import com.prirero.android.utils.ObjectMapperFactory
import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import androidx.activity.OnBackPressedCallback
import common.ContextHolder
import common.ServiceLocator
import androidx.appcompat.app.AlertDialog
import common.DrawableUtils
import common.ErrorReporter
import androidx.core.content.FileProvider
import o.ImageLoader
import o.KeyboardUtils
import shared.KeyboardHelper
import androidx.activity.result.PickVisualMediaRequest
import app.NoteNavPresenter
import common.NoteEditText
import common.NoteImage
import common.PermissionPrompts
import common.PermissionUtils
import androidx.activity.result.contract.ActivityResultContracts
import o.setDebouncedClickListener

/**
 * Subclasses can reach the presenter through the protected field. Every presenter call made from a
 * listener assumes onActivityCreated has already run.
 */
open class NoteNavUi : NavFragment<NoteNavDoc, NoteNavPresenter>() {

    private lateinit var notesLayout: LinearLayout
    private lateinit var noteParent: LinearLayout
    private lateinit var parentTitle: TextView
    private lateinit var separator: View
    private lateinit var popupMenuAnchor: View
    private lateinit var scrollView: ScrollView
    private lateinit var attachImages: LinearLayout
    private lateinit var gallery: ImageView
    private lateinit var camera: ImageView

    /**
     * Set when the picker delivers an image and cleared in onResume, so isOpenedFromResult reports
     * true only between that result callback and the next resume.
     */
    private var openedFromResult = false
    /**
     * Counts image rows whose load has not finished during the first render. Each load callback
     * decrements it, and at zero the list scrolls to the bottom once.
     */
    private var imagesToLoad = 0
    /**
     * Once true, images are no longer counted and no further automatic scroll happens for this
     * fragment instance.
     */
    private var alreadyScrolled = false

    /**
     * Assigned in onActivityCreated. Reading it earlier throws, as a lateinit property does.
     */
    protected lateinit var presenter: NoteNavPresenter

    /**
     * Content URI string of the file the camera is asked to write into. TakePicture only reports
     * success, so the URI is kept here and also saved in the instance state, which lets a
     * recreated fragment still insert the photo.
     */
    private var pendingImageUri = ""

    /**
     * A null uri means the user closed the picker, and then nothing is inserted and the flag is
     * left unchanged.
     */
    private val pickMediaRequest = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        if (uri != null) {
            presenter.insertImage(uri)
            openedFromResult = true
        }
    }

    /**
     * Inserts the photo only if the camera reported success and a target URI was recorded before
     * launch.
     */
    private val takePhotoPermissionRequest =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { isSuccess ->
            if (isSuccess && !TextUtils.isEmpty(pendingImageUri)) {
                presenter.insertImage(Uri.parse(pendingImageUri))
            }
        }

    /**
     * When the permission is granted, this creates a per-shot file in the app cache, exposes it as
     * a content URI, records it and opens the camera. When it is denied, a dialog offers to open
     * the app settings.
     */
    private val cameraPermissionRequest =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isAccepted ->
            if (isAccepted) {
                // The millisecond timestamp keeps file names distinct between consecutive shots.
                val fileName = "note_image_" + System.currentTimeMillis()
                val file = File(ContextHolder.appContext.cacheDir, "internal_media")
                // The result of mkdir is ignored; the directory only has to exist before the
                // camera writes into it.
                file.mkdir()
                val tmpImage = File(file, fileName)
                // FileProvider throws IllegalArgumentException if this authority or the cache
                // subfolder is not declared for it.
                val uri = FileProvider.getUriForFile(ContextHolder.appContext, "com.prirero.eventspace.fileprovider", tmpImage)
                pendingImageUri = uri.toString()
                takePhotoPermissionRequest.launch(uri, null)
            } else {
                val builder = AlertDialog.Builder(requireContext())
                builder.setTitle("Grant permissions")
                    .setPositiveButton("Settings") { _, _ -> PermissionUtils.openAppSettings(requireActivity()) }
                    .setNegativeButton("Cancel", null)
                    .setMessage("You have to grant permissions in order to take a photo")
                    .create().show()
            }
        }

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)
        // Restores the camera target after recreation. A missing bundle or key yields an empty
        // string, which the TakePicture callback treats as no target.
        pendingImageUri = inState?.getString(URI_KEY, "") ?: ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates through the base fragment helper and binds every view field before anything
        // else can touch them.
        val v = inflateFragmentView(inflater, container, R.layout.fragment_note)
        initViews(v)
        return v
    }

    /**
     * Each lookup is asserted non-null, so a layout lacking one of these ids fails here instead of
     * at first use.
     */
    private fun initViews(v: View) {
        notesLayout = v.findViewById<LinearLayout>(R.id.notesLayout)!!
        noteParent = v.findViewById<LinearLayout>(R.id.noteParent)!!
        parentTitle = v.findViewById<TextView>(R.id.parentTitle)!!
        separator = v.findViewById<View>(R.id.noteSeparator)!!
        popupMenuAnchor = v.findViewById<View>(R.id.popupMenuAnchor)!!
        scrollView = v.findViewById<ScrollView>(R.id.noteScrollView)!!
        attachImages = v.findViewById<LinearLayout>(R.id.attachImagesLayout)!!
        gallery = v.findViewById<ImageView>(R.id.ivGallery)!!
        camera = v.findViewById<ImageView>(R.id.ivCamera)!!
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The callback is tied to the view lifecycle, so it is removed with the view. It routes
        // the system back gesture through onBackPressed so that the save and delete logic runs.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBackPressed()
            }
        })
        // The presenter receives the already inflated view. initListeners must follow because its
        // click handlers call the presenter.
        this.presenter = NoteNavPresenter(this, this.navDoc, view)
        initListeners()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before onActivityCreated and depends only on contrastModeHelper, not on the
        // presenter.
        themeUIForContrastMode()
    }

    private fun themeUIForContrastMode() {
        // In the default appearance the layout colors stay untouched. Otherwise the root and the
        // media bar get Background4, and both icons are tinted Foreground1 with white as the
        // fallback.
        if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) {
            Themer.applyViewTheme(
                requireView().findViewById<View>(R.id.noteRL)!!,
                NullNode.instance,
                ContrastModeColor.Background4
            )
            Themer.applyViewTheme(
                attachImages,
                NullNode.instance,
                ContrastModeColor.Background4
            )
            gallery.imageTintList = ColorStateList.valueOf(
                contrastModeHelper.colorOrDefault(
                    ContrastModeColor.Foreground1,
                    Color.WHITE
                )
            )
            camera.imageTintList = ColorStateList.valueOf(
                contrastModeHelper.colorOrDefault(
                    ContrastModeColor.Foreground1,
                    Color.WHITE
                )
            )
        }
    }

    private fun initListeners() {
        notesLayout.setOnClickListener { presenter.onLayoutClicked() }
        // Both buttons use a 2000 ms debounce window and hide the keyboard before the picker or
        // camera flow starts.
        gallery.setDebouncedClickListener(2000L) {
            hideKeyboard()
            pickMedia()
        }
        camera.setDebouncedClickListener(2000L) {
            hideKeyboard()
            requestCameraPermission()
        }
    }

    /**
     * Restricts the system photo picker to images.
     */
    private fun pickMedia() {
        val builder = PickVisualMediaRequest.Builder()
        builder.setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly)
        val request = builder.build()
        pickMediaRequest.launch(request, null)
    }

    /**
     * If the explanatory dialog is shown, its Continue button launches the system request later.
     * Otherwise the request is launched right away.
     */
    private fun requestCameraPermission() {
        if (showPrePermissionRequestDialog(Manifest.permission.CAMERA)) {
            return
        }
        cameraPermissionRequest.launch(Manifest.permission.CAMERA, null)
    }

    /**
     * Returns true only when prompts are enabled, the permission is missing and a context is
     * available, meaning the dialog took over. A detached fragment returns false, so the caller
     * requests the permission directly.
     */
    private fun showPrePermissionRequestDialog(permission: String): Boolean {
        if (PermissionPrompts.isEnabled() && !PermissionUtils.isPermissionGranted(permission)) {
            val ctx = context ?: return false
            val dialogBuilder = AlertDialog.Builder(ctx, R.style.CustomDialogTheme)
                .setTitle(PermissionPrompts.Texts.Camera.title())
                .setPositiveButton(trHelper.getForOS("general.continue")) { _, _ ->
                    cameraPermissionRequest.launch(permission, null)
                }
                .setNegativeButton(trHelper.getForOS("general.cancel"), null)
            // Chooses the camera text for the CAMERA permission and the gallery text for any other
            // permission.
            val description = if (permission == Manifest.permission.CAMERA) {
                PermissionPrompts.Texts.Camera.description()
            } else {
                PermissionPrompts.Texts.Gallery.description()
            }
            dialogBuilder.setMessage(description).create().show()
            return true
        }
        return false
    }

    /**
     * Every item is reported as handled, even ids this method does not recognise.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when {
            item.itemId == android.R.id.home -> onBackPressed()
            item.itemId == R.id.menu_share -> {
                val presenter = this.presenter
                val map = HashMap<String, Any>()
                val list = ArrayList<Map<String, String>>()
                for (element in presenter.noteElements) {
                    val elementMap = HashMap<String, String>()
                    if (element is NoteDocument.TextNoteElement) {
                        elementMap["type"] = "text"
                        elementMap["mime_type"] = "text/plain"
                        elementMap["content"] = element.getText() ?: ""
                    } else if (element is NoteDocument.ImageNoteElement) {
                        elementMap["type"] = "image"
                        elementMap["mime_type"] = "image/*"
                        elementMap["content"] = element.getUrl() ?: ""
                    }
                    list.add(elementMap)
                }
                map["title"] = "Shared notes"
                map["data"] = list
                // noteView is asserted non-null and hands the payload to shareAllNotesItems, which
                // passes it to ShareHelper.shareItems.
                presenter.noteView!!.shareAllNotesItems(map)
            }
        }
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater)
        setToolbarMenu()
    }

    private fun setToolbarMenu() {
        // The menu is inflated into the fragment's own toolbar, not into the Menu passed to
        // onCreateOptionsMenu.
        toolbar.inflateMenu(R.menu.new_note_menu)
        val menuItem = toolbar.menu?.findItem(R.id.menu_share)

        // colorize share btn
        if (menuItem != null) {
            Themer.applyMenuItemTheme(menuItem, ContrastModeColor.Primary)
        }
    }

    override fun onResume() {
        super.onResume()
        // Clears the picker flag once the fragment is visible again.
        openedFromResult = false
    }

    /**
     * For an existing note, emptiness is judged by the element list in element mode and by null or
     * empty content in content mode. A note that is not empty, or is new, is saved only if edited,
     * and then the back stack is popped, whether or not a save happened.
     */
    fun onBackPressed() {
        val presenter = this.presenter
        if (!presenter.isNewNote()) {
            val isEmpty = if (presenter.usesNoteElements()) {
                presenter.noteElements.isEmpty()
            } else {
                presenter.document.getContent().isNullOrEmpty()
            }
            // An existing note left empty is removed through its delete script and the view stays open
            if (isEmpty) {
                val deleteButton = (presenter.navDoc as NoteNavDoc).actions.deleteButton
                if (deleteButton != null) {
                    try {
                        // The note document is converted to a map with the app's Jackson
                        // ObjectMapper and stored under "note" in the params before the script
                        // runs.
                        val params: MutableMap<String, Any> = deleteButton.cloneParams()
                        params["note"] = ObjectMapperFactory.getObjectMapper()
                            .convertValue(presenter.document, Map::class.java)
                        deleteButton.params = params
                        ServiceLocator.appScriptsExecutor().executeAppScript(deleteButton)
                    } catch (e: Throwable) {
                        // Any failure while preparing or running the delete script, including
                        // runtime errors, is reported as an IOException carrying the cause.
                        ErrorReporter.report(IOException("Unable to delete note: js is failed.", e))
                    }
                }
                return
            }
        }
        if (presenter.isEdited) {
            if (presenter.usesNoteElements()) {
                // In element mode the text edits live in the element objects, so the list is
                // copied into the document before saving.
                presenter.document.setNoteElements(presenter.noteElements)
                presenter.save(presenter.document)
                presenter.isSaved = true
            } else {
                // Set content
                val content = presenter.document.getContent()
                presenter.document.setContent(content)
                // Timestamps are whole seconds, with the fraction truncated: 12_345_678 ms becomes
                // 12_345. The persistent timestamp is set only for a new note, so it keeps its
                // first save time.
                val dateNow = Date()
                presenter.document.setTimestampEdited(dateNow.time / 1000)
                if (presenter.isNewNote()) {
                    presenter.document.setTimestampPersistent(dateNow.time / 1000)
                }
                presenter.save(presenter.document)
                presenter.isSaved = true
            }
        }

        NavHostFragment.findNavController(this).popBackStack()
    }

    /**
     * Null or empty input returns early and leaves the current rows on screen. Otherwise every row
     * is rebuilt from the list. Null items fail their non-null assertion, and types other than
     * TEXT and IMAGE are skipped.
     */
    fun setNoteItems(items: List<NoteDocument.NoteElement?>?) {
        if (items.isNullOrEmpty()) return
        notesLayout.removeAllViews()

        // Images are counted only before the first scroll, so rebuilding the list later does not
        // wait for those images again.
        if (!alreadyScrolled) {
            // only increase on first load
            for (item in items) {
                if (item!!.getType() === NoteDocument.NoteElement.Type.IMAGE) imagesToLoad++
            }
        }
        for (item in items) {
            when (item!!.getType()) {
                NoteDocument.NoteElement.Type.TEXT -> {
                    val editText = createEditTextView((item as NoteDocument.TextNoteElement))
                    notesLayout.addView(editText)
                }

                NoteDocument.NoteElement.Type.IMAGE -> {
                    val localNoteImage = NoteImage(context)
                    // The element timestamp is the tag. findViewWithTag compares tags with equals,
                    // so removeImageView and getImageViewWithTag find this row by the same Long
                    // value.
                    localNoteImage.tag = (item as NoteDocument.ImageNoteElement).getTimestamp()
                    localNoteImage.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    // The background overlay and the spinner are tinted with the primary color,
                    // which is asserted non-null.
                    localNoteImage.picBackgroundView.backgroundTintList = ColorStateList.valueOf(Themer.getPrimaryColor()!!)
                    localNoteImage.progressBar.indeterminateDrawable.setColorFilter(Themer.getPrimaryColor()!!, PorterDuff.Mode.SRC_ATOP)
                    notesLayout.addView(localNoteImage)
                    localNoteImage.progressBar.visibility = View.VISIBLE

                    // Both outcomes hide the spinner, decrement the counter and try the initial
                    // scroll, so a failed load does not block it. With two images the count goes 2
                    // → 1 → 0, and only the last callback scrolls.
                    ImageLoader.loadImageWithCallback(item.getUrl(), localNoteImage.pic, object : ImageLoader.ImageCallback() {
                            override fun onLoadingFailed(exception: Exception?) {
                                localNoteImage.progressBar.visibility = View.GONE
                                imagesToLoad--
                                scrollOnInitialLoad()
                            }

                            override fun onLoadingComplete(loadedImage: Drawable?) {
                                localNoteImage.progressBar.visibility = View.GONE
                                imagesToLoad--
                                scrollOnInitialLoad()

                                localNoteImage.pic.setImageBitmap(DrawableUtils.toBitmap(loadedImage))
                            }
                        })

                    // Records the focused image as the presenter's focusedElement.
                    localNoteImage.setOnFocusChangeListener { _: View?, hasFocus: Boolean ->
                        if (hasFocus) {
                            presenter.focusedElement = item
                        }
                    }

                    // A long press shows the highlight overlay and a share/delete popup anchored
                    // at popupMenuAnchor. Dismissing the popup hides the overlay. Returning false
                    // leaves the long click unconsumed.
                    localNoteImage.setOnLongClickListener {
                        localNoteImage.picBackgroundView.visibility = View.VISIBLE
                        val menu = PopupMenu(context, popupMenuAnchor)
                        menu.menu.add(Menu.NONE, MENU_ID_SHARE, Menu.NONE, trHelper.getForOS(I18N_SHARE))
                        menu.menu.add(Menu.NONE, MENU_ID_DELETE, Menu.NONE, trHelper.getForOS(I18N_DELETE))
                        menu.setOnMenuItemClickListener { menuItem: MenuItem ->
                            when (menuItem.itemId) {
                                MENU_ID_DELETE -> {
                                    presenter.removeElement(item, localNoteImage)
                                    return@setOnMenuItemClickListener true
                                }

                                MENU_ID_SHARE -> {
                                    shareImage(item as NoteDocument.ImageNoteElement)
                                    return@setOnMenuItemClickListener true
                                }
                            }
                            false
                        }
                        menu.setOnDismissListener { localNoteImage.picBackgroundView.visibility = View.GONE }
                        menu.show()
                        false
                    }
                    // Pressing delete on a focused image removes it and marks the note edited. If
                    // that empties the list, a new bottom text row is added so there is still a
                    // field to type into. The key event is never consumed.
                    localNoteImage.setOnKeyListener { _: View?, keyCode: Int, _: KeyEvent? ->
                        if (localNoteImage.hasFocus() && keyCode == KeyEvent.KEYCODE_DEL) {
                            presenter.isEdited = true
                            presenter.removeElement(item, localNoteImage)
                            if (notesLayout.childCount == 0) {
                                createEditTextOnBottom()
                            }
                        }
                        false
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * The url is asserted non-null. The shared file name carries the current millisecond time.
     */
    private fun shareImage(element: NoteDocument.ImageNoteElement) {
        val shareHelper = ShareHelper()
        shareHelper.shareImage(
            this,
            element.getUrl()!!,
            "note_image_${System.currentTimeMillis()}.jpg")
    }

    /**
     * The scroll is posted so it runs after the new rows are laid out. The flag is set
     * immediately, so the scroll happens at most once.
     */
    private fun scrollOnInitialLoad() {
        if (!alreadyScrolled && imagesToLoad == 0) {
            scrollView.post {
                scrollView.fullScroll(View.FOCUS_DOWN)
            }
            alreadyScrolled = true
        }
    }

    /**
     * Adds the trailing input row and returns it. Focus maps it to the presenter's
     * bottomTextElement. In element mode, text goes into that element, which is asserted non-null;
     * in content mode it goes into the document content.
     */
    fun createEditTextOnBottom(): EditText {
        val editText = NoteEditText(context) { presenter.onKeyboardDismissed() }.apply {
            id = R.id.notes_edit_text_bottom
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
            background = null
        }
        notesLayout.addView(editText)
        editText.setOnFocusChangeListener { _: View?, hasFocus: Boolean ->
            if (hasFocus) {
                presenter.focusedElement = presenter.bottomTextElement
            }
        }
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {}
            override fun afterTextChanged(editable: Editable) {
                if (presenter.usesNoteElements()) {
                    presenter.isEdited = true
                    presenter.bottomTextElement!!.setText(editable.toString())
                } else {
                    val content = editable.toString()
                    presenter.isEdited = true
                    presenter.document.setContent(content)
                }
                // an emptied bottom field is dropped unless it is the only row left
                if (TextUtils.isEmpty(editable.toString())) {
                    // With rows [image, bottom text], clearing the text removes the bottom row.
                    // With only [bottom text], it stays.
                    if (presenter.noteView!!.getChildCount() > 1) {
                        presenter.removeElement(presenter.bottomTextElement, editText)
                    }
                }
            }
        })
        styleEditTextForContrastMode(editText = editText)
        return editText
    }

    /**
     * Content-mode row: a plain EditText that writes every change straight into the document
     * content. It sets no focus tracking and no contrast colors.
     */
    @Deprecated("")
    fun setNoteContents(text: String?) {
        val editText = EditText(context).apply {
            id = R.id.notes_edit_text
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
            setText(text)
            background = null
        }

        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {}
            override fun afterTextChanged(editable: Editable) {
                val content = editable.toString()
                presenter.isEdited = true
                presenter.document.setContent(content)
            }
        })
        notesLayout.addView(editText)
    }

    /**
     * Shows the parent row and its title. Tapping the row runs each update script in list order,
     * and a failure is reported without stopping the later scripts.
     */
    fun showNoteParent(title: String?, updateNoteScripts: List<AppScriptInfo>) {
        noteParent.visibility = View.VISIBLE
        noteParent.setOnClickListener {
            for (script in updateNoteScripts) {
                try {
                    ServiceLocator.appScriptsExecutor().executeAppScript(script)
                } catch (e: Exception) {
                    ErrorReporter.report(e)
                }
            }
        }
        parentTitle.text = title
        separator.visibility = View.VISIBLE

        // The separator grows horizontally from its centre: X scales from 0 to 1 and Y stays 1.
        // The animation starts after 400 ms, lasts 400 ms, and fillAfter keeps the final scale.
        val animation = ScaleAnimation(0f, 1f, 1f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
            interpolator = DecelerateInterpolator()
            startOffset = 400
            fillAfter = true
            duration = 400
        }
        separator.startAnimation(animation)
    }

    /**
     * Hides the parent row and the separator at once, with no animation.
     */
    fun removeNoteParent() {
        noteParent.visibility = View.GONE
        separator.visibility = View.GONE
    }

    /**
     * Edits are written into the element object itself and mark the note edited. The document
     * receives them only when onBackPressed copies the element list.
     */
    private fun createEditTextView(item: NoteDocument.TextNoteElement): EditText {
        val editText = NoteEditText(context) { presenter.onKeyboardDismissed() }.apply {
            id = R.id.notes_edit_text
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
            setText(item.getText())
            background = null
        }

        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {}
            override fun afterTextChanged(editable: Editable) {
                presenter.isEdited = true
                item.setText(editable.toString())
            }
        })
        editText.setOnFocusChangeListener { _: View?, hasFocus: Boolean ->
            if (hasFocus) this.presenter.focusedElement = item
        }
        styleEditTextForContrastMode(editText = editText)
        return editText
    }

    /**
     * In the default appearance the platform colors stay. Otherwise text gets Foreground1 and
     * hints get Foreground2, both falling back to white.
     */
    private fun styleEditTextForContrastMode(editText: EditText) {
        if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) {
            editText.setTextColor(
                contrastModeHelper.colorOrDefault(
                    ContrastModeColor.Foreground1,
                    Color.WHITE
                )
            )
            editText.setHintTextColor(
                contrastModeHelper.colorOrDefault(
                    ContrastModeColor.Foreground2,
                    Color.WHITE
                )
            )
        }
    }

    fun showMediaBar() {
        attachImages.visibility = View.VISIBLE
    }

    fun hideMediaBar() {
        attachImages.visibility = View.GONE
    }

    /**
     * Only an EditText at index 0 gets the hint. With rows [image, text], no row shows a hint.
     */
    fun updateHintLabels() {
        for (i in 0 until notesLayout.childCount) {
            val child = notesLayout.getChildAt(i)
            if (child is EditText) {
                // place hint text only for first row
                child.hint = if (i == 0) trHelper.getForOS(I18N_NOTE_HINT) else null
            }
        }
    }

    /**
     * Presenter-facing accessors over the row container. An index outside the row range returns
     * null.
     */
    fun getChildAt(i: Int): View? = notesLayout.getChildAt(i)

    fun getChildCount(): Int = notesLayout.childCount

    /**
     * Does nothing when no row carries this timestamp tag.
     */
    fun removeImageView(timestamp: Long) {
        val imageView = notesLayout.findViewWithTag<View>(timestamp)
        if (imageView != null) {
            removeView(imageView)
        }
    }

    /**
     * Returns null when no row has the tag.
     */
    fun getImageViewWithTag(timestamp: Long): NoteImage? =
        notesLayout.findViewWithTag(timestamp)

    fun removeView(view: View) {
        notesLayout.removeView(view)
    }

    fun removeViewAt(i: Int) {
        notesLayout.removeViewAt(i)
    }

    fun isOpenedFromResult(): Boolean = openedFromResult

    /**
     * Shows the soft keyboard for the given view.
     */
    fun showKeyboard(editText: View) {
        KeyboardUtils.showKeyboard(context, editText)
    }

    fun hideKeyboard() {
        KeyboardHelper.hideKeyboardFromActivity(requireActivity())
    }

    /**
     * Leaves without the save and delete logic of onBackPressed.
     */
    fun closeView() {
        KeyboardHelper.hideKeyboardFromActivity(requireActivity())
        NavHostFragment.findNavController(this).popBackStack()
    }

    override fun onReloadTriggered() {}

    fun shareAllNotesItems(map: Map<String, *>) {
        ShareHelper().shareItems(this, map)
    }

    /**
     * Saves the camera target so that onCreate can restore it.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(URI_KEY, pendingImageUri)
    }

    override fun providesOptionsMenu() = true

    /**
     * Detaches the click handlers, which capture the fragment and presenter, from views that may
     * outlive this view lifecycle.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        notesLayout.setOnClickListener(null)
        gallery.setOnClickListener(null)
        camera.setOnClickListener(null)
    }

    /**
     * Unregisters all three result launchers when the fragment itself is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        takePhotoPermissionRequest.unregister()
        cameraPermissionRequest.unregister()
        pickMediaRequest.unregister()
    }

    companion object {

        /**
         * The ids tell the two image popup actions apart in the click handler.
         */
        private const val MENU_ID_DELETE = 1
        private const val MENU_ID_SHARE = 2

        /**
         * Translation keys resolved through trHelper.getForOS.
         */
        private const val I18N_NOTE_HINT = "note_nav.write_note_hint"
        private const val I18N_DELETE = "general.delete"
        private const val I18N_SHARE = "general.share"

        /**
         * Bundle key under which the camera target URI is saved and restored.
         */
        private const val URI_KEY = "NoteNavUi.pendingImageUri"
    }
}
