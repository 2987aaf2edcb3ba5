/*
 * Wraps a call to ChatManager.update with a fixed owner and model so that it can be run later as a
 * Runnable.
 */
package unnamed;

final class RefreshTask implements Runnable {
    private final ListenerRegistry model;
    private final ChatManager owner;

    RefreshTask(ChatManager owner, ListenerRegistry model) {
        this.owner = owner;
        this.model = model;
    }

    @Override
    public final void run() {
        ChatManager.update(owner, model);
    }
}
