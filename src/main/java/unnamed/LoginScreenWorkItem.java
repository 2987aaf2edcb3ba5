package unnamed;

import com.drameria.windows.practices.WorkItem;

/**
 * Work item of the login screen.
 */
public class LoginScreenWorkItem extends WorkItem {

    /**
     * Creates the login screen with the remembered settings and registers it as "LoginScreenView".
     * @param registry the root work item.
     */
    public LoginScreenWorkItem(AppRegistry registry) {
        // The registry argument is not used; the context reads the saved settings as it is
        // created.
        register("LoginScreenView", new LoginScreen(this, new LoginContext()));
    }
}
