package com.jalrerio.msnmessager;

import com.drameria.windows.practices.Controller;
import com.drameria.windows.practices.EventListener;
import com.drameria.windows.practices.J2MEProgram;

import unnamed.AppRegistry;
import unnamed.LoginScreenWorkItem;
import unnamed.Payload;
import unnamed.SplashScreenWorkItem;

/**
 * Main entry of Live messager, Program starts and ends here.
 */
public class Program extends J2MEProgram implements EventListener{

    /**
     * Start the live messager application: register the splash screen and log in
     * work items and the exit listener, then start the controller.
     */
    public void startApp() {
        // If the app is just starting
        if (controller==null) {

           // Create a registry and initialize it
           AppRegistry applicationRegistry = new AppRegistry();
           // Both child work items are added before the controller exists, so they get a null
           // controller from addChild.
           applicationRegistry.addChild("SplashScreenWorkItem",new SplashScreenWorkItem(applicationRegistry));
           applicationRegistry.addChild("LoginScreenWorkItem",new LoginScreenWorkItem(applicationRegistry));
           // This MIDlet itself handles the exit topic, see handleEvent.
           applicationRegistry.addListener("topic://exitapplication", this);

           // Create a controller and start it
           controller = new Controller(applicationRegistry);
           // Only runs when no controller exists, so resuming after pauseApp does not rebuild the
           // registry.
           controller.start();
        }
    }

    /**
     * Pause the application, change the state of the controller.
     */
    public void pauseApp() {
        System.gc();
        System.gc();
       // Pause the application
       this.controller.pause();
    }

    /**
     * Destroy the application, terminate the controller.
     * @param unconditional whether the destruction is unconditional
     */
    public void destroyApp(boolean unconditional) {
       // Terminate the controller
       this.controller.terminate();
       // Clearing the field lets a later startApp build a fresh registry and controller.
       this.controller = null;
       System.gc();
       System.gc();
    }

    /**
     * Handle the exit event.
     * @param environment the event target
     * @param parms the event context
     */
    public void handleEvent(Object environment, Payload parms) {
        // Terminate the controller
       this.controller.terminate();
       // Terminate is called on the controller before it is dropped; calling handleEvent again
       // after this would throw on the null field.
       this.controller = null;

       // Stop the program
       this.notifyDestroyed();
    }
}
