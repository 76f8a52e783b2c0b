/*
 * Contract for receiving each new value of type T.
 */
package app

interface ChangeObserver<T> {
    fun onChanged(value: T)
}
