/*
 * A singleton Editable.Factory. When the platform class DynamicLayout$ChangeWatcher can be loaded,
 * it builds editables through emoji2's SpannableBuilder bound to that class; otherwise it falls
 * back to the default factory behaviour. The class is looked up once, in the constructor, and
 * getInstance creates that single instance under a lock.
 */
package o;

import android.text.Editable;
import androidx.emoji2.text.SpannableBuilder;

final class ChangeWatcherEditableFactory extends Editable.Factory {
    /**
     * Volatile so the unlocked first check in getInstance sees a fully constructed instance.
     */
    private static volatile Editable.Factory instance;
    private static Class<?> watcherClass;
    private static final Object INSTANCE_LOCK = new Object();

    public final Editable newEditable(CharSequence charSequence) {
        Class<?> cls = watcherClass;
        if (cls != null) {
            return SpannableBuilder.create(cls, charSequence);
        }
        return super.newEditable(charSequence);
    }

    public static Editable.Factory getInstance() {
        if (instance == null) {
            synchronized (INSTANCE_LOCK) {
                if (instance == null) {
                    instance = new ChangeWatcherEditableFactory();
                }
            }
        }
        return instance;
    }

    private ChangeWatcherEditableFactory() {
        try {
            // Any failure to load the class is swallowed, leaving watcherClass null so newEditable
            // uses the superclass path.
            watcherClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false, getClass().getClassLoader());
        } catch (Throwable th) {
        }
    }
}
