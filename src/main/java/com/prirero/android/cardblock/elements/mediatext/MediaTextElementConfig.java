package com.prirero.android.cardblock.elements.mediatext;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.cardblock.elements.CardElementMargin;

/** Config of a media-text element; sizes are in dp and sp, colours are theme colour strings. */
public class MediaTextElementConfig {
    @JsonProperty("fp_type")
    private String fpType;
    @JsonProperty("image_src")
    private String imageSrc;
    @JsonProperty("image_position")
    private String imagePosition;
    @JsonProperty("image_shape")
    private String imageShape;
    @JsonProperty("image_width")
    private Integer imageWidth;
    @JsonProperty("image_height")
    private Integer imageHeight;
    @JsonProperty("image_corner_radius")
    private Integer imageCornerRadius;
    @JsonProperty("title")
    private String title;
    @JsonProperty("title_color")
    private String titleColor;
    @JsonProperty("title_size")
    private Integer titleSize;
    @JsonProperty("title_style")
    private String titleStyle;
    @JsonProperty("title_max_lines")
    private Integer titleMaxLines;
    @JsonProperty("side_title")
    private String sideTitle;
    @JsonProperty("side_title_color")
    private String sideTitleColor;
    @JsonProperty("side_title_size")
    private Integer sideTitleSize;
    @JsonProperty("side_title_style")
    private String sideTitleStyle;
    @JsonProperty("side_title_position")
    private String sideTitlePosition;
    @JsonProperty("side_title_action")
    private SideTitleAction sideTitleAction;
    @JsonProperty("subtitle")
    private String subtitle;
    @JsonProperty("subtitle_color")
    private String subtitleColor;
    @JsonProperty("subtitle_size")
    private Integer subtitleSize;
    @JsonProperty("subtitle_style")
    private String subtitleStyle;
    @JsonProperty("subtitle_max_lines")
    private Integer subtitleMaxLines;
    @JsonProperty("background_color")
    private String backgroundColor;
    @JsonProperty("margin")
    private CardElementMargin margin;

    /** The app script under "path" and its "params". */
    public static class SideTitleAction implements MediaTextElementContract.MediaTextSideTitleAction {
        @JsonProperty("path")
        private String path;
        @JsonProperty("params")
        private JsonNode params;

        @Override
        public String getActionPath() {
            return path;
        }

        @Override
        public JsonNode getActionParams() {
            return params;
        }
    }

    public String getFpType() {
        return fpType;
    }

    public String getImageSrc() {
        return imageSrc;
    }

    public String getImagePosition() {
        return imagePosition;
    }

    public String getImageShape() {
        return imageShape;
    }

    public Integer getImageWidth() {
        return imageWidth;
    }

    public Integer getImageHeight() {
        return imageHeight;
    }

    public Integer getImageCornerRadius() {
        return imageCornerRadius;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public Integer getTitleSize() {
        return titleSize;
    }

    public String getTitleStyle() {
        return titleStyle;
    }

    public Integer getTitleMaxLines() {
        return titleMaxLines;
    }

    public String getSideTitle() {
        return sideTitle;
    }

    public String getSideTitleColor() {
        return sideTitleColor;
    }

    public Integer getSideTitleSize() {
        return sideTitleSize;
    }

    public String getSideTitleStyle() {
        return sideTitleStyle;
    }

    public String getSideTitlePosition() {
        return sideTitlePosition;
    }

    public SideTitleAction getSideTitleAction() {
        return sideTitleAction;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getSubtitleColor() {
        return subtitleColor;
    }

    public Integer getSubtitleSize() {
        return subtitleSize;
    }

    public String getSubtitleStyle() {
        return subtitleStyle;
    }

    public Integer getSubtitleMaxLines() {
        return subtitleMaxLines;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public CardElementMargin getMargin() {
        return margin;
    }
}
