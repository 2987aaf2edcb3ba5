package unnamed;

import java.util.Vector;

public class ComponentBase
{
    public ComponentBase()
    {
        // The new Vector is discarded immediately, so no field holds it.
        new Vector();
    }

    protected Tile contact;
}
