package unnamed;

/**
 * A tree node that may hold children (see MenuNode).
 */
public class ParentNode extends Model {
}
