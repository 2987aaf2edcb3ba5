package unnamed;

import com.drameria.windows.practices.Screen;
import com.drameria.windows.practices.WorkItem;

/**
 * Context of the splash screen: event 1 shows the login view, event 2 the main view.
 */
public class SplashContext extends AppController {

    /**
     * Show the view of the event on the UI thread (the splash timer calls this from its thread).
     * @param event 1 for "LoginScreenView", 2 for "MainScreenView".
     */
    public void postEvent(int event) {
        final Screen view = WorkItem.lookup(event == 1 ? "LoginScreenView" : "MainScreenView");
        AppContext.getInstance().post(new Runnable() {
            public void run() {
                view.activate();
            }
        });
    }

    /**
     * Same as postEvent(event); the phase is not needed.
     */
    public void transition(int event, int phase) {
        postEvent(event);
    }
}
