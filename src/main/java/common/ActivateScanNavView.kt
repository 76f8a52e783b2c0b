package common

import android.view.View
import com.prirero.android.fragments.ActivateScanFragment
import com.prirero.android.models.navdoc.NavDoc

/** The activation scanner's view object: its fragment, nav doc and inflated root. */
class ActivateScanNavView(val fragment: ActivateScanFragment, val navDoc: NavDoc, val root: View)
