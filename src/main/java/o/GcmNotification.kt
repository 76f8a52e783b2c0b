package o

/**
 * A push message taken from its data bundle: [handle] does what the message asks.
 */
abstract class GcmNotification {
    abstract fun handle()
}
