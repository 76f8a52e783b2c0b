/*
 * Report element exposing an integer importance and an execution-thread record.
 */
package o;

interface ExecutionThreadInfo extends ReportElement {
    int getImportance();

    AutoValue_CrashlyticsReport_Session_Event_Application_Execution_Thread getThread();
}
