/*
 * Holds the row-rendering settings of a sessions navigation document, keyed by session type.
 * Jackson hands the raw "render" node to setRenderInfoPersistent, which converts it twice: once
 * into a map from session-type key to RowRenderInfo, and once into a single base RowRenderInfo.
 * Lookups fall back to a new empty RowRenderInfo whenever nothing is stored. The per-type lookup
 * supplies both the RowRenderType, resolved through RowRenderType.fromString, and the row theme
 * override for a session type.
 */
package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.type.MapLikeType;
import com.prirero.android.fragments.SessionsNavFragment;
import com.prirero.android.utils.ObjectMapperFactory;

import java.util.Map;

public class SessionsNavDoc extends SearchableAndFilterableNavDoc {

    private static final long serialVersionUID = -6733387726704993020L;

    private RenderableNavDoc.RowRenderInfo baseRender;
    private Map<String, RenderableNavDoc.RowRenderInfo> perSessionTypeRenders;

    @Override
    public RenderableNavDoc.RowRenderInfo getRenderInfo() {
        // Covers documents with no "render" node, where the setter never ran.
        return baseRender == null ? new RenderableNavDoc.RowRenderInfo() : baseRender;
    }

    @Override
    public RenderableNavDoc.RowRenderInfo getRenderInfo(final String sessionTypeKey) {
        // A missing map and a missing key both end in a fresh default RowRenderInfo, so callers
        // never receive null.
        final RenderableNavDoc.RowRenderInfo sessionTypeRenderInfo = perSessionTypeRenders == null ? null : perSessionTypeRenders.get(sessionTypeKey);
        return sessionTypeRenderInfo == null ? new RenderableNavDoc.RowRenderInfo() : sessionTypeRenderInfo;
    }

    @JsonProperty("render")
    void setRenderInfoPersistent(Object rawRenderNode) {
        final ObjectMapper localMapper = ObjectMapperFactory.create();
        // Both conversions read the same node: each top-level entry becomes a per-type setting,
        // while the node as a whole also fills the base settings.
        MapLikeType mapType = localMapper.getTypeFactory().constructMapLikeType(Map.class, String.class, RenderableNavDoc.RowRenderInfo.class);
        perSessionTypeRenders = localMapper.convertValue(rawRenderNode, mapType);
        baseRender = localMapper.convertValue(rawRenderNode, RenderableNavDoc.RowRenderInfo.class);
    }

    @Override
    public RowRenderType getRowRenderType(final String sessionTypeKey) {
        // A null type string resolves to Null and an unknown one to TextDoubleRow, following
        // fromString.
        return RowRenderType.fromString(getRenderInfo(sessionTypeKey).getRowNavRenderType());
    }

    @Override
    public JsonNode getSessionRowThemeOverride(SessionsNavFragment.SessionType sessionType) {
        return getRenderInfo(sessionType.getKey()).getRowThemeOverride();
    }

}
