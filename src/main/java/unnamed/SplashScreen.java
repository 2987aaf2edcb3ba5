/*
 * Shows a centered splash image and uses a java.util.Timer to leave it after a delay. The first
 * task fires after 2 seconds and posts event 1 to the SplashContext. restartSplash sets phase 1
 * and schedules a fresh task for 3 seconds later, which posts event 2 instead. Each task clears
 * the form before posting.
 */
package unnamed;

import java.util.Timer;
import java.util.TimerTask;

import com.drameria.windows.practices.Screen;
import com.drameria.windows.practices.WorkItem;

public final class SplashScreen extends Screen{

    private final SplashContext controller;
    private Item content;
    private ScreenSwitchTask splashTask =
            new SplashScreen.ScreenSwitchTask();
    private final Timer timer =
            new Timer();
    private int phase=0;

    public SplashScreen(WorkItem workItem,
            SplashContext context) {
        super(workItem, context);
        this.controller = context;

        this.setTitle("Windows Live Messager");
        this.setLayout(new BorderLayout());
        this.content = new Item();
        this.add("Center", this.content);
         // If the image fails to load, the error is printed and the screen stays up without it.
         // The timer still runs.
         try {
             Image flashImage = Image.loadImage(this.getClass().getResourceAsStream("/msn/images/msnflash.png"));
             this.content.setAlignY(4);
             this.content.setAlignX(4);
             this.content.setImage(flashImage);
         } catch (Exception e) {
             e.printStackTrace();
         }
        this.timer.schedule(splashTask,2000);
    }

    public final void restartSplash() {
        this.clearForm();
        this.phase=1;
        // A new task is created because a java.util.TimerTask that has already been scheduled
        // cannot be scheduled again.
        this.splashTask =
                new SplashScreen.ScreenSwitchTask();
        this.timer.schedule(this.splashTask,3000);
    }

    static int getPhase(SplashScreen screen) {
        return screen.phase;
    }

    static SplashContext getController(SplashScreen screen) {
        return screen.controller;
    }

/**
 * Timer task that leaves the splash screen once its delay has passed.
 */
private class ScreenSwitchTask extends TimerTask{

    public void run() {
        SplashScreen.this.clearForm();
        if (SplashScreen.getPhase(SplashScreen.this)==0) {
            SplashScreen.getController(SplashScreen.this).postEvent(1);
        } else {
            SplashScreen.getController(SplashScreen.this).postEvent(2);
        }
    }

}
}
