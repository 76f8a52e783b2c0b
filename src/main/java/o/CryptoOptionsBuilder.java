/*
 * Declares one callback for showing a given fragment through a supplied FragmentManager.
 */
package o;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public interface CryptoOptionsBuilder {
    void showFragment(FragmentManager fragmentManager, Fragment fragment);
}
