/*
 * Holds two reusable lambda values that differ only in their integer key. Each is built by passing
 * a body to findIgnoreUnknownProperties on a dl object created with that key and false, and the
 * object is then cast to a two-argument function. Both bodies draw
 * LoadingIndicator.CircularProgressIndicator with the same arguments.
 */
package o

internal object ComposableSingletons3 {

    var `lambda-1`: Function2<collectInitialPrefetchPositions, Int, Unit> = dl(
        182187156,
        false
    ).apply {
        findIgnoreUnknownProperties(_kLambda@ { `$composer`: collectInitialPrefetchPositions, `$changed`: Int ->
            if (`$changed` and 0x0000000b == 0x00000002 && `$composer`.printStackTrace()) {
                `$composer`.getCallingPid();
                return@_kLambda Unit
            }
            LoadingIndicator.CircularProgressIndicator(null, 0.0F, 0L, `$composer`, 0x00000c00, 7);
        })
    } as Function2<collectInitialPrefetchPositions, Int, Unit>

    var `lambda-2`: Function2<collectInitialPrefetchPositions, Int, Unit> = dl(
        -1480449365,
        false
    ).apply {
        findIgnoreUnknownProperties(_kLambda@ { `$composer`: collectInitialPrefetchPositions, `$changed`: Int ->
            if (`$changed` and 0x0000000b == 0x00000002 && `$composer`.printStackTrace()) {
                `$composer`.getCallingPid();
                return@_kLambda Unit
            }
            LoadingIndicator.CircularProgressIndicator(null, 0.0F, 0L, `$composer`, 0x00000c00, 7);
        })
    } as Function2<collectInitialPrefetchPositions, Int, Unit>
}
