/*
 * Places a guideline in N by showing one anchor, mainAnchor, in every anchor slot and constraining
 * only that anchor. setOrientation picks B for orientation 1 and P otherwise, then refills
 * scheduleImpl and the slot array so they match mainAnchor. When equations are built, the anchor
 * is fixed once if already resolved, or tied to N's begin or end anchor by relativeBegin,
 * relativeEnd or guidePercent, checked in that order. After solving, the rounded anchor value is
 * passed on to the position and size setters.
 */
package app;

import androidx.constraintlayout.core.SolverVariable;
import androidx.constraintlayout.core.widgets.ConstraintAnchor;
import androidx.constraintlayout.core.widgets.ConstraintWidget;

import java.util.HashMap;

public final class GuidelineWidget extends ConstraintWidget {
    private boolean useRelative = true;
    public ConstraintAnchor mainAnchor = this.P;
    /**
     * A value of -1 means no fraction; it is only used when both relative offsets are -1.
     */
    public float guidePercent = -1.0f;
    /**
     * A value of -1 marks the offset as unset; relativeBegin is checked first, so it wins when
     * both offsets are set.
     */
    public int relativeEnd = -1;
    public int relativeBegin = -1;
    /**
     * Orientation 1 uses B and answers LEFT and RIGHT lookups; any other value uses P and answers
     * TOP and BOTTOM.
     */
    public int orientation = 0;
    /**
     * Together with the anchor's ProtoBufTypeBuilder flag, this makes the next constraint pass fix
     * the anchor to a known value, and that pass clears it.
     */
    public boolean resolved;
    private int pendingOrientation = 0;

    /**
     * Starts in orientation 0 with P, so mainAnchor is the only entry of scheduleImpl and fills
     * every slot of the array, as setOrientation would leave it.
     */
    public GuidelineWidget() {
        this.scheduleImpl.clear();
        this.scheduleImpl.add(this.mainAnchor);
        int length = this.CoroutineContextElementDefaultImpls.length;
        for (int i = 0; i < length; i++) {
            this.CoroutineContextElementDefaultImpls[i] = this.mainAnchor;
        }
    }

    @Override // androidx.constraintlayout.core.widgets.ConstraintWidget
    public final void BuiltInFictitiousFunctionClassFactory(ConstraintWidget constraintWidget, HashMap<ConstraintWidget, ConstraintWidget> hashMap) {
        super.BuiltInFictitiousFunctionClassFactory(constraintWidget, hashMap);
        // The source must be a GuidelineWidget, or the cast throws ClassCastException.
        GuidelineWidget source = (GuidelineWidget) constraintWidget;
        this.guidePercent = source.guidePercent;
        this.relativeBegin = source.relativeBegin;
        this.relativeEnd = source.relativeEnd;
        this.useRelative = source.useRelative;
        // Orientation is set after the plain fields so the anchor list and slots are rebuilt for
        // the copied orientation.
        setOrientation(source.orientation);
    }

    public final void setOrientation(int i) {
        // An unchanged orientation returns early, leaving scheduleImpl and the slot array as they
        // are.
        if (this.orientation == i) {
            return;
        }
        this.orientation = i;
        this.scheduleImpl.clear();
        if (this.orientation == 1) {
            this.mainAnchor = this.B;
        } else {
            this.mainAnchor = this.P;
        }
        this.scheduleImpl.add(this.mainAnchor);
        int length = this.CoroutineContextElementDefaultImpls.length;
        for (int i3 = 0; i3 < length; i3++) {
            this.CoroutineContextElementDefaultImpls[i3] = this.mainAnchor;
        }
    }

    @Override // androidx.constraintlayout.core.widgets.ConstraintWidget
    public final ConstraintAnchor native_onBookmarkMouseUpEvent(ConstraintAnchor.Type type) {
        // For example, with orientation 0 a LEFT lookup falls through to null while TOP returns
        // mainAnchor.
        switch (type) {
            case LEFT:
            case RIGHT:
                if (this.orientation == 1) {
                    return this.mainAnchor;
                }
                break;
            case TOP:
            case BOTTOM:
                if (this.orientation == 0) {
                    return this.mainAnchor;
                }
                break;
            default:
                break;
        }
        return null;
    }

    @Override // androidx.constraintlayout.core.widgets.ConstraintWidget
    public final boolean effectTypeIsVoIP() {
        return this.resolved;
    }

    @Override // androidx.constraintlayout.core.widgets.ConstraintWidget
    public final boolean BuiltInFictitiousFunctionClassFactory() {
        return this.resolved;
    }

    @Override // androidx.constraintlayout.core.widgets.ConstraintWidget
    public final boolean findIgnoreUnknownProperties() {
        return true;
    }

