package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.AppScriptInfo;

import java.io.Serializable;
import java.util.Map;

/**
 * The QR scanner screen (scanner_nav): the app scripts run on a scan and on dismissing a result,
 * the user's own QR code and which tab comes first.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ScannerNavDoc extends NavDoc {

    private static final long serialVersionUID = 1L;

    /** The scripts the scanner runs: scan gets the scanned data, dismiss runs when a result is closed. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Actions implements Serializable {
        private static final long serialVersionUID = 1L;

        @JsonProperty("scan")
        public AppScriptInfo scan = new AppScriptInfo();
        @JsonProperty("dismiss")
        public AppScriptInfo dismiss;

        public AppScriptInfo getScan() {
            return scan;
        }

        public AppScriptInfo getDismiss() {
            return dismiss;
        }
    }

    @JsonProperty("actions")
    private Actions actions = new Actions();
    @JsonProperty("qr")
    private String qr;
    @JsonProperty("qr_image_url")
    private String qrImageUrl;
    @JsonProperty("qr_code_first")
    private boolean qrCodeFirst;
    @JsonProperty("initial_content_to_expand")
    private Map<String, Object> initialContentToExpand;

    public Actions getActions() {
        return actions;
    }

    public String getQr() {
        return qr;
    }

    public String getQrImageUrl() {
        return qrImageUrl;
    }

    public boolean isQrCodeFirst() {
        return qrCodeFirst;
    }

    public Map<String, Object> getInitialContentToExpand() {
        return initialContentToExpand;
    }
}
