/*
 * Image that holds only its encoded bytes. It decodes them through Image.decode whenever a
 * drawing, pixel, scaling, resizing or frame call needs the real image, and forwards that call to
 * the decoded copy. The decoded copy is held through a weak reference, so the garbage collector
 * may drop it and the next call decodes again. Width and height are stored after their first
 * lookup, so each costs at most one decode.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class LazyImageData extends Image {
   private byte[] data;
   /**
    * -1 means not yet known; any larger value is returned without decoding.
    */
   private int width = -1;
   private int height = -1;
   private boolean dirty = false;
   private boolean opaque = false;
   private WeakReference decodedRef;

   /**
    * The array is kept as given, not copied, so later changes to it show up in any later decode.
    */
   public static LazyImageData of(byte[] data) {
      return new LazyImageData(data);
   }

   public final Image getSubImage(int x, int y, int width, int height, boolean alpha) {
      return this.getDecoded().getSubImage(x, y, width, height, alpha);
   }

   public final Image getFrame(int degrees) {
      return this.getDecoded().getFrame(degrees);
   }

   public final Image getFrame(byte alpha, int removeColor) {
      return this.getDecoded().getFrame(alpha, removeColor);
   }

   /**
    * Callers get null, so nothing can be drawn into this image directly.
    */
   public final Graphics getGraphics() {
      return null;
   }

   public final int getWidth() {
      if (this.width > -1) {
         return this.width;
      } else {
         this.width = this.getDecoded().getWidth();
         return this.width;
      }
   }

   public final int getHeight() {
      if (this.height > -1) {
         return this.height;
      } else {
         this.height = this.getDecoded().getHeight();
         return this.height;
      }
   }

   public final Image getScaled(int width, int height) {
      return this.getDecoded().getScaled(width, height);
   }

   public final void resize(int width, int height) {
      this.getDecoded().resize(width, height);
   }

   public final boolean isTransparent() {
      // Answers false without decoding.
      return false;
   }

   public final boolean isOpaque() {
      this.opaque = this.getDecoded().isOpaque();
      return this.opaque;
   }

   private LazyImageData(byte[] data) {
      super(null);
      this.data = data;
   }

   // Decodes the image on demand; the decoded form is only weakly cached.
   private Image getDecoded() {
      Image decoded;
      if (this.decodedRef != null && (decoded = (Image)this.decodedRef.get()) != null) {
         return decoded;
      } else {
         // The whole byte array is decoded again each time the reference is unset or its image has
         // been collected.
         decoded = Image.decode(this.data, 0, this.data.length);
         this.decodedRef = new WeakReference(decoded);
         return decoded;
      }
   }

   protected final void draw(Graphics graphics, int x, int y) {
      this.getDecoded().draw(graphics, x, y);
   }

   protected final void getRGB(int[] rgb, int offset, int scanLength, int x, int y, int width, int height) {
      this.getDecoded().getRGB(rgb, offset, scanLength, x, y, width, height);
   }
}
