/*
 * Command that submits code 2 to the login screen's data and reads none of its fields.
 */
package unnamed;

final class CancelSettingsAction extends Command {
   private final LoginScreen owner;

   CancelSettingsAction(LoginScreen owner, String label) {
      super(label);
      this.owner = owner;
   }

   public final void perform(Status status) {
      LoginScreen.getData(this.owner).submit(2);
   }
}
