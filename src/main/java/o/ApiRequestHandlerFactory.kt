/*
 * Builds an ApiRequestHandler around an ApiService proxy created from AppModule's apiRetrofit
 * instance.
 */
package o

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

object ApiRequestHandlerFactory : Lambda<ApiRequestHandler>(0), Function0<ApiRequestHandler> {

    override fun invoke() = ApiRequestHandler(
        AppModule.apiRetrofit().create(ApiService::class.java)
    )
}
