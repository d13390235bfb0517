// Stands for datatransport's JobInfoSchedulerService: the JobService that runs a scheduled upload and
// reports the job finished when it is done (ActionRunnable kind 4).
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.app.job.JobParameters;
import android.app.job.JobService;

import app.ui.ActionRunnable;

public class JobInfoSchedulerService extends JobService {
    /** The upload runs off the main thread; the job stays open until it finishes. */
    @Override
    public boolean onStartJob(JobParameters params) {
        new Thread(new ActionRunnable(4, this, params)).start();
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return true;
    }
}
