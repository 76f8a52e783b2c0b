/*
 * Function1 adapter that ignores its argument and returns BlocksFragmentView.handleLoadFailure for
 * the view captured at construction.
 */
package o;

import android.view.View;

import com.prirero.android.ui.views.BlocksFragmentView;

import kotlin.jvm.functions.Function1;

public final class BlocksViewFunction implements Function1 {
    private View view;

    public BlocksViewFunction(View view) {
        this.view = view;
    }

    @Override
    public final Object invoke(Object object) {
        return BlocksFragmentView.handleLoadFailure(this.view);
    }
}
