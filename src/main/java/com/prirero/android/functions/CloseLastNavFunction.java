/*
 * Pops the current destination off the caller's navigation back stack and reports the outcome
 * through the nav events under "on". They fire as Success after the pop, or as Fail if locating
 * the controller or popping throws. This matches the full-screen close function, except that
 * failures are logged as errors.
 */
package com.prirero.android.functions;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.NavEvent;
import com.prirero.android.utils.RenderValues;

import java.util.List;

import common.Logger;
import core.NavEventHandler;

public class CloseLastNavFunction extends PrireRoFunction {

    @Override
    public void execute(Fragment fragment) {
        CloseParams params = getParameters(CloseParams.class);
        List<NavEvent> on = null;
        if(params!=null) {
            on = params.getNavEventSpecs();
        }

        // There is no HTTP response here, so the event handler receives an empty RenderValues.
        RenderValues pseudoResponse = new RenderValues();
        try {
            NavController navController = NavHostFragment.findNavController(fragment);
            // On an empty stack popBackStack returns false instead of throwing, and that still
            // counts as Success.
            navController.popBackStack();
            NavEventHandler.handle(on, NavEvent.NavEventType.Success, pseudoResponse, fragment.getContext());
        } catch (Exception e) {
            Logger.error(e, "Unable to pop backstack!");
            NavEventHandler.handle(on, NavEvent.NavEventType.Fail, pseudoResponse, fragment.getContext());
        }
    }

    /**
     * Deserialization target for the parameter map, with the "on" key bound to the event list.
     */
    public static class CloseParams {
        @JsonProperty("on")
        List<NavEvent> mNavEventSpecs;

        public List<NavEvent> getNavEventSpecs() {
            return mNavEventSpecs;
        }
    }

}
