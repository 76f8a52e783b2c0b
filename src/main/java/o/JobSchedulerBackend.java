/*
 * Schedules upload work for a transport context through Android's JobScheduler. Each request maps
 * to a stable job id, the Adler32 checksum described below. Before scheduling, the pending jobs
 * are checked so a job is skipped when one with the same id already holds an equal or later
 * attempt number, unless force is set. The job is configured by SchedulerConfig with the delay
 * from EventStore and carries the request fields in its extras.
 */
package o;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.PersistableBundle;
import android.util.Base64;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.util.PriorityMapping;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.zip.Adler32;

public final class JobSchedulerBackend implements WorkScheduler {
    private final Context context;
    private final EventStore eventStore;
    private final SchedulerConfig schedulerConfig;

    public JobSchedulerBackend(Context context, EventStore eventStore, SchedulerConfig schedulerConfig) {
        this.context = context;
        this.eventStore = eventStore;
        this.schedulerConfig = schedulerConfig;
    }

    // Job id is a checksum of the package name, backend name, priority and extras.
    private int computeJobId(TransportContext request) {
        Adler32 adler32 = new Adler32();
        adler32.update(this.context.getPackageName().getBytes(Charset.forName("UTF-8")));
        adler32.update(request.getBackendName().getBytes(Charset.forName("UTF-8")));
        // Priority is hashed as four big-endian bytes of its integer mapping.
        adler32.update(ByteBuffer.allocate(4).putInt(PriorityMapping.toInt(request.getPriority())).array());
        byte[] extras = request.getExtras();
        if (extras != null) {
            adler32.update(request.getExtras());
        }
        // Adler32 yields an unsigned 32-bit value in a long; the cast keeps the low 32 bits, so
        // the id can be negative.
        return (int) adler32.getValue();
    }

    // True if a pending job with this id already reached the given attempt number.
    private static boolean hasExceededAttempts(JobScheduler jobScheduler, int jobId, int attemptNumber) {
        // Every pending job is scanned. A job whose extras lack attemptNumber reads as 0.
        for (JobInfo jobInfo : jobScheduler.getAllPendingJobs()) {
            int pendingAttempt = jobInfo.getExtras().getInt("attemptNumber");
            if (jobInfo.getId() == jobId) {
                // Worked example: a pending attempt of 3 against a new attempt of 2 gives true and
                // the new job is skipped; a new attempt of 4 gives false and the job is scheduled.
                return pendingAttempt >= attemptNumber;
            }
        }
        return false;
    }

    @Override // WorkScheduler
    public final void schedule(TransportContext request, int attemptNumber) {
        // Delegates with force false, so an equal or later pending attempt blocks rescheduling.
        schedule(request, attemptNumber, false);
    }

    @Override // WorkScheduler
    public final void schedule(TransportContext request, int attemptNumber, boolean force) {
        ComponentName componentName = new ComponentName(this.context, JobInfoSchedulerService.class);
        JobScheduler jobScheduler = (JobScheduler) this.context.getSystemService("jobscheduler");
        int computeJobId = computeJobId(request);
        // force skips the pending-job check entirely.
        if (force || !hasExceededAttempts(jobScheduler, computeJobId, attemptNumber)) {
            // The next call time for this request comes from the event store and is handed to
            // configureJob with the priority and attempt number.
            long delay = this.eventStore.getNextCallTime(request);
            JobInfo.Builder builder = this.schedulerConfig.configureJob(new JobInfo.Builder(computeJobId, componentName), request.getPriority(), delay, attemptNumber);
            PersistableBundle persistableBundle = new PersistableBundle();
            // The attempt number is stored so that hasExceededAttempts can read it back from
            // pending jobs.
            persistableBundle.putInt("attemptNumber", attemptNumber);
            persistableBundle.putString("backendName", request.getBackendName());
            persistableBundle.putInt("priority", PriorityMapping.toInt(request.getPriority()));
            if (request.getExtras() != null) {
                persistableBundle.putString("extras", Base64.encodeToString(request.getExtras(), 0));
            }
            builder.setExtras(persistableBundle);
            // JobScheduler replaces any existing job with the same id, so only one job per request
            // key stays pending.
            jobScheduler.schedule(builder.build());
            return;
        }
    }
}
