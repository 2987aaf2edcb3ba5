package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Tree component that shows the nodes of a model as cells inside an inner
 * container.
 */
public final class TreeView extends unnamed.Composite {
	private ListenerRegistry model;
	private final Hashtable nodeCells = new Hashtable();
	private final Context container = new Context();
	private final ItemList rows = new ItemList();
	private final ProxyEntry entryProxy;
	private MessageItem renderer = new MessageItem();
	private Listener modelListener;
	private final ViewSyncListener syncListener = new ViewSyncListener(this, null);
	// Declare custom listener support instances
	private StatusListener treeListener;
	// Custom nodes images array
	private Image images[] = null;


	/**
	 * Cells are built and the row list synced before the container gets its rows, so the container
	 * never starts from an empty or stale list.
	 */
	private TreeView(ListenerRegistry m) {
		super();
    setLayout(new EdgeLayout());
		setScrollable(false);
		model = m;
		ScrollBarPainter s = ThemeManager.getInstance().getScrollBarPainter();
		container.setScrollBarVisible(s.isVisible());
		// Keep references
		rebuildCache();
		syncRows();
		container.setModel(rows);
		// The proxy is created after the rows are set, since it is given this view and installed
		// on the container.
		entryProxy = new ProxyEntry(this, this);
		container.setEntryProxy(entryProxy);
    add("Center", container);
    container.addStatusListener(syncListener);
	}

	public TreeView() {
		this(new ListenerRegistry());
	}

	public TreeView(Model m) {
		this(new ListenerRegistry(m));
	}

	/**
	 * Indicate new set of logical model data.
	 */
	public final void setModel(ListenerRegistry m) {
		// Listeners are detached from the old model before the swap so it no longer drives this
		// view; clearing modelListener lets ensureModelListener attach a fresh one.
		if (model != null) {
			// Remove all listeners from the previous model
			model.removePrimaryListener(modelListener);
			model.removeSecondaryListener(modelListener);
			model = m;
			modelListener = null;
		}
		model = m;
		// A listener is only attached while shown; otherwise onChange attaches it later.
		if (isShown()) ensureModelListener();
		rebuildCache();
		syncRows();
		container.setModel(rows);
	}

	/**
	 * Setup custom listener support.
	 */
	public final void setTreeListener(StatusListener sl) {
		treeListener = sl;
	}

	/**
	 * Used to populate nodes with custom images, cut from a strip of 16x16 tiles.
	 */
	public final void setImages(Image i) {
		if (i == null) {
      throw new IllegalArgumentException("image cannot be null");
		}
		// Compute available nr. of entries
		int s = i.getWidth() / 16;
		if (i.getHeight() != 16) {
		  throw new IllegalArgumentException("image size shall be with 16X16");
		}
		images = new Image[s];
		for (int j = 0; j < s; j++) {
		  // The shift by 4 multiplies by 16, so tile 2 starts at x = 32.
		  images[j] = i.getRegion(j<<4, 0, 16, 16, true);
		}
	}

	/**
	 * Returns the node image at the given index.
	 */
	public final Image getImage(int n) {
		// Only the upper bound is checked, and with no images set any index fails because the
		// count is 0.
		if (n >= getImageCount()) {
		  throw new IllegalArgumentException("image index out of boundary");
		}
		return images[n];
	}

	public final int getImageCount() {
	  if (images == null) return 0;
		return images.length;
	}

	/**
	 * Returns the style of the inner container.
	 */
	public final ThemeStyle getContainerStyle() {
		return container.getStyle();
	}

	/**
	 * Returns the cell cached for the given node.
	 */
	public final TreeCell getCell(Model n) {
		return (TreeCell)nodeCells.get(n.toString());
	}

	public final void relayout() {
		syncRows();
		container.setModel(rows);
		super.relayout();
	}

	/**
	 * Clears the inner container and this component.
	 */
	public final void clearView() {
		container.clear();
		super.clearView();
	}

	/**
	 * Setup root visible property.
	 */
	public final void setRootVisible(boolean b) {
		container.setRootVisible(b);
	}

	/**
	 * Accessor.
	 */
	public final void setRowHeight(int n) {
		container.setRowHeight(n);
	}

	/**
	 * Accessor.
	 */
	public final void setIndentWidth(int n) {
		container.setIndentWidth(n);
	}

	/**
	 * Setup the distance between cells.
	 */
	public final void setCellGap(int w, int h) {
		container.setCellGap(w, h);
	}

	/**
	 * Setup margin values.
	 */
	public final void setMargins(int w, int h) {
		container.setMargins(w, h);
	}

	/**
	 * Delegates to the inner container.
	 */
	public final boolean isExpanded() {
		return container.isExpanded();
	}

	/**
	 * Re-sync cache with logical model instance.
	 */
	private void rebuildCache() {
		// Every cell is recreated collapsed, then the root is expanded so its direct children
		// become visible rows.
		nodeCells.clear();
		if (model != null) {
			Model root = model.getModel();
			addCells(root);
			((TreeCell)nodeCells.get(root.toString())).expand();
		}
	}

	/**
	 * Fills the cache with a cell for the node and all its descendants.
	 */
	private void addCells(Model n) {
		if (n != null) {
			TreeCell tc = new TreeCell(this, n);
			// New cells start collapsed so only the root's children appear until the user expands
			// further.
			tc.collapse();
			nodeCells.put(n.toString(), tc);
			if (n.hasChildren()) {
				for (int i = 0; i < n.getChildCount(); i++) {
					addCells(n.getChild(i));
				}
			}
		}
	}

