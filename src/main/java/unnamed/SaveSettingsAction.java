/*
 * Command that copies the login screen's auto-login and remember-password checkboxes and its
 * account and password fields into the screen's data, then submits code 1.
 */
package unnamed;

final class SaveSettingsAction extends Command {
   private final LoginScreen owner;

   SaveSettingsAction(LoginScreen owner, String label) {
      super(label);
      this.owner = owner;
   }

   public final void perform(Status status) {
      LoginScreen.getData(this.owner).autoLogin = LoginScreen.getAutoLoginCheck(this.owner).isChecked();
      LoginScreen.getData(this.owner).rememberPassword = LoginScreen.getRememberCheck(this.owner).isChecked();
      LoginScreen.getData(this.owner).account = LoginScreen.getAccountField(this.owner).getText();
      LoginScreen.getData(this.owner).password = LoginScreen.getPasswordField(this.owner).getText();
      // Submitting comes last so the data already holds every value read above.
      LoginScreen.getData(this.owner).submit(1);
   }
}
