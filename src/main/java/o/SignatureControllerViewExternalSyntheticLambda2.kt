/*
 * Picks the intrinsic modifier that matches an IntrinsicSize and chains it after this modifier.
 */
@file:JvmName("SignatureControllerViewExternalSyntheticLambda2")

package o

import androidx.compose.foundation.layout.IntrinsicSize

/** Appends the intrinsic measuring modifier that matches [intrinsicSize]. */
fun Modifier2.signatureControllerIntrinsicModifier(intrinsicSize: IntrinsicSize): Modifier2 {
    // Both enum values are covered, so the when needs no else branch.
    return when (intrinsicSize) {
        IntrinsicSize.Min ->
            this.then(SignatureControllerViewExternalSyntheticLambda0)
        IntrinsicSize.Max ->
            this.then(RemoteMediatorAccessImplinitialize21)
    }
}
