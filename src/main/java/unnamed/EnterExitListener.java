package unnamed;

/**
 * Listener interface for getting enter exit events.
 *
 */
public interface EnterExitListener {

    /**
      * Invoked when selection enters the component.
      * @param component the component where enter occurred
      */
     void onEnter(Bounds component);

     /**
      * Invoked when selection moves from the component.
      * @param component the component exited
      */
     void onExit(Bounds component);
}
