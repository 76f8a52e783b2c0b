/*
 * Returns a new KeyManager on every invocation and keeps no instance.
 */
package o

object KeyManagerProvider : () -> KeyManager {
   override operator fun invoke(): KeyManager = keyManager()

   fun keyManager(): KeyManager = KeyManager()
}
