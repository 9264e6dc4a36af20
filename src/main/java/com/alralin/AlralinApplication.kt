/*
 * Application subclass that stores itself in the instance field mApplication during onCreate, and
 * can look up the current process name by matching this process's pid against the system list of
 * running app processes.
 */
package com.alralin

import android.app.ActivityManager
import android.content.Context
import android.os.Process

import com.alralin.common.utility.BaseApplication

class AlralinApplication : BaseApplication() {

    private val TAG = "AlralinApplication"

    var mApplication: AlralinApplication? = null

    override fun onCreate() {
        super.onCreate()
        mApplication = this
    }

    /**
     * Scans every running-process entry and keeps the name of the last one whose pid matches,
     * returning the empty initial value when none matches.
     */
    private fun getCurrentProcessName(): String {
        var processName = ""
        val pid = Process.myPid()
        val mActivityManager = applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (appProcess in mActivityManager.runningAppProcesses) {
            if (appProcess.pid == pid) {
                processName = appProcess.processName
            }
        }
        return processName
    }

}
