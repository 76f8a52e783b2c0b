/*
 * Stores the given poll id through the model's poll store when it runs.
 */
package o

class PollStoreTask(
    private val format: LiveStreamModel,
    private val pollId: String,
) {
    suspend fun execute() {
        format.pollStore.store(pollId)
    }
}
