package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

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
            RecordStore store = RecordStore.openRecordStore("LoginSettings", true);
            if (store.getNumRecords() > 0) {
                DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(1)));
                account = in.readUTF();
                password = in.readUTF();
                rememberPassword = in.readBoolean();
                autoLogin = in.readBoolean();
            }
            store.closeRecordStore();
        } catch (Exception e) {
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
        if (event == 1) {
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
     * splash screen leads to the main view, on a failure the user sees the message.
     */
    private void login() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeUTF(account);
            out.writeUTF(rememberPassword ? password : "");
            out.writeBoolean(rememberPassword);
            out.writeBoolean(autoLogin);
            byte[] record = bytes.toByteArray();
            RecordStore store = RecordStore.openRecordStore("LoginSettings", true);
            if (store.getNumRecords() == 0) {
                store.addRecord(record, 0, record.length);
            } else {
                store.setRecord(1, record, 0, record.length);
            }
            store.closeRecordStore();

            LoginScreen loginScreen = (LoginScreen) screen;
            MsnSession session = new MsnSession();
            session.login(loginScreen.buildCredentials(), loginScreen.getStatusCode());
            WorkItem.register("MainScreenView", new MessengerScreen(workItem, new ChatManager(session)));
            final SplashScreen splash = (SplashScreen) WorkItem.lookup("SplashScreenView");
            AppContext.getInstance().post(new Runnable() {
                public void run() {
                    splash.activate();
                    splash.restartSplash();
                }
            });
        } catch (Exception e) {
            screen.setTitle(e.getMessage());
        }
    }
}
