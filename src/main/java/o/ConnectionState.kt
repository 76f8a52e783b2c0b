package o

/**
 * Whether the app reaches the network: Idle before the first check, Checking while the server is
 * asked, then Connected or Disconnected.
 */
sealed class ConnectionState {
    object Idle : ConnectionState()
    object Checking : ConnectionState()
    object Connected : ConnectionState()
    object Disconnected : ConnectionState()
}
