/*
 * Sends an email activation request to the back end and turns the reply into either a parsed
 * DsEmailActivationResponse or a BackEndException carrying an error code and a message key.
 * doInBackground passes its arguments to activate. activate builds a JSON body from them plus
 * language, branding and scheme, posts it through ApiClient and hands the Response to
 * handleResponse. A successful reply goes to parseResponse. Failures are mapped first by the
 * service's error_code in the body, then by HTTP status. All instances share the static branding
 * configuration.
 */
package common;

import android.content.Context;

import com.prirero.android.activation.data.DsEmailActivationResponse;
import com.prirero.android.dto.ServiceErrorInfo;
import com.prirero.android.models.ActivationInfo;
import com.prirero.android.tasks.BackEndTask;
import com.prirero.android.utils.ObjectMapperFactory;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Response;
import core.ApiClient;

public class DsEmailActivationTask extends BackEndTask {
    private static BrandingConfig branding = BrandingConfig.DEFAULT;

    @Override // com.prirero.android.tasks.BackEndTask
    public Object doInBackground(Object[] objArr) throws Exception {
        return activate(objArr);
    }

    private DsEmailActivationResponse activate(Object... objArr) throws Exception {
        String email;
        String page;
        String firstName;
        HashMap body = new HashMap();
        if (objArr[0] == null) {
            email = "";
        } else {
            email = objArr[0].toString();
        }
        body.put("email", email);
        if (objArr[1] == null) {
            page = "";
        } else {
            page = objArr[1].toString();
        }
        if (objArr.length > 2) {
            if (objArr[2] == null) {
                firstName = "";
            } else {
                firstName = objArr[2].toString();
            }
            // firstName cannot be null here because null was already replaced by "", so only the
            // empty check has an effect.
            if (firstName != null && !firstName.isEmpty()) {
                body.put("fname", firstName);
            }
        }
        if (objArr.length > 3) {
            String lastName = objArr[3] == null ? "" : objArr[3].toString();
            if (lastName != null && !lastName.isEmpty()) {
                body.put("lname", lastName);
            }
        }
        body.put("language", LanguageProvider.currentLanguage());
        Object[] brandingArgs = new Object[]{branding};
        body.put("branding", branding.getBrandingName());
        // The scheme is resolved through the branding configuration.
        body.put("scheme", (String) BrandingConfig.resolveScheme(brandingArgs, 712770067, -712770064, ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null, (Object[]) null)).getApplicationContext().getResources().getString(com.pspdfkit.R.string.mtrl_picker_date_header_selected).substring(0, 4).length() - 1019862530));
        body.put("page", page);
        Response response;
        try {
            // The body map is serialized to JSON bytes by the shared ObjectMapper before posting.
            // An IOException from either the serialization or the post becomes a connectivity
            // BackEndException, with the cause attached.
            response = new ApiClient(HttpClientHolder.getClient()).post(ObjectMapperFactory.objectMapper().writeValueAsBytes(body));
        } catch (IOException e) {
            throw new BackEndTask.BackEndException("instantiation.activation_connectivity_problem", e);
        }
        return handleResponse(response);
    }

    private static DsEmailActivationResponse handleResponse(Response response) throws BackEndTask.BackEndException {
        if (response != null && response.isSuccessful()) {
            return parseResponse(response);
        }
        // On the error path the body is read as a string for ServiceErrorInfo. If reading fails,
        // the exception is logged and errorBody stays null but is still passed to
        // fromErrorResponse.
        Logger.logError("Error from DS. Status code: " + response.code() + ", status : " + response.message());
        String errorBody = null;
        try {
            errorBody = response.body().string();
        } catch (IOException e) {
            Logger.logError(e, "Unable to get response string");
        }
        ServiceErrorInfo errorInfo = ServiceErrorInfo.fromErrorResponse(errorBody);
        Number errorCode = errorInfo.getErrorCode();
        // When the body carries an error_code, that code decides the result. 1702 and 1707 get
        // their own keys. 2002 is reported as 1134 with the email-not-found key. Any other code is
        // passed through with the activation-assistance key.
        if (errorCode != null) {
            Logger.logError("Error from DS. 'error_code' = " + errorCode + ", text = " + errorInfo.getErrorText());
            int intValue = errorCode.intValue();
            if (intValue == 1702) {
                throw new BackEndTask.BackEndException(1702, "account.email.token_failed");
            } else if (intValue == 1707) {
                throw new BackEndTask.BackEndException(1707, "account.email.unknown_email");
            } else if (intValue != 2002) {
                throw new BackEndTask.BackEndException(errorCode.intValue(), "instantiation.activation_assistance");
            } else {
                throw new BackEndTask.BackEndException(1134, "instantiation.email_not_found");
            }
        } else {
            // Without an error_code the HTTP status decides. 400 gives 1135 and 404 gives 1134,
            // both with the email-not-found key. 500, 502 and 504 give 1131, 1133 and 1130. Any
            // other status gives 1132, and all of these use the activation-assistance key. For
            // example, a 503 reply with no error_code throws 1132.
            int code = response.code();
            if (code != 400) {
                if (code != 404) {
                    if (code != 500) {
                        if (code != 502) {
                            if (code != 504) {
                                throw new BackEndTask.BackEndException(1132, "instantiation.activation_assistance");
                            }
                            throw new BackEndTask.BackEndException(1130, "instantiation.activation_assistance");
                        }
                        throw new BackEndTask.BackEndException(1133, "instantiation.activation_assistance");
                    }
                    throw new BackEndTask.BackEndException(1131, "instantiation.activation_assistance");
                }
                throw new BackEndTask.BackEndException(1134, "instantiation.email_not_found");
            } else {
                throw new BackEndTask.BackEndException(1135, "instantiation.email_not_found");
            }
        }
    }

    /**
     * If the body cannot be read or parsed, the exception is logged rather than thrown. An empty
     * response is returned instead, with blank strings, false and an empty field map.
     */
    private static DsEmailActivationResponse parseResponse(Response response) {
        try {
            return ObjectMapperFactory.objectMapper().readValue(response.body().bytes(), DsEmailActivationResponse.class);
        } catch (IOException e) {
            Logger.logException(e);
            return new DsEmailActivationResponse("", "", false, new HashMap<String, ActivationInfo.Field>());
        }
    }
}
