package o

sealed class Marker {
    /**
     * The private constructor limits instances to the three objects below.
     */
    private constructor()

    object First : Marker()

    object Second : Marker()

    object Third : Marker()
}
