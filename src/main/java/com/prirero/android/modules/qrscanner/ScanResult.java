package com.prirero.android.modules.qrscanner;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;
import java.util.HashMap;

/**
 * What the scan (or dismiss) app script answers: a card block for the sheet's header, a nav shown
 * below it, whether the sheet opens expanded and may be dismissed, and the window's border colour.
 * The result sheet (LockBottomSheet) takes it as a serializable argument.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ScanResult implements Serializable {

    @JsonProperty("header_card_block")
    private Object headerCardBlock;
    @JsonProperty("nav")
    private HashMap<String, Object> nav;
    @JsonProperty("expand_nav")
    private boolean expandNav;
    @JsonProperty("dismissable")
    private boolean dismissable = true;
    @JsonProperty("border_color")
    private String borderColor;

    /** The header's card block as the script gives it. */
    public Object getHeaderCardBlock() {
        return headerCardBlock;
    }

    public HashMap<String, Object> getNav() {
        return nav;
    }

    public boolean isExpandNav() {
        return expandNav;
    }

    public boolean isDismissable() {
        return dismissable;
    }

    public String getBorderColor() {
        return borderColor;
    }
}
