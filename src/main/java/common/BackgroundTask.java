package common;

import com.prirero.android.concurrent.AsyncTask;

/**
 * Work without arguments or result run off the main thread: doInBackground() there, then
 * onSuccess() or onError() on the main thread.
 */
public abstract class BackgroundTask extends AsyncTask<Void, Void, Void> {

    public abstract void doInBackground() throws Exception;

    public void onSuccess() {
    }

    @Override
    protected final Void doInBackground(Void... params) throws Exception {
        doInBackground();
        return null;
    }

    @Override
    protected final void onSuccess(Void result) {
        onSuccess();
    }
}
