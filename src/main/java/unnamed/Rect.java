package unnamed;

/**
 * A light weight rectangle: the coordinate of the top-left corner and a size.
 *
 * Besides the usual accessors it has containment and intersection tests such as
 * <code>contains</code> <code>containsPoint</code> <code>intersects</code>
 */
public final class Rect {

    private int x;

    private int y;

    private Size size;

    /**
     * Create a new Rect object at position 0, 0 with a new default Size.
     */
    public Rect() {
        size=new Size();
    }

    /**
     * Create a new Rect object with the given position and size.
     */
    public Rect(int x, int y, Size size) {
        this.x = x;
        this.y = y;
        this.size = size;
    }

    /**
     * Create a new Rect with the specified x coordinate, specified y coordinate,
     * specified width and height
     *
     * @param x The x coordinate of the new Rect
     * @param y The y coordinate of the new Rect
     * @param width The width of the new Rect
     * @param height the height of the new Rect.
     */
    public Rect(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.size = new Size(width, height);
    }

    /**
     * Create a copy of the given rect.
     * @param rect the rect to copy
     */
    public Rect(Rect rect) {
        // Copies the size values into a new Size, so the copy does not share its Size with the
        // original.
        this(rect.x, rect.y, rect.size.getWidth(), rect.size.getHeight());
    }


    /**
     * Get the size
     * @return the size of this rect
     */
    public final Size getSize() {
        return size;
    }

    /**
     * Get the x position.
     */
    public final int getX() {
        return x;
    }

    /**
     * Get the y position.
     */
    public final int getY() {
        return y;
    }

    public final String toString() {
        return "x = " + x + " y = " + y + " size = "  + size;
    }

    public final void setX(int x) {
        this.x = x;
    }

    public final void setY(int y) {
        this.y = y;
    }

    public final boolean contains(Rect r) {
        return containsRect(r.x, r.y, r.size.getWidth(), r.size.getHeight());
    }

    /**
     * Edges are inclusive: a rect whose right edge equals this one's right edge still counts as
     * contained.
     */
    public final boolean containsRect(int nx, int ny, int nw, int nh) {
        if (x <= nx &&
            y <= ny &&
            ((x + size.getWidth()) >= (nx + nw)) &&
            ((y + size.getHeight()) >= (ny + nh)))
        {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The right and bottom edges count as inside, so a point at x + width is contained.
     */
    public final boolean containsPoint(int px, int py) {
        if (x <= px &&
            y <= py &&
            ((x + size.getWidth()) >= px) &&
            ((y + size.getHeight()) >= py))
        {
            return true;
        } else {
            return false;
        }
    }

    public final boolean intersects(int nx, int ny, int nw, int nh) {
        int rw = size.getWidth();
        int rh = size.getHeight();
        return intersects(x, y, rw, rh, nx, ny, nw, nh);
    }

    public static boolean intersects(int x1, int y1, int w1, int h1, int x2, int y2, int w2, int h2) {
        // Any zero or negative width or height means no intersection.
        if ((w2 <= 0) || (h2 <= 0) || (w1 <= 0) || (h1 <= 0)) {
            return false;
        } else {
            int xw2 = x2;
            int yh2 = y2;
            xw2 += w2;
            yh2 += h2;
            int xw1 = x1;
            int yh1 = y1;
            xw1 += w1;
            yh1 += h1;
            // Rects that only touch at an edge do not intersect; for example 0,0,10,10 and
            // 10,0,5,5 give false.
            return !((xw2 >= x2 && xw2 <= x1) ||
                     (yh2 >= y2 && yh2 <= y1) ||
                     (xw1 >= x1 && xw1 <= x2) ||
                     (yh1 >= y1 && yh1 <= y2));
        }
    }
}
