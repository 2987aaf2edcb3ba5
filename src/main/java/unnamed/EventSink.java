/*
 * Contract for objects that report animate as a boolean and process a Graphics.
 */
package unnamed;

public interface EventSink {
   boolean animate();

   void process(Graphics graphics);
}
