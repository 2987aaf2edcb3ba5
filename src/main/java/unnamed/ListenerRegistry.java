/*
 * Holds a Model fixed at construction, a freshly made one when none is given, together with two
 * separate listener lists. Setting the current model notifies the secondary listeners through
 * onChange, in the order they were added.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Vector;

public final class ListenerRegistry
{
    private final Model model;
    private Vector primaryListeners;
    private Vector secondaryListeners;
    private Model current;
    
    public ListenerRegistry() {
        this.primaryListeners = new Vector();
        this.secondaryListeners = new Vector();
        this.current = null;
        this.model = new Model();
    }
    
    public ListenerRegistry(final Model model) {
        this.primaryListeners = new Vector();
        this.secondaryListeners = new Vector();
        this.current = null;
        this.model = model;
    }
    
    public final void addPrimaryListener(final Listener obj) {
        this.primaryListeners.addElement(obj);
    }
    

    public final void removePrimaryListener(final Listener obj) {
        this.primaryListeners.removeElement(obj);
    }
    

    public final void addSecondaryListener(final Listener obj) {
        this.secondaryListeners.addElement(obj);
    }
    

    public final void removeSecondaryListener(final Listener obj) {
        this.secondaryListeners.removeElement(obj);
    }
    

    /**
     * The new model is stored before any listener runs, so an onChange callback can already see
     * it; a listener added twice is called twice.
     */
    public final void setCurrent(final Model model) {
        this.current = model;
        final Enumeration elements = this.secondaryListeners.elements();
        while (elements.hasMoreElements()) {
            ((Listener) elements.nextElement()).onChange();
        }
    }
    
    public final Model getModel() {
        return this.model;
    }
}
