package common

/** Cursor state (position and length) of the in-app notification bundler's hidden-string routine; decodes nothing. */
class DecodeCursor {
    @JvmField var index: Int = 0
    @JvmField var length: Int = 0
}
