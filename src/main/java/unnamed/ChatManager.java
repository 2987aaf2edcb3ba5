package unnamed;

import java.util.Hashtable;
import java.util.Vector;

import com.drameria.windows.practices.ScreenContext;
import com.drameria.windows.practices.WorkItem;

/**
 * Context of the main screen: owns the session, the contact list, the chat tabs (the first one
 * holds the contact tree) and the chat screens keyed by contact id. The session calls back on its
 * network threads; the UI work is posted to the UI thread as RefreshTask, TabLabelUpdater and
 * KeyedNotifyTask. It also acts on the choices made in the contact tree and the popup menu.
 */
public final class ChatManager extends ScreenContext implements ConnectionListener, StatusListener {

    /** Status names by ConnectionListener.onContactStatus value + 1 (-1 offline ... 7 lunch). */
    private static final String[] STATES = {"Offline", "Offline", "Online", "Busy", "Idle",
            "Be Right Back", "Away", "On the phone", "Out for Lunch"};
    /** Menu node id of "Sign out"; the other menu ids are MsnSession.onEvent status codes. */
    static final int SIGN_OUT = 9;

    private final MsnSession session;
    private final TabbedPanel tabs = new TabbedPanel();
    private final TreeView tree = new TreeView();
    /**
     * Keyed by contact id; entries are put only in onSwitchboard and are never removed here.
     */
    private final Hashtable chatScreens = new Hashtable();
    /** Contacts in the order they were first reported; a tree node's id is its index here. */
    private final Vector contacts = new Vector();

    public ChatManager(MsnSession session) {
        this.session = session;
        tree.setTreeListener(this);
        tabs.add("Contacts", tree);
    }

    /**
     * Registers for the session's events, then signs in, so that no contact line the server sends
     * after the sign-in is missed.
     */
    public final void login(ContactEntry account, String status) {
        session.setListener(this);
        session.setStatusListener(this);
        session.setContactStatusListener(this);
        session.setContactNickListener(this);
        session.login(account, status);
    }

    public final void onSwitchboard(ChatConnection connection) {
        connection.setListener(this);
        Tile contact = connection.getCurrentUser();
        ChatScreen chat = (ChatScreen) chatScreens.get(contact.getId());
        // A chat already open with this contact (a reconnect, a new invitation) takes the new
        // switchboard instead of opening a second tab.
        if (chat != null) {
            chat.setSession(connection);
        } else {
            chat = new ChatScreen(connection);
            chatScreens.put(contact.getId(), chat);
            // Posted because this runs on a network thread and the tab must be added on the UI
            // thread.
            AppContext.getInstance().post(new TabLabelUpdater(this, chat, contact));
        }
    }

    public final void onMessage(Tile contact, String text) {
        AppContext.getInstance().post(new KeyedNotifyTask(this, contact, text));
    }

    public final void onDisconnect() {
        // The screen change is posted to the UI thread, since the session calls this on its own
        // thread.
        AppContext.getInstance().post(new Runnable() {
            public void run() {
                WorkItem.lookup("LoginScreenView").activate();
            }
        });
    }

    /**
     * Only contacts of the list are shown, so a notification from another sender changes nothing.
     */
    public final void onContactNick(Tile contact, String nickname) {
        if (contacts.contains(contact)) {
            contact.setNickname(nickname);
            refresh();
        }
    }

    public final void onContactStatus(Tile contact, int status) {
        // The status is stored before the contact joins the list.
        contact.status = status;
        if (!contacts.contains(contact)) {
            // Added only once and never removed, so a contact's index, and with it its tree node
            // id, stays fixed.
            contacts.addElement(contact);
        }
        refresh();
    }

    /**
     * A chosen contact opens a switchboard (its ChatScreen comes with onSwitchboard); a chosen menu
     * node changes the status or signs out.
     */
    public final void onEvent(Status status) {
        if (status.getSource() instanceof TreeCell) {
            int index = ((TreeCell) status.getSource()).getNode().getNodeId();
            // The node id is the contact's index in contacts, set in refresh.
            session.createSwitchboard((Tile) contacts.elementAt(index));
        } else if (((TreeNode) status.getSource()).getNodeId() == SIGN_OUT) {
            session.logout();
            // Signing out returns to the login screen just as a dropped connection does.
            onDisconnect();
        } else {
            session.onEvent(((TreeNode) status.getSource()).getNodeId());
        }
    }

    /**
     * Builds a new model of the contact list, online contacts first, and posts it to the tree.
     */
    private void refresh() {
        Vector nodes = new Vector();
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < contacts.size(); i++) {
                Tile contact = (Tile) contacts.elementAt(i);
                // Pass 0 takes statuses above 0 and pass 1 the rest, so online contacts come
                // first, each group in report order.
                if ((contact.status > 0) == (pass == 0)) {
                    // Statuses -1 to 7 map to indexes 0 to 8; e.g. status 1 reads "Online".
                    nodes.addElement(new TreeNode(i, contact.getName() + " ("
                            + STATES[contact.status + 1] + ")"));
                }
            }
        }
        TreeNode[] children = new TreeNode[nodes.size()];
        nodes.copyInto(children);
        // The model is built on the caller's thread and handed to the tree only on the UI thread.
        AppContext.getInstance().post(new RefreshTask(this,
                new ListenerRegistry(new TreeNode(-1, "Contacts", children))));
    }

    static void update(ChatManager owner, ListenerRegistry model) {
        owner.tree.setModel(model);
    }

    static TabbedPanel getTabs(ChatManager owner) {
        return owner.tabs;
    }

    static Hashtable getChatScreens(ChatManager owner) {
        return owner.chatScreens;
    }
}
