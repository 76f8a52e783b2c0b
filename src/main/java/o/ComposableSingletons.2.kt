package o

object ComposableSingletons {

    /**
     * Both blocks draw nothing. They skip only when changed masked by 0xb equals 2 and the
     * composer allows it.
     */
    val lambda1: (ComposerHandle, Int) -> Unit = ComposableBlock(954879418, false).apply {
        setBlock { composer: ComposerHandle, changed: Int ->
            if ((changed and 0xb) == 2 && composer.canSkip()) {
                composer.skipRemaining()
            }
        }
    }

    val lambda2: (ComposerHandle, Int) -> Unit = ComposableBlock(1918065384, false).apply {
        setBlock { composer: ComposerHandle, changed: Int ->
            if ((changed and 0xb) == 2 && composer.canSkip()) {
                composer.skipRemaining()
            }
        }
    }
}
