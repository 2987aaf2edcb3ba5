package com.drameria.windows.practices;

import javax.microedition.midlet.MIDlet;

import unnamed.AppContext;

/**
 * Base class for J2ME MIDlet.
 */
public abstract class J2MEProgram extends MIDlet{

    /**
     * Holds the controller, initial controller is null.
     */
    protected Controller controller=null;

    /**
     * Creates a new J2ME MIDlet and initializes the application context.
     */
    public J2MEProgram() {
        // The application context is set up before any subclass constructor body runs, so
        // subclasses can use it from their own constructors.
        AppContext.init(this);
    }
}
