package o;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bumptech.glide.load.engine.Resource;

final class ImageRecycler {
    private final Handler handler =
            new Handler(Looper.getMainLooper(), new MessageCallback());
    private boolean loading;

    // Recycles right away unless a recycle is already running or a deferred one is asked for;
    // otherwise posts it to the main thread.
    final void dispatch(Resource<?> resource, boolean fastReturn) {
        synchronized (this) {
            // A dispatch made while recycle is running, such as a reentrant one from the same thread,
            // is posted to the main looper instead of nesting.
            if (loading || fastReturn) {
                handler.obtainMessage(1, resource).sendToTarget();
            } else {
                loading = true;
                resource.recycle();
                loading = false;
            }
        }
    }

    static final class MessageCallback implements Handler.Callback {
        @Override
        public boolean handleMessage(Message message) {
            if (message.what == 1) {
                ((Resource) message.obj).recycle();
                return true;
            }
            return false;
        }
    }
}
