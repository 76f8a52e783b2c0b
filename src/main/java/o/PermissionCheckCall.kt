/*
 * A remote call that passes its permission set and the client's request context to the service's
 * checkPermissions, with a callback holding the future.
 */
package o

import android.os.RemoteException
import androidx.health.platform.client.permission.Permission
import androidx.health.platform.client.proto.PermissionProto

class PermissionCheckCall (
    @JvmField
    val client: HealthDataServiceClient,
    @JvmField
    val permissions: Set<PermissionProto.ProtoBufTypeBuilder>
) : RemoteCall {

    /**
     * A service that is not a HealthDataService throws ClassCastException, and each proto is
     * wrapped in Permission before the call.
     */
    @Throws(RemoteException::class)
    override fun execute(service: Any, future: ResultFuture) {
        (service as HealthDataService).checkPermissions(client.requestContext(), permissions.map(::Permission).toList(), PermissionsResultCallback(future))
    }

}
