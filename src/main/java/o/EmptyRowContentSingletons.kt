/*
 * Holds two three-argument lambda values, lambda-1 and lambda_2, that differ only in their integer
 * key. Each is made by passing a body to findIgnoreUnknownProperties on a dl object and then
 * casting that object. Each body holds only a check of $changed and $composer and emits nothing
 * else.
 */
package o

/**
 * Helper object used for caching composable lambdas.
 */
internal object EmptyRowContentSingletons {
    var `lambda-1`: Function3<notifyViewExited, collectInitialPrefetchPositions, Int, Unit> = dl(
        -1166464265,
        false
    ).apply {
        findIgnoreUnknownProperties(_kLambda@ { _composeScope: notifyViewExited, `$composer`: collectInitialPrefetchPositions, `$changed`: Int ->
            if (`$changed` and 0x51 == 16 && `$composer`.printStackTrace()) {
                `$composer`.getCallingPid();
                return@_kLambda Unit
            }
        })
    } as Function3<notifyViewExited, collectInitialPrefetchPositions, Int, Unit>
    var lambda_2: Function3<notifyViewExited, collectInitialPrefetchPositions, Int, Unit> = dl(
        859497200,
        false
    ).apply {
        findIgnoreUnknownProperties(_kLambda@ { _composeScope: notifyViewExited, `$composer`: collectInitialPrefetchPositions, `$changed`: Int ->
            if (`$changed` and 0x51 == 16 && `$composer`.printStackTrace()) {
                `$composer`.getCallingPid();
                return@_kLambda Unit
            }
        })
    } as Function3<notifyViewExited, collectInitialPrefetchPositions, Int, Unit>
}
