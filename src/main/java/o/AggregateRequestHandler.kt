/*
 * Sends one aggregate call to a remote service, wrapping the spec in an AggregateDataRequest with
 * the client's request context and adapting the caller's callback for the reply.
 */
package o

import android.os.RemoteException
import androidx.health.platform.client.request.AggregateDataRequest

internal class AggregateRequestHandler
internal constructor(
    @JvmField val clientContext: ClientContext,
    @JvmField val spec: RequestMessages.AggregateSpec
) : RemoteCallHandler {
    @Throws(RemoteException::class)
    override fun handle(service: Any, responseCallback: ResponseCallback) {
        // Throws ClassCastException if the bound service is not an AggregateClient.
        val client = service as AggregateClient

        client.aggregate(
            clientContext.requestContext(),
            AggregateDataRequest(spec),
            ResponseCallbackAdapter(responseCallback))
    }
}
