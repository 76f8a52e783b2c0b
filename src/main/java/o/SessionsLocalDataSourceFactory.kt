/*
 * Zero-argument function that constructs a new SessionsLocalDataSource on each call, passing no
 * dependencies in.
 */
package o

import com.prirero.android.attendancescanner.db.SessionsLocalDataSource
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

object SessionsLocalDataSourceFactory : Lambda<SessionsLocalDataSource>(0), Function0<SessionsLocalDataSource> {

    override fun invoke() = SessionsLocalDataSource()
}
