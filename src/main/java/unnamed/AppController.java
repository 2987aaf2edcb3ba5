package unnamed;

import com.drameria.windows.practices.ScreenContext;

/**
 * Base class of the splash screen's context.
 */
public abstract class AppController extends ScreenContext {
}
