/*
 * Singleton screen-open callback whose onOpen does nothing when a screen opens.
 */
package o

public object MaxBatchSize : ScreenOpen.Callback {

    override fun onOpen() {}

}
