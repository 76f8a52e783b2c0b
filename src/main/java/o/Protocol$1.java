/*
 * Adapts an OkHttp callback to a MailRequestManager.ResultListener: a transport error passes its
 * IOException through, and a response succeeds only with status exactly 200.
 */
package o;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class Protocol$1 implements Callback {
    private MailRequestManager.ResultListener callback;
    private Protocol protocol;

    public Protocol$1(Protocol protocol, MailRequestManager.ResultListener callback) {
        this.protocol = protocol;
        this.callback = callback;
    }

    @Override
    final public void onFailure(Call call, IOException e) {
        this.callback.onFailure(e);
    }

    @Override
    final public void onResponse(Call call, Response response) throws IOException {
        // The status code stays readable after close. Any other status, such as 204 or 500,
        // reports failure with a null exception.
        response.close();
        if (response.code() == 200) {
            this.callback.onSuccess();
        } else {
            this.callback.onFailure(null);
        }
    }
}
