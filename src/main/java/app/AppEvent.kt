package app

/** What [AppEventBus] hands its collectors: a message to show, or an on/off toggle. */
sealed class AppEvent {
    data class Message(val show: Boolean, val text: String) : AppEvent()

    data class Toggle(val enabled: Boolean) : AppEvent()
}
