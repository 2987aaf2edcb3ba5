/*
 * Command that makes the splash screen's controller transition with 1 and the screen's current
 * phase.
 */
package unnamed;

final class CancelAction extends Command {
   private final SplashScreen owner;

   CancelAction(SplashScreen owner, String label) {
      super(label);
      this.owner = owner;
   }

   public final void perform(Status status) {
      SplashScreen.getController(this.owner).transition(1, SplashScreen.getPhase(this.owner));
   }
}
