package o

import android.content.Context

/** Holds the app's one [PlayerController]; the application sets it up at start. */
class PlayerRepository private constructor(context: Context) {

    val controller: PlayerController = PlayerController(context)

    val playerController: PlayerController get() = controller

    companion object {
        private var repository: PlayerRepository? = null

        @JvmStatic
        fun setup(context: Context): PlayerRepository =
            repository ?: PlayerRepository(context.applicationContext).also { repository = it }

        /** Null until [setup] ran. */
        @JvmStatic
        fun getInstance(): PlayerRepository? = repository

        @get:JvmName("instance")
        val instance: PlayerRepository? get() = repository
    }
}
