/*
 * Shows a single image, loaded from a URL, in a fullscreen page with a translucent toolbar whose
 * up button navigates back. The URL comes from arguments built by fullscreenArgs. It is written to
 * the saved state and read back in onCreate, with the saved copy taking priority. onResume
 * switches the host activity to fullscreen with free orientation, and onPause switches it back to
 * portrait and normal mode.
 */
package com.prirero.android.fragments.feed

import android.content.pm.ActivityInfo
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.Toolbar

import com.prirero.android.R
import com.prirero.android.PrireRoActivity
import com.prirero.android.fragments.CoreFragment
import com.prirero.android.functions.ResetNavigationFunction

import kotlin.jvm.JvmStatic

import androidx.core.os.bundleOf
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.drawable.toBitmap
import o.ImageLoader
import android.widget.ImageView
import androidx.navigation.Navigation
class FullscreenImageFragment : CoreFragment(R.layout.fragment_image_fullscreen) {

    companion object {

        const val BACKSTACK_TAG = "ExpandedImageDialog"
        /**
         * Despite the key's wording, it stores the URL string. Both the arguments and the saved
         * state use this same key.
         */
        const val ARGS_IMAGE_URL = "imageBitmap"

        @JvmStatic
        fun fullscreenArgs(imageURL: String): Bundle {
            // Besides the URL, the bundle carries two flags: fullscreen set to true and
            // with_toolbar set to false.
            return bundleOf(
                "fullscreen" to true,
                "with_toolbar" to false,
                ARGS_IMAGE_URL to imageURL
            )
        }
    }

    private lateinit var translucentToolbar: Toolbar

    private lateinit var imagePreview: ImageView

    private lateinit var imageUrl: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If neither bundle holds the key, imageUrl becomes an empty string. The lateinit is
        // therefore always set before onViewCreated reads it.
        imageUrl = savedInstanceState?.getString(ARGS_IMAGE_URL)
            ?: (arguments?.getString(ARGS_IMAGE_URL) ?: "")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        translucentToolbar = view.findViewById<Toolbar>(R.id.toolbar)!!

        (activity as? AppCompatActivity)?.apply {
            setSupportActionBar(translucentToolbar)
        }
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        (activity as? AppCompatActivity)?.supportActionBar?.setTitle(" ")

        translucentToolbar.setNavigationOnClickListener {
            // reset navigation only if navigating up did not succeed
            if (!Navigation.findNavController(translucentToolbar).navigateUp()) {
                ResetNavigationFunction().execute(this)
            }
        }

        imagePreview = view.findViewById<ImageView>(R.id.imagePreview)!!
        // The image loads through a callback. If the drawable is null, the preview stays empty.
        ImageLoader.loadImage(imageUrl, requireContext(), callback = object : ImageLoader.ImageCallback() {
            override fun onLoadingComplete(drawable: Drawable?) {
                super.onLoadingComplete(drawable)
                drawable?.let {it.toBitmap()
                    .also { bmp ->
                        imagePreview.setImageBitmap(bmp)
                    }
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()

        (activity as? PrireRoActivity)?.setFullscreenMode(true)

        // let the system choose the orientation while viewing the image
        requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
    }

    override fun onPause() {
        super.onPause()

        (activity as? PrireRoActivity)?.setFullscreenMode(false)

        // Forcing portrait here means leaving this screen always returns to portrait, even if the
        // user had rotated the device.
        requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the listener means the toolbar no longer holds a lambda that captures this
        // fragment once its view is gone.
        translucentToolbar.setNavigationOnClickListener(null)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(ARGS_IMAGE_URL, imageUrl)
    }
}
