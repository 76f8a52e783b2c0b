package o

/** The environment the app runs in: the session of the signed-in participant. */
class AppEnvironment(val sessionSafe: Session) {
    class Session(val userId: String?)
}
