package com.prirero.android.models;

import androidx.collection.ArrayMap;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;

/**
 * The filters a list offers and the choices the user has checked, per filter position.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FiltersDocument implements Serializable {

    @JsonProperty("filters")
    private ArrayList<Filter> availableFilters = new ArrayList<>();
    private transient ArrayMap<Integer, HashSet<Integer>> selectedFilterChoices = new ArrayMap<>();

    public ArrayList<Filter> getAvailableFilters() {
        return availableFilters;
    }

    public ArrayMap<Integer, HashSet<Integer>> getSelectedFilterChoices() {
        if (selectedFilterChoices == null) selectedFilterChoices = new ArrayMap<>();
        return selectedFilterChoices;
    }

    /** Unchecks every choice, so the list shows all its rows again. */
    public void clearSelectedFilters() {
        getSelectedFilterChoices().clear();
    }

    public void setSelectedFilterChoices(ArrayMap<Integer, HashSet<Integer>> selectedFilterChoices) {
        this.selectedFilterChoices = selectedFilterChoices;
    }
}
