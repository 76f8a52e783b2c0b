package common

import core.EventRepository

/**
 * Routes a call by its keys, as the app's dispatch methods do: 2 tells whether the open
 * event shows the bottom bar (it has bottom bar items).
 */
object HiddenCalls {
    @JvmStatic
    fun dispatch(args: Array<out Any?>, code: Int, offset: Int, seed: Int): Any? = when (code + offset) {
        2 -> (args[0] as EventRepository).event?.bottomBarItems?.isNotEmpty() == true
        else -> null
    }
}
