package com.drameria.windows.practices;

/**
 * Base class for all kinds of ScreenContext.
 */
public abstract class ScreenContext{

    /**
     * Holds the screen object.
     */
    protected Screen screen;

    /**
     * Holds the workitem object.
     */
    protected WorkItem workItem;

}
