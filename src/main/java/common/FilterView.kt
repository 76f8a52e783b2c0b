package common

import android.view.ViewGroup
import com.prirero.android.databinding.FragmentFilterBinding
import com.prirero.android.helpers.ContrastModeHelper

/** The filter screen's views (FilterFragment): its binding and the contrast mode it is drawn in. */
class FilterView(root: ViewGroup) {
    @JvmField val binding: FragmentFilterBinding = FragmentFilterBinding.bind(root)
    @JvmField val contrastModeHelper: ContrastModeHelper = ServiceLocator.getContrastModeHelper()

    /** Done was tapped: the list gives up the focus before the choices are read. */
    fun onDone() {
        binding.filtersList.clearFocus()
    }
}
