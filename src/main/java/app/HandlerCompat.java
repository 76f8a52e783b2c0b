/*
 * Builds asynchronous Handlers and posts delayed Runnables tagged with a token. It uses the
 * platform API on Android P and later and a fallback on older releases. Api28 isolates the calls
 * that exist only from P onward, so they are reached only after the SDK check.
 */
package app;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.reflect.InvocationTargetException;

public final class HandlerCompat {
    static class Api28 {
        public static boolean postDelayedWithToken(Handler handler, Runnable runnable, Object obj, long delayMillis) {
            return handler.postDelayed(runnable, obj, delayMillis);
        }

        public static Handler createAsync(Looper looper) {
            return Handler.createAsync(looper);
        }
    }

    public static Handler createHandler(Looper looper) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Api28.createAsync(looper);
        }
        // The true argument requests an asynchronous handler. If the constructor cannot be found
        // or called, a plain synchronous Handler is returned instead.
        try {
            // Uses the hidden Handler(Looper, Callback, boolean) constructor.
            return (Handler) Handler.class.getDeclaredConstructor(new Class[]{Looper.class, Handler.Callback.class, Boolean.TYPE}).newInstance(new Object[]{looper, null, Boolean.valueOf(true)});
        } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
            return new Handler(looper);
        } catch (InvocationTargetException e) {
            // Exceptions thrown inside the constructor are unwrapped, so callers see the original
            // unchecked exception or error, while a checked cause is wrapped in RuntimeException.
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw ((RuntimeException) cause);
            } else if (cause instanceof Error) {
                throw ((Error) cause);
            } else {
                throw new RuntimeException(cause);
            }
        }
    }

    public static boolean postDelayedWithToken(Handler handler, Runnable runnable, Object obj, long delayMillis) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Api28.postDelayedWithToken(handler, runnable, obj, delayMillis);
        }
        // The runnable becomes the message callback and the token goes in obj, so the message can
        // later be removed by that token, as on P.
        Message message = Message.obtain(handler, runnable);
        message.obj = obj;
        return handler.sendMessageDelayed(message, delayMillis);
    }
}
