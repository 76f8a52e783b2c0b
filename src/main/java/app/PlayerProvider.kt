package app

import java.util.concurrent.CopyOnWriteArraySet
import o.PlayerListener

/** The app's live stream player session and the listeners told about its tracks and statistics. */
object PlayerProvider {
    class Player {
        val listeners: MutableSet<PlayerListener> = CopyOnWriteArraySet()
    }

    private val player = Player()

    @JvmStatic
    fun player(): Player = player
}
