/*
 * A PDF action that jumps to a page, identified only by its target page index and reporting
 * ActionType.GOTO, with an optional list of further actions handed to the superclass.
 */
package app;

import com.pspdfkit.annotations.actions.ActionType;
import com.pspdfkit.internal.v;

import java.util.List;

public final class PageNavigationAction extends PdfAction {
    public final int pageIndex;

    public PageNavigationAction(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PageNavigationAction)) {
            return false;
        }
        // Only pageIndex is compared, so two actions with the same page but different lists passed
        // to the second constructor are equal.
        return this.pageIndex == ((PageNavigationAction) obj).pageIndex;
    }

    @Override // app.PdfAction
    public final ActionType getActionType() {
        return ActionType.GOTO;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Matches equals, which also uses pageIndex alone.
        return this.pageIndex;
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder sb = v.a("GoToAction{pageIndex=");
        sb.append(this.pageIndex);
        sb.append('}');
        return sb.toString();
    }

    public PageNavigationAction(int pageIndex, List<PdfAction> list) {
        super(list);
        this.pageIndex = pageIndex;
    }
}
