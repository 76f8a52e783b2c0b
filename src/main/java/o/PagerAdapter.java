/*
 * Declares view-model provider hooks: implementers must supply the factory, while creation extras
 * default to the empty instance.
 */
package o;


import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;
public interface PagerAdapter {
    default CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    ViewModelProvider.Factory getDefaultViewModelProviderFactory();
}
