package app

/** One-off things the live stream screen must react to, queued by LiveStreamViewModel. */
sealed interface LiveStreamAction

/** The player is ready to play. */
object PrimarySignalAction : LiveStreamAction

/** The current poll was answered or changed and should be shown. */
object SecondarySignalAction : LiveStreamAction

/** The stream was released for good. */
object HardReleaseAction : LiveStreamAction

object PollAnswerSubmittingAction : LiveStreamAction

object PollAnswerSubmittedAction : LiveStreamAction

object ModeratedStreamAction : LiveStreamAction

object NewPollExecutionAction : LiveStreamAction
