package o

/** A border drawn around an image: its colour and its width in pixels. */
interface BorderStyle {
    val color: Int?
    val width: Int?
}
