/*
 * Maps a numeric action code to UI work for the screen of its WorkItem: code 1 wraps the value in
 * a Payload and dispatches it on the select-emotion topic with this screen, and code 2 activates
 * the main screen view.
 */
package unnamed;

import com.drameria.windows.practices.ScreenContext;
import com.drameria.windows.practices.WorkItem;

public final class ActionHandler extends ScreenContext
{
    public ActionHandler(final WorkItem workItem) {
        this.workItem = workItem;
    }

    public final void handleAction(final int action, final int value) {
        switch (action) {
            case 1: {
                final Payload payload;
                (payload = new Payload()).value = value;
                this.workItem.dispatchEvent("topic://selectemotion", this.screen, payload);
            }
            case 2: {
                WorkItem.lookup("MainScreenView").activate();
                break;
            }
        }
    }
}
