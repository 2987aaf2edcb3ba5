package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import javax.microedition.lcdui.TextBox;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The widgets on the program's login screen and on small forms of their own, driven by the
 * emulator's keys (UP -1, DOWN -2, LEFT -3, RIGHT -4, FIRE -5) and commands.
 */
final class WidgetsTest {
	static LoginScreen login;

	@BeforeAll
	static void start() throws Exception {
		Emu.startMidlet();
		Emu.waitFor(() -> AppContext.getInstance().getDisplay() instanceof LoginScreen, 5000);
		login = (LoginScreen) AppContext.getInstance().getDisplay();
	}

	static void show(Form form) throws InterruptedException {
		AppContext.getInstance().post(form::show);
		Emu.waitFor(() -> AppContext.getInstance().getDisplay() == form && Emu.display().getCurrent() != null
				&& !(Emu.display().getCurrent() instanceof TextBox), 2000);
	}

	static void key(int code, Object focused) throws InterruptedException {
		Emu.key(code);
		Emu.waitFor(() -> AppContext.getInstance().getDisplay().getFocusedComponent() == focused, 2000);
	}

	@Test
	void loginFocusMovesDownAndUpOverTheFields() throws Exception {
		show(login);
		TextField account = LoginScreen.getAccountField(login), password = LoginScreen.getPasswordField(login);
		ChoiceGroup status = (ChoiceGroup) ((Composite) login.getComponentAt(4)).getChild("Center");
		CheckBox remember = LoginScreen.getRememberCheck(login), auto = LoginScreen.getAutoLoginCheck(login);
		// A form given the focus hands it to its first field.
		AppContext.getInstance().post(() -> login.setFocus(login));
		Emu.waitFor(() -> login.getFocusedComponent() == account, 2000);
		assertTrue(account.isFocused());
		key(-2, password);
		assertFalse(account.isFocused());
		key(-2, status);
		key(-2, remember);
		key(-2, auto);
		// The last field keeps the focus; labels never take it.
		key(-2, auto);
		key(-1, remember);
		key(-1, status);
		key(-1, password);
		key(-1, account);
		key(-1, account);
	}

	@Test
	void textIsEnteredThroughTextBoxWithTheFieldsConstraints() throws Exception {
		show(login);
		TextField account = LoginScreen.getAccountField(login), password = LoginScreen.getPasswordField(login);
		AppContext.getInstance().post(() -> login.setFocus(account));
		Emu.waitFor(() -> login.getFocusedComponent() == account, 2000);
		Emu.key(-5);
		Emu.waitFor(() -> Emu.display().getCurrent() instanceof TextBox, 2000);
		TextBox box = (TextBox) Emu.display().getCurrent();
		assertEquals(0, box.getConstraints());
		box.setString("me@example.com");
		Emu.command("OK");
		Emu.waitFor(() -> account.getText().equals("me@example.com") && !(Emu.display().getCurrent() instanceof TextBox), 2000);

		// Cancel keeps the text; the password field edits as a password.
		key(-2, password);
		Emu.key(-5);
		Emu.waitFor(() -> Emu.display().getCurrent() instanceof TextBox, 2000);
		box = (TextBox) Emu.display().getCurrent();
		assertEquals(65536, box.getConstraints());
		assertEquals(32, box.getMaxSize());
		box.setString("secret");
		Emu.command("Cancel");
		Emu.waitFor(() -> !(Emu.display().getCurrent() instanceof TextBox), 2000);
		assertEquals("", password.getText());

		// A read-only field opens no editor.
		password.setReadOnly(true);
		Emu.key(-5);
		Thread.sleep(300);
		assertFalse(Emu.display().getCurrent() instanceof TextBox);
		password.setEditable(true);
		password.setText(null);
		assertEquals("", password.getText());
	}

	@Test
	void choiceAndCheckBoxChangeWithTheKeys() throws Exception {
		Form form = new Form("Choices", 0);
		ChoiceGroup choice = new ChoiceGroup(new String[] { "Online", "Busy", "Away" });
		CheckBox check = new CheckBox("Remember");
		form.addItem(choice);
		form.addItem(check);
		show(form);
		key(-3, choice);
		Emu.waitFor(() -> choice.getSelectedIndex() == 2, 2000);
		Emu.key(-4);
		Emu.waitFor(() -> choice.getSelectedIndex() == 0, 2000);
		Emu.key(-4);
		Emu.key(-5);
		Emu.waitFor(() -> choice.getSelectedIndex() == 2, 2000);

		int[] events = new int[1];
		check.addListener(status -> events[0] += status.getSource() == check ? 1 : 100);
		key(-2, check);
		Emu.key(-5);
		Emu.waitFor(() -> check.isChecked() && events[0] == 1, 2000);
		Emu.key(-5);
		Emu.waitFor(() -> !check.isChecked() && events[0] == 2, 2000);
		check.setChecked(true);
		assertTrue(check.isChecked());
		assertEquals(2, events[0]);
	}

	@Test
	void commandsOfTheShownFormOnlyReachPerform() throws Exception {
		Form form = new Form("Commands", 0);
		Status[] performed = new Status[1];
		form.addCommand(new Command("Go") {
			public void perform(Status status) {
				performed[0] = status;
			}
		});
		show(form);
		Emu.command("Go");
		Emu.waitFor(() -> performed[0] != null, 2000);
		assertSame(form, performed[0].getSource());
		assertEquals(0, performed[0].getState());
		// The login screen's commands left the canvas with it.
		assertThrows(AssertionError.class, () -> Emu.command("Login"));
	}

	@Test
	void layoutPlacesBorderChildrenAndScrollsToTheFocus() throws Exception {
		Form form = new Form("Layout", 0);
		Composite row = new Composite(new BorderLayout());
		Item west = new Item("Status");
		ChoiceGroup center = new ChoiceGroup(new String[] { "x" });
		row.add("West", west);
		row.add("Center", center);
		form.addItem(row);
		TextField last = null;
		for (int i = 0; i < 20; i++)
			form.addItem(last = new TextField(1, 10));
		show(form);
		Emu.waitFor(() -> center.getWidth() > 0, 2000);
		assertEquals(west.getPreferredWidth(), west.getWidth());
		assertEquals(west.getBoundsX() + west.getWidth(), center.getBoundsX());
		assertEquals(row.getWidth() - row.getStyle().getPadding(1) - row.getStyle().getPadding(3), west.getWidth() + center.getWidth());
		// A replaced constraint drops the old child.
		Item other = new Item("Other");
		row.add("West", other);
		assertNull(west.getParent());
		assertEquals(2, row.getCount());

		assertTrue(form.isScrollableY());
		for (int i = 0; i < 21; i++)
			Emu.key(-2);
		TextField end = last;
		Emu.waitFor(() -> form.getFocusedComponent() == end, 2000);
		int top = end.getAbsoluteY() + end.getY();
		assertTrue(form.getY() > 0);
		assertTrue(top >= form.contentTop() && top + end.getHeight() <= form.getHeight(), "" + top);
	}
}
