/*
 * Appends the text, under the tile's name, to the chat screen registered under the tile's id; if
 * no screen is open for that id, nothing happens.
 */
package unnamed;

final class KeyedNotifyTask implements Runnable {
    private final Tile item;
    private final String text;
    private final ChatManager owner;

    KeyedNotifyTask(ChatManager owner, Tile item, String text) {
        this.owner = owner;
        this.item = item;
        this.text = text;
    }

    @Override
    public final void run() {
        if (ChatManager.getChatScreens(owner).containsKey(item.getId())) {
            final ChatScreen chatScreen = (ChatScreen) ChatManager.getChatScreens(owner).get(item.getId());
            chatScreen.appendMessage(item.getName(), text);
        }
    }
}
