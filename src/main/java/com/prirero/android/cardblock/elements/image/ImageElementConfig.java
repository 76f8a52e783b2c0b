package com.prirero.android.cardblock.elements.image;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.cardblock.elements.CardElementMargin;

/** Config of an image element; sizes are in dp and sp, colours are theme colour strings. */
public class ImageElementConfig {
    @JsonProperty("src")
    private String src;
    @JsonProperty("width")
    private Integer width;
    @JsonProperty("height")
    private Integer height;
    @JsonProperty("max_width")
    private Integer maxWidth;
    @JsonProperty("corner_radius")
    private Integer cornerRadius;
    @JsonProperty("title")
    private String title;
    @JsonProperty("title_size")
    private Integer titleSize;
    @JsonProperty("title_style")
    private String titleStyle;
    @JsonProperty("title_color")
    private String titleColor;
    @JsonProperty("title_max_lines")
    private Integer titleMaxLines;
    @JsonProperty("subtitle")
    private String subtitle;
    @JsonProperty("subtitle_size")
    private Integer subtitleSize;
    @JsonProperty("subtitle_style")
    private String subtitleStyle;
    @JsonProperty("subtitle_color")
    private String subtitleColor;
    @JsonProperty("overlay_color")
    private String overlayColor;
    @JsonProperty("background_color")
    private String backgroundColor;
    @JsonProperty("margin")
    private CardElementMargin margin;

    public String getSrc() {
        return src;
    }

    public Integer getWidth() {
        return width;
    }

    public Integer getHeight() {
        return height;
    }

    public Integer getMaxWidth() {
        return maxWidth;
    }

    public Integer getCornerRadius() {
        return cornerRadius;
    }

    public String getTitle() {
        return title;
    }

    public Integer getTitleSize() {
        return titleSize;
    }

    public String getTitleStyle() {
        return titleStyle;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public Integer getTitleMaxLines() {
        return titleMaxLines;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public Integer getSubtitleSize() {
        return subtitleSize;
    }

    public String getSubtitleStyle() {
        return subtitleStyle;
    }

    public String getSubtitleColor() {
        return subtitleColor;
    }

    public String getOverlayColor() {
        return overlayColor;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public CardElementMargin getMargin() {
        return margin;
    }
}
