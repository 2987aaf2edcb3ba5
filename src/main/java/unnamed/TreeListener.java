package unnamed;

/**
 * Listener of a TreeView's rows (ViewSyncListener).
 */
public interface TreeListener extends StatusListener {
}
