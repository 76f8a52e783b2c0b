/*
 * Three singleton markers; the private constructor admits no other subclasses.
 */
package o

sealed class TriStateMarker {
    private constructor()

    object First : TriStateMarker()

    object Second : TriStateMarker()

    object Third : TriStateMarker()
}
