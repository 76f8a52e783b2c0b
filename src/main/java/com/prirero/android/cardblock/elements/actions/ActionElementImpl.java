/*
 * A card action button is modeled by fields that Jackson fills from the JSON keys in the
 * annotations. The getters derive display values with defaults: the type depends on which of icon
 * URL and label are non-empty, the color falls back to gray, the font size to 14 and the style to
 * bold. Setters and an injectable ThemeHelper let instances be built and tested without JSON.
 */
package com.prirero.android.cardblock.elements.actions;

import android.graphics.Color;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.cardblock.elements.text.TextElementStyleType;
import com.prirero.android.helpers.ThemeHelper;

public class ActionElementImpl implements ActionsElementContract.ActionElement {

    public static final int ACTION_LABEL_DEFAULT_FONT_SIZE = 14;
    public static final String ACTION_LABEL_DEFAULT_GRAY_COLOR = "#808080";
    public static final TextElementStyleType ACTION_LABEL_DEFAULT_FONT_STYLE = TextElementStyleType.BOLD;
    @JsonProperty(value = "icon_url")
    private String actionIconUrl;
    @JsonProperty(value = "label")
    private String actionLabel;
    @JsonProperty(value = "label_color")
    private String actionLabelColor;
    @JsonProperty(value = "label_size")
    private int  actionLabelSize;
    @JsonProperty(value = "label_style")
    private String actionLabelStyle;
    @JsonProperty(value = "path")
    private String actionPath;
    /**
     * Kept as a raw JSON tree rather than bound to a type.
     */
    @JsonProperty(value = "params")
    private JsonNode actionParam;
    /**
     * Recomputed on every getActionType call, so it only holds the last result.
     */
    private ActionElementType actionElementType;
    /**
     * Taken from the singleton at construction and replaceable through setThemeHelper.
     */
    private ThemeHelper themeHelper = ThemeHelper.getInstance();

    @Override
    public ActionElementType getActionType() {
        // Empty strings count as absent: icon only gives ICON, label only gives LABEL, both give
        // ICON_WITH_LABEL and neither gives UNKNOWN.
        if(actionIconUrl != null && !actionIconUrl.isEmpty() && (actionLabel == null || actionLabel.isEmpty())){
                actionElementType = ActionElementType.ICON;
        } else if (actionLabel != null && !actionLabel.isEmpty() && (actionIconUrl == null || actionIconUrl.isEmpty())) {
            actionElementType = ActionElementType.LABEL;
        }else if(actionIconUrl != null && !actionIconUrl.isEmpty() && actionLabel != null && !actionLabel.isEmpty()){
            actionElementType = ActionElementType.ICON_WITH_LABEL;
        }else{
            actionElementType = ActionElementType.UNKNOWN;
        }

        return actionElementType;
    }

    @Override
    public String getActionLabelText() {
        return actionLabel;
    }

    @Override
    public String getActionIconUrl() {
        return actionIconUrl;
    }

    @Override
    public String getActionPath() {
        return actionPath;
    }

    @Override
    public JsonNode getActionParams() {
        return actionParam;
    }

    @Override
    public int getActionLabelColor() {
        // A color that does not parse also falls back to gray through parseColorOrDefault.
        if((actionLabelColor != null && !actionLabelColor.isEmpty())) {
            return themeHelper.parseColorOrDefault(actionLabelColor, Color.parseColor(ACTION_LABEL_DEFAULT_GRAY_COLOR));
        }
        return Color.parseColor(ACTION_LABEL_DEFAULT_GRAY_COLOR);
    }

    @Override
    public int getActionLabelFontSize() {
        // Any value below 1 uses the default, e.g. an absent size (0) or -2 gives 14, while 18
        // stays 18.
        return actionLabelSize < 1 ? ACTION_LABEL_DEFAULT_FONT_SIZE : actionLabelSize;
    }

    @Override
    public TextElementStyleType getActionLabelFontStyle() {
        // A non-empty string is mapped by TextElementStyleType.fromString, and a null or empty one
        // gives BOLD.
        return (actionLabelStyle != null && !actionLabelStyle.isEmpty()) ? TextElementStyleType.fromString(actionLabelStyle) : ACTION_LABEL_DEFAULT_FONT_STYLE;
    }

    public void setActionLabelStyle(String actionLabelStyle) {
        this.actionLabelStyle = actionLabelStyle;
    }

    public void setActionLabelSize(int actionLabelSize) {
        this.actionLabelSize = actionLabelSize;
    }

    public void setActionLabelColor(String actionLabelColor) {
        this.actionLabelColor = actionLabelColor;
    }

    public void setActionIconUrl(String actionIconUrl) {
        this.actionIconUrl = actionIconUrl;
    }

    public void setActionLabel(String actionLabel) {
        this.actionLabel = actionLabel;
    }

    public void setThemeHelper(final ThemeHelper themeHelper) {
        this.themeHelper = themeHelper;
    }

}
