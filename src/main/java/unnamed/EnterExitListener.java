package unnamed;

/**
 * Listener interface for getting enter exit events.
 *
 */
public interface EnterExitListener {

    /**
      * Invoked when selection enters the component.
      * @param button the component where enter occurred
      */
     void onEnter(Bounds button);

     /**
      * Invoked when selection moves from the component.
      * @param button the component exited
      */
     void onExit(Bounds button);
}
