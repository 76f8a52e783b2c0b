/*
 * Semantics block that marks a node invisibleToUser, so accessibility services skip it; FeedImage
 * applies it to its image.
 */
package o

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.invisibleToUser

internal object ResultConsumer : Function1<SemanticsPropertyReceiver, Unit> {
    @OptIn(ExperimentalComposeUiApi::class)
    override fun invoke(receiver: SemanticsPropertyReceiver) = receiver.invisibleToUser()
}
