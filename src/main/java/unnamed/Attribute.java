package unnamed;

/**
 * A shared attribute of a work item.
 */
public class Attribute {
}
