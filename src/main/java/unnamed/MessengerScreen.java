package unnamed;

import javax.microedition.lcdui.Canvas;

import com.drameria.windows.practices.EventListener;
import com.drameria.windows.practices.Screen;
import com.drameria.windows.practices.WorkItem;

/**
 * The main screen ("MainScreenView"): the chat tabs of its ChatManager (contacts first), the
 * popup menu (status, sign out) and the emotion picker.
 */
public final class MessengerScreen extends Screen implements EventListener, Painter {

    /** The emoticons the picker offers, in the order of their index. */
    private static final String[] EMOTIONS = {":)", ":D", ";)", ":(", ":P", ":O", ":@", ":S", ":$", ":|",
            "(H)", "(L)"};

    private final ChatManager manager;
    public final MessengerScreen.Emotions emotions;
    final ListController menu;
    private final TreeNode signOut = new TreeNode(ChatManager.SIGN_OUT, "Sign out");

    public MessengerScreen(WorkItem workItem, ChatManager manager) {
        super(workItem, manager);
        this.manager = manager;
        setTitle("Windows Live Messager");
        setLayout(new BorderLayout());
        // The tabs fill the centre of the screen.
        add("Center", ChatManager.getTabs(manager));
        emotions = new Emotions(workItem, new ActionHandler(workItem));
        workItem.addListener("topic://selectemotion", this);
        // The status entries carry MsnSession.onEvent codes as their ids.
        menu = new ListController("Menu", new TreeNode[] {
            new TreeNode(0, "Status", new TreeNode[] {
                new TreeNode(1, "Online"), new TreeNode(2, "Busy"), new TreeNode(5, "Away"),
                new TreeNode(4, "Be Right Back"), new TreeNode(6, "On the phone"),
                new TreeNode(7, "Out for Lunch"), new TreeNode(8, "Appear offline")}),
            signOut});
        // The manager receives the menu's events: status ids and SIGN_OUT.
        menu.setListener(manager);
        // The canvas hands input to the menu while it is open.
        menu.canvas = new ScreenCanvas(this, menu);
        // The Menu soft key opens the popup menu, or closes it with its sub-menus.
        addCommand(new Command("Menu") {
            public void perform(Status status) {
                // collapseAll closes the sub-menus, so the menu always opens at its top level.
                menu.expanded = !menu.expanded;
                ListController.collapseAll(menu);
                menu.refresh();
            }
        });
    }

    /**
     * While the menu is open, it gets the keys and taps (it passes back those it does not take).
     * Otherwise LEFT and RIGHT step through the tabs, and the chosen tab's content takes the focus.
     */
    public final void keyPressed(int keyCode) {
        int action = AppContext.getInstance().getKeyAction(keyCode);
        // getPopup is null while the menu passes a key back, so that key reaches the branches
        // below and is not returned to the menu.
        if (menu.canvas.getPopup() != null) {
            menu.canvas.getPopup().keyPressed(keyCode);
        } else if (action == Canvas.LEFT || action == Canvas.RIGHT) {
            // LEFT and RIGHT switch tabs whatever holds the focus.
            TabbedPanel.getTabBar(ChatManager.getTabs(manager)).onKeyPress(keyCode);
        } else {
            super.keyPressed(keyCode);
        }
    }

    public final void pointerPressed(int x, int y) {
        if (menu.canvas.getPopup() != null) {
            menu.canvas.getPopup().pointerPressed(x, y);
        } else {
            super.pointerPressed(x, y);
        }
    }

    public final void pointerReleased(int x, int y) {
        if (menu.canvas.getPopup() != null) {
            menu.canvas.getPopup().pointerReleased(x, y);
        } else {
            super.pointerReleased(x, y);
        }
    }

    /** While the menu is open, it is painted over the screen. */
    public final Painter getOverlayPainter() {
        // paint relies on this: it is used only while the menu is open.
        return menu.canvas.getPopup() != null ? this : null;
    }

    public final void paint(Graphics g, Rect area) {
        // The popup is not null here, since getOverlayPainter returns this only while it is open.
        menu.canvas.getPopup().paintScreen(g);
    }

    /** Signs out as the menu's "Sign out" entry does. */
    final void signOut() {
        // This follows the menu entry's path: the listener gets SIGN_OUT with the signOut node as
        // source.
        ListController.getListener(menu).onEvent(new Status(signOut, ChatManager.SIGN_OUT));
    }

    /**
     * Closes the chat's tab and forgets it; the ChatScreen ends its own switchboard.
     */
    public final void endChat(Tile contact, ChatScreen chat) {
        TabbedPanel tabs = ChatManager.getTabs(manager);
        // The chat is forgotten by the contact's id; its tab is then found by the chat component.
        ChatManager.getChatScreens(manager).remove(contact.getId());
        tabs.removeTabAt(tabs.indexOfComponent(chat));
    }

    /**
     * "topic://selectemotion": the chosen emoticon goes to the input of the chat on screen.
     */
    public final void handleEvent(Object target, Payload context) {
        // The selected tab must be a ChatScreen, and context.value must be an index into EMOTIONS,
        // as the picker sends.
        TabbedPanel tabs = ChatManager.getTabs(manager);
        ((ChatScreen) tabs.getComponentAt(tabs.getSelectedIndex())).appendInput(EMOTIONS[context.value]);
    }

    /**
     * The emotion picker, a screen whose context is the ActionHandler: a choice dispatches
     * "topic://selectemotion" with its index, Back returns to the main screen.
     */
    public static final class Emotions extends Screen implements StatusListener {
        private final ActionHandler handler;

        Emotions(WorkItem workItem, ActionHandler handler) {
            super(workItem, handler);
            this.handler = handler;
            setTitle("Add Emotion");
            for (int i = 0; i < EMOTIONS.length; i++) {
                Button button = new Button(EMOTIONS[i]);
                button.addListener(this);
                addItem(button);
            }
            addCommand(new Command("Back") {
                public void perform(Status status) {
                    // Action 2 leaves the picker; its value is not used.
                    Emotions.this.handler.handleAction(2, 0);
                }
            });
        }

        /** State 1 shows the picker. */
        public final void setState(int state) {
            // Other states leave the picker as it is.
            if (state == 1) {
                activate();
            }
        }

        public final void onEvent(Status status) {
            for (int i = 0; i < EMOTIONS.length; i++) {
                // A button carries only its emoticon text, so the index is found by matching that
                // text.
                if (EMOTIONS[i].equals(((Button) status.getSource()).getText())) {
                    handler.handleAction(1, i);
                }
            }
        }
    }
}
