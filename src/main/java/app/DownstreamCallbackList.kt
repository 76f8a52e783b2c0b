/*
 * Adds a downstream object to CallbackList, passing the callbacks and the int flag to the parent
 * in swapped order.
 */
package app

class DownstreamCallbackList(
    val downstream: Any,
    shouldCallDefaultErrorHandler: Int,
    notificationCallback: List<(CallbackEvent?) -> Unit>
) : CallbackList(notificationCallback, shouldCallDefaultErrorHandler)