	/**
	 * Rebuilds the list of cells from the children of the root node.
	 */
	private void syncRows() {
		ItemList s = rows;
		// The list object is emptied in place rather than replaced, because the container and
		// static accessors hold this same instance.
		while (s.size() > 0) {
			s.remove(0);
		}
		if (model != null) {
			Model root = model.getModel();
			if (root.hasChildren()) {
				for (int i = 0; i < root.getChildCount(); i++) {
					pruneCells(root.getChild(i));
				}
			}
		}
	}

	/**
	 * Adds the node's cell when its parent cell is expanded, and descends into
	 * the children of expanded cells.
	 */
	private void pruneCells(Model n) {
		if (n != null) {
			String key = n.toString();
			// Nodes without a cached cell are skipped along with their whole subtree.
			if (nodeCells.containsKey(key)) {
				TreeCell tc = (TreeCell)nodeCells.get(key), pTc;
				Model p = tc.getNode().getParent();
				pTc = (TreeCell)nodeCells.get(p.toString());
				// A cell is listed only when its parent is expanded, and its children are visited
				// only when it is itself expanded, so hidden branches never reach the row list.
				if (pTc.isExpanded()) rows.add(tc);
				// Goto next dimension. There are underlying cells
				if (n.hasChildren()) {
					if (tc.isExpanded()) {
						for (int i = 0; i < n.getChildCount(); i++) {
							pruneCells(n.getChild(i));
						}
					}
				}
			}
		}
	}

	/**
	 * Tests whether the node of b is an ancestor of the node of a.
	 */
	private static boolean isAncestor(TreeCell a, TreeCell b) {
		// The walk starts at a's parent, so a cell is never its own ancestor.
		Model itr = a.getNode().getParent();
		Model m = b.getNode();
		while (itr != null) {
			if (itr == m) {
				return true;
			}
			itr = itr.getParent();
		}
		return false;
	}

	/**
	 * Returns the cells of the direct children of the given cell, or
	 * {@code null} if its node has no children.
	 */
	public final Vector getChildren(TreeCell c) {
		if (c.getNode().hasChildren()) {
			Model m = c.getNode();
			Enumeration itr = nodeCells.elements();
			Vector nodes = new Vector();
			while (itr.hasMoreElements()) {
				TreeCell t = (TreeCell)itr.nextElement();
				// Children are matched by parent identity over the whole cache, so the order
				// follows the hashtable, not the model.
				if (t.getNode().getParent() == m) {
					// Means that this instance correspond to a child of the set
					nodes.addElement(t);
				}
			}
			return nodes;
		} else {
			return null;
		}
	}

	/**
	 * Retrieves the cell of the model's root node.
	 */
	public final TreeCell getRootCell() {
		TreeCell tc = null;
		if (model != null) {
			Model m = model.getModel();
			tc = (TreeCell)nodeCells.get(m.toString());
		}
		return tc;
	}

	/**
	 * Retrieves all cells whose nodes descend from the node of the given cell.
	 */
	public final Vector getDescendants(TreeCell a) {
		Enumeration itr = nodeCells.elements();
		Vector v = new Vector();
		while (itr.hasMoreElements()) {
			TreeCell b = (TreeCell)itr.nextElement();
			// Cells are scanned in hashtable order, so the result has no tree order.
			if (isAncestor(b, a)) {
				// Means that this one is a descendant
				v.addElement(b);
			}
		}
		return v;
	}

	protected final void onChange() {
		super.onChange();
		ensureModelListener();
	}

	protected final void detach() {
		super.detach();
		// Remove model listener, ie.: stop the sync process
		if (modelListener != null) {
			model.removePrimaryListener(modelListener);
			model.removeSecondaryListener(modelListener);
			modelListener = null;
		}
	}

	protected final void onAttach() {
	  if (this.isFocusable()) {
	    getOwner().setFocus(this);
	  }
	}

	/**
	 * Convenience method for safe bootstrapping the model listener.
	 */
	private void ensureModelListener() {
		// The null guard keeps repeated onChange calls from registering the same view twice on the
		// model.
		if (modelListener == null) {
			modelListener = new Listener(this, null);
			model.addPrimaryListener(modelListener);
			model.addSecondaryListener(modelListener);
		}
	}

	protected final String getStyleName() {
		return "Tree";
	}

	/**
	 * Expose accessor container to inner listeners.
	 */
	public static Context getContainerOf(TreeView v) {
		return v.container;
	}

	/**
	 * Expose accessor to the custom support's listener handler.
	 */
	public static StatusListener getTreeListenerOf(TreeView v) {
		return v.treeListener;
	}

	/**
	 * Resyncs the cell list of the given view.
	 */
	public static void refreshOf(TreeView v) {
		v.syncRows();
	}

	/**
	 * Accessor
	 */
	public static ItemList getRowsOf(TreeView v) {
		return v.rows;
	}

	/**
	 * Accessor
	 */
	public static ListenerRegistry getModelOf(TreeView v) {
		return v.model;
	}

	/**
	 * Accessor
	 */
	public static MessageItem getRendererOf(TreeView v) {
		return v.renderer;
	}
}
