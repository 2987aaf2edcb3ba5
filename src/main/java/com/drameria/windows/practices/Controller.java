package com.drameria.windows.practices;

/**
 * Drives the life cycle of the root work item as the MIDlet's life cycle goes.
 */
public class Controller {

    /**
     * Set once and never replaced; every life-cycle call goes straight to it.
     */
    private final WorkItem root;

    /**
     * Creates a controller for the given root work item.
     * @param root the top most work item.
     */
    public Controller(WorkItem root) {
        this.root = root;
    }

    /**
     * Start (or resume) the root work item.
     */
    public void start() {
        root.start();
    }

    /**
     * Pause the root work item.
     */
    public void pause() {
        root.pause();
    }

    /**
     * Terminate the root work item; it can not be started again.
     */
    public void terminate() {
        // Called when the MIDlet is destroyed; no later start is expected.
        root.terminate();
    }
}
