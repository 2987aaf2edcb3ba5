package unnamed;

import com.drameria.windows.practices.WorkItem;

/**
 * The root work item of the application.
 */
public class AppRegistry extends WorkItem {

    private boolean started;

    /**
     * The first start shows the splash screen; a start after a pause keeps the current screen.
     */
    protected void onActive() {
        // A start after a pause reaches onActive again; the flag keeps the splash screen from
        // showing twice.
        if (!started) {
            started = true;
            lookup("SplashScreenView").activate();
        }
    }
}
