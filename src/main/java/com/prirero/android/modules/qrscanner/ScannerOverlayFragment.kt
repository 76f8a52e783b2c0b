/*
 * Paints the scanner frame's four border strips from each state the view model emits, and shows
 * the loading views while that state says it is loading. The view model must be handed in with
 * withViewModel before the view is created; if it is null in onViewCreated, nothing is observed
 * and the borders keep their layout colour.
 */
package com.prirero.android.modules.qrscanner

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.prirero.android.R
import com.prirero.android.databinding.FragmentScannerAnimationBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import o.ScannerViewModel

/**
 * The scan page: a window over the camera whose border turns green or red with the last scan's
 * outcome, and a loader while the scan's app script runs.
 */
class ScannerOverlayFragment : Fragment(R.layout.fragment_scanner_animation) {

    private var viewModel: ScannerViewModel? = null

    fun withViewModel(viewModel: ScannerViewModel) {
        this.viewModel = viewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentScannerAnimationBinding.bind(view)
        val borders = listOf(binding.topQrBorder, binding.bottomQrBorder, binding.leftQrBorder, binding.rightQrBorder)

        // The flow is collected in the view's lifecycle scope, so collection stops when the view
        // is destroyed, and a recreated view starts a new collection with its own binding.
        viewModel?.state?.onEach { state ->
            val color = when (state.borderColor) {
                BorderColor.Green -> Color.GREEN
                BorderColor.Red -> Color.RED
                // With no outcome yet, the borders are drawn white.
                BorderColor.None -> Color.WHITE
            }
            borders.forEach { it.setBackgroundColor(color) }
            binding.loadingGroup.isVisible = state.isLoading
            binding.loadingProgressBar.isVisible = state.isLoading
            binding.progressBackground.isVisible = state.isLoading
        }?.launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
