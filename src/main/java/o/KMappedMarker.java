/*
 * Interface of four methods: three return getMonthOfYear, with apply and the flag overload
 * deprecated; the no-argument dispatch returns the type that the other dispatch overloads accept.
 */
package o;

public interface KMappedMarker {
    @Deprecated
    getMonthOfYear apply();

    getMonthOfYear dispatch(AutoValue_CrashlyticsReport_Session_Event_Application_Execution_Thread thread);

    @Deprecated
    getMonthOfYear dispatch(AutoValue_CrashlyticsReport_Session_Event_Application_Execution_Thread thread, boolean flag);

    AutoValue_CrashlyticsReport_Session_Event_Application_Execution_Thread dispatch();
}
