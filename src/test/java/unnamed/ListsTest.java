/*
 * Checks list widgets against a running application: a tree view opened and closed by emulated
 * keys and following its model, ItemList change events, events fired while the UI thread is busy,
 * and removing tabs from a tabbed panel. The application is started once and the tests wait for
 * its login screen, so they all share one instance and its UI thread. Helpers post work to that
 * thread and block until it finishes, show a form and wait for it to become the current display,
 * and flatten a tree's visible rows into a string that tests poll until it matches.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Vector;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The list toolkit: the contact tree, ItemList events and tabs, driven on the UI
 * thread or by the emulator's keys (UP -1, DOWN -2, LEFT -3, RIGHT -4, FIRE -5).
 */
final class ListsTest {
	@BeforeAll
	static void start() throws Exception {
		Emu.startMidlet();
		Emu.waitFor(() -> AppContext.getInstance().getDisplay() instanceof LoginScreen, 5000);
	}

	/** Runs the task on the UI thread and waits for it. */
	static void ui(Runnable task) throws Exception {
		// The future carries the task's outcome back: get waits up to 5 s, then either rethrows a
		// failure from the UI thread wrapped in an ExecutionException or times out.
		CompletableFuture<Object> done = new CompletableFuture<>();
		AppContext.getInstance().post(() -> {
			try {
				task.run();
				done.complete(null);
			} catch (Throwable t) {
				done.completeExceptionally(t);
			}
		});
		done.get(5, TimeUnit.SECONDS);
	}

	static void show(Form form) throws InterruptedException {
		// post only queues the show, so the display is polled for up to 2 s until the form is
		// current.
		AppContext.getInstance().post(form::show);
		Emu.waitFor(() -> AppContext.getInstance().getDisplay() == form, 2000);
	}

	static String rows(TreeView tree) {
		ItemList rows = TreeView.getRowsOf(tree);
		String text = "";
		for (int i = 0; i < rows.size(); i++)
			text += rows.getItem(i) + ";";
		return text;
	}

	static void keys(TreeView tree, String expected, int... codes) throws InterruptedException {
		for (int code : codes)
			Emu.key(code);
		// Keys are sent in order, and only the final row text is waited for.
		Emu.waitFor(() -> rows(tree).equals(expected), 2000);
	}

	@Test
	void contactTreeOpensAndClosesAGroupAndFollowsItsModel() throws Exception {
		TreeNode ann = new TreeNode(1, "Ann"), bob = new TreeNode(2, "Bob");
		TreeNode friends = new TreeNode(10, "Friends", new TreeNode[] { ann, bob });
		// Root Contacts holds Friends, with Ann and Bob, and the empty Work group.
		TreeNode root = new TreeNode(-1, "Contacts", new TreeNode[] { friends, new TreeNode(11, "Work", new TreeNode[0]) });
		ListenerRegistry model = new ListenerRegistry(root);
		TreeView tree = new TreeView();
		Vector<Status> chosen = new Vector<>();
		tree.setTreeListener(chosen::add);
		Form form = new Form("Tree", 0);
		form.setLayout(new BorderLayout());
		form.add("Center", tree);
		show(form);
		ui(() -> tree.setModel(model));
		// Only the root's children are rows; the root itself is not listed, and the groups start
		// closed.
		assertEquals("Friends;Work;", rows(tree));
		assertEquals(2, bob.getCount());

		// FIRE on the first row, Friends, opens it.
		keys(tree, "Friends;Ann;Bob;Work;", -5);
		// Two DOWNs reach Bob; FIRE on a leaf leaves the rows unchanged but is reported.
		keys(tree, "Friends;Ann;Bob;Work;", -2, -2, -5);
		Emu.waitFor(() -> chosen.size() == 2, 2000);
		assertEquals("Bob", chosen.get(1).getSource().toString());
		assertEquals(8, chosen.get(1).getState());

		// A node added to the model shows once the model says so; the open group stays open.
		TreeNode cid = new TreeNode(3, "Cid");
		// The parent link is set by hand before the node joins Friends' menu items; setCurrent
		// then tells the tree about the change.
		cid.parent = friends;
		ui(() -> {
			friends.menu.getItems().add(cid);
			model.setCurrent(friends);
		});
		assertEquals("Friends;Ann;Bob;Cid;Work;", rows(tree));
		// The selection is still on Bob at row 2, so two UPs reach Friends and FIRE closes it.
		keys(tree, "Friends;Work;", -1, -1, -5);
		// UP on the first row keeps the selection.
		keys(tree, "Friends;Ann;Bob;Cid;Work;", -1, -5);
	}

