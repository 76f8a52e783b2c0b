package com.prirero.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.navigation.fragment.NavHostFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PrireRoActivityTest {
    private ActivityController<PrireRoActivity> controller;

    /** The device's keystore, which the app's encrypted preferences need (stubs/keystore). */
    @Before
    public void deviceKeystore() {
        keystore.AndroidKeyStoreStandIn.install();
    }

    /** Closes the screen, so its views leave the app's shared player for the other tests. */
    @After
    public void close() {
        if (controller != null) controller.pause().stop().destroy();
    }

    /**
     * The app starts on the screen the code selects (a new user, with no event activated: the
     * activation landing page) and shows it in the nav host.
     */
    @Test
    public void startShowsTheFirstScreen() {
        controller = Robolectric.buildActivity(PrireRoActivity.class).setup();
        PrireRoActivity activity = controller.get();

        NavDestination destination = activity.navController.getCurrentDestination();
        assertNotNull(destination);
        assertEquals(activity.navController.getGraph().getStartDestinationId(), destination.getId());

        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        Fragment shown = host.getChildFragmentManager().getPrimaryNavigationFragment();
        assertNotNull(shown);
        assertEquals(((FragmentNavigator.Destination) destination).getClassName(), shown.getClass().getName());
        assertNotNull(shown.getView());
    }
}
