/*
 * Fetches a URL through a shared HTTP client, reports the result on the main thread, and stores a
 * content string with a getter, a setter and an emptiness check. load builds a GET request from
 * StringTable.buildUrl and enqueues it. The callback posts onSuccess for status 200 and onError
 * for any other status or any failure, always through the main-looper handler. setContent goes
 * through dispatch to storeContent, which unpacks the loader and string from an argument array.
 * The accessors and the static initializer advance the static counters sequence and marker modulo
 * 128.
 */
package o;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public final class UrlContentLoader implements ContentLoader {
    private Badge badge = Badge.DEFAULT;

    private boolean enabled = (Boolean) Badge.invoke(
        new Object[0], -315747689, 315747693,
        (int) System.currentTimeMillis());

    private String content = "";

    /**
     * Bound to the main looper so listener calls run on the UI thread instead of the HTTP client's
     * callback thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    static Handler handlerOf(UrlContentLoader loader) {
        int next = marker + 13;
        sequence = next % 128;
        int parity = next % 2;
        Handler result = loader.handler;
        if (parity == 0) {
            int unused = 73 / 0;
        }
        return result;
    }

    @Override
    public void load(final String uri, final ContentLoader.Listener listener) {
        final UrlContentLoader loader = this;
        HttpClientProvider.client()
            .newCall(new Request.Builder()
                         .url(StringTable.buildUrl(uri))
                         .build())
            .enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Any transport failure, such as a refused connection, reaches the listener as
                    // onError.
                    handlerOf(loader).post(listener::onError);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Only exactly 200 counts as success; 201 or 204 still post onError.
                    if (response.code() == 200) {
                        handlerOf(loader).post(listener::onSuccess);
                    } else {
                        handlerOf(loader).post(listener::onError);
                    }
                }
            });
        int next = marker + 111;
        sequence = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }

    @Override
    public void setContent(String content) {
        dispatch(new Object[]{this, content}, -947649569, 947649569,
                 System.identityHashCode(this));
    }

    /**
     * Ignores op, mask and hash and always forwards args to storeContent.
     */
    public static Object dispatch(Object[] args, int op, int mask, int hash) {
        return storeContent(args);
    }

    private static Object storeContent(Object[] args) {
        // args must hold the loader at index 0 and a String at index 1; other types fail these
        // casts.
        UrlContentLoader loader = (UrlContentLoader) args[0];
        String content = (String) args[1];
        int next = marker + 7;
        sequence = next % 128;
        int parity = next % 2;
        loader.content = content;
        if (parity == 0) {
            throw null;
        }
        return null;
    }

    @Override
    public String getContent() {
        int current = sequence;
        int next = current + 65;
        marker = next % 128;
        String result = content;
        int after = current + 3;
        marker = after % 128;
        if (after % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return result;
    }

    @Override
    public boolean hasContent() {
        int next = marker + 99;
        sequence = next % 128;
        String current = content;
        boolean result;
        if (next % 2 == 0) {
            current.isEmpty();
            result = false;
        } else {
            result = !current.isEmpty();
        }
        return result;
    }

    // Counters used only by the parity checks in the methods above.
    private static int sequence = 1;
    private static int marker;
    private static int intConst;
    private static boolean flagA;
    private static boolean flagB;
    private static char[] chars;
    /**
     * Reassigns the static fields; the static initializer calls it before touching the counters.
     */
    static void reset() {
        intConst = -729027198;
        flagA = true;
        flagB = true;
        chars = new char[]{};
    }

    static {
        reset();
        KeyEvent.getModifierMetaStateMask();
        Color.alpha(0);
        int next = sequence + 125;
        marker = next % 128;
        if (next % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }
}
