package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Vector;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.drameria.windows.practices.WorkItem;

/**
 * The main screen without a session (none can pass the licence check): ChatManager is driven
 * through its ConnectionListener calls, as the session's threads would.
 */
final class MainScreenTest {
	static ChatManager manager;
	static MessengerScreen screen;
	static TabbedPanel tabs;

	@BeforeAll
	static void start() throws Exception {
		Emu.startMidlet();
		Emu.waitFor(() -> AppContext.getInstance().getDisplay() instanceof LoginScreen, 5000);
		// A sign-in's success, as LoginContext carries it on: the splash again, then OK.
		manager = new ChatManager(null);
		LoginScreen.getData((LoginScreen) WorkItem.lookup("LoginScreenView")).signedIn(manager);
		screen = (MessengerScreen) WorkItem.lookup("MainScreenView");
		tabs = ChatManager.getTabs(manager);
		Emu.waitFor(() -> AppContext.getInstance().getDisplay() == WorkItem.lookup("SplashScreenView"), 2000);
		Emu.command("OK");
		Emu.waitFor(() -> AppContext.getInstance().getDisplay() == screen, 2000);
	}

	static String rows() {
		ItemList rows = TreeView.getRowsOf((TreeView) tabs.getComponentAt(0));
		String text = "";
		for (int i = 0; i < rows.size(); i++)
			text += rows.getItem(i) + ";";
		return text;
	}

	static void waitForRows(String expected) throws InterruptedException {
		Emu.waitFor(() -> rows().equals(expected), 2000);
	}

	/** A switchboard with the contact, as the session hands it on; its chat tab is selected. */
	static ChatConnection switchboard(Tile contact) throws InterruptedException {
		ChatConnection connection = new ChatConnection(null);
		connection.setCurrentUser(contact);
		manager.onSwitchboard(connection);
		// The new chat is tab 1 and gets selected.
		Emu.waitFor(() -> tabs.getSelectedIndex() == 1, 2000);
		return connection;
	}

	@Test
	void contactTreeFollowsStatusAndNickname() throws Exception {
		Tile ann = new Tile("ann@x", "Ann"), bob = new Tile("bob@x", "Bob");
		manager.onContactStatus(ann, -1);
		manager.onContactStatus(bob, -1);
		// Offline contacts are listed by name.
		waitForRows("Ann (Offline);Bob (Offline);");
		// Online contacts come first.
		manager.onContactStatus(bob, 2);
		// Code 2 shows as Busy. Online contacts are placed above offline ones.
		waitForRows("Bob (Busy);Ann (Offline);");
		manager.onContactNick(bob, "Bobby");
		waitForRows("Bobby (Busy);Ann (Offline);");
		// A notification from a sender outside the list changes nothing.
		Tile mail = new HotmailAddress();
		manager.onContactNick(mail, "You have mail");
		manager.onContactStatus(ann, 5);
		// Code 5 shows as Away. Ann and Bobby, both online, are listed by name.
		waitForRows("Ann (Away);Bobby (Busy);");
		// The outside sender's nickname stays empty.
		assertEquals("", mail.getNickname());
	}

