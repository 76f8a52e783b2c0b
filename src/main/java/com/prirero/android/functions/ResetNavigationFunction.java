package com.prirero.android.functions;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import common.Logger;

/**
 * prirero://resetnavigation: goes back to the event's first screen, closing every screen opened
 * over it.
 */
public class ResetNavigationFunction extends PrireRoFunction {

    @Override
    public void execute(Fragment caller) {
        try {
            NavController navController = NavHostFragment.findNavController(caller);
            navController.popBackStack(navController.getGraph().getStartDestinationId(), false);
        } catch (Exception e) {
            Logger.error(TAG, "Unable to reset navigation", e);
        }
    }
}
