/*
 * Base type whose subclasses share one protected Tile reference.
 */
package unnamed;

public class ComponentBase
{
    public ComponentBase()
    {
    }

    protected Tile contact;
}
