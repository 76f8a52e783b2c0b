package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * A screen that shows rows: how each row renders ("render") and the mustache templates rows use.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RenderableNavDoc extends NavDoc {

    private static final long serialVersionUID = 1L;

    /** How a row renders: its row type and theme overrides. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class RowRenderInfo implements Serializable {
        @JsonProperty("row_type")
        private String rowNavRenderType;
        @JsonProperty("row_theme")
        private JsonNode rowThemeOverride;

        public String getRowNavRenderType() {
            return rowNavRenderType;
        }

        public JsonNode getRowThemeOverride() {
            return rowThemeOverride;
        }

        public void setRowNavRenderType(String rowNavRenderType) {
            this.rowNavRenderType = rowNavRenderType;
        }
    }

    @JsonProperty("render")
    private RowRenderInfo renderInfo;
    @JsonProperty("grid")
    private boolean gridLayout;

    public RowRenderInfo getRenderInfo() {
        return renderInfo == null ? new RowRenderInfo() : renderInfo;
    }

    /** Rows of every type render alike unless a kind says otherwise. */
    public RowRenderInfo getRenderInfo(String rowTypeKey) {
        return getRenderInfo();
    }

    public JsonNode getRowThemeOverride() {
        return getRenderInfo().getRowThemeOverride();
    }


    public boolean useGridLayout() {
        return gridLayout;
    }
}
