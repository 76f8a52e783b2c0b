/*
 * Base component whose option hook does nothing and whose manifest parsing switch defaults to
 * enabled.
 */
package o;

import android.content.Context;

public abstract class ManifestParsingOptions
        extends BaseComponent
        implements ComponentCallback
{
    @Override
    public void applyOptions( Context context, Reporter reporter )
    {
    }

    public boolean isManifestParsingEnabled()
    {
        return true;
    }
}
