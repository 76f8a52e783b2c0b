package o;


import java.lang.StringBuilder;
public final class StackTraceHelper {
    public static final String TAG = "_COROUTINE";

    // Builds a synthetic frame "TAG.str" located at the throwable's top frame.
    public static final StackTraceElement createStackTraceElement(Throwable th, String str) {
        StackTraceElement stackTraceElement = th.getStackTrace()[0];
        return new StackTraceElement(new StringBuilder().append(TAG).append('.').append(str).toString(), "_",
                stackTraceElement.getFileName(), stackTraceElement.getLineNumber());
    }
}