	@Test
	void itemListTellsItsListenersOnlyOnTheUiThread() throws Exception {
		ItemList list = new ItemList();
		Vector<String> heard = new Vector<>();
		// Each event is recorded as type:index followed by whether it ran on the dispatch thread.
		list.addDataListener((type, index) -> heard.add(type + ":" + index + AppContext.getInstance().isDispatchThread()));
		// Off the UI thread the change is carried there (ChangeNotifyTask).
		list.add("a");
		Emu.waitFor(() -> heard.size() == 1, 2000);
		// The earlier add and these four changes yield the three events asserted below, each heard
		// on the dispatch thread.
		ui(() -> {
			list.insert("b", 0);
			list.insert("c", 5);
			list.remove(1);
			list.remove(7);
		});
		assertEquals("[1:1true, 1:0true, 0:1true]", heard.toString());
		assertEquals(0, list.getSelectedIndex());
	}

	@Test
	void eventsFiredOffTheUiThreadBeforeItRunsAreEachDelivered() throws Exception {
		EventDispatcher dispatcher = new EventDispatcher();
		Vector<Object> heard = new Vector<>();
		dispatcher.addListener((StatusListener) status -> heard.add(status.getSource()));
		CountDownLatch busy = new CountDownLatch(1);
		// Holds the UI thread until the latch is released, so both events below are fired while it
		// is busy.
		AppContext.getInstance().post(() -> {
			try {
				busy.await();
			} catch (InterruptedException e) {
			}
		});
		dispatcher.fireEvent(new Status("a", 0));
		dispatcher.fireEvent(new Status("b", 0));
		busy.countDown();
		// Each queued event is delivered, in the order it was fired.
		Emu.waitFor(() -> heard.size() == 2, 2000);
		assertEquals("[a, b]", heard.toString());
	}

	@Test
	void tabsShowTheComponentOfTheSelectedTab() throws Exception {
		ui(() -> {
			TabbedPanel tabs = new TabbedPanel();
			Composite content = TabbedPanel.getContentPane(tabs);
			Item a = new Item("A"), b = new Item("B"), c = new Item("C");
			tabs.add("a", a);
			tabs.add("b", b);
			// A tab added with a null title shows empty text in the tab bar.
			tabs.add(null, c);
			// The first tab added is shown in the content pane without being selected explicitly.
			assertSame(a, content.getComponentAt(0));
			assertEquals("", ((Item) TabbedPanel.getTabBar(tabs).getItems().getItem(2)).text);
			tabs.setSelectedIndex(2);
			assertSame(c, content.getComponentAt(0));
			// The selected last tab goes: its left neighbour is shown.
			tabs.removeTabAt(2);
			assertEquals(1, tabs.getSelectedIndex());
			assertSame(b, content.getComponentAt(0));
			assertEquals(-1, tabs.indexOfComponent(c));
			// The selected first tab goes: the next one takes its place.
			tabs.setSelectedIndex(0);
			tabs.removeTabAt(0);
			assertSame(b, content.getComponentAt(0));
			assertEquals(0, tabs.indexOfComponent(b));
			// Removing the only tab leaves the content pane empty, and after that no index can be
			// selected.
			tabs.removeTabAt(0);
			assertEquals(0, content.getCount());
			assertThrows(IndexOutOfBoundsException.class, () -> tabs.setSelectedIndex(0));
		});
	}
}
