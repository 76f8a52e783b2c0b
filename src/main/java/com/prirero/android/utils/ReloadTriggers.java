/*
 * Collects what should reload a screen or data source in three insertion-ordered sets that Jackson
 * can read and write. An instance starts empty, comes from a "reload_on" map, or grows through the
 * add methods. addAll merges another instance, and isEmpty is true only when all three sets are
 * empty. The getters return the live sets, so changes made through them change this object.
 */
package com.prirero.android.utils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * What reloads a screen or a data source: changed documents (by id or fp type) and named timers
 * or in-app notices.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ReloadTriggers implements Serializable {

    /**
     * LinkedHashSet keeps first-seen order and drops duplicates.
     */
    @JsonProperty("fp_types")
    private Set<String> fpTypes = new LinkedHashSet<>();
    @JsonProperty("doc_ids")
    private Set<String> docIds = new LinkedHashSet<>();
    @JsonProperty("notifications")
    private Set<String> timersAndInAppNotices = new LinkedHashSet<>();

    /**
     * Jackson builds the object through this constructor and then fills the annotated fields.
     */
    public ReloadTriggers() {
    }

    /**
     * From a "reload_on" map: keys fp_types, doc_ids and notifications, each with one name or a
     * list of names.
     */
    public ReloadTriggers(Map<String, ?> reloadOn) {
        // A null map leaves all three sets empty.
        if (reloadOn == null) return;
        // For {"fp_types": "session", "doc_ids": ["a", null, "a"]} the result is fpTypes {session}
        // and docIds {a}, and the missing "notifications" key adds nothing.
        addValues(fpTypes, reloadOn.get("fp_types"));
        addValues(docIds, reloadOn.get("doc_ids"));
        addValues(timersAndInAppNotices, reloadOn.get("notifications"));
    }

    private static void addValues(Set<String> into, Object value) {
        if (value instanceof Collection) {
            // Null elements are skipped, and other elements are stored through toString, so 42
            // becomes "42".
            for (Object o : (Collection<?>) value) if (o != null) into.add(o.toString());
        } else if (value != null) {
            into.add(value.toString());
        }
    }

    /**
     * Returns the set itself, not a copy.
     */
    public Set<String> getFpTypes() {
        return fpTypes;
    }

    public Set<String> getDocIds() {
        return docIds;
    }

    public Set<String> getTimersAndInAppNotices() {
        return timersAndInAppNotices;
    }

    public void addDocId(String docId) {
        // A null is ignored, and an id already present changes nothing.
        if (docId != null) docIds.add(docId);
    }

    public void addFpType(String fpType) {
        if (fpType != null) fpTypes.add(fpType);
    }

    public void addTimerOrInAppNotice(String name) {
        if (name != null) timersAndInAppNotices.add(name);
    }

    public void addAll(ReloadTriggers other) {
        // A null argument is a no-op. Otherwise the current order is kept and new names are
        // appended after it.
        if (other == null) return;
        fpTypes.addAll(other.fpTypes);
        docIds.addAll(other.docIds);
        timersAndInAppNotices.addAll(other.timersAndInAppNotices);
    }

    public boolean isEmpty() {
        return fpTypes.isEmpty() && docIds.isEmpty() && timersAndInAppNotices.isEmpty();
    }
}
