/*
 * Factory whose method returns a new SearchOnDemandNavDoc as
 * getInvariantSeparatorsPathannotations. Holder builds the single shared instance the first time
 * Holder is accessed.
 */
package o;

public final class WebViewLogEventConsumer implements getGetName<getInvariantSeparatorsPathannotations> {

    public static final class Holder {
        public static final WebViewLogEventConsumer INSTANCE = new WebViewLogEventConsumer();
    }

    @Override
    public final Object BuiltInFictitiousFunctionClassFactory() {
        return (getInvariantSeparatorsPathannotations) new SearchOnDemandNavDoc();
    }
}
