package unnamed;

/**
 * Another name of BorderLayout.
 */
public class EdgeLayout extends BorderLayout {
}
