package o;

import com.prirero.android.appreload.BaseAppReloadReceiver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A reload receiver that is told which documents changed and which notice fired, with its data.
 */
public abstract class DocumentReloadReceiver extends BaseAppReloadReceiver {

    /** Runs when a notice fires, after onNotificationData. */
    public void onNotify() {
    }

    public void onDocumentChanged(List<HashMap<String, Object>> changedDocuments) {
    }

    public void onNotificationData(String notificationName, HashMap<String, Object> data) {
    }

    @Override
    protected void onDocumentsChanged(ArrayList<HashMap<String, Object>> documents) {
        onDocumentChanged(documents);
    }

    @Override
    protected void onNotification(String name, HashMap<String, Object> data) {
        onNotificationData(name, data);
        onNotify();
    }
}
