/*
 * Describes one action bar button read from JSON; with getter and setter detection turned off,
 * Jackson binds only the annotated fields. A button counts as valid only when its type is exactly
 * "button". Its title is produced from a template each time getTitle is called.
 */
package com.prirero.android.models.navdocsections;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.NavEvent;
import com.prirero.android.utils.RenderValues;

import java.io.Serializable;
import java.util.List;

import o.TemplateRenderer;

@JsonAutoDetect(setterVisibility = JsonAutoDetect.Visibility.NONE, getterVisibility = JsonAutoDetect.Visibility.NONE, isGetterVisibility = JsonAutoDetect.Visibility.NONE)
public class ActionBarButtonData implements Serializable {

    private static final long serialVersionUID = -1719121215824605273L;

    private static final String validButtonType = "button";

    @JsonProperty("on")
    List<NavEvent> mNavEventSpecs;

    @JsonProperty("title")
    String mTitleTemplate;

    @JsonProperty("type") // must be "button"
    String mType;

    public boolean isValid() {
        // Calling equals on the constant makes a null or absent type simply invalid.
        return validButtonType.equals(mType);
    }

    public String getTitle() {
        // The title template is rendered with a fresh, empty RenderValues, so no values specific
        // to this button are supplied.
        return TemplateRenderer.render(mTitleTemplate, new RenderValues());
    }

    public List<NavEvent> getNavEventSpecs() {
        return mNavEventSpecs;
    }

}
