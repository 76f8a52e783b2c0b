/*
 * Declares two permission requests, one taking a plain permission set and one a request object,
 * each answering through a ResultFuture.
 */
package o;

import androidx.health.platform.client.proto.PermissionProto;

import java.util.Set;

/** PermissionsClient API. */
public interface PermissionsClient {

    ResultFuture<Set<PermissionProto.Permission>> requestPermissions(
            Set<PermissionProto.Permission> permissions);

    ResultFuture<PermissionResponses.Response> requestPermissions(
            PermissionRequests.Request permissionsRequest);
}
