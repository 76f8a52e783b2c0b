/*
 * Reports whether the repository finished loading, and throws if no repository instance or state
 * is available.
 */
package o

fun isSetUp(): Boolean {
    return Repository.getInstance()?.state?.finishedLoading
        ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")
}
