/*
 * Full-screen display for a tree list owned by a ListController. Soft keys go straight to the
 * controller's canvas. Pointer events in the bottom 26-pixel strip, or where
 * ListController.hitTest returns false, refresh the controller before going to its canvas. Other
 * input goes to the superclass, except in a focused ItemPanel: there RIGHT toggles an unlocked
 * expandable node and LEFT on a leaf toggles its TreeNode parent.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;

public final class PanelView extends Display {
   private Rect hitArea;
   private final ListController frame;

   public final void keyPressed(int keyCode) {
      if (keyCode != leftSoftKey && keyCode != rightSoftKey) {
         int action = AppContext.getInstance().getKeyAction(keyCode);
         Bounds focused;
         if ((focused = this.getFocusedComponent()) instanceof ItemPanel) {
            int index = ((ItemPanel)focused).getSelectedIndex();
            TreeNode node = (TreeNode)((ItemPanel)focused).getItems().getItem(index);
            // RIGHT on a locked expandable node, and any other key on an expandable node, falls
            // through to normal handling.
            if (node.expandable && action == Canvas.RIGHT && !node.locked) {
               ListController.toggleExpanded(this.frame, node);
            } else if (node.expandable) {
               super.keyPressed(keyCode);
            } else {
               switch(action) {
               case Canvas.LEFT:
                  ParentNode parent;
                  // A leaf whose parent is not a TreeNode ignores LEFT.
                  if ((parent = node.parent) instanceof TreeNode) {
                     ListController.toggleExpanded(this.frame, (TreeNode)parent);
                  }
                  break;
               default:
                  super.keyPressed(keyCode);
               }
            }
         } else {
            super.keyPressed(keyCode);
         }

      } else {
         this.frame.canvas.keyPressed(keyCode);
      }
   }

   public final void keyReleased(int keyCode) {
      if (keyCode != leftSoftKey && keyCode != rightSoftKey) {
         // LEFT and RIGHT releases are dropped whichever item has focus, so the superclass never
         // receives them.
         switch(AppContext.getInstance().getKeyAction(keyCode)) {
         case Canvas.LEFT:
            return;
         case Canvas.RIGHT:
            return;
         default:
            super.keyReleased(keyCode);
         }
      } else {
         this.frame.canvas.keyReleased(keyCode);
      }
   }

   public PanelView(ListController frame) {
      this.frame = frame;
      Size screenSize = new Size(AppContext.getInstance().getWidth(), AppContext.getInstance().getHeight());
      this.setBackdrop(new Backdrop(screenSize));
      this.getTopArea().setBackgroundImage(null, false);
      this.getTopArea().setAlignment(0, false);
      this.getBottomArea().setBackgroundImage(null, false);
      this.getBottomArea().setAlignment(0, false);
      // On a 240x320 screen, for example, the strip starts at y 294 and is 240 wide and 26 high.
      this.hitArea = new Rect(0, screenSize.getHeight() - 26, screenSize.getWidth(), 26);
   }

   public final void pointerPressed(int x, int y) {
      if (this.hitArea.containsPoint(x, y) || !ListController.hitTest(this.frame, x, y)) {
         this.frame.refresh();
         this.frame.canvas.pointerPressed(x, y);
      } else {
         super.pointerPressed(x, y);
      }
   }

   public final void pointerReleased(int x, int y) {
      if (this.hitArea.containsPoint(x, y) || !ListController.hitTest(this.frame, x, y)) {
         this.frame.refresh();
         this.frame.canvas.pointerReleased(x, y);
      } else {
         super.pointerReleased(x, y);
      }
   }
}
