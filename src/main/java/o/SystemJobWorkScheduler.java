/*
 * Bridges WorkManager work specs to Android's JobScheduler. schedule() opens one database
 * transaction per spec and skips specs that are missing or not ENQUEUED. It then reuses or
 * allocates a job id recorded as SystemIdInfo and submits a JobInfo built by JobInfoFactory; on
 * API 23 a second job id is scheduled as well. cancel(), cancelAll() and reconcile() read pending
 * SystemJobService jobs and match them to specs through the EXTRA_WORK_SPEC_ID bundle key.
 * reconcile() resets the scheduling state when tracked ids lack pending jobs.
 */
package o;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.PersistableBundle;
import android.text.TextUtils;

import androidx.work.OutOfQuotaPolicy;
import androidx.work.WorkInfo;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.background.systemjob.SystemJobService;
import androidx.work.impl.model.SystemIdInfo;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecDao;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class SystemJobWorkScheduler implements Scheduler {
    private static final String TAG = Logger.tagWithPrefix("SystemJobScheduler");

    private final Context context;
    private final JobInfoFactory jobInfoFactory;
    private final JobScheduler jobScheduler;
    private final WorkContext workContext;

    public SystemJobWorkScheduler(Context context, WorkContext workContext) {
        this(
                context,
                workContext,
                (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE),
                new JobInfoFactory(context));
    }

    public SystemJobWorkScheduler(
            Context context,
            WorkContext workContext,
            JobScheduler jobScheduler,
            JobInfoFactory jobInfoFactory) {
        this.context = context;
        this.workContext = workContext;
        this.jobScheduler = jobScheduler;
        this.jobInfoFactory = jobInfoFactory;
    }

    @Override
    public void schedule(WorkSpec... workSpecs) {
        WorkDatabase workDatabase = workContext.workDatabase;
        // The generator draws fresh ids from the work database, and one instance is shared by
        // every spec in this call.
        IdGenerator idGenerator = new IdGenerator(workDatabase);

        for (WorkSpec workSpec : workSpecs) {
            // Each work spec gets its own transaction. If an exception escapes before
            // setTransactionSuccessful, endTransaction in the finally block rolls back any
            // SystemIdInfo written for that spec.
            workDatabase.beginTransaction();
            try {
                WorkSpec currentWorkSpec = workDatabase.workSpecDao().getWorkSpec(workSpec.id);
                // A spec that no longer exists, or one no longer ENQUEUED, is skipped. The
                // transaction is still marked successful because nothing was written.
                if (currentWorkSpec == null) {
                    Logger.get();
                    workDatabase.setTransactionSuccessful();
                } else if (currentWorkSpec.state != WorkInfo.State.ENQUEUED) {
                    Logger.get();
                    workDatabase.setTransactionSuccessful();
                } else {
                    SystemIdInfo systemIdInfo =
                            workDatabase.systemIdInfoDao().getSystemIdInfo(workSpec.id);

                    // An existing SystemIdInfo keeps the job id stable, so the new JobInfo
                    // replaces the old job. Otherwise a new id is drawn between the configured min
                    // and max JobScheduler ids and saved below.
                    int jobId =
                            systemIdInfo != null
                                    ? systemIdInfo.systemId
                                    : idGenerator.nextJobSchedulerIdWithRange(
                                    workContext.schedulingConfiguration.minJobSchedulerId,
                                    workContext.schedulingConfiguration.maxJobSchedulerId);

                    if (systemIdInfo == null) {
                        SystemIdInfo newSystemIdInfo = new SystemIdInfo(workSpec.id, jobId);
                        workContext.workDatabase.systemIdInfoDao()
                                .insertSystemIdInfo(newSystemIdInfo);
                    }

                    scheduleJob(workSpec, jobId);
                    // On API 23 the work is also scheduled under a second job id.
                    if (Build.VERSION.SDK_INT == 23) {
                        List<Integer> jobIds = getJobIdsForWorkSpec(context, jobScheduler,
                                workSpec.id);
                        if (jobIds != null) {
                            // The cast makes List.indexOf(Object) search by value, and remove then
                            // takes the int position. For pending ids [5, 12] and jobId 5, index 0
                            // is removed, leaving [12].
                            int indexOfThisJobId = jobIds.indexOf((Integer) jobId);
                            if (indexOfThisJobId >= 0) {
                                jobIds.remove(indexOfThisJobId);
                            }
                            // A remaining pending id is reused, such as 12 in that example. With
                            // only [5] pending, the list becomes empty and a fresh id is
                            // generated. A null list from a failed query skips the second
                            // scheduling.
                            int rescheduleJobId =
                                    !jobIds.isEmpty() ? jobIds.get(0)
                                            : idGenerator.nextJobSchedulerIdWithRange(
                                                    workContext.schedulingConfiguration
                                                            .minJobSchedulerId,
                                                    workContext.schedulingConfiguration
                                                            .maxJobSchedulerId);
                            scheduleJob(workSpec, rescheduleJobId);
                        }
                    }

                    // Reached only after the scheduling calls return. The wrapped
                    // IllegalStateException that scheduleJob rethrows skips this line, so the
                    // spec's changes are rolled back.
                    workDatabase.setTransactionSuccessful();
                }
            } finally {
                workDatabase.endTransaction();
            }
        }
    }

    /**
     * Builds the JobInfo for the given id and submits it. A RESULT_FAILURE is retried only for
     * expedited work whose out-of-quota policy allows it to run as non-expedited.
     */
    public void scheduleJob(WorkSpec workSpec, int jobId) {
        JobInfo jobInfo = jobInfoFactory.createJobInfo(workSpec, jobId);
        Logger.get();

        try {
            int result = jobScheduler.schedule(jobInfo);
            if (result == JobScheduler.RESULT_FAILURE) {
                Logger.get();

                // Clearing expedited on the WorkSpec before the recursive call makes the retry
                // build a non-expedited JobInfo. If that retry also fails, this condition is false
                // and the recursion stops.
                if (workSpec.expedited && workSpec.outOfQuotaPolicy
                        == OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST) {
                    // Falling back to a non-expedited job.

                    workSpec.expedited = false;
                    Logger.get();

                    // Hint:  We want to reschedule the same job as a non-expedited job.  If an
                    // existing job with the same Job ID exists, it gets replaced.
                    scheduleJob(workSpec, jobId);
                }
            }
        } catch (IllegalStateException e) {
            // An IllegalStateException from schedule is reported as the system job limit. The
            // message gives the count of this app's SystemJobService jobs (0 if they cannot be
            // read), the scheduled work specs in the database, and the configured limit.
            List<JobInfo> jobs = getPendingJobs(context, jobScheduler);
            // The limit shown is halved on API 23, where schedule() places each spec under two job
            // ids.
            String message = String.format(
                    Locale.getDefault(),
                    "JobScheduler 100 job limit exceeded.  We count %d WorkManager jobs in "
                            + "JobScheduler; we have %d tracked jobs in our DB; our Configuration "
                            + "limit is %d.",
                    jobs != null ? jobs.size() : 0,
                    workContext.workDatabase.workSpecDao().getScheduledWork().size(),
                    Build.VERSION.SDK_INT == 23
                            ? workContext.schedulingConfiguration.maxSchedulerLimit / 2
                            : workContext.schedulingConfiguration.maxSchedulerLimit);

            Logger.get();
            throw new IllegalStateException(message, e);
        } catch (Throwable t) {
            // Any other throwable from submitting or retrying is logged and swallowed, so the
            // caller carries on as if scheduling had succeeded.
            Logger.get();
        }
    }

    @Override
    public void cancel(String workSpecId) {
        // Finds every pending job whose extras name this work spec; on API 23 there can be two.
        List<Integer> jobIds = getJobIdsForWorkSpec(context, jobScheduler, workSpecId);

        // When the jobs cannot be read or none match, the method returns before the SystemIdInfo
        // row is removed.
        if (jobIds == null || jobIds.isEmpty()) {
            return;
        }
        for (Integer jobId : jobIds) {
            cancelJob(jobScheduler, jobId);
        }

        // Remove SystemIdInfo as well
        workContext.workDatabase.systemIdInfoDao().removeSystemIdInfo(workSpecId);
    }

    /**
     * Cancellation failures are logged and swallowed, so one bad id does not stop the loops in
     * cancel, cancelAll or reconcile.
     */
    private static void cancelJob(JobScheduler jobScheduler, int jobId) {
        try {
            jobScheduler.cancel(jobId);
        } catch (Throwable t) {
            Logger.get();
            Locale.getDefault();
        }
    }

    @Override
    public boolean canSchedule() {
        return true;
    }

    /**
     * Cancels all WorkManager jobs in {@link JobScheduler}.
     *
     * @param context A {@link Context} instance
     */
    public static void cancelAll(Context context) {
        JobScheduler jobScheduler =
                (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // With no JobScheduler service nothing is cancelled. Otherwise every job of this app's
        // SystemJobService is cancelled, whether or not the database tracks it.
        if (jobScheduler != null) {
            List<JobInfo> pendingJobs = getPendingJobs(context, jobScheduler);
            if (pendingJobs != null && !pendingJobs.isEmpty()) {
                for (JobInfo jobInfo : pendingJobs) {
                    cancelJob(jobScheduler, jobInfo.getId());
                }
            }
        }
    }

    /**
     * Ensures WorkManager has correct state of {@link JobScheduler}.
     *
     * @param context       A {@link Context}
     * @param workContext   An instance of {@link WorkContext}
     * @return {@code true} if a tracked {@link WorkSpec} had no pending job and the
     *          schedule state of all tracked work specs was reset
     */
    public static boolean reconcile(Context context, WorkContext workContext) {
        JobScheduler jobScheduler =
                (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // A null list from a failed query is treated as zero jobs, so every tracked id counts as
        // missing and reconciliation runs.
        List<JobInfo> jobInfos = getPendingJobs(context, jobScheduler);
        WorkDatabase workDatabase = workContext.workDatabase;
        List<String> workSpecIds = workDatabase.systemIdInfoDao().getWorkSpecIds();

        int numJobs = jobInfos != null ? jobInfos.size() : 0;
        Set<String> seen = new HashSet<>(numJobs);
        if (jobInfos != null && !jobInfos.isEmpty()) {
            for (JobInfo jobInfo : jobInfos) {
                String workSpecId = getWorkSpecId(jobInfo);
                if (!TextUtils.isEmpty(workSpecId)) {
                    seen.add(workSpecId);
                } else {
                    // Jobs without a work spec id are cancelled.
                    cancelJob(jobScheduler, jobInfo.getId());
                }
            }
        }

        boolean needsReconciliation = false;
        // One tracked id without a pending job is enough. For tracked ids {a, b} with a pending
        // job only for a, b is missing and the loop stops there.
        for (String workSpecId : workSpecIds) {
            if (!seen.contains(workSpecId)) {
                Logger.get();
                needsReconciliation = true;
                break;
            }
        }

        // Every tracked id is reset to SCHEDULE_NOT_REQUESTED_YET, not just the missing ones, in
        // one transaction so a failure leaves none of them changed.
        if (needsReconciliation) {
            workDatabase.beginTransaction();
            try {
                WorkSpecDao workSpecDao = workDatabase.workSpecDao();
                for (String workSpecId : workSpecIds) {
                    workSpecDao.markWorkSpecScheduled(workSpecId, WorkSpec.SCHEDULE_NOT_REQUESTED_YET);
                }
                workDatabase.setTransactionSuccessful();
            } finally {
                workDatabase.endTransaction();
            }
        }

        return needsReconciliation;
    }

    /**
     * @return The list of pending Jobs managed by {@link JobScheduler} for WorkManager,
     *         or {@code null} if they could not be read.
     */
    private static List<JobInfo> getPendingJobs(
            Context context,
            JobScheduler jobScheduler) {
        List<JobInfo> jobs;
        try {
            // Any throwable from the system call yields null, which callers treat differently from
            // an empty list.
            jobs = jobScheduler.getAllPendingJobs();
        } catch (Throwable exception) {
            Logger.get();
            jobs = null;
        }
        if (jobs == null) {
            return null;
        }
        // Keeps only jobs whose service component is this package's SystemJobService, so jobs
        // scheduled for other components are ignored.
        List<JobInfo> wmJobs = new ArrayList<>(jobs.size());
        ComponentName componentName = new ComponentName(context, SystemJobService.class);
        for (JobInfo jobInfo : jobs) {
            if (componentName.equals(jobInfo.getService())) {
                wmJobs.add(jobInfo);
            }
        }
        return wmJobs;
    }

    /**
     * @param context      A valid {@link Context}.
     * @param jobScheduler A valid instance of the {@link JobScheduler}.
     * @param workSpecId   The {@link WorkSpec} id.
     * @return The list of Job IDs associated with this {@link WorkSpec} id.
     */
    private static List<Integer> getJobIdsForWorkSpec(
            Context context,
            JobScheduler jobScheduler,
            String workSpecId) {
        List<JobInfo> jobInfoList = getPendingJobs(context, jobScheduler);
        if (jobInfoList == null) {
            return null;
        }

        List<Integer> jobIds = new ArrayList<>(2);
        for (JobInfo jobInfo : jobInfoList) {
            if (workSpecId.equals(getWorkSpecId(jobInfo))) {
                jobIds.add(jobInfo.getId());
            }
        }
        return jobIds;
    }

    private static String getWorkSpecId(JobInfo jobInfo) {
        // Returns the string stored under EXTRA_WORK_SPEC_ID, or null when the extras are absent
        // or lack the key.
        PersistableBundle extras = jobInfo.getExtras();
        try {
            if (extras != null && extras.containsKey("EXTRA_WORK_SPEC_ID")) {
                return extras.getString("EXTRA_WORK_SPEC_ID");
            }
        } catch (NullPointerException exception) {
            // Unreadable extras are treated as having no work spec id.
        }
        return null;
    }
}
