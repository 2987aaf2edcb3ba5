/*
 * Resets the chat view and adds it as a tab labelled with the tile's name, selecting the new tab
 * only when it does not end up first.
 */
package unnamed;

final class TabLabelUpdater implements Runnable {

    private final ChatScreen view;
    private final Tile source;
    private final ChatManager owner;

    TabLabelUpdater(ChatManager owner, ChatScreen view, Tile source) {
        this.owner = owner;
        this.view = view;
        this.source = source;
    }

    @Override
    public final void run() {
        view.reset();
        String label = this.source.getName();
        // Names longer than 8 characters become their first 5 characters plus "...", so
        // "conversation" turns into "conve...".
        if (label.length() > 8) {
            label = label.substring(0, 5) + "...";
        }
        ChatManager.getTabs(owner).add(label, this.view);
        int n = ChatManager.getTabs(owner).indexOfComponent(this.view);
        if (n > 0) {
            ChatManager.getTabs(owner).setSelectedIndex(n);
        }
    }
}
