/*
 * Interceptor whose every intercept call continues the chain with one fixed component.
 */
package o

internal class ValueInterceptor(
    private val component: Any,
    index: Int,
    interceptors: MutableList<(InterceptorChain) -> Unit>
) : InterceptorBase(interceptors, index) {

    override fun intercept(chain: InterceptorChain): InterceptorResult {
        // Returns whatever the chain yields for the component given at construction.
        return chain.proceed(component)
    }

}
