// Stand-in for androidx.viewbinding.ViewBinding (androidx.databinding:viewbinding), which Maven
// Central does not serve: the type that generated view-binding classes implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
