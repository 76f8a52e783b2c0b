/*
 * Ends the manager's current video session. It resets session state, releases subscribers and the
 * publisher, and tells the server whether this user stopped or left the call. It then clears the
 * call's identifiers and publishes empty participants and no active session.
 */
package o

internal object CallSessionTeardown {
    suspend fun teardown(manager: VideoCallManager) {
        VideoCallManager.resetSessionState(manager, null)
        // With no session, only the reset above runs, and the maps, flows and conversation id stay
        // as they are.
        val activeSession = VideoCallManager.currentSession(manager) ?: return

        VideoCallManager.streamMap(manager).clear()
        VideoCallManager.subscriberMap(manager).clear()
        activeSession.setSignalListener(null)
        activeSession.setSessionListener(null)

        manager.subscribersFlow.value.forEach { subscriber ->
            subscriber.onPause()
            subscriber.setSubscriberListener(null)
            activeSession.unsubscribe(subscriber)
        }
        VideoCallManager.subscriberInfoFlow(manager).value.clear()

        manager.publisherFlow.value?.let { publisher ->
            publisher.onPause()
            activeSession.unpublish(publisher)
        }

        // A null conversation id counts as empty, so no script runs.
        if (VideoCallManager.conversationId(manager).orEmpty().isNotEmpty()) {
            // The last participant stops the call; anyone else only leaves it
            VideoCallManager.executor(manager).executeAppScript(
                if (VideoCallManager.participantsFlow(manager).value.isEmpty()) {
                    "chats/stop-video-call"
                } else {
                    "chats/part-video-call"
                },
                mapOf("conversation_id" to VideoCallManager.conversationId(manager).orEmpty()),
            )
        }

        // This is cleared only after the script call, which still reads the id.
        VideoCallManager.setConversationId(manager, null)
        VideoCallManager.setStreamMap(manager, null)
        VideoCallManager.clearCallState(manager)
        VideoCallManager.participantsFlow(manager).emit(emptyList())
        VideoCallManager.activeSessionFlow(manager).emit(null)
    }
}
