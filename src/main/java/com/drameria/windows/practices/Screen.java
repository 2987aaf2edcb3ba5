package com.drameria.windows.practices;

import unnamed.Form;

/**
 * Base class for all kinds of screen, Every screen has a ScreenContext attached
 * to hold the data needed in current view.
 */
public class Screen extends Form{

    private final ScreenContext context;

    /**
     * Creates a new Screen with given screen context.
     * 
     * @param workItem WorkItem attatched to the view.
     * @param context ScreenContext which holds the data model of the view.
     */
    public Screen(WorkItem workItem,ScreenContext context) {
        this(workItem,context,0);
    }

    /**
     * Creates a new Screen with given style.
     * 
     * @param workItem WorkItem attatched to the view.
     * @param context ScreenContext which holds the data model of the view.
     * @param style the style passed to the form.
     */
    public Screen(WorkItem workItem,ScreenContext context,int style) {
        super("",style);
        this.context=context;
        // The context is wired back to this screen and its work item here, so a context must not
        // be shared between two screens or the later one wins.
        this.context.screen=this;
        this.context.workItem=workItem;
    }

    /**
     * Activate this screen, clear the form and then show it on Phone's screen.
     */
    public final void activate() {
        // Clearing first means whatever was left on the form from a previous activation is gone
        // before it is shown again.
        clearForm();
        show();
    }
}
