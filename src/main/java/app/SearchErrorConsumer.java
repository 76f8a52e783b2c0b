/*
 * Casts the value to Throwable, then calls AbstractPdfSearchView.effectTypeIsVoIP() without using
 * that error.
 */
package app;

import com.pspdfkit.ui.search.AbstractPdfSearchView;

public final class SearchErrorConsumer implements ValueConsumer {
    @Override
    public final void accept(Object obj) throws Exception {
        Throwable error = (Throwable) obj;
        AbstractPdfSearchView.effectTypeIsVoIP();
    }
}
