/*
 * Exposes observable status and count, a value converter and a label.
 */
package app;

import androidx.lifecycle.LiveData;

public interface StatusProvider {

    LiveData<ProviderStatus> getStatus();

    LiveData<Integer> getCount();

    int convert(int value);

    String getLabel();
}
