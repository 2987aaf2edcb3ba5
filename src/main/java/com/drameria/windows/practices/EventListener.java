package com.drameria.windows.practices;

import unnamed.Payload;

/**
 * Interface for all kinds of event listeners, Event can be dispatched among
 * the workitems.
 */
public interface EventListener{
    
    /**
     * Handle the event, call back method.
     * @param target the target of the event
     * @param context the event context information.
     */
    void handleEvent(Object target,Payload context);

}
