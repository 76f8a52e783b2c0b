/*
 * Hands the current and the newly received poll object to the model's checkIfIsNewPoll and returns
 * whichever object that call yields.
 */
package o

import com.prirero.android.domain.model.livestream.LiveStreamRepositoryObject

class CheckNewPollReference(
    private val format: LiveStreamModel,
) {
    suspend operator fun invoke(
        currentPoll: LiveStreamRepositoryObject,
        newPoll: LiveStreamRepositoryObject,
    ): LiveStreamRepositoryObject {
        return format.checkIfIsNewPoll(currentPoll, newPoll)
    }
}
