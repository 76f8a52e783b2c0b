/*
 * Holds a login analytics property: a state of ok, ko or unknown with its string value, an
 * activation type and a count.
 */
package com.prirero.android.utils.analytics.properties;

import com.prirero.android.models.ActivationInfo;

import o.BaseProperty;

/**
 * Analytic properties
 */
public final class LoginProperty extends BaseProperty {
    public enum State {
        Ok("ok"), Ko("ko"), Unknown("unknown");

        public String value;

        State(String value_) {
            this.value = value_;
        }
    }

    public State state;

    public ActivationInfo.Type type;

    public Integer count;
}
