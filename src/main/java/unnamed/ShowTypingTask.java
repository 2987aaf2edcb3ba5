package unnamed;

/**
 * Puts the chat title back to "Chat with <name>" after a typing notification changed it.
 */
final class ShowTypingTask implements Runnable {
    private final ChatScreen screen;

    ShowTypingTask(ChatScreen screen) {
        this.screen = screen;
    }

    /**
     * The user's name is read each time the task runs, not when the task is made.
     */
    public final void run() {
        ChatScreen.getTitleLabel(screen).setText("Chat with "
                + ChatScreen.getSession(screen).getCurrentUser().getName());
    }
}
