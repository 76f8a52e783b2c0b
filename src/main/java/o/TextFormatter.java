/*
 * Declares a text formatter's setup points for style, layout, text views, registry and listeners,
 * plus string formatting and reset. Registry binds a formatter class to a Callback typed for that
 * class or a supertype.
 */
package o;

import android.text.Spanned;
import android.widget.TextView;

public interface TextFormatter
{
    void setStyle(final TextStyle.Builder p0);
    
    void setLayout(final TextLayout p0);
    
    void setupTextView(final TextView p0);
    
    void setSpannedText(final TextView p0, final Spanned p1);
    
    void setRegistry(final Registry p0);
    
    void reset();
    
    void setOnChange(final TextLayout.ChangeListener p0);
    
    void setOnSwipe(final SwipeState.Listener p0);
    
    String format(final String p0);
    
    void setListener(final TextEvents.Listener p0);
    
    public interface Registry
    {
         <P extends TextFormatter> void register(final Class<P> p0, final Callback<? super P> p1);
    }
    
    public interface Callback<P extends TextFormatter>
    {
        void onResult(final P p0);
    }
}
