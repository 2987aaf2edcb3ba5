/*
 * Tabbed container on a BorderLayout composite. A Pane tab bar sits on the edge chosen by the
 * placement, and a content composite fills the center. Each TabItem in the bar maps to its
 * component in tabComponents, so index lookups go through the bar's items and then the table. Only
 * the first tab's component is placed in the content pane here. ContentListener, TabListener and
 * SelectionListener each receive this panel, and static getters expose the tab bar, content pane
 * and table.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;

public final class TabbedPanel extends Composite {
   private Composite contentPane;
   private Pane tabBar;
   private Hashtable tabComponents;
   /**
    * -1 until the constructor sets it, so the first setTabPlacement always differs and places the
    * tab bar.
    */
   private int tabPlacement;
   private int indent;

   public TabbedPanel() {
      // Placement 0 puts the tab bar on the north edge.
      this(0);
   }

   public TabbedPanel(int placement) {
      super(new BorderLayout());
      this.contentPane = new Composite(new BorderLayout());
      this.tabBar = new Pane();
      this.tabComponents = new Hashtable();
      this.tabPlacement = -1;
      this.indent = 1;
      this.contentPane.getStyle().setListener(new ContentListener(this));
      super.add("Center", this.contentPane);
      this.setTabPlacement(placement);
      this.tabBar.getStyle().setPadding(0, 0, 0, 0);
      this.tabBar.getStyle().setMargins(0, 0, 0, 0);
      this.tabBar.getStyle().setBorder(null);
      this.tabBar.setTabListener(new TabListener(this));
      this.tabBar.setGap(0);
      this.tabBar.setFocusable(false);
      this.tabBar.setOpaque(false);
      this.tabBar.setSelectionListener(new SelectionListener(this));
   }

   public final void setEnabled(boolean enabled) {
      if (this.tabBar != null) {
         this.tabBar.setEnabled(enabled);
      }

      super.setEnabled(enabled);
   }

   public final void revalidateTabs() {
      this.tabBar.revalidateTabs();
   }

   public final void add(String title, Bounds component) {
      // A new tab always goes at the end; its index equals the current count, which checkIndex
      // accepts.
      int index = this.tabBar.getTabCount();
      checkIndex(index);
      // A null component adds nothing; a null title becomes an empty string.
      if (component != null) {
         if (title == null) {
            title = "";
         }

         TabItem tab = new TabItem(title, null);
         this.tabBar.getItems().insert(tab, index);
         this.tabComponents.put(tab, component);
         // Only the first tab's component is put in the content pane; later components are only
         // recorded in the table.
         if (this.tabBar.getTabCount() == 1) {
            this.contentPane.add("Center", component);
         }
      }

   }

   /**
    * Removes the tab item and its table entry; the content pane is left as it is.
    */
   public final void removeTabAt(int index) {
      checkIndex(index);
      Bounds tab = (Bounds)this.tabBar.getItems().getItem(index);
      this.tabBar.getItems().remove(index);
      this.tabComponents.remove(tab);
   }

   public final Bounds getComponentAt(int index) {
      checkIndex(index);
      return (Bounds)this.tabComponents.get((Bounds)this.tabBar.getItems().getItem(index));
   }

   /**
    * Linear search that compares with equals against each tab's mapped component and returns -1 if
    * none match; a null argument throws once a tab exists.
    */
   public final int indexOfComponent(Bounds component) {
      int index = 0;

      while(true) {
         if (index < this.tabBar.getTabCount()) {
            Bounds tab = (Bounds)this.tabBar.getItems().getItem(index);
            if (!component.equals((Bounds)this.tabComponents.get(tab))) {
               ++index;
               continue;
            }

            return index;
         }

         return -1;
      }
   }

   public final int getSelectedIndex() {
      return this.tabBar.getSelectedIndex();
   }

   public final String toString() {
      String name = this.getClass().getName();
      // Keeps only the simple class name: "unnamed.TabbedPanel" becomes "TabbedPanel".
      name = name.substring(name.lastIndexOf('.') + 1);
      return new StringBuffer(name).append("[x=").append(this.getX()).append(" y=").append(this.getY()).append(" width=").append(this.getWidth()).append(" height=").append(this.getHeight()).append(", tab placement = ").append(this.tabPlacement).append(", tab count = ").append(this.tabBar.getTabCount()).append(", selected index = ").append(this.tabBar.getSelectedIndex()).append("]").toString();
   }

   public final void paint(Graphics graphics) {
      super.paint(graphics);
   }

   public final int getTabPlacement() {
      return this.tabPlacement;
   }

   public final int getIndent() {
      return this.indent;
   }

   public final void setStyle(ThemeStyle style) {
      this.tabBar.setStyle(style);
      this.contentPane.setStyle(style);
   }

   /**
    * Refreshes every tab's component, including those not in the content pane.
    */
   public final void refresh() {
      super.refresh();
      Enumeration components = this.tabComponents.elements();
      while(components.hasMoreElements()) {
         ((Bounds)components.nextElement()).refresh();
      }
   }

   /**
    * Unlike checkIndex, this rejects an index equal to the tab count.
    */
   public final void setSelectedIndex(int index) {
      if (index >= 0 && index < this.tabBar.getTabCount()) {
         this.tabBar.select(index);
      } else {
         throw new IndexOutOfBoundsException((new StringBuffer("Index: ")).append(index).append(", Tab count: ").append(this.tabBar.getTabCount()).toString());
      }
   }

   private void setTabPlacement(int placement) {
      // Placement must be 0 to 3: 0 north and 2 south with orientation 1, 1 west and 3 east with
      // orientation 0.
      if (placement != 0 && placement != 1 && placement != 2 && placement != 3) {
         throw new IllegalArgumentException("illegal tab placement: must be TOP, BOTTOM, LEFT, or RIGHT");
      } else {
         // The same placement changes nothing; otherwise the bar is removed, re-added on the new
         // edge, and the layout revalidated.
         if (this.tabPlacement != placement) {
            this.tabPlacement = placement;
            this.remove(this.tabBar);
            if (placement != 0 && placement != 2) {
               this.tabBar.setOrientation(0);
               if (placement == 1) {
                  super.add("West", this.tabBar);
               } else {
                  super.add("East", this.tabBar);
               }
            } else {
               this.tabBar.setOrientation(1);
               if (placement == 0) {
                  super.add("North", this.tabBar);
               } else if (placement == 2) {
                  super.add("South", this.tabBar);
               }
            }

            this.tabBar.setVisible(true);
            this.contentPane.setVisible(true);
            this.revalidate();
         }

      }
   }

   protected final Dimension createPreferredSize() {
      int maxWidth = 0;
      int maxHeight = 0;
      int width = 0;
      int height = 0;

      // Takes the largest preferred width and height over all tab components, shown or not.
      for(int index = 0; index < this.tabBar.getTabCount(); ++index) {
         Bounds tab = (Bounds)this.tabBar.getItems().getItem(index);
         Bounds component;
         if ((component = (Bounds)this.tabComponents.get(tab)).getPreferredWidth() > maxWidth) {
            maxWidth = component.getPreferredWidth();
         }

         if (component.getPreferredHeight() > maxHeight) {
            maxHeight = component.getPreferredHeight();
         }
      }

      // A top or bottom bar adds its height to the content, a side bar its width: components up to
      // 200x150 under a bar 30 high give 200x180.
      if (this.tabPlacement == 0 || this.tabPlacement == 2) {
         width = maxWidth;
         height = this.tabBar.getPreferredHeight() + maxHeight;
      } else {
         width = this.tabBar.getPreferredWidth() + maxWidth;
         height = maxHeight;
      }

      return new Size(width, height);
   }

   private void checkIndex(int index) {
      // Index equal to the count is allowed, so add can pass the next free position.
      if (index < 0 || index > this.tabBar.getTabCount()) {
         throw new IndexOutOfBoundsException((new StringBuffer("Index: ")).append(index).toString());
      }
   }

   protected final String getStyleName() {
      return "TabbedPane";
   }

   public static Pane getTabBar(TabbedPanel panel) {
      return panel.tabBar;
   }

   public static Composite getContentPane(TabbedPanel panel) {
      return panel.contentPane;
   }

   public static Hashtable getTabComponents(TabbedPanel panel) {
      return panel.tabComponents;
   }
}
