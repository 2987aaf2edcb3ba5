package unnamed;

/**
 * Implements a radio button item that toggles its selected state.
 */
public final class RadioButtonItem extends Button {

    private  boolean selected = false;

    /**
     * Private constructors route through the two-argument one, which passes no rollover image to
     * Button.
     */
    private RadioButtonItem(String text) {
        this(text,null);
    }

    /**
     * Create a new RadioButton Item with no text.
     */
    public RadioButtonItem() {
        this("");
    }


    private RadioButtonItem(String text, Image rollover) {
        super(text, null);
    }

    /**
     * Get a string information of current RadioButton Item.
     */
    public final String toString() {
        return new StringBuffer().append("Radio Button ").append(getText()).toString();
    }

    /**
     * Get the current RadioButton's selected status.
     * @return the selected status of current RadioButton
     */
    public final boolean isSelected() {
        return this.selected;
    }

    public final void process(Graphics g) {
        ThemeManager.getInstance().getRenderer().attach(g, this);
    }

    protected final String getStyleName() {
        return "RadioButton";
    }

    protected final void toggle() {
        // The local flag is flipped before Button handles the toggle, so Button sees the new
        // state.
        this.selected = !this.selected;
        super.toggle();
    }

    protected final Dimension createPreferredSize() {
        return ThemeManager.getInstance().getRenderer().resolveSize(this);
    }

    protected final void refreshState() {
        super.refreshState();
    }

}
