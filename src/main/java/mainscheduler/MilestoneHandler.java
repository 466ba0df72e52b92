package mainscheduler;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.os.MessageQueue;

import com.norriren.meeting.app.main.dependency.IMainModuleDependency;
import com.ss.android.lark.log.Log;

/**
 * Waits for the start milestone - the first screen of an authorized app resumed and the main
 * thread idle after it - and then does the start work that can wait until the user sees the app:
 * refresh the feature gates and apply the server's app settings. It runs once per process.
 */
public class MilestoneHandler implements Application.ActivityLifecycleCallbacks {
    private static final String TAG = "MilestoneHandler";

    private final IMainModuleDependency dependency;
    private Application application;
    private boolean reached;

    public MilestoneHandler(IMainModuleDependency dependency) {
        this.dependency = dependency;
    }

    public void init(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (reached || !dependency.isMainReady()) {
            return;
        }
        reached = true;
        application.unregisterActivityLifecycleCallbacks(this);
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                onMilestone();
                return false;
            }
        });
    }

    private void onMilestone() {
        Log.i(TAG, "first screen shown");
        dependency.getFeatureGatingDependency().refreshGates();
        dependency.getAppSettingDependency().applySettings();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
