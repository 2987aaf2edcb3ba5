package unnamed;

/**
 * Type of the ignored marker argument of the ViewSyncListener accessor constructor.
 */
public class marker {
}
