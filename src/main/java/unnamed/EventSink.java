package unnamed;

public interface EventSink {
   boolean isReady();

   void process(Graphics graphics);
}
