package unnamed;

import com.drameria.windows.practices.WorkItem;

/**
 * Work item of the splash screen.
 */
public class SplashScreenWorkItem extends WorkItem {

    /**
     * Creates the splash screen (its timer starts at once) and registers it as "SplashScreenView".
     * @param registry the root work item.
     */
    public SplashScreenWorkItem(AppRegistry registry) {
        // The registry argument is not used. The splash's timer starts inside this constructor.
        register("SplashScreenView", new SplashScreen(this, new SplashContext()));
    }
}
