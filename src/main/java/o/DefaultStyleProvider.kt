package o

/**
 * The styles a screen takes when AppTheme is asked for the defaults rather than the enclosing
 * screen's.
 */
class DefaultStyleProvider
