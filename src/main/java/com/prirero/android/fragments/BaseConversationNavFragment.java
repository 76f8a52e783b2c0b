package com.prirero.android.fragments;

import com.prirero.android.helpers.CouchTyper;
import com.prirero.android.models.navdoc.NavDoc;

import java.util.Collections;
import java.util.Map;

import presenters.NavPresenter;

/**
 * Base fragment for conversation screens
 */
public abstract class BaseConversationNavFragment<ND extends NavDoc, V extends NavPresenter>
        extends NavFragment<ND, V> {

    /**
     * Method return current conversation id
     *
     * @return the conversation id, or an empty string if it is not set
     */
    public String getConversationId() {
        // Any non-null value comes back in its string form, so a numeric id is returned as text.
        Object convId = getNavDoc().getDsContext().get("conversation_id");
        if (convId == null) {
            return "";
        }
        return convId.toString();
    }

    /**
     * Method returns all participants of the current conversation
     *
     * @return All participants, or an empty map if there are none
     */
    public Map<String, String> getAllParticipants() {
        Object participantsObj = getNavDoc().getDsContext().get("participants");
        // When asMap yields null, for example for a missing value, callers get an empty map rather
        // than null.
        Map participants = CouchTyper.asMap(participantsObj, CouchTyper.FAIL.LOG);
        return participants == null ? Collections.emptyMap() : participants;
    }

}
