/*
 * Command that makes the splash screen's controller transition with 2 and the screen's current
 * phase.
 */
package unnamed;

final class ConfirmAction extends Command {
   private final SplashScreen owner;

   ConfirmAction(SplashScreen owner, String label) {
      super(label);
      this.owner = owner;
   }

   public final void perform(Status status) {
      SplashScreen.getController(this.owner).transition(2, SplashScreen.getPhase(this.owner));
   }
}
