/*
 * Tells the job scheduler service that the given job is finished, passing false so the job is not
 * rescheduled.
 */
package o;

import android.app.job.JobParameters;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

public final class JobFinishRunnable implements Runnable {
   private JobInfoSchedulerService service;
   private JobParameters params;

   @Override
   public final void run() {
      this.service.jobFinished(this.params, false);
   }

   public JobFinishRunnable(JobInfoSchedulerService service, JobParameters params) {
      this.service = service;
      this.params = params;
   }
}
