/*
 * Timer task that, when run, activates the login view if the splash screen reports phase 0, and
 * the main view for any other phase.
 */
package unnamed;

import java.util.TimerTask;

final class ScreenSwitchTask
        extends TimerTask {
    private final SplashScreen owner;

    private ScreenSwitchTask(SplashScreen splashScreen) {
        this.owner = splashScreen;
    }

    @Override
    public final void run() {
        int phase = SplashScreen.getPhase(owner);
        if (phase == 0) {
            com.drameria.windows.practices.WorkItem.lookup("LoginScreenView").activate();
        } else {
            com.drameria.windows.practices.WorkItem.lookup("MainScreenView").activate();
        }
    }

    /**
     * The access argument is ignored; it only selects this package-visible constructor.
     */
    ScreenSwitchTask(SplashScreen splashScreen, SplashScreenAccess access) {
        this(splashScreen);
    }
}
