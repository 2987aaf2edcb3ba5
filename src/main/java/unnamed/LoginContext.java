package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.rms.RecordStore;

import com.drameria.windows.practices.ScreenContext;
import com.drameria.windows.practices.WorkItem;

/**
 * Context of the login screen: the login settings, kept in a record store, and the screen's
 * events, 1 to log in and 2 to exit.
 */
public class LoginContext extends ScreenContext {
    public boolean autoLogin;
    public boolean rememberPassword;
    public String account = "";
    public String password = "";

    /**
     * Creates the context with the settings saved by the last login, if any.
     */
    LoginContext() {
        try {
            // Passing true creates the store when absent, so the first run finds no record and
            // keeps the defaults.
            RecordStore store = RecordStore.openRecordStore("LoginSettings", true);
            if (store.getNumRecords() > 0) {
                // Field order must match the one login() writes: account, password, remember flag,
                // auto flag.
                DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(1)));
                account = in.readUTF();
                password = in.readUTF();
                rememberPassword = in.readBoolean();
                autoLogin = in.readBoolean();
            }
            store.closeRecordStore();
        } catch (Exception e) {
            // On a failure, the fields not yet read keep their defaults.
            e.printStackTrace();
        }
    }

    /**
     * Same as submit(event).
     */
    public void postEvent(int event) {
        submit(event);
    }

    /**
     * Event 1 logs in off the UI thread; event 2 exits the application.
     */
    public void submit(int event) {
        // Every event other than 1 exits.
        if (event == 1) {
            // The sign-in and its wait for the login screen run off the UI thread so the display
            // stays responsive.
            new Thread() {
                public void run() {
                    login();
                }
            }.start();
        } else {
            workItem.getRoot().dispatchEvent("topic://exitapplication", screen, null);
        }
    }

    /**
     * Saves the settings (the password only when remembered) and signs in; on a success the
     * splash screen leads to the main view, on a failure the user sees the message over the
     * login screen.
     */
    private void login() {
        try {
            // An automatic login, posted while the splash is up, waits for the login screen.
            while (AppContext.getInstance().getDisplay() != screen) {
                // The display is polled every 100 ms.
                Thread.sleep(100);
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeUTF(account);
            // A password that is not remembered is saved as empty; the flag is still saved.
            out.writeUTF(rememberPassword ? password : "");
            out.writeBoolean(rememberPassword);
            out.writeBoolean(autoLogin);
            byte[] record = bytes.toByteArray();
            RecordStore store = RecordStore.openRecordStore("LoginSettings", true);
            // The first save adds the record; later saves overwrite record 1.
            if (store.getNumRecords() == 0) {
                store.addRecord(record, 0, record.length);
            } else {
                store.setRecord(1, record, 0, record.length);
            }
            // Settings are saved before the sign-in, so they persist even when it fails.
            store.closeRecordStore();

            LoginScreen loginScreen = (LoginScreen) screen;
            ChatManager manager = new ChatManager(new MsnSession());
            // A failed sign-in throws, and the catch below shows its message.
            manager.login(loginScreen.buildCredentials(), loginScreen.getStatusCode());
            signedIn(manager);
        } catch (Exception e) {
            // The message shows over the login screen, which comes back when it is dismissed.
            AppContext.getInstance().setCurrent(new Alert("Login", e.getMessage(), null, AlertType.ERROR));
        }
    }

    /**
     * After a sign-in: the main view of the session is registered, and the splash shows again
     * before it.
     */
    void signedIn(ChatManager manager) {
        WorkItem.register("MainScreenView", new MessengerScreen(workItem, manager));
        final SplashScreen splash = (SplashScreen) WorkItem.lookup("SplashScreenView");
        // The commands are added only while the splash is in phase 0.
        if (SplashScreen.getPhase(splash) == 0) {
            // The splash's own commands, for its second pass: back to the login or on at once.
            splash.addCommand(new CancelAction(splash, "Cancel"));
            splash.addCommand(new ConfirmAction(splash, "OK"));
        }
        // signedIn runs on the login thread; the splash is activated and restarted through
        // AppContext.post rather than directly.
        AppContext.getInstance().post(new Runnable() {
            public void run() {
                splash.activate();
                splash.restartSplash();
            }
        });
    }
}
