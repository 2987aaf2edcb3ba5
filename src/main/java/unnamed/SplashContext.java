package unnamed;

import com.drameria.windows.practices.Screen;
import com.drameria.windows.practices.WorkItem;

/**
 * Context of the splash screen: event 1 shows the login view, event 2 the main view.
 */
public class SplashContext extends AppController {

    /**
     * Show the view of the event on the UI thread (the splash timer calls this from its thread),
     * unless the splash has been left already: a command chosen on it decided the pass.
     * @param event 1 for "LoginScreenView", 2 for "MainScreenView".
     */
    public void postEvent(int event) {
        // Any event other than 1 looks up the main view.
        final Screen view = WorkItem.lookup(event == 1 ? "LoginScreenView" : "MainScreenView");
        AppContext.getInstance().post(new Runnable() {
            public void run() {
                // The view changes only while the splash is still displayed. Otherwise the event
                // is dropped, so a late timer event cannot replace the view a command already
                // chose.
                if (AppContext.getInstance().getDisplay() == screen) {
                    view.activate();
                }
            }
        });
    }

    /**
     * The splash's Cancel (event 1) or OK (event 2). Cancel on the second pass (phase 1, after a
     * sign-in) also signs out, as the main screen's menu does.
     */
    public void transition(int event, int phase) {
        if (event == 1 && phase == 1) {
            ((MessengerScreen) WorkItem.lookup("MainScreenView")).signOut();
        }
        // When Cancel is chosen on the second pass, the sign-out has already run before the view
        // change is posted.
        postEvent(event);
    }
}
