/*
 * Keeps an ordered list of items with a selected index and two listener sets. Range listeners hear
 * of insertions and removals, and selection listeners hear of index changes. Each mutator changes
 * the backing Vector first and then notifies. Range notifications are moved onto the dispatch
 * thread when they are called from any other thread.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Vector;

public final class ItemList {
    private Vector items;
    private Vector dataListeners = new Vector();
    private Vector changeListeners = new Vector();
    private int selectedIndex = 0;

    public ItemList() {
        items=new Vector();
    }

    /**
     * The given Vector is used directly, so later outside changes to it show through this list
     * without any notification.
     */
    public ItemList(Vector vector) {
        items = vector;
    }

    public ItemList(Object[] items) {
        this.items=ItemList.toVector(items);
    }

    /**
     * Out-of-range indexes, negative ones included, give null instead of throwing.
     */
    public final Object getItem(int i) {
        if(i<items.size()&&i>=0) {
            return items.elementAt(i);
        }
        return null;
    }

    public final int size() {
        return items.size();
    }

    public final int getSelectedIndex() {
        return ItemList.this.selectedIndex;
    }

    public final void add(Object object) {
        items.addElement(object);
        // Type 1 marks growth; the index reported is the size after adding, which is one past the
        // new item's slot.
        fireChange(1,items.size());
    }

    public final void insert(Object object, int i) {
        // An index above the size is silently ignored, and an index equal to the size appends.
        if(i<=items.size()) {
            items.insertElementAt(object,i);
            fireChange(1,i);
        }
    }

    public final void remove(int i) {
        if(i<items.size()&&i>=0) {
            items.removeElementAt(i);
			// Removing item 3 moves the selection to 2 and fires the selection listeners before
			// the range listeners get type 0; removing item 0 leaves the selection as it was.
			if(i!=0)
				setSelectedIndex(i - 1);
            fireChange(0, i);
        }
    }

    /**
     * There is neither a range check nor an equality check, so listeners are called even when the
     * index is unchanged.
     */
    public final void setSelectedIndex(int i) {
        int oldIndex=selectedIndex;
        selectedIndex=i;
        int newIndex=selectedIndex;

        for(Enumeration enumeration=changeListeners.elements();enumeration.hasMoreElements();)
            ((SelectionListener)enumeration.nextElement()).selectionChanged(oldIndex,newIndex);
    }

    public final void addDataListener(RangeListener listener) {
        dataListeners.addElement(listener);
    }

    public final void removeDataListener(RangeListener listener) {
        dataListeners.removeElement(listener);
    }

    public final void addChangeListener(SelectionListener l) {
        changeListeners.addElement(l);
    }

    public final void removeChangeListener(SelectionListener l) {
        changeListeners.removeElement(l);
    }

    private static Vector toVector(Object[] objects) {
        // A null array yields a one-item list rather than an empty one.
        if(objects==null)
            objects=new Object[] {""};
        Vector vector;
        vector=new Vector(objects.length);
        for(int i=0;i<objects.length;i++)
            vector.addElement(objects[i]);
        return vector;
    }

    // Notifies the data listeners; off the dispatch thread the call is posted to it.
    private void fireChange(int type, int index) {
        if(!AppContext.getInstance().isDispatchThread()) {
            AppContext.getInstance().invokeLater(new ChangeNotifyTask(this,type,index));
            return;
        }
        for(int k=0;k<dataListeners.size();k++) {
            ((RangeListener)dataListeners.elementAt(k)).onRangeChanged(type,index);
        }
    }

    /**
     * Lets code outside the class run the private notifier for a given list.
     */
    public static void fireChange(ItemList list, int type, int index) {
        list.fireChange(type,index);
    }
}
