package common

/** Whether the device has a network connection. */
enum class ConnectivityState { Online, Offline }
