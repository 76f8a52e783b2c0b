/*
 * Coordinates a fixed array of seven constraint controllers for a set of WorkSpec entries and
 * reports to a ConstraintsCallback which work spec ids meet or fail their constraints.
 * replaceWorkSpecs detaches every controller's listener, hands each controller the new specs, then
 * installs this object as the listener again. The two list callbacks from the controllers'
 * listener interface forward to the ConstraintsCallback, one after filtering ids through
 * areAllConstraintsMet. All controller access runs under one private lock; the nested call from
 * ProtoBufTypeBuilder into areAllConstraintsMet works because Java monitors are reentrant.
 */
package o;

import android.content.Context;

import androidx.work.impl.model.WorkSpec;

import java.util.ArrayList;

/**
 * Implements the controllers' listener interface so an instance can be installed on each
 * controller it owns.
 */
public final class Executor implements asList__ajY_9A.findIgnoreUnknownProperties {
    static {
        resetWorkSpecRunAttemptCount.effectTypeIsVoIP("WorkConstraintsTracker");
    }

    private final ConstraintsCallback constraintsCallback;
    private final asList__ajY_9A<?>[] controllers;
    private final Object lock;

    public Executor(Context context, setMBlockRightActionListener taskExecutor, ConstraintsCallback constraintsCallback) {
        // Each controller is built with the application context rather than the context passed in.
        Context applicationContext = context.getApplicationContext();
        this.constraintsCallback = constraintsCallback;
        // Array order fixes the order of the detach, update and reattach passes and of the checks
        // in areAllConstraintsMet, which stops at the first blocking controller.
        this.controllers = new asList__ajY_9A[]{
                new getTitleHeight(applicationContext, taskExecutor),
                new decodeIpv4Suffix(applicationContext, taskExecutor),
                new signatureEstimatedSize(applicationContext, taskExecutor),
                new SliderConfig(applicationContext, taskExecutor),
                new DateMidnightProperty(applicationContext, taskExecutor),
                new accessgetNO_POSITIONcp(applicationContext, taskExecutor),
                new resolveUnityEditorVersion(applicationContext, taskExecutor)};
        // Guards every method below, so spec replacement, reset and callbacks never interleave.
        this.lock = new Object();
    }

    public final void replaceWorkSpecs(Iterable<WorkSpec> workSpecs) {
        synchronized (this.lock) {
            // First pass: a controller still holding a listener has it cleared and is passed null
            // with its current state, so no listener is attached while specs are replaced.
            for (asList__ajY_9A controller : this.controllers) {
                if (controller.findIgnoreUnknownProperties != null) {
                    controller.findIgnoreUnknownProperties = null;
                    controller.effectTypeIsVoIP(null, controller.ProtoBufTypeBuilder);
                }
            }
            // Second pass: every controller receives the same Iterable, so it must be re-iterable.
            for (asList__ajY_9A<?> controller : this.controllers) {
                controller.findIgnoreUnknownProperties(workSpecs);
            }
            // Third pass: reattaches this object only where it is not already the listener, again
            // passing the controller's current state.
            for (asList__ajY_9A controller : this.controllers) {
                if (controller.findIgnoreUnknownProperties != this) {
                    controller.findIgnoreUnknownProperties = this;
                    controller.effectTypeIsVoIP(this, controller.ProtoBufTypeBuilder);
                }
            }
        }
    }

    public final void reset() {
        synchronized (this.lock) {
            // Only controllers whose id collection is non-empty are cleared and have their
            // BuiltInFictitiousFunctionClassFactory notified; empty ones trigger no call.
            for (asList__ajY_9A controller : this.controllers) {
                if (!controller.effectTypeIsVoIP.isEmpty()) {
                    controller.effectTypeIsVoIP.clear();
                    controller.BuiltInFictitiousFunctionClassFactory.effectTypeIsVoIP(controller);
                }
            }
        }
    }

    /**
     * Returns false as soon as one controller has a non-null state for which
     * ProtoBufTypeBuilder(state) is true and whose id collection contains the id; an id no
     * controller tracks returns true.
     */
    public final boolean areAllConstraintsMet(String workSpecId) {
        synchronized (this.lock) {
            for (asList__ajY_9A controller : this.controllers) {
                Object state = controller.ProtoBufTypeBuilder;
                if (state != null && controller.ProtoBufTypeBuilder(state) && controller.effectTypeIsVoIP.contains(workSpecId)) {
                    resetWorkSpecRunAttemptCount.ProtoBufTypeBuilder();
                    controller.getClass().getSimpleName();
                    return false;
                }
            }
            return true;
        }
    }

    @Override
    public final void ProtoBufTypeBuilder(java.util.List<String> workSpecIds) {
        synchronized (this.lock) {
            java.util.List<String> satisfiedIds = new ArrayList<>();
            for (String workSpecId : workSpecIds) {
                if (areAllConstraintsMet(workSpecId)) {
                    resetWorkSpecRunAttemptCount.ProtoBufTypeBuilder();
                    Object[] args = new Object[1];
                    args[0] = workSpecId;
                    satisfiedIds.add(workSpecId);
                }
            }
            ConstraintsCallback constraintsCallback = this.constraintsCallback;
            if (constraintsCallback != null) {
                constraintsCallback.onAllConstraintsMet(satisfiedIds);
            }
        }
    }

    @Override
    public final void effectTypeIsVoIP(java.util.List<String> workSpecIds) {
        synchronized (this.lock) {
            ConstraintsCallback constraintsCallback = this.constraintsCallback;
            if (constraintsCallback != null) {
                constraintsCallback.onAllConstraintsNotMet(workSpecIds);
            }
        }
    }
}
