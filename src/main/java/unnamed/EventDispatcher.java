/*
 * Fans events out to registered listeners on the application's dispatch thread. fireEvent and
 * fireMessage copy the listener list under the object's lock. On the dispatch thread they call the
 * listeners at once; elsewhere they queue a fresh EventDispatcher that carries that copy and its
 * argument. run later picks the delivery routine from the copy's array type. The listeners sit in
 * one shared Vector, so every listener in it must implement the interface of whichever fire method
 * is called.
 */
package unnamed;

import java.util.Vector;

public final class EventDispatcher implements Runnable
{
    private Vector listeners;
    private Object[] pendingArray;
    private Object pendingArg;

    /**
     * The Vector is created on the first add, so until then both fire methods return early.
     */
    public final synchronized void addListener(final Object o) {
        if (this.listeners == null) {
            this.listeners = new Vector();
        }
        this.listeners.addElement(o);
    }

    public final synchronized void removeListener(final Object o) {
        this.listeners.removeElement(o);
    }

    public final void fireEvent(final Status status) {
        if (this.listeners == null || this.listeners.size() == 0) {
            return;
        }
        final StatusListener[] pendingArray;
        synchronized (this) {
            // The copy is taken under the lock, so adds and removes during delivery do not change
            // who receives this event; an element that is not a StatusListener fails the cast
            // here.
            pendingArray = new StatusListener[this.listeners.size()];
            for (int i = 0; i < pendingArray.length; ++i) {
                pendingArray[i] = (StatusListener)this.listeners.elementAt(i);
            }
        }
        if (AppContext.current().isDispatchThread()) {
            dispatchEvent(pendingArray, status);
        }
        else {
            // Each fire queues its own dispatcher holding its listeners and argument, so a second
            // off-thread fire before run executes does not overwrite the first.
            final EventDispatcher pending = new EventDispatcher();
            pending.pendingArray = pendingArray;
            pending.pendingArg = status;
            AppContext.current().queue(pending);
        }
    }

    public final void fireMessage(final Bounds bounds) {
        if (this.listeners == null || this.listeners.size() == 0) {
            return;
        }
        final EnterExitListener[] pendingArray;
        synchronized (this) {
            pendingArray = new EnterExitListener[this.listeners.size()];
            for (int i = 0; i < pendingArray.length; ++i) {
                pendingArray[i] = (EnterExitListener)this.listeners.elementAt(i);
            }
        }
        if (AppContext.current().isDispatchThread()) {
            dispatchMessage(pendingArray, bounds);
        }
        else {
            final EventDispatcher pending = new EventDispatcher();
            pending.pendingArray = pendingArray;
            pending.pendingArg = bounds;
            AppContext.current().queue(pending);
        }
    }

    public final void run() {
        // Meant for the queued instances built by the fire methods, whose pendingArray type
        // selects the branch; an instance with no pending array does nothing.
        if (!AppContext.current().isDispatchThread()) {
            throw new IllegalStateException("This method should not be invoked by external code!");
        }
        if (this.pendingArray instanceof StatusListener[]) {
            dispatchEvent((StatusListener[])this.pendingArray, (Status)this.pendingArg);
        }
        else if (this.pendingArray instanceof EnterExitListener[]) {
            dispatchMessage((EnterExitListener[])this.pendingArray, (Bounds)this.pendingArg);
        }
        else if (this.pendingArray instanceof RangeListener[]) {
            // This branch expects pendingArg to be an int array whose first two elements are
            // passed on as the range.
            notifyRange((RangeListener[])this.pendingArray, ((int[])this.pendingArg)[0], ((int[])this.pendingArg)[1]);
        }
    }

    private static void notifyRange(final RangeListener[] array, final int first, final int second) {
        for (int i = 0; i < array.length; ++i) {
            array[i].onRangeChanged(first, second);
        }
    }

    private static void dispatchEvent(final StatusListener[] array, final Status status) {
        for (int i = 0; i < array.length; ++i) {
            array[i].onEvent(status);
        }
    }

    private static void dispatchMessage(final EnterExitListener[] array, final Bounds bounds) {
        // A focused Bounds is delivered as an enter to every listener, any other Bounds as an
        // exit.
        if (bounds.isFocused()) {
            for (int i = 0; i < array.length; ++i) {
                array[i].onEnter(bounds);
            }
            return;
        }
        for (int j = 0; j < array.length; ++j) {
            array[j].onExit(bounds);
        }
    }
}
