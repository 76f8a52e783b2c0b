/*
 * Checks WatermarkViewModel.currentState for three events built by event(). A test event with the
 * outside address is VISIBLE, while a test event with the other address and a live event with the
 * outside address are both GONE.
 */
package com.prirero.android.modules.watermark;

import static org.junit.Assert.assertEquals;

import com.prirero.android.domain.data.model.PrireRoEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WatermarkViewModelTest {

    /**
     * Builds a bare PrireRoEvent with only the test flag and a user map holding one email entry.
     */
    private static PrireRoEvent event(boolean test, String email) {
        PrireRoEvent event = new PrireRoEvent();
        event.setTestEvent(test);
        Map<String, Object> user = new HashMap<>();
        user.put("email", email);
        event.setUser(user);
        return event;
    }

    /** A test event shows the watermark to outside users only; a live event never does. */
    @Test
    public void watermarkOnTestEventsForOutsideUsers() {
        // The first two events differ only in the email's domain, so that domain alone turns
        // VISIBLE into GONE.
        assertEquals(WatermarkViewModel.WatermarkState.VISIBLE,
                new WatermarkViewModel(event(true, "ada@example.com")).currentState());
        assertEquals(WatermarkViewModel.WatermarkState.GONE,
                new WatermarkViewModel(event(true, "staff@eventapp.example")).currentState());
        assertEquals(WatermarkViewModel.WatermarkState.GONE,
                new WatermarkViewModel(event(false, "ada@example.com")).currentState());
    }
}
