package unnamed;

/**
 * Context information passed with an event (e.g. the selected emotion's index).
 */
public class Payload {
    public int value;
}