	@Test
	void chatTabMessageEmoticonAndEnd() throws Exception {
		Tile cat = new Tile("cat@x", "Catherine");
		ChatConnection connection = switchboard(cat);
		ChatScreen chat = (ChatScreen) tabs.getComponentAt(1);
		// The tab title keeps the first five characters and adds "...".
		assertEquals("Cathe...", ((Item) TabbedPanel.getTabBar(tabs).getItems().getItem(1)).text);
		// The manager becomes the listener of the new connection.
		assertSame(manager, connection.listener);

		// A second switchboard with the same contact goes to the open chat.
		ChatConnection again = new ChatConnection(null);
		again.setCurrentUser(cat);
		manager.onSwitchboard(again);
		assertSame(chat, ChatManager.getChatScreens(manager).get("cat@x"));
		// The open chat takes over the newer session.
		assertSame(again, ChatScreen.getSession(chat));

		manager.onMessage(cat, "hi");
		TextField history = (TextField) chat.getChild("Center");
		// History lines take the form "Name:\r\n text\r\n".
		Emu.waitFor(() -> history.getText().endsWith("Catherine:\r\n hi\r\n"), 2000);

		chat.showTyping();
		assertEquals("Chat with Catherine--typing message", ChatScreen.getTitleLabel(chat).text);
		// Running the task returns the title to the plain one.
		new ShowTypingTask(chat).run();
		assertEquals("Chat with Catherine", ChatScreen.getTitleLabel(chat).text);

		Composite input = (Composite) chat.getChild("South");
		Composite buttons = (Composite) input.getChild("South");
		// Button 1 opens the emoticons; button 2 ends the chat.
		AppContext.getInstance().post(() -> ((Button) buttons.children.elementAt(1)).onEnter());
		Emu.waitFor(() -> AppContext.getInstance().getDisplay() == screen.emotions, 2000);
		// The first emoticon has the focus; DOWN (-2) moves to the second, FIRE (-5) chooses it.
		Emu.key(-2);
		Emu.key(-5);
		TextField field = (TextField) input.getChild("Center");
		Emu.waitFor(() -> AppContext.getInstance().getDisplay() == screen && field.getText().equals(":D"), 2000);

		AppContext.getInstance().post(() -> ((Button) buttons.children.elementAt(2)).onEnter());
		// Taking the chat out of the tab map is the last step of removeTabAt.
		Emu.waitFor(() -> TabbedPanel.getTabBar(tabs).getTabCount() == 1
				&& !TabbedPanel.getTabComponents(tabs).contains(chat), 2000);
		assertFalse(ChatManager.getChatScreens(manager).containsKey("cat@x"));
		assertFalse(TabbedPanel.getTabComponents(tabs).contains(chat));
		// Ending the only chat selects the contact tab.
		assertEquals(0, tabs.getSelectedIndex());
		// A message after the end is dropped.
		manager.onMessage(cat, "late");
		boolean[] done = { false };
		// A marker posted after the message runs only once the UI queue has reached it, so the
		// check below sees the message's effect.
		AppContext.getInstance().post(() -> done[0] = true);
		Emu.waitFor(() -> done[0], 2000);
		assertFalse(history.getText().contains("late"));
	}

	@Test
	void leftAndRightStepBetweenTheContactTabAndAChat() throws Exception {
		Tile dan = new Tile("dan@x", "Dan");
		switchboard(dan);
		ChatScreen chat = (ChatScreen) tabs.getComponentAt(1);
		Composite content = TabbedPanel.getContentPane(tabs);
		// LEFT (-3) shows the contacts, whose tree takes the focus; RIGHT (-4) goes back to the chat.
		Emu.key(-3);
		Emu.waitFor(() -> tabs.getSelectedIndex() == 0 && content.getComponentAt(0) == tabs.getComponentAt(0)
				&& screen.getFocusedComponent() == TreeView.getContainerOf((TreeView) tabs.getComponentAt(0)), 2000);
		Emu.key(-4);
		Emu.waitFor(() -> tabs.getSelectedIndex() == 1 && content.getComponentAt(0) == chat
				&& screen.getFocusedComponent().getParent() == chat, 2000);
		AppContext.getInstance().post(() -> screen.endChat(dan, chat));
		Emu.waitFor(() -> TabbedPanel.getTabBar(tabs).getTabCount() == 1, 2000);
	}

	@Test
	void menuOpensStatusSubmenuAndReportsTheChosenNode() throws Exception {
		Vector<Status> chosen = new Vector<>();
		screen.menu.setListener(chosen::add);
		Emu.command("Menu");
		// The open menu is painted over the screen, whose white it tints.
		Emu.waitFor(() -> (Emu.screen().getRGB(174, 40) & 0xffffff) == 0x808080, 2000);
		// RIGHT (-4) opens "Status"; its second entry is Busy, MsnSession.onEvent code 2.
		Emu.key(-4);
		Emu.key(-2);
		Emu.key(-5);
		Emu.waitFor(() -> chosen.size() == 1, 2000);
		assertEquals("Busy", ((TreeNode) chosen.get(0).getSource()).label);
		assertEquals(2, chosen.get(0).getState());
		// Choosing an entry closes the popup.
		assertNull(screen.menu.canvas.getPopup());
	}
}
