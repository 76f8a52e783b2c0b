package app

import com.prirero.android.domain.model.livestream.LiveStream

/**
 * How the viewer takes part in live sessions (remote or in person), as chosen on the live stream
 * screen; null until a stream has set it.
 */
class SessionTypeProvider {
    var sessionType: LiveStream.SessionType? = null

    fun sessionType(): LiveStream.SessionType? = sessionType
}
