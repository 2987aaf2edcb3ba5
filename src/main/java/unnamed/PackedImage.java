/*
 * Keeps an image as one byte per pixel in row-major order, each byte an index into a shared int
 * palette. Each read path masks the byte with 255 so indices run from 0 to 255 and not from
 * negative values. Cropping and scaling build new PackedImages that share the same palette array.
 * Drawing and array export expand indices to palette colors only when needed, and getGraphics and
 * rotateImage both throw.
 */
package unnamed;

/**
 * An image of width w and height h contains <i>w * h</i> pixel color values.
 * The only difference in the representetion of those values compared with the {@link Image}
 * is in that <b>PackedImage</b> never contains more than 256 <i>distinct</i>
 * pixels at a time, but uses indexing for representing those 256 colors.
 */
public class PackedImage extends Image{


    private int width;
    private int height;

    /**
     * Length is width times height, and row y starts at index y times width.
     */
    byte[] pixels;

    int[] palette;

    /**
     * Shared by all instances and grown only when a wider image needs more than three rows of
     * space.
     */
    static int[] scratchRow;



    public PackedImage(int w, int h, int[] palette, byte[] pixels) {
        super(null);
        this.width = w;
        this.height = h;
        this.palette = palette;
        this.pixels = pixels;
    }

    /**
     * Each destination index i maps to column i mod cropWidth and row i div cropWidth of the crop
     * area, e.g. cropWidth 4 and i 6 read source (srcX+2, srcY+1). No bounds are checked, so the
     * area must lie inside the image.
     */
    public final Image cropRegion(int srcX, int srcY, int cropWidth, int cropHeight, boolean processAlpha) {
        byte[] newPixels = new byte[cropWidth * cropHeight];

        for (int i = 0; i < newPixels.length; i++) {
            int x = i % cropWidth;
            int y = i / cropWidth;
            int srcIndex = (srcX + x) + ((srcY + y) * this.width);
            newPixels[i] = this.pixels[srcIndex];
        }

        return new PackedImage(cropWidth, cropHeight, this.palette, newPixels);
    }

    public final Image rotateImage(int rotation) {
        throw new RuntimeException("The rotate method " +
                "is not supported by Packed images at the moment");
    }

    public final Graphics getGraphics() {
        throw new RuntimeException("Packed image objects are immutable");
    }

    public final int getWidth() {
        return this.width;
    }

    public final int getHeight() {
        return this.height;
    }

    /**
     * Keeps the palette and this object, swapping in scaled pixel bytes and the new size.
     */
    public void resizeInPlace(int dstWidth, int dstHeight) {
        byte[] resizedPixels =
            ((PackedImage) this.scaledCopy(dstWidth, dstHeight)).pixels;
        this.pixels = resizedPixels;
        this.width = dstWidth;
        this.height = dstHeight;
    }

    public Image scaledCopy(int dstWidth, int dstHeight) {
        // Equal size returns this same object, not a copy.
        if (this.width == dstWidth && this.height == dstHeight) {
            return this;
        }
        Size size = new Size(dstWidth, dstHeight);
        // A non-null result from prepareFor is returned in place of building a new image, and
        // finishResize runs only after a new one is built.
        Image cached = this.prepareFor(size);
        if (cached != null) {
            return cached;
        }
        PackedImage result =
            new PackedImage(dstWidth, dstHeight, this.palette,
                            this.scaleBytes(this.pixels, dstWidth, dstHeight));
        this.finishResize(size, result);
        return result;

    }

    /**
     * Source rows advance by the image width, while destination rows advance by dstStride.
     */
    protected final void copyPixelsTo(int[] dstPixels, int dstOffset,
                                int dstStride, int srcX, int srcY,
                                int numCols, int numRows) {
        // Source rows advance by the image width and destination rows by dstStride.
        int srcIndex = srcY * this.width + srcX;
        for (int i = 0; i < numRows; i++) {
            int base = i * dstStride;
            for (int j = 0; j < numCols; j++) {
                int index = 255 & this.pixels[srcIndex+j];
                dstPixels[dstOffset + base + j] = this.palette[index];
            }
            srcIndex += this.width;
        }
    }

    protected void drawRows(Graphics g, int offsetX, int offsetY) {
        if (PackedImage.scratchRow == null || PackedImage.scratchRow.length < this.width * 3) {
            PackedImage.scratchRow = new int[this.width * 3];
        }

        int clipTop = g.getClipY();
        int clipBottom = clipTop + g.getClipHeight();
        int beginRow = 0;
        int endRow = this.height;

        // Only rows inside the vertical clip are drawn, e.g. clipTop 20 and offsetY 12 start at
        // row 8.
        if (clipTop > offsetY) {
            beginRow = clipTop - offsetY;
        }

        if (clipBottom < offsetY + this.height) {
            endRow = clipBottom - offsetY;
        }

        // Draw up to three rows at a time through the scratch buffer
        for (int row = beginRow; row < endRow; row+=3) {

            int rowStart = row * this.width;
            // Batches are three rows, with a smaller one at the bottom edge, e.g. height 10 draws
            // rows 0, 3, 6 and finally just 9. A batch that starts inside the clip may draw up to
            // two rows past its end.
            int count = Math.min(3, this.height - row);
            count *= this.width;
            for (int k = 0; k < count; k++) {

                int index = 0xFF & this.pixels[rowStart + k];

                int color = this.palette[index];

                PackedImage.scratchRow[k]=color;
            }

            g.drawRgb(PackedImage.scratchRow, 0, this.width, offsetX,
                     offsetY + row, this.width, Math.min(3, height - row), true);
        }
    }

    /**
     * Nearest-neighbor scaling in 16.16 fixed point that samples each destination pixel at the
     * center of its source span. For width 4 to dstWidth 2, xIncr is 131072 and xInit starts at
     * 65536, so columns 1 and 3 are sampled. Destination pixels whose offsets fall out of range
     * stay zero.
     */
    protected final byte[] scaleBytes(byte[] srcPixels, int dstWidth, int dstHeight) {
       if (this.width == dstWidth && this.height == dstHeight) {
            return srcPixels;
        }
        byte[] pixels = new byte[dstWidth * dstHeight];
        // 16.16 fixed point step sizes in the source image
        int yIncr = (this.height << 16) / dstHeight;
        int xIncr = (this.width << 16) / dstWidth;
        int xInit = xIncr / 2;
        int yInit = yIncr / 2;
        for (int x = 0; x < dstWidth; x++) {
            int xPos = xInit >> 16;
            for (int y = 0; y < dstHeight; y++) {
                int yPos = (yInit >> 16);
                int dstOffset = x + y * dstWidth;
                int srcOffset = xPos + yPos * this.width;
                if (0 <= dstOffset && dstOffset < pixels.length && 0 <= srcOffset && srcOffset < srcPixels.length) {
                    pixels[dstOffset] = srcPixels[srcOffset];
                }
                yInit += yIncr;
            }
            // The vertical position resets for each column because the outer loop runs over x.
            yInit = yIncr / 2;
            xInit += xIncr;
        }
        return pixels;
    }

    protected final int[] toIntArray() {
        int[] result = new int[this.width * this.height];
        for (int i = 0; i < result.length; i++) {
            int index = 255 & this.pixels[i];
            result[i] = this.palette[index];
        }
        return result;
    }
}
