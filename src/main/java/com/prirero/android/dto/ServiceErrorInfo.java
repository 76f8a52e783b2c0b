package com.prirero.android.dto;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.prirero.android.utils.ObjectMapperFactory;

import java.io.IOException;
import java.io.Serializable;

import common.ErrorReporter;

/**
 * Class maps error information, which is sent from server, if request was not resolved successfully
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
public class ServiceErrorInfo implements Serializable {

    /**
     * With field auto-detection off, only the annotated accessors map JSON: "error" to the text
     * and "error_code" to the code.
     */
    private static final long serialVersionUID = 8864845309405215121L;
    /**
     * One shared instance with both fields null, returned for null or unparsable input; check
     * isErrorCodePresent() instead of testing for null.
     */
    public static ServiceErrorInfo nullStateObject = new ServiceErrorInfo();

    protected String errorText = null;
    /**
     * Boxed so that an absent code stays null and is not confused with code 0.
     */
    @JsonProperty(value = "error_code")
    protected Integer errorCode = null;

    /**
     * Tries to parse passed string as error response, if in case of error, null state object will be returned
     *
     * @param errorResponse - error response string, which need to be parsed
     * @return If error represents, it will be properly deserialised
     * If passed string is not an error response in terms of the system, the null state object will be returned
     */
    public static ServiceErrorInfo fromErrorResponse(String errorResponse) {
        if(errorResponse == null) {
            return nullStateObject;
        }

        // Jackson reports malformed or empty JSON as IOException subclasses, so every parse
        // failure is reported and returns the shared null state object.
        try {
            ObjectMapper mapper = ObjectMapperFactory.getObjectMapper();
            ServiceErrorInfo errorInfo = mapper.readValue(errorResponse, ServiceErrorInfo.class);
            return errorInfo != null ? errorInfo : nullStateObject;
        } catch (IOException e) {
            ErrorReporter.report("Unable to parse server error response", e);
            return nullStateObject;
        }
    }

    /**
     * Ignored so this boolean getter is not serialized as an extra property.
     */
    @JsonIgnore
    public boolean isErrorCodePresent() {
        return errorCode != null;
    }

    @JsonProperty(value = "error_code")
    public Integer getErrorCode() {
        return errorCode;
    }

    @JsonIgnore
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    @JsonProperty(value = "error")
    public String getErrorText() {
        return errorText;
    }

    public void setErrorText(String errorText) {
        this.errorText = errorText;
    }

    @Override
    public String toString() {
        return "ServiceErrorInfo{" +
                "errorText='" + errorText + '\'' +
                ", errorCode=" + errorCode +
                '}';
    }
}
