package com.ss.android.vc.meeting.module.single.oncall

/**
 * What a reset of the local surface carries along: the task to run once the surface is in place
 * (read when the done runnable runs, so it may still be replaced).
 */
class ResetLocalSurfaceViewState(var doneTask: Runnable?)
