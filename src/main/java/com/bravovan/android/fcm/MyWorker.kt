/*
 * WorkManager job that only logs a line and returns Result.success(). Because it reports success,
 * WorkManager treats the job as done and does not retry it.
 */
package com.bravovan.android.fcm

import android.content.Context
import android.util.Log

import androidx.work.Worker
import androidx.work.WorkerParameters

class MyWorker(appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {
    override fun doWork(): Result {
        Log.d(TAG, "Performing long running task in scheduled job")
        return Result.success()
    }

    companion object {
        var TAG = MyWorker::class.java.simpleName
    }
}
