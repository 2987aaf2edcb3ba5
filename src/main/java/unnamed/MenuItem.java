package unnamed;

/**
 * An item painted and measured by the look and feel as any Item.
 */
public class MenuItem extends Item {
}
