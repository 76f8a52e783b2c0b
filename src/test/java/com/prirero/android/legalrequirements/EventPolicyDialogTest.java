/*
 * These are two Robolectric tests of EventPolicyDialog on a running PrireRoActivity. The first
 * passes two requirements as a serialized list argument and finds their check boxes by walking the
 * dialog's view tree. It presses OK once with one box checked and once with both. Only the second
 * press calls the accept listener and records both ids with the legal requirements manager; the
 * first keeps the dialog and shows the translated error toast. The second test recreates the
 * activity, as a rotation does, and expects the dialog shown before to be gone. The main looper is
 * idled after each step so posted fragment work takes effect before the checks.
 */
package com.prirero.android.legalrequirements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.prirero.android.PrireRoActivity;
import com.prirero.android.R;
import com.prirero.android.legalrequirements.data.LegalRequirement;
import com.prirero.android.legalrequirements.dialog.EventPolicyDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import common.ServiceLocator;

import static org.robolectric.Shadows.shadowOf;

/** The event's policy dialog: OK goes on only once every requirement is checked. */
@RunWith(RobolectricTestRunner.class)
public class EventPolicyDialogTest {

    @Before
    public void deviceKeystore() {
        keystore.AndroidKeyStoreStandIn.install();
    }

    /**
     * The requirements differ only by id, which also serves as the link label and the last part of
     * a local link.
     */
    private static LegalRequirement requirement(String id) {
        LegalRequirement r = new LegalRequirement();
        r.id = id;
        r.label = "I accept the";
        r.linkLabel = id;
        r.link = "http://127.0.0.1/legal/documents/" + id;
        return r;
    }

    /**
     * Depth-first with the parent before its children, so boxes come back in layout order; the
     * test relies on that order to check the first requirement's box before the second's.
     */
    private static void collectBoxes(View view, List<CheckBox> boxes) {
        if (view instanceof CheckBox) boxes.add((CheckBox) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectBoxes(((ViewGroup) view).getChildAt(i), boxes);
        }
    }

    @Test
    public void okAcceptsOnlyWhenEveryRequirementIsChecked() {
        PrireRoActivity activity = Robolectric.buildActivity(PrireRoActivity.class).setup().get();
        // A one-slot array, because the Java lambda below may capture only an effectively final
        // variable yet must still record the call.
        boolean[] accepted = {false};
        EventPolicyDialog dialog = EventPolicyDialog.newInstance(() -> accepted[0] = true);
        Bundle args = new Bundle();
        ArrayList<LegalRequirement> requirements = new ArrayList<>();
        requirements.add(requirement("terms"));
        requirements.add(requirement("rules"));
        // The list goes in as one serializable argument under the dialog's own key, before the
        // dialog is shown.
        args.putSerializable(EventPolicyDialog.LEGAL_REQUIREMENTS_ARG, requirements);
        dialog.setArguments(args);
        dialog.show(activity.getSupportFragmentManager(), "event_policy_dialog");
        // Runs the pending show transaction so the dialog's view exists before getView is read.
        shadowOf(Looper.getMainLooper()).idle();

        View root = dialog.getView();
        List<CheckBox> boxes = new ArrayList<>();
        collectBoxes(root, boxes);
        // There is one box per requirement passed in.
        assertEquals(2, boxes.size());

        boxes.get(0).performClick();
        root.findViewById(R.id.ok_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(accepted[0]);
        // A refused OK leaves the dialog attached.
        assertTrue(dialog.isAdded());
        assertEquals(ServiceLocator.getTranslator().translate("login.legal_requirements.error"), ShadowToast.getTextOfLatestToast());

        boxes.get(1).performClick();
        root.findViewById(R.id.ok_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(accepted[0]);
        // The ids are compared as sets, so the order they were accepted in doesn't matter.
        assertEquals(new HashSet<>(List.of("terms", "rules")),
                ServiceLocator.getLegalRequirementsManager().getEventLegalRequirementsAcceptedIds());
    }

    @Test
    public void aRecreatedDialogWithoutItsListenerCloses() {
        ActivityController<PrireRoActivity> controller = Robolectric.buildActivity(PrireRoActivity.class).setup();
        EventPolicyDialog.newInstance(() -> { }).show(controller.get().getSupportFragmentManager(), "event_policy_dialog");
        shadowOf(Looper.getMainLooper()).idle();

        // as on a rotation: the fragment manager makes the dialog again from its class
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // The test expects the dialog rebuilt by the fragment manager, which has no accept
        // listener, to have removed itself.
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("event_policy_dialog"));
    }
}
