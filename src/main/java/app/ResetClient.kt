package app

import android.util.Base64
import common.AppContextHolder
import o.Credentials2
import o.RsaUtil
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException

/**
 * Builds the app lock's reset requests: the reset code and the account, encrypted with the
 * server's public key, posted to `app-lock/<appId>/reset`.
 */
class ResetClient private constructor(val config: Config) {

    /** The app the lock belongs to: this install's package. */
    class Config {
        fun appId(): String = AppContextHolder.context.packageName
    }

    /** The request body, or null when nothing could be encoded. */
    fun toRequestJson(encoded: String?): JSONObject? =
        encoded?.let { JSONObject().put("appId", config.appId()).put("payload", it) }

    /** Hands the server's answer to the presenter's callback: any 2xx is a sent email. */
    class ResetResponseCallback(private val client: ResetClient, private val callback: ResetApi.ResetCallback) : Callback {
        override fun onFailure(call: Call, e: IOException) = callback.onFailure(e)

        override fun onResponse(call: Call, response: Response) {
            response.use {
                if (it.isSuccessful) callback.onSuccess() else callback.onFailure(IOException("HTTP ${it.code}"))
            }
        }
    }

    companion object {
        @JvmStatic
        fun create(): ResetClient = ResetClient(Config())

        /** The credentials ("code;account") RSA-encrypted with the given Base64 X.509 key, in Base64; null if that fails. */
        @JvmStatic
        fun encode(credentials: Credentials2, publicKey: String): String? = try {
            Base64.encodeToString(RsaUtil.encrypt(credentials.toString(), RsaUtil.loadPublicKey(publicKey)), Base64.NO_WRAP)
        } catch (e: Exception) {
            null
        }
    }
}