    @Override // androidx.constraintlayout.core.widgets.ConstraintWidget
    public final void effectTypeIsVoIP(SolverSystem system, boolean optimize) {
        // Without N there are no begin or end anchors, so no equation is added.
        ConstraintWidget parent = (WidgetContainer) this.N;
        if (parent == null) {
            return;
        }
        ConstraintAnchor beginAnchor = parent.native_onBookmarkMouseUpEvent(ConstraintAnchor.Type.LEFT);
        ConstraintAnchor endAnchor = parent.native_onBookmarkMouseUpEvent(ConstraintAnchor.Type.RIGHT);
        ConstraintWidget constraintWidget = this.N;
        boolean parentWrapContent = false;
        if (constraintWidget != null && this.N.D[0] == ConstraintWidget.DimensionBehaviour.WRAP_CONTENT) {
            parentWrapContent = true;
        }
        // The LEFT/RIGHT and D[0] choice above is replaced by TOP/BOTTOM and D[1] for orientation
        // 0.
        if (this.orientation == 0) {
            beginAnchor = parent.native_onBookmarkMouseUpEvent(ConstraintAnchor.Type.TOP);
            endAnchor = parent.native_onBookmarkMouseUpEvent(ConstraintAnchor.Type.BOTTOM);
            parentWrapContent = this.N != null && this.N.D[1] == ConstraintWidget.DimensionBehaviour.WRAP_CONTENT;
        }
        // The fixed branch takes priority over all offsets; in wrap mode it still keeps the anchor
        // within the begin and end anchors.
        if (this.resolved && this.mainAnchor.ProtoBufTypeBuilder) {
            SolverVariable anchorVariable = system.variableFor(this.mainAnchor);
            ConstraintAnchor constraintAnchor = this.mainAnchor;
            system.fixVariable(anchorVariable, constraintAnchor.ProtoBufTypeBuilder ? constraintAnchor.native_onBookmarkMouseUpEvent : 0);
            if (this.relativeBegin != -1) {
                if (parentWrapContent) {
                    system.addGreaterThan(system.variableFor(endAnchor), anchorVariable, 0, 5);
                }
            } else if (this.relativeEnd != -1 && parentWrapContent) {
                SolverVariable endVariable = system.variableFor(endAnchor);
                system.addGreaterThan(anchorVariable, system.variableFor(beginAnchor), 0, 5);
                system.addGreaterThan(endVariable, anchorVariable, 0, 5);
            }
            // Clearing the flag means later passes fall back to the offset or fraction rules.
            this.resolved = false;
        } else if (this.relativeBegin != -1) {
            SolverVariable anchorVariable = system.variableFor(this.mainAnchor);
            // With relativeBegin 16 the anchor equals the begin anchor plus 16, at strength 8.
            system.addEquality(anchorVariable, system.variableFor(beginAnchor), this.relativeBegin, 8);
            if (parentWrapContent) {
                system.addGreaterThan(system.variableFor(endAnchor), anchorVariable, 0, 5);
            }
        } else if (this.relativeEnd != -1) {
            SolverVariable anchorVariable = system.variableFor(this.mainAnchor);
            SolverVariable endVariable = system.variableFor(endAnchor);
            // With relativeEnd 16 the anchor equals the end anchor minus 16.
            system.addEquality(anchorVariable, endVariable, -this.relativeEnd, 8);
            if (parentWrapContent) {
                system.addGreaterThan(anchorVariable, system.variableFor(beginAnchor), 0, 5);
                system.addGreaterThan(endVariable, anchorVariable, 0, 5);
            }
        } else if (this.guidePercent != -1.0f) {
            SolverVariable anchorVariable = system.variableFor(this.mainAnchor);
            SolverVariable endVariable = system.variableFor(endAnchor);
            float percent = this.guidePercent;
            // With guidePercent 0.25 the row holds -1 on the anchor and 0.25 on the end anchor.
            SolverRow row = system.createRow();
            row.variables.put(anchorVariable, -1.0f);
            row.variables.put(endVariable, percent);
            system.addRow(row);
        }
    }

    @Override // androidx.constraintlayout.core.widgets.ConstraintWidget
    public final void findIgnoreUnknownProperties(boolean optimize) {
        ConstraintWidget constraintWidget = this.N;
        if (constraintWidget == null) {
            return;
        }
        ConstraintAnchor constraintAnchor = this.mainAnchor;
        SolverVariable solverVariable = constraintAnchor.OverwritingInputMerger;
        // The solved value is rounded by adding 0.5 and truncating, so 12.6 gives 13 but -2.7
        // gives -2; with no solver variable it is 0.
        int i = solverVariable != null ? (int) (solverVariable.BuiltInFictitiousFunctionClassFactory + 0.5f) : 0;
        if (this.orientation == 1) {
            onScreenBlur(i);
            removeAppearanceStreamGenerator(0);
            // When N.U is 8, 0 is passed instead of N's size value.
            ProtoBufTypeBuilder(this.N.U == 8 ? 0 : this.N.MetadataSource);
            OverwritingInputMerger(0);
            return;
        }
        onScreenBlur(0);
        removeAppearanceStreamGenerator(i);
        OverwritingInputMerger(this.N.U == 8 ? 0 : this.N.T);
        ProtoBufTypeBuilder(0);
    }
}
