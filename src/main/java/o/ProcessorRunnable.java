/*
 * Defers starting work: it captures a controller, a work spec id and runtime extras, and when run
 * hands the id and extras to the controller's processor through startWork.
 */
package o;

import androidx.work.WorkerParameters;

/**
 * Processes a given work Id. 
 */
public final class ProcessorRunnable implements Runnable 
{

    private WorkController owner;
    private String workSpecId;
    private WorkerParameters.RuntimeExtras runtimeExtras;

    public ProcessorRunnable(WorkController processor,
                             String workSpecId,
                             WorkerParameters.RuntimeExtras runtimeExtras) 
    {
        owner = processor;
        this.workSpecId = workSpecId;
        this.runtimeExtras = runtimeExtras;
    }

    @Override
    public void run() {
        owner.processor.startWork(workSpecId,runtimeExtras);
    }
}
