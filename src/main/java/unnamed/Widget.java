package unnamed;

/**
 * Holds a pair of bounds and hands them to its concrete implementations.
 */
public abstract class Widget implements unnamed.EventSink {
  private unnamed.Bounds first;
  private unnamed.Bounds second;

  /**
   * Setup bounds for the current widget.
   * @param f the first bound to refer
   * @param s the second bound to refer
   */
  public final void setPair(unnamed.Bounds f, unnamed.Bounds s) {
    // Both references are stored before either composite is revalidated, so a revalidation that
    // reads this widget back already sees the new pair.
    first = f;
    second = s;
    // Notify composite bounds that they have been assigned
    if (f != null && f instanceof unnamed.Composite) {
      ((unnamed.Composite)f).revalidate();
    }
    // Each bound is checked on its own, so a composite in either slot is revalidated even when the
    // other slot is null or a plain bound.
    if (s != null && s instanceof unnamed.Composite) {
      ((unnamed.Composite)s).revalidate();
    }
  }
  /**
   * @param g the graphics context to process with
   */
  public abstract void process(unnamed.Graphics g);
  /**
   * Does nothing by default.
   */
  public void onDetach() {}
  /**
   * @return the secondary bound
   */
  public final unnamed.Bounds getSecond() {
    return second;
  }
  /**
   * @return the first bound
   */
  public final unnamed.Bounds getFirst() {
    return first;
  }
  /**
   * Clears both bound references and requests a garbage collection.
   */
  public void release() {
    // After release both getters return null until setPair is called again.
    first = null;
    second = null;
    System.gc();
  }
  /**
   * @return a copy of this widget
   */
  public abstract unnamed.Widget copy();
  /**
   * @return true if the widget is ready to proceed processing
   */
  public abstract boolean animate();
}
