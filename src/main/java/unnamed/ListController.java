/*
 * Drives a cascading menu tree: the root menu is anchored at the bottom of the screen, and each
 * expanded child opens its own menu beside the selected entry of its parent. The constructor links
 * nodes to their parent and attaches one shared focus handler to every menu that has children.
 * toggleExpanded flips a node, closes its siblings and calls refresh, which clears the layout and
 * rebuilds it from scratch. hitTest then checks points against the menus currently placed.
 */
package unnamed;

public final class ListController
extends MenuNode {
    private StatusListener listener = null;
    private final PanelView layoutManager = new PanelView(this);
    private FocusHandler focusHandler = new FocusHandler(this,null);
	public ScreenCanvas canvas=null;
	boolean alignLeft=true;
	private boolean firstRun=true;

	public ListController(String title,TreeNode[] nodes) {
		label=title;
		hasChildren=true;
		this.menu=new MenuPanel(this,nodes);
		for(int i=0;i<nodes.length;i++) {
			// Only the direct children are linked here; registerNode descends further but sets no
			// parents.
			nodes[i].parent=this;
			registerNode(nodes[i]);
		}
		menu.addListener(focusHandler);
	}

	public final void setListener(StatusListener treeNodeListener) {
		listener = treeNodeListener;
	}

	/**
	 * Recursion follows only nodes with children, so leaf nodes never get the handler.
	 */
	private void registerNode(TreeNode node) {
		if(node.hasChildren) {
			ItemList itemList=node.menu.getItems();
			for(int i=0;i<itemList.size();i++) {
				TreeNode child;
				if((child=(TreeNode)itemList.getItem(i)).hasChildren) {
					this.registerNode(child);
				}
			}
			node.menu.addListener(focusHandler);
		}
	}

	// Places an open node's menu beside the selected entry of its parent, kept inside the canvas.
	private void layoutNode(TreeNode node) {
		if(node.hasChildren&&node.expanded) {
			MenuNode parent;
			if((parent=node.parent)!=null) {
				Size dimension=parent.menu.getPreferredSize();
				int head=canvas.getHeaderHeight();
				int offsx=parent.menu.getLeft();
				int offsy=parent.menu.getTop();
				int selected=parent.menu.getSelectedIndex();
				int count=parent.menu.getItemCount();
				offsx+=dimension.getWidth();
				// Example: a parent menu at left 0 and top 100, 80 wide and 60 tall, with entry 2
				// of 3 selected, puts the submenu at (80, 140); a 150-wide submenu on a 200-wide
				// canvas is then shifted left to 50.
				offsy+=(dimension.getHeight()*selected)/count;
				final int x1=canvas.getWidth();
				// The usable height excludes the header height.
				final int y1=canvas.getHeight()-head;
				final Size menuSize=node.menu.getPreferredSize();
				if(offsx+menuSize.getWidth()>x1)
					offsx=x1-menuSize.getWidth();
				if(offsy+menuSize.getHeight()>y1)
					offsy=y1-menuSize.getHeight();
				node.menu.setLeft(offsx);
				node.menu.setTop(offsy);
				this.layoutManager.add(node.menu);
			}
			ItemList itemList=node.menu.getItems();
			for(int i=0;i<itemList.size();i++) {
				TreeNode child;
				if((child=(TreeNode)itemList.getItem(i)).hasChildren&&child.expanded)
					this.layoutNode(child);
			}
			node.menu.repaint();
		}
	}

	/**
	 * The controller itself stays expanded; every node below it is collapsed, leaves included.
	 */
	private void collapseTree(MenuNode node) {
		if(node!=this)
			node.expanded=false;
		if(node.hasChildren) {
			ItemList itemList=node.menu.getItems();
			for(int i=0;i<itemList.size();i++)
				collapseTree((TreeNode)itemList.getItem(i));
		}
	}

	private void layoutItems() {
		layoutManager.removeAll();
		if(menu !=null) {
			int head=canvas.getHeaderHeight();
			Size dimension=menu.getPreferredSize();
			// The root menu is placed using the application's screen size, while nested menus are
			// clamped to the canvas size in layoutNode.
			if(alignLeft)
				menu.setLeft(0);
			else menu.setLeft(AppContext.getInstance().getWidth()-dimension.getWidth());
			menu.setTop(AppContext.getInstance().getHeight()-head-dimension.getHeight());
			layoutManager.add(menu);

			ItemList itemList;
			itemList=menu.getItems();
			for(int i=0;i<itemList.size();i++) {
				TreeNode child;
				if((child=(TreeNode)itemList.getItem(i)).hasChildren&&child.expanded) {
					this.layoutNode(child);
					// Only the first expanded child is laid out, matching toggleExpanded keeping
					// at most one sibling open.
					return;
				}
			}
		}
	}

	private void restoreCanvas() {
		Widget left=canvas.getLeftWidget();
		Widget right=canvas.getRightWidget();
		// The repaint runs with both side widgets detached, and afterwards the same widgets are
		// put back.
		canvas.setLeftWidget(null);
		canvas.setRightWidget(null);
		canvas.repaint();
		canvas.setLeftWidget(left);
		canvas.setRightWidget(right);
	}

	final void refresh() {
		if(this.expanded) {
			restoreCanvas();
			// On the first refresh the layout and repaint pass runs twice in a row.
			if(firstRun) {
				firstRun=false;
				layoutItems();
				layoutManager.doLayout();
				layoutManager.repaintAll();
			}
			layoutItems();
			layoutManager.doLayout();
			layoutManager.repaintAll();
		} else restoreCanvas();
	}

	public static void toggleExpanded(ListController listController, TreeNode node) {
		node.expanded=!node.expanded;
		MenuNode parent;
		// Every other child of the same parent is closed, so at most one sibling per level stays
		// open.
		if((parent=node.parent)!=null&&parent.hasChildren) {
			ItemList itemList=parent.menu.getItems();
			for(int i=0;i<itemList.size();i++) {
				TreeNode sibling;
				if((sibling=(TreeNode)itemList.getItem(i))!=node)
					sibling.expanded=false;
			}
		}
		listController.refresh();
	}

	public static void collapseAll(ListController listController) {
		listController.collapseTree(listController);
	}

	public static void restore(ListController listController) {
		listController.restoreCanvas();
	}

	public static StatusListener getListener(ListController listController) {
		return listController.listener;
	}

	/**
	 * Returns true when the point falls inside any menu panel the layout currently holds; other
	 * child components are skipped.
	 */
	public static boolean hitTest(ListController listController,int x,int y) {
		int count;
		if((count=listController.layoutManager.getChildren().getCount())>0)
			for(int index=0;index<count;index++) {
				Component hitComponent;
				if((hitComponent=listController.layoutManager.getChildren().getComponentAt(index))instanceof MenuPanel)
					if(new Rect(hitComponent.getBoundsX(),hitComponent.getBoundsY(),hitComponent.getWidth(),hitComponent.getHeight()).containsPoint(x,y))
						return true;
			}
		return false;
	}
}
