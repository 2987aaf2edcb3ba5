/*
 * Builds the login form: account, password, initial status, and two check boxes. It is seeded from
 * the LoginContext it shares with its Screen base. When the context has both auto-login and
 * remember-password set, the constructor copies the seeded field values back into the context and
 * posts event 1 at once. Otherwise the commands take over. buildCredentials and getStatusCode turn
 * the form's current input into values for other code, and the static accessors expose the form
 * fields to classes in this package.
 */
package unnamed;

import com.drameria.windows.practices.Screen;
import com.drameria.windows.practices.WorkItem;

/**
 * Implements log in screen. The log in screen only holds user's log in and
 * other configuration information, such as account, password, initial status
 * when log in, whether to remember my password and so on.
 */
public final class LoginScreen extends Screen {

    /**
     * The same object passed to the Screen constructor as its ScreenContext, kept here with its
     * LoginContext type.
     */
    private final LoginContext data;
    private  Command loginCommand;
    private  Command exitCommand;
    private  Item accountLabel;
    private  TextField accountField;
    private  Item passwordLabel;
    private  TextField passwordField;
    private  Item statusLabel;
    private  ChoiceGroup statusChoice;
    private  Composite statusPanel;
    private CheckBox rememberCheck;
    private CheckBox autoLoginCheck;

    /**
     * Create an instance of LoginScreen.
     *
     */
    public LoginScreen(WorkItem workItem, LoginContext context) {
        super(workItem, context);
        data = context;
        this.setTitle("Windows Live Messager");
        this.loginCommand = new SaveSettingsAction(this, "Login");
        this.addCommand(this.loginCommand);
        this.exitCommand = new CancelSettingsAction(this, "Exit");
        this.addCommand(this.exitCommand);

        this.accountLabel = new Item("Please input account name");
        // Only the label height is kept from this Size. The object is reused further down with a
        // new width as the status choice size.
        Size size = new Size(this.getWidth(), this.accountLabel.getHeight());
        this.addItem(this.accountLabel);

        this.accountField = new TextField(1, 64);
        this.addItem(this.accountField);
        this.passwordLabel = new Item("Please input password");
        this.addItem(this.passwordLabel);
        this.passwordField = new TextField(1, 32, javax.microedition.lcdui.TextField.PASSWORD);
        this.addItem(this.passwordField);
        this.statusPanel = new Composite(new BorderLayout());
        this.statusLabel = new Item("Initial Status");

        String[] texts = new String[]{"Online", "Busy", "Away", "Be Right Back",
                                "On the phone", "Out for Lunch", "Appear offline"};
        this.statusChoice = new ChoiceGroup(texts);

        // The status choice fills the row beside its label with 4 pixels spare, e.g. screen width
        // 240 and label width 80 give 156.
        size.setWidth(this.getWidth() - this.statusLabel.getWidth() - 4);
        this.statusChoice.setSize(size);
        this.statusPanel.add("West", this.statusLabel);
        this.statusPanel.add("Center", this.statusChoice);
        this.addItem(this.statusPanel);
        this.rememberCheck = new CheckBox("Remember my password");
        this.rememberCheck.getStyle().setFont(Themes.getDefaultFont(), false);
        this.autoLoginCheck = new CheckBox("Automatically login");
        this.autoLoginCheck.getStyle().setFont(Themes.getDefaultFont(),
                                                   false);
        this.addItem(this.rememberCheck);
        this.addItem(this.autoLoginCheck);

        // Check boxes and the account always take the stored values. The password is filled in
        // only when remembering is on.
        this.autoLoginCheck.setChecked(data.autoLogin);
        this.rememberCheck.setChecked(data.rememberPassword);
        this.accountField.setText(data.account);
        if (data.rememberPassword == true) {
            this.passwordField.setText(data.password);
        }
        // Auto-login needs both flags. The values read back equal those just seeded, so event 1 is
        // posted with the stored account and password before the user can edit them.
        if (data.autoLogin == true && data.rememberPassword == true) {
            data.autoLogin = this.autoLoginCheck.isChecked();
            data.rememberPassword = this.rememberCheck.isChecked();
            data.account = this.accountField.getText();
            data.password = this.passwordField.getText();
            data.postEvent(1);
        }
    }

    /**
     * Returns a new ContactEntry from whatever account and password are in the fields at the
     * moment of the call.
     */
    public final ContactEntry buildCredentials() {
        ContactEntry contact =
            new ContactEntry(this.accountField.getText());
        contact.setPassword(this.passwordField.getText());
        return contact;

    }

    /**
     * Index 0 to 6 follow the order of the texts array given to the choice group, so both must
     * change together.
     */
    public final String getStatusCode() {
        switch (this.statusChoice.getSelectedIndex()) {
        case 0:
            return "NLN";

        case 1:
            return "BSY";

        case 2:
            return "AWY";

        case 3:
            return "BRB";

        case 4:
            return "PHN";

        case 5:
            return "LUN";

        case 6:
            return "HDN";
        }

        // Any index outside 0 to 6 gets the same code as index 0.
        return "NLN";
    }

    static LoginContext getData(LoginScreen screen) {
        return screen.data;
    }

    static CheckBox getAutoLoginCheck(LoginScreen screen) {
        return screen.autoLoginCheck;
    }

    static CheckBox getRememberCheck(LoginScreen screen) {
        return screen.rememberCheck;
    }

    static TextField getAccountField(LoginScreen screen) {
        return screen.accountField;
    }

    static TextField getPasswordField(LoginScreen screen) {
        return screen.passwordField;
    }

}
