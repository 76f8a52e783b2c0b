/*
 * Singleton that builds request JSON and encrypts credentials. createJson puts the token, the
 * shared badge value and a scheme string into a JSONObject, using the application Context fetched
 * by reflection. encryptMessage encrypts a Credentials2 string with a given public key and
 * Base64-encodes it.
 */
package o;

import android.content.Context;
import android.util.Base64;

import java.security.PublicKey;

import org.json.JSONException;
import org.json.JSONObject;

public final class Protocol implements MailRequestManager {
    private static final String TAG = "MailRequestManager";
    /**
     * Shared by every caller of the single instance and read on each createJson call.
     */
    public Branding badge = Branding.DEFAULT;

    private Protocol() {
    }

    final public JSONObject createJson(String token) {
        try {
            JSONObject json = new JSONObject();
            json.put("token", token);
            json.put("branding", this.badge.getBrandingValue());
            Context context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication", new Class[0]).invoke(null, new Object[0]);
            String schemeKey = "scheme";
            // The scheme is resolved indirectly through Branding.dispatch
            json.put(schemeKey, (String) Branding.dispatch(new Object[]{this.badge}, 712770067, -712770064, context.getApplicationContext().getResources().getString(com.pspdfkit.R.string.mtrl_picker_date_header_selected).substring(0, 4).length() - 1019862530));
            return json;
        } catch (JSONException e) {
            AppLog.error(TAG, new java.lang.StringBuilder("createJson - ").append(e.toString()).toString());
            return null;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static String encryptMessage(Credentials2 credentials, String encodedKey) {
        try {
            PublicKey key = PublicKeyCrypto.parsePublicKey(encodedKey);
            // Flag 0 is Base64.DEFAULT, which breaks long output into lines. Any failure,
            // including a malformed key, is logged and returns an empty string instead of
            // throwing.
            return Base64.encodeToString(PublicKeyCrypto.encrypt(credentials.toString(), key), 0);
        } catch (Exception e) {
            AppLog.warn(TAG, "encryptMessage: " + e.toString());
            return "";
        }
    }

    Protocol(byte b) {
        this();
    }

    // Rethrows any throwable without having to declare it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so it never fails here; the RuntimeException return type lets
        // callers write throw rethrow(...).
        throw (T) thrown;
    }

    public static final class Holder {
        /**
         * Created when Holder is first initialized, on the first getInstance call, and class
         * initialization runs only once.
         */
        private static final Protocol INSTANCE = new Protocol((byte) 0);

        public static Protocol getInstance() {
            return INSTANCE;
        }
    }
}
