/*
 * Holds one three-argument lambda value, made by passing a body to findIgnoreUnknownProperties on
 * a dl object keyed -2123763255 and then casting it. The body passes "Request permission" and
 * $composer to a7.BuiltInFictitiousFunctionClassFactory.
 */
package o

internal object PermissionRequestSingletons {
    var lambda: Function3<notifyViewExited, collectInitialPrefetchPositions, Int, Unit> = dl(
        -2123763255,
        false
    ).apply {
        findIgnoreUnknownProperties(_kLambda@ { _composeScope: notifyViewExited, `$composer`: collectInitialPrefetchPositions, `$changed`: Int ->
            if (`$changed` and 0x51 == 16 && `$composer`.printStackTrace()) {
                `$composer`.getCallingPid();
                return@_kLambda Unit
            }
            a7.BuiltInFictitiousFunctionClassFactory("Request permission", null, 0L, 0L, null, null, null, 0L, null, null,
                0L, 0, false, 0, 0, null, null, `$composer`,
                6, 0, 131070);
        })
    } as Function3<notifyViewExited, collectInitialPrefetchPositions, Int, Unit>
}
