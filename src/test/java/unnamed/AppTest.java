package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Vector;

import javax.microedition.lcdui.Alert;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.microemu.MIDletBridge;

import com.drameria.windows.practices.WorkItem;
import com.jalrerio.msnmessager.Program;

/** The MIDlet as a user runs it: splash, login refused at the licence check, settings, exit. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class AppTest {
	private static Program program;

	private static LoginScreen login() {
		return (LoginScreen) WorkItem.lookup("LoginScreenView");
	}

	/** Chooses Login with these settings and sees the refusal. */
	private static void login(String account, String password, boolean remember, boolean auto) throws Exception {
		LoginScreen.getAccountField(login()).setText(account);
		LoginScreen.getPasswordField(login()).setText(password);
		LoginScreen.getRememberCheck(login()).setChecked(remember);
		LoginScreen.getAutoLoginCheck(login()).setChecked(auto);
		Emu.command("Login");
		refused();
	}

	/** The licence refusal is shown over the login screen, which stays once it is dismissed. */
	private static void refused() throws Exception {
		// The alert may appear a little after the command, so the check waits for it.
		Emu.waitFor(() -> Emu.display().getCurrent() instanceof Alert, 5000);
		assertEquals("No licence file found!", ((Alert) Emu.display().getCurrent()).getString());
		Emu.command("OK");
		Emu.waitFor(() -> !(Emu.display().getCurrent() instanceof Alert), 2000);
		// The same login screen instance, not a new one, is displayed again after the alert is
		// dismissed.
		assertSame(login(), AppContext.getInstance().getDisplay());
	}

	/** Destroys and starts the program again: the splash, then a new login screen. */
	private static void restart() throws Exception {
		LoginScreen old = login();
		program.destroyApp(true);
		program.startApp();
		// Waits for a different login screen instance to be displayed, which shows the restart
		// rebuilt the view.
		Emu.waitFor(() -> login() != old && AppContext.getInstance().getDisplay() == login(), 4000);
	}

	@Test @Order(1)
	void splashForTwoSecondsThenLogin() throws Exception {
		long start = System.currentTimeMillis();
		program = (Program) Emu.startMidlet();
		SplashScreen splash = (SplashScreen) WorkItem.lookup("SplashScreenView");
		assertSame(splash, AppContext.getInstance().getDisplay());
		// The splash holds its logo, 100 px wide.
		assertTrue(((Composite) splash).getChild("Center").getPreferredWidth() >= 100);
		Emu.waitFor(() -> AppContext.getInstance().getDisplay() == login(), 4000);
		// At least two seconds pass from the MIDlet's start to the login view.
		assertTrue(System.currentTimeMillis() - start >= 2000);
	}

	@Test @Order(2)
	void loginRefusedAtLicenceCheckAndSettingsSaved() throws Exception {
		login("me@example.com", "secret", true, false);
		// A new LoginContext shows what the refused login attempt saved.
		LoginContext saved = new LoginContext();
		assertEquals("me@example.com", saved.account);
		assertEquals("secret", saved.password);
		assertTrue(saved.rememberPassword);
		assertFalse(saved.autoLogin);
	}

	@Test @Order(3)
	void passwordNotRestoredWhenNotRemembered() throws Exception {
		login("you@example.com", "hidden", false, true);
		restart();
		assertEquals("you@example.com", LoginScreen.getAccountField(login()).getText());
		assertEquals("", LoginScreen.getPasswordField(login()).getText());
		assertTrue(LoginScreen.getAutoLoginCheck(login()).isChecked());
		// Auto-login needs both flags: no login starts, so no refusal shows (one would within a second).
		Thread.sleep(1000);
		assertFalse(Emu.display().getCurrent() instanceof Alert);
	}

	@Test @Order(4)
	void rememberedPasswordAndAutoLogin() throws Exception {
		login("me@example.com", "secret", true, true);
		restart();
		assertEquals("secret", LoginScreen.getPasswordField(login()).getText());
		assertTrue(LoginScreen.getRememberCheck(login()).isChecked());
		refused();
	}

	@Test @Order(5)
	void cancelOnTheSplashAfterASignInSignsOutAndStaysOnTheLoginScreen() throws Exception {
		// No session passes the licence check: the sign-in's success is handed a manager without one.
		LoginScreen.getData(login()).signedIn(new ChatManager(null));
		Vector<Status> chosen = new Vector<>();
		((MessengerScreen) WorkItem.lookup("MainScreenView")).menu.setListener(chosen::add);
		// The sign-in brings the splash back for its second pass.
		Emu.waitFor(() -> AppContext.getInstance().getDisplay() == WorkItem.lookup("SplashScreenView"), 2000);
		Emu.command("Cancel");
		Emu.waitFor(() -> AppContext.getInstance().getDisplay() == login(), 2000);
		assertEquals(ChatManager.SIGN_OUT, chosen.get(0).getState());
		// The splash's timer (3 s) no longer brings the main view.
		Thread.sleep(3500);
		assertSame(login(), AppContext.getInstance().getDisplay());
	}

	@Test @Order(6)
	void pauseThenStartDoesNotRebuild() {
		LoginScreen screen = login();
		program.pauseApp();
		program.startApp();
		// pauseApp followed by startApp keeps and shows the same login screen instance.
		assertSame(screen, login());
		assertSame(screen, AppContext.getInstance().getDisplay());
	}

	@Test @Order(7)
	void exitReachesNotifyDestroyed() throws Exception {
		Emu.command("Exit");
		// The MIDlet's context is gone once the MIDlet has been destroyed.
		Emu.waitFor(() -> MIDletBridge.getMIDletContext(program) == null, 3000);
	}
}
