package o

import android.health.connect.HealthConnectException
import android.os.RemoteException
import java.io.IOException

/** Maps a Health Connect error code to a matching standard exception. */
fun HealthConnectException.toException(): Exception {
    // Any other code becomes IllegalStateException with this exception as cause.
    return when (errorCode) {
        4 -> IOException(this)
        5 -> SecurityException(this)
        3 -> IllegalArgumentException(this)
        // Takes only the message, so the cause is dropped here.
        6 -> RemoteException(message)
        else -> IllegalStateException(this)
    }
}
