/*
 * Adapts TplInvitationSource's parsing so it can be passed where a body-to-response function is
 * expected.
 */
package app

import com.prirero.android.activation.data.TplInvitationResponse
import okhttp3.ResponseBody

/**
 * Maps a response body to a [TplInvitationResponse].
 */
class TplResponseParser(private val source: TplInvitationSource):
    (ResponseBody) -> TplInvitationResponse {
    override fun invoke(body: ResponseBody): TplInvitationResponse {
        // Delegates to the source, so JSON errors are thrown to the caller unchanged.
        return source.parseTplInvitationResponse(body)
    }
}
