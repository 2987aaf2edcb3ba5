package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import javax.microedition.lcdui.TextBox;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The widgets on the program's login screen, driven by the emulator's keys (UP -1, DOWN -2,
 * LEFT -3, RIGHT -4, FIRE -5) and commands, and the border layout.
 */
final class WidgetsTest {
	static LoginScreen login;

	@BeforeAll
	static void start() throws Exception {
		Emu.startMidlet();
		// The midlet shows its login screen asynchronously.
		Emu.waitFor(() -> AppContext.getInstance().getDisplay() instanceof LoginScreen, 5000);
		login = (LoginScreen) AppContext.getInstance().getDisplay();
	}

	static void show(Form form) throws InterruptedException {
		AppContext.getInstance().post(form::show);
		// Also waiting for no TextBox keeps a field editor that is still open from being taken for
		// the form.
		Emu.waitFor(() -> AppContext.getInstance().getDisplay() == form && Emu.display().getCurrent() != null
				&& !(Emu.display().getCurrent() instanceof TextBox), 2000);
	}

	static void key(int code, Bounds focused) throws InterruptedException {
		Emu.key(code);
		// The screen names the new focus before the old one loses it; the new one's flag is set last.
		Emu.waitFor(() -> AppContext.getInstance().getDisplay().getFocusedComponent() == focused && focused.isFocused(), 2000);
	}

	/** Opens the focused field's editor, types the text and chooses the command (OK or Cancel). */
	static TextBox edit(String text, String command) throws InterruptedException {
		Emu.key(-5);
		Emu.waitFor(() -> Emu.display().getCurrent() instanceof TextBox, 2000);
		TextBox box = (TextBox) Emu.display().getCurrent();
		box.setString(text);
		Emu.command(command);
		// Once the editor has closed, the field holds the typed text, or keeps its old text after
		// Cancel.
		Emu.waitFor(() -> !(Emu.display().getCurrent() instanceof TextBox), 2000);
		return box;
	}

	@Test
	void loginFormIsDrivenByTheKeys() throws Exception {
		show(login);
		TextField account = LoginScreen.getAccountField(login), password = LoginScreen.getPasswordField(login);
		ChoiceGroup status = (ChoiceGroup) ((Composite) login.getComponentAt(4)).getChild("Center");
		CheckBox remember = LoginScreen.getRememberCheck(login), auto = LoginScreen.getAutoLoginCheck(login);
		// All tests share one login screen, so both boxes start unchecked for the FIRE toggles
		// below.
		remember.setChecked(false);
		auto.setChecked(false);
		// A form given the focus hands it to its first field.
		AppContext.getInstance().post(() -> login.setFocus(login));
		Emu.waitFor(() -> login.getFocusedComponent() == account, 2000);
		// The password editor below has constraints of 65536 and a 32-character limit, while the
		// account editor has 0.
		assertEquals(0, edit("me@example.com", "OK").getConstraints());
		assertEquals("me@example.com", account.getText());
		key(-2, password);
		assertFalse(account.isFocused());
		TextBox box = edit("secret", "OK");
		assertEquals(65536, box.getConstraints());
		assertEquals(32, box.getMaxSize());
		assertEquals("secret", password.getText());

		// LEFT and RIGHT step through the seven statuses (both wrap around), FIRE steps on.
		key(-2, status);
		// LEFT from the first status wraps to the last (6). RIGHT then wraps to 0, and FIRE moves
		// to 1.
		Emu.key(-3);
		Emu.waitFor(() -> status.getSelectedIndex() == 6, 2000);
		Emu.key(-4);
		Emu.key(-5);
		Emu.waitFor(() -> status.getSelectedIndex() == 1, 2000);
		assertEquals("BSY", login.getStatusCode());

		key(-2, remember);
		Emu.key(-5);
		key(-2, auto);
		Emu.key(-5);
		Emu.waitFor(() -> remember.isChecked() && auto.isChecked(), 2000);
		// A third FIRE on auto unchecks it again.
		Emu.key(-5);
		Emu.waitFor(() -> !auto.isChecked(), 2000);
		// The last field keeps the focus; labels never take it.
		key(-2, auto);
		key(-1, remember);
		key(-1, status);
		key(-1, password);
		key(-1, account);
		// UP on the first field keeps the focus there.
		key(-1, account);
	}

	@Test
	void editorCancelKeepsTheTextAndAReadOnlyFieldOpensNone() throws Exception {
		show(login);
		TextField account = LoginScreen.getAccountField(login);
		account.setText("kept");
		AppContext.getInstance().post(() -> login.setFocus(account));
		Emu.waitFor(() -> login.getFocusedComponent() == account, 2000);
		edit("changed", "Cancel");
		assertEquals("kept", account.getText());
		account.setReadOnly(true);
		try {
			Emu.key(-5);
			// There is nothing to wait for when no editor should open, so a fixed pause is used.
			Thread.sleep(300);
			assertFalse(Emu.display().getCurrent() instanceof TextBox);
		} finally {
			// Restored in finally because later tests use the same field.
			account.setReadOnly(false);
		}
	}

	@Test
	void borderLayoutPlacesItsChildrenAndAReplacedConstraintDropsTheOldOne() throws Exception {
		Form form = new Form("Layout", 0);
		Composite row = new Composite(new BorderLayout());
		Item west = new Item("Status");
		ChoiceGroup center = new ChoiceGroup(new String[] { "x" });
		row.add("West", west);
		row.add("Center", center);
		form.addItem(row);
		show(form);
		// Widths are set only once the form has been laid out.
		Emu.waitFor(() -> center.getWidth() > 0, 2000);
		assertEquals(west.getPreferredWidth(), west.getWidth());
		assertEquals(west.getBoundsX() + west.getWidth(), center.getBoundsX());
		// West and Center together fill the row's width less its paddings 1 and 3.
		assertEquals(row.getWidth() - row.getStyle().getPadding(1) - row.getStyle().getPadding(3), west.getWidth() + center.getWidth());
		// A replaced constraint drops the old child.
		Item other = new Item("Other");
		row.add("West", other);
		assertNull(west.getParent());
		// The count stays 2, because the new West child replaces the old one.
		assertEquals(2, row.getCount());
	}
}
