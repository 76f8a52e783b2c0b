/*
 * Shows the user's own QR code with an optional avatar image over it. A ScannerViewModel must be
 * attached through withViewModel before the view is created. Once the view exists, each state
 * emission is collected in the view lifecycle's scope. Its QR payload is rendered to a bitmap
 * sized from the root view, and its image URL is loaded through ImageLoader. The binding exists
 * only between onViewCreated and onDestroyView, so asynchronous callbacks reach it through the
 * nullable backing field.
 */
package com.prirero.android.modules.qrscanner

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.prirero.android.R
import com.prirero.android.databinding.FragmentScannerQrBinding
import androidx.core.graphics.drawable.toBitmap
import common.IHasName
import common.Logger
import common.QrCodeGenerator
import o.ImageLoader
import o.ScannerViewModel

class ScannerQrFragment : Fragment(R.layout.fragment_scanner_qr), IHasName {

    private var _binding: FragmentScannerQrBinding? = null
    /**
     * Throws if read outside the onViewCreated to onDestroyView window; code that may run later
     * uses _binding instead.
     */
    private val binding get() = _binding!!

    private var viewModel: ScannerViewModel? = null

    fun withViewModel(viewModel: ScannerViewModel) {
        this.viewModel = viewModel
    }

    override fun getViewName(): String {
        return "scanner/qr"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentScannerQrBinding.bind(view)

        // If no view model was attached, the safe calls skip collection entirely and neither the
        // code nor the avatar is shown.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel?.state?.collect { myCodeData ->
                setQrImage(myCodeData.qrData)
                setQrAvatar(myCodeData.qrImageUrl)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setQrImage(qrCode: String?) {
        qrCode ?: return

        val qrContainer = binding.qrContainer
        // Posting defers generation until the view has been laid out, so getQrImageSize reads
        // measured dimensions rather than the zeros reported before layout.
        qrContainer.post {
            try {
                qrContainer.setImageBitmap(QrCodeGenerator().generateBitmap(qrCode, BarcodeFormat.QR_CODE, getQrImageSize()))
                qrContainer.setCornerRadius(50F)
            } catch (e: WriterException) {
                Logger.logError(e, "Failed encoding QR")
            }
        }
    }

    private fun setQrAvatar(qrAvatarUrl: String?) {
        qrAvatarUrl ?: return

        ImageLoader.loadImage(qrAvatarUrl, requireContext(), 0, 0, object : ImageLoader.ImageCallback() {
            override fun onLoadingFailed(e: Exception?) {
                // Guarded through _binding because the image load can finish after the view has
                // been destroyed.
                _binding?.qrAvatar?.visibility = View.GONE
            }

            override fun onLoadingComplete(drawable: Drawable?) {
                _binding?.qrAvatar?.run {
                    visibility = View.VISIBLE
                    setImageBitmap(drawable?.toBitmap())
                    setBorderColor(Color.WHITE)
                    setBorderWidth(12F)
                    setOval(true)
                }
            }
        })
    }

    /**
     * Takes the smaller side of the root view times QR_SIZE_PERCENT, keeping the code square and
     * inside the screen; for example, 1080x1920 gives 1080 * 0.7 = 756 px.
     */
    private fun getQrImageSize() = ((if (binding.root.measuredHeight > binding.root.measuredWidth) binding.root.measuredWidth else binding.root.measuredHeight) * QR_SIZE_PERCENT).toInt()

    companion object {
        private const val QR_SIZE_PERCENT = 0.7F
    }
}
