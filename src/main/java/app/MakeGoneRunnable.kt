/*
 * Runnable that calls makeGone on the wrapped view each time it runs.
 */
package app

class MakeGoneRunnable(
    private val target: ViewWrapper
) : Runnable {

    override fun run() {
        target.view.makeGone()
    }
}
