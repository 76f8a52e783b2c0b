package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A conversation screen (conversation_nav); its conversation id and participants come in ds_context.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MessageNavDoc extends RenderableNavDoc {

    private static final long serialVersionUID = 1L;
}
