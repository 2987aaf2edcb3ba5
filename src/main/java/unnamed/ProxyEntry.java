/*
 * A selectable list item that draws nothing itself: resolve asks the source tree's renderer for
 * the component of a value shown in the target tree, and getDefaultMessage asks the same renderer
 * for the empty-list component.
 */
package unnamed;

public final class ProxyEntry extends Item implements Provider
{
    private final TreeView target;
    private final TreeView source;
    
    public ProxyEntry(final TreeView source, final TreeView target) {
        super("");
        this.source = source;
        this.setSelectable(true);
        this.setAlignX(1);
        this.setAlignY(4);
        this.getOptions().setOption(0, false);
        this.target = target;
    }
    
    public final void onClose() {
    }
    

    public final Bounds resolve(final Context context, final Object value, final int index, final boolean selected) {
        return TreeView.getRendererOf(this.source).getListComponent(this.target, value, selected);
    }
    
    public final Bounds getDefaultMessage() {
        return TreeView.getRendererOf(this.source).getEmptyComponent();
    }
}
