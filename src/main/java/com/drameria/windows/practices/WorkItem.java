package com.drameria.windows.practices;

import java.util.Hashtable;

import unnamed.Attribute;
import unnamed.Payload;

/**
 * Base class for all event sender and dispatcher.
 *
 * <p>
 *   WorkItem can have a parent and many named child WorkItems, The top most
 *   WorkItem represents the global business logic.
 * </p>
 * <p>
 * WorkItem can also send and dispatch event to its listeners, events are
 * identified by a string topic.
 * </p>
 * <p>
 * WorkItem can also hold shared attributes, which are looked up in its parents
 * as well.
 * </p>
 */
public class WorkItem{

    protected WorkItem parent=null;
    protected Controller controller=null;
    /**
     * CREATED and INACTIVE are both 1, so a new work item counts as inactive and a first pause()
     * does not call onInactive().
     */
    private int state=CREATED;
    /**
     * The screen registry is static, shared by every work item, so screen names must be unique
     * across the whole program.
     */
    private static Hashtable registry = new Hashtable();
    private Hashtable children;
    private Hashtable listeners;
    private Hashtable attributes;

    /**
     * Create a new instance of WorkItem, set all the internal tables we need.
     */
    public WorkItem() {
        children = new Hashtable();
        listeners = new Hashtable();
        attributes = new Hashtable();
    }

    /**
     * Start to run the business logic represented by this WorkItem.
     * @see #ACTIVE
     */
    public final void start() {
        this.setState(ACTIVE);
    }

    /**
     * Get topmost WorkItem of current WorkItem, the top most WorkItem is the
     * control center of global business logic.
     * @return top most WorkItem.
     */
    public final WorkItem getRoot() {
        WorkItem workItem = (this);
        // Walks parent links to the top; a cycle in parents would loop forever.
        while (workItem.parent != null) {
            workItem = workItem.parent;
        }
        return workItem;
    }

    /**
     * Get the current state of current WorkItem
     * @return the state of current WorkItem.
     * @see #ACTIVE
     * @see #INACTIVE
     * @see #TERMINATED
     */
    public final int getState() {
        return state;
    }

    /**
     * Pause the execution of current WorkItem.
     * @see #INACTIVE
     */
    public final void pause() {
        this.setState(INACTIVE);
    }

    /**
     * Entirely destroy current WorkItem, the current life cycle will be terminated,
     * it can not be used anymore.
     */
    public final void terminate() {
        this.checkNotTerminated();
        this.setState(TERMINATED);
    }

    /**
     * Add an event listener to current WorkItem. The topic string can be treated
     * as the unique ID for your event.
     *
     * @param topic the unique topic for an event.
     * @param listener the even listener that needs to be notified once the event
     * is triggered.
     */
    public final void addListener(String topic, EventListener listener) {
        // One listener per topic; adding a second one for the same topic replaces the first.
        listeners.put(topic, listener);
    }

    /**
     * Dispatch an event to the listener of the topic, or to the multicast
     * listener if there is none.
     * @param eventTopic the topic of current event.
     * @param target the target of current event, or the data needs to be passed to the listener method.
     * @param context the context information of current event.
     */
    public final void dispatchEvent(String eventTopic, Object target,
                                    Payload context) {
        EventListener listener = (EventListener) listeners.get(eventTopic);

        // A topic-specific listener takes precedence, and the multicast listener is then skipped
        // entirely.
        if (listener != null) {
            listener.handleEvent(target, context);
            return;
        }
        // Only reached when no listener exists for the exact topic; with neither, the event is
        // silently dropped.
        listener = (EventListener) listeners.get(
                EVENT_MULTICAST_TOPIC);

        if (listener != null) {
            listener.handleEvent(target, context);
        }

    }

    /**
     * Add a shared attribute to current work item, replacing the attribute
     * with the same name.
     * @param name the name of the attribute.
     * @param value the value of the attribute.
     * @return the same attribute as parameter.
     */
    public final Attribute putAttribute(String name, Attribute value) {
        attributes.put(name, value);
        return value;
    }

    /**
     * Get the shared attribute from current Workitem.
     * @param name the name of the attribute.
     * @return the attribute given by the name if exists, if the parent is not null
     * it will try to find it from all its parents.
     */
    public final Attribute getAttribute(String name) {
        Attribute attribute = (Attribute) attributes.get(name);
        WorkItem workItem = (this);

        // The nearest ancestor wins, so a child attribute shadows any parent attribute of the same
        // name.
        while (attribute == null && workItem.parent != null) {
            workItem = workItem.parent;
            attribute = (Attribute) workItem.attributes.get(name);
        }

        return attribute;
    }

    /**
     * Register a new screen, give every screen a name.
     * @param name the name of the screen.
     * @param screen a screen instance.
     * @return the same screen as parameter.
     */
    public static Screen register(String name, Screen screen) {
        registry.put(name, screen);
        return screen;
    }

    /**
     * Look up the screen registered with the given name.
     * @param name the name of the screen
     * @return the registered screen, or null if there is none.
     */
    public static Screen lookup(String name) {
        return (Screen) registry.get(name);
    }

    /**
     * Add a child workitem under this workitem.
     * @param workitemId the name of the workitem.
     * @param workItem the child workitem.
     * @return the instance as the parameter.
     */
    public final WorkItem addChild(String workitemId, WorkItem workItem) {
        // The child inherits the controller held at the moment it is added; a controller set on
        // the parent later is not passed down.
        workItem.parent = (this);
        workItem.controller = controller;
        // A second child with the same id replaces the first in the table, but the replaced one
        // keeps this item as parent.
        children.put(workitemId, workItem);
        return workItem;
    }

    /**
     * Called when the work item enters the active state.
     */
    protected void onActive() {
    }

    /**
     * Called when the work item enters the inactive state.
     */
    protected void onInactive() {
    }

    /**
     * Every transition, including pause and start, throws once the item is terminated.
     */
    private void setState(int newState)
    {
        this.checkNotTerminated();

        // Setting the current state again does nothing, so the hooks fire only on a real change.
        if (this.state != newState) {
            this.state = newState;

            if (this.state == ACTIVE) {
                this.onActive();
            } else if (this.state == INACTIVE) {
                this.onInactive();
            }
        }
    }

    private void checkNotTerminated() {
        if (state == TERMINATED) {
            throw new RuntimeException("WorkItemTerminated");
        }
    }

    /**
     * Listeners registered under this topic receive every event that has no listener of its own.
     */
    static final String EVENT_MULTICAST_TOPIC =
            "biz.guidebee.practices.multicast.eventtopic";

    /**
     * Terminated state, once a work item entered this state, it will never
     * changed into other state.
     */
    public static final int TERMINATED = 2;
    /**
     * Default state of workitem, when constructed, the workitem will be in
     * this state.
     */
    public static final int CREATED = 1;
    /**
     * The workitem is paused, the onInactive method will be run.
     */
    public static final int INACTIVE = 1;
    /**
     * The workitem is in actived state, the onActive method will be run.
     */
    public static final int ACTIVE = 0;
}
