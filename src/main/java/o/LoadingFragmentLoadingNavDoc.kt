/*
 * Declares an empty sealed class, so Kotlin allows its subclasses only in this package and module.
 */
package o

sealed class LoadingFragmentLoadingNavDoc
