/*
 * Shows a chat with one contact: a title, a read-only history field, an input field and three
 * buttons. The constructor links itself to its ChatConnection and starts a worker thread. Button
 * presses arrive through onEvent, which tells the buttons apart by the event's source. Send goes
 * through the session, with one reconnect-and-retry if it throws. End chat hands the screen to the
 * MessengerScreen, stops the worker and disconnects. While not finished, the worker posts a
 * ShowTypingTask to AppContext every five seconds.
 */
package unnamed;

/**
 * This class implements chatting window, when talk to somebody, this widow will
 * pop up.
 */
public final class ChatScreen extends Composite implements StatusListener, Runnable{

    private Item titleLabel;
    private TextField historyField;
    private TextField inputField;
    private Composite inputPanel;
    private Button emotionButton;
    private Button endButton;
    private Button sendButton;
    private Composite buttonPanel;

    /**
     * Replaced by setSession and by the reconnect path in onEvent, so every later send and
     * disconnect uses the newest connection.
     */
    private ChatConnection session = null;
    /**
     * Written by the event handler and read by the worker thread; volatile makes the change
     * visible to the worker without locking.
     */
    private volatile boolean finished = false;
    private Font textFont = Themes.getDefaultFont();
    /**
     * Create the chat screen, add all the components to it and then start the
     * thread.
     * @param session the session connection between current user and the messaging
     * user.
     */
    public ChatScreen(ChatConnection session) {

        setLayout(new BorderLayout());
        setFocusTraversal(false);


        titleLabel = new Item("Chat with");
        // Column count is how many '?' glyphs fit across the screen, e.g. width 240 with a 6-pixel
        // char width gives 40 columns.
        int columns =
                this.getWidth() / this.textFont.charWidth('?');
        historyField = new TextField(100, columns);
        historyField.setReadOnly(true);

        historyField.getStyle().setFont(this.textFont, false);

        inputField = new TextField();

        inputField.getStyle().setFont(this.textFont, false);


        inputPanel = new Composite(new BorderLayout());
        emotionButton = new Button("Add Emotion");
        endButton = new Button("End chat");
        sendButton = new Button("Send");
        buttonPanel = new Composite();



        this.add("North", this.titleLabel);
        this.add("Center", historyField);
        this.add("South", this.inputPanel);
        this.inputPanel.add("Center", this.inputField);

        buttonPanel.addItem(this.sendButton);
        buttonPanel.addItem(this.emotionButton);
        buttonPanel.addItem(this.endButton);


        this.inputPanel.add("South", buttonPanel);

        historyField.setEditable(false);


        this.sendButton.addListener(this);
        this.endButton.addListener(this);
        this.emotionButton.addListener(this);

        this.session = session;
        this.titleLabel.setText("Chat with "
                                          + session.getCurrentUser().getName());

        // Gives the connection a reference back to this screen. setSession repeats this for a
        // replacement connection.
        this.session.setChatScreen(this);
        // Started last, so the worker sees a fully built screen and an assigned session.
        new Thread(this).start();
    }

    public final void setSession(ChatConnection session) {
        this.session = session;
        this.session.setChatScreen(this);
    }

    /**
     * Each message adds a name line and an indented text line, e.g. appendMessage("Me", "hi") adds
     * "Me:\r\n hi\r\n" after the existing history.
     */
    public final void appendMessage(String name, String text) {
        String temp = this.historyField.getText();
        temp = new StringBuffer().append(temp).append(name).append(":\r\n").toString();
        temp = new StringBuffer().append(temp).append(" ").append(text).append("\r\n").
            toString();
        this.historyField.setText(temp);
        this.historyField.refresh();
        this.historyField.refresh();
    }

    /**
     * Appends directly after the current input with no separator.
     */
    public final void appendInput(String text) {
        String temp = this.inputField.getText();
        temp = new StringBuffer().append(temp).append(text).toString();
        this.inputField.setText(temp);
    }

    public final void onEvent(Status sender) {
        if (sender.getSource() == this.sendButton) {
            // Empty input sends nothing and leaves the history unchanged.
            if (this.inputField.getText().length() > 0) {
                try {
                    this.session.sendMessage(this.inputField.getText());
                } catch (Exception e) {
                    // Reconnect to the same user and wait up to 30 seconds
                    Tile user = this.session.getCurrentUser();
                    this.session =
                            (ChatConnection) this.session.getSession().createSwitchboard(user);
                    int i = 0;
                    // The wait ends once the new connection reports state 1, or after 30 counted
                    // sleeps of one second. An interrupted sleep is not counted, so interrupts can
                    // stretch the wait.
                    while (this.session.getState() != 1 &&
                           i < 30) {
                        try {
                            Thread.sleep(1000);
                            i++;
                        } catch (InterruptedException ie) {
                            ie.printStackTrace();
                        }
                    }
                    // Only one retry is made; if it fails too, the error is just printed.
                    try {
                        this.session.sendMessage(this.inputField.getText());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                // The text is added to the history as "Me" whatever the outcome of the send, then
                // the input is cleared.
                this.appendMessage("Me", this.inputField.getText());
                this.inputField.setText("");
            }
        } else if (sender.getSource() == this.endButton) {
            ((MessengerScreen) this.getActiveTask()).endChat(this.session.getCurrentUser(), this);
            // The worker leaves its loop at its next check, which comes after its current sleep
            // and one more post.
            this.finished = true;
            this.session.disconnect();
        } else if (sender.getSource() == this.emotionButton) {
            ((MessengerScreen) this.getActiveTask()).emotions.setState(1);
        }
    }

    public final void showTyping() {
        this.titleLabel.setText("Chat with " +
                                          this.session.getCurrentUser().getName() +
                                          "--" +
                                          "typing message");
    }

    public final void run() {
        while (this.finished == false) {
            try {
                Thread.sleep(5000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            AppContext.getInstance().post(new ShowTypingTask(this));
        }
    }

    /**
     * Static accessors let other classes in this package reach the private session and title
     * fields.
     */
    static ChatConnection getSession(ChatScreen screen) {
        return screen.session;
    }

    static Item getTitleLabel(ChatScreen screen) {
        return screen.titleLabel;
    }

}
