/*
 * Sets the client's state to 3 unless it already holds 3.
 */
package app

class StateUpdateRunnable(
    private val client: Client,
) : java.lang.Runnable {

    override fun run() {
        if (client.state.current == 3) return
        client.state.setState(3)
    }
}
