/*
 * Renders one tree cell as a selectable item. It draws an image of the node on a strip 16 pixels
 * wide per slot, passes it through recolor, and shows it beside the cell's text. The item becomes
 * highlighted and opaque only while selected, and getEmptyComponent returns a blank highlighted
 * item.
 */
package unnamed;

public final class MessageItem extends Item {

    /**
     * Background opacity used while the item is selected or empty; unselected items get 0.
     */
    private int selectedTransparency = 100;
    private int backgroundColor = 0x00FFFFFF;

    public MessageItem() {
        super("");

        this.setSelectable(true);
        this.setAlignX(1);
        this.setAlignY(4);
        this.getStyle().setTransparency(0, false);


        Image inDot = Image.create(2,2);
        // The recolor base is the first pixel of a freshly created 2x2 image, not the literal set
        // above.
        backgroundColor = inDot.getPixels()[0];
    }

    public final void clearSelection() {
    }

    public final Bounds getListComponent(TreeView tree, Object value, boolean isSelected) {

        if (value != null) {

            ThemeStyle style = tree.getContainerStyle();

            // Use the font of the containing tree
            this.getStyle().setFont(style.getFont(), false);
            TreeCell cell = (TreeCell) value;
            TreeNode node = cell.getNode();
            // One 16-pixel slot per count of the node, plus one more when the tree has images,
            // e.g. count 3 with images gives a 64x16 image.
            int slots = node.getCount();
            if (tree.getImageCount() != 0) {
                slots++;
            }
            Image img = Image.create((slots << 4), 16);

            ThemeManager.getInstance().getRenderer().paint(img, cell);

            this.setImage(img.recolor((byte) 0xa0, backgroundColor));



            this.setText(value.toString());
        } else {
            this.setText("null");
        }


        if (isSelected) {
            this.setHighlighted(true);
            this.getStyle().setTransparency(selectedTransparency, false);
        } else {
            this.setHighlighted(false);
            this.getStyle().setTransparency(0, false);
        }

        return this;
    }

    public final Bounds getEmptyComponent() {
         this.setText("");
         this.setImage(null);
         this.setHighlighted(true);
         this.getStyle().setTransparency(selectedTransparency, false);
        return this;
    }

}
