package unnamed;

/**
 * Marker type of the ignored parameter of ScreenSwitchTask's constructor.
 */
public class SplashScreenAccess {
}
