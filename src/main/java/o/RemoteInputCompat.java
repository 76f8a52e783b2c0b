/*
 * Holds the settings of a notification reply input and turns them into platform RemoteInput
 * objects, with static helpers grouped by the API level whose RemoteInput methods they call.
 * buildRemoteInput copies the fields into a RemoteInput.Builder and applies the newer settings
 * only when the running SDK offers them. The other helpers pass intents, bundles and data maps
 * straight to the platform.
 */
package o;

import android.app.RemoteInput;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import java.util.Map;
import java.util.Set;

public final class RemoteInputCompat {
    /**
     * Applied to the built input only when non-null and on API 26 or later.
     */
    Set<String> allowedDataTypes;
    boolean allowFreeFormInput;
    CharSequence[] choices;
    /**
     * Passed to the builder only on API 29 or later and dropped on older SDKs.
     */
    int editChoicesBeforeSending;
    Bundle extras;
    CharSequence label;
    String resultKey;

    static class Api20Impl {
        static Bundle getResultsFromIntent(Intent intent) {
            return RemoteInput.getResultsFromIntent(intent);
        }

        /**
         * remoteInput must be a RemoteInput array, or the cast throws ClassCastException.
         */
        static void addResultsToIntent(Object remoteInput, Intent intent, Bundle bundle) {
            RemoteInput.addResultsToIntent((RemoteInput[]) remoteInput, intent, bundle);
        }

        public static RemoteInput buildRemoteInput(RemoteInputCompat remoteInputCompat) {
            RemoteInput.Builder builder = new RemoteInput.Builder(remoteInputCompat.resultKey)
                    .setLabel(remoteInputCompat.label)
                    .setChoices(remoteInputCompat.choices)
                    .setAllowFreeFormInput(remoteInputCompat.allowFreeFormInput)
                    .addExtras(remoteInputCompat.extras);
            if (Build.VERSION.SDK_INT >= 26 && remoteInputCompat.allowedDataTypes != null) {
                for (String allowedDataType : remoteInputCompat.allowedDataTypes) {
                    Api26Impl.setAllowDataType(builder, allowedDataType, true);
                }
            }
            if (Build.VERSION.SDK_INT >= 29) {
                Api29Impl.setEditChoicesBeforeSending(builder, remoteInputCompat.editChoicesBeforeSending);
            }
            return builder.build();
        }
    }

    /**
     * Unlike buildRemoteInput, these helpers check no SDK level, so callers must guard them by API
     * 26.
     */
    static class Api26Impl {
        static Map<String, Uri> getDataResultsFromIntent(Intent intent, String str) {
            return RemoteInput.getDataResultsFromIntent(intent, str);
        }

        static Set<String> getAllowedDataTypes(Object remoteInput) {
            return ((RemoteInput) remoteInput).getAllowedDataTypes();
        }

        static void addDataResultToIntent(RemoteInputCompat remoteInputCompat, Intent intent, Map<String, Uri> map) {
            // Builds a fresh platform RemoteInput from the compat fields on every call.
            RemoteInput.addDataResultToIntent(Api20Impl.buildRemoteInput(remoteInputCompat), intent, map);
        }

        static RemoteInput.Builder setAllowDataType(RemoteInput.Builder builder, String str, boolean z) {
            return builder.setAllowDataType(str, z);
        }
    }

    /**
     * Callers must guard these helpers by API 29, as buildRemoteInput does.
     */
    static class Api29Impl {
        static int getEditChoicesBeforeSending(Object remoteInput) {
            return ((RemoteInput) remoteInput).getEditChoicesBeforeSending();
        }

        static RemoteInput.Builder setEditChoicesBeforeSending(RemoteInput.Builder builder, int i) {
            return builder.setEditChoicesBeforeSending(i);
        }
    }
}
