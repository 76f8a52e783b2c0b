package o;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;

/**
 * Helper methods for obtaining a {@link Context} from another one while keeping its
 * attribution tag.
 */
public final class ContextHelper
{
    /**
     * Gets the application context from a given context. On API 30 and above, the attribution
     * tag of the given context is carried over when present.
     *
     * @param context The context to get the application context from
     * @return The application context, attributed with the tag of {@code context} if it has one
     * @see Context#getAttributionTag()
     * @see Context#getApplicationContext()
     */
    public static Context getAttributedContext( final Context context )
    {
        // Before API 30 (R) the application context is returned unchanged, since attribution tags
        // only exist from that release on.
        final Context applicationContext = context.getApplicationContext();
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ) {
            final String attributionTag = Api30.getAttributionTag( context );
            // A null tag means the context has no attribution, so no extra context is created.
            if ( attributionTag != null ) {
                return Api30.createAttributedContext( applicationContext, attributionTag );
            }
        }
        return applicationContext;
    }

    /**
     * Gets the base context from a {@link ContextWrapper}. On API 30 and above, the attribution
     * tag of the wrapper is carried over when present.
     *
     * @param contextWrapper The context wrapper to get the base context from
     * @return The base context of the context wrapper
     * @see ContextWrapper#getBaseContext()
     */
    public static Context getBaseAttributedContext( final ContextWrapper contextWrapper )
    {
        final Context delegateContext = contextWrapper.getBaseContext();
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ) {
            // The tag is read from the wrapper itself rather than from its base. The outer
            // context's tag is therefore the one carried down.
            final String attributionTag = Api30.getAttributionTag( contextWrapper );
            if ( attributionTag != null ) {
                return Api30.createAttributedContext( delegateContext, attributionTag );
            }
        }
        return delegateContext;
    }

    /**
     * Tries to unwrap the given {@code Context} to find an {@code Application}.
     *
     * @param context context to unwrap
     * @return Application that wraps {@code context}, or {@code null} if none is found
     */
    public static Application getApplication( final Context context )
    {
        // Each pass unwraps one ContextWrapper layer. The walk stops at the first Application, or
        // returns null once a context is no longer a wrapper.
        Context currentContext = context.getApplicationContext();
        while ( currentContext instanceof ContextWrapper ) {
            if ( currentContext instanceof Application ) {
                return (Application) currentContext;
            }
            // Each unwrap uses the plain base context, so an Application in the chain stays reachable.
            currentContext = ( (ContextWrapper) currentContext ).getBaseContext();
        }
        return null;
    }

    /**
     * Utility class for {@link Context} methods that were added in Android 30 (R).
     */
    static class Api30
    {
        /**
         * Create an attributed context from a given context with an {@code attributionTag}.
         *
         * @param applicationContext The context to extend with an attribution tag
         * @param attributionTag the attribution tag to set for that context
         * @return an attributed context with {@code attributionTag}
         * @see Context#createAttributionContext(String)
         */
        static Context createAttributedContext( final Context applicationContext, final String attributionTag )
        {
            // Called here only after the SDK_INT >= R check, because the method does not exist on
            // earlier releases.
            return applicationContext.createAttributionContext( attributionTag );
        }

        /**
         * Get the attribution tag from a given context.
         *
         * @param context The context to get the attribution tag from
         * @return the attribution tag of the given context
         * @see Context#getAttributionTag()
         */
        static String getAttributionTag( final Context context )
        {
            // Called here only behind the API 30 check, for the same reason as
            // createAttributedContext.
            return context.getAttributionTag();
        }
    }
}
