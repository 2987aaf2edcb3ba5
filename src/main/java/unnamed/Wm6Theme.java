/*
 * Loads a bundled resource file once when the class loads and uses its images to draw a skin. The
 * class loader fills the static image fields, the instance initializer passes control and tree
 * images to Skin setters, applyDefaultTheme installs the file's first theme, and drawScrollBar
 * draws scroll bars from the arrow images and two ThemeManager styles. Every part reads the static
 * resources field, so this class must load before themes or drawing are used.
 */
package unnamed;

import java.io.IOException;

public final class Wm6Theme extends Skin
{

    private static final Image scrollDown;
    private static final Image scrollUp;
    private static ResourceFile resources;

    /**
     * start and range are fractions of the track between the two arrows; the drawing colour is
     * saved and restored so callers keep theirs.
     */
    public final void drawScrollBar(Graphics g, Component bounds, float start, float range)
    {
        int barWidth = scrollUp.getWidth();
        int barX = bounds.getBoundsX() + bounds.getWidth() - barWidth;
        int barY = bounds.getBoundsY();
        int barHeight = bounds.getHeight();
        int oldColor = g.getColor();
        ThemeStyle scrollStyle = ThemeManager.getInstance().getStyle("Scroll");
        ThemeStyle thumbStyle = ThemeManager.getInstance().getStyle("ScrollThumb");
        g.setColor(scrollStyle.getFillColor());
        g.drawImageRect(barX, barY, barWidth, barHeight, scrollStyle.getBorderImage());
        g.setColor(scrollStyle.getBorderColor());
        g.fillRect(barX, barY + 1, barWidth, barHeight - 2);
        // The track leaves room for one arrow image at each end, e.g. barHeight 100 and arrow
        // height 10 give 80; start 0.25 then puts the thumb at 20 + 10 = 30 and range 0.5 makes it
        // 40 tall.
        int trackHeight = barHeight - (scrollUp.getHeight() << 1);
        int thumbOffset = (int)(trackHeight * start) + scrollUp.getHeight();
        int thumbHeight = (int)(trackHeight * range);
        g.setColor(thumbStyle.getFillColor());
        g.fillRect(barX, barY + thumbOffset, barWidth, thumbHeight);
        g.setColor(scrollStyle.getFillColor());
        g.drawRect(barX, barY + thumbOffset, barWidth, thumbHeight);
        // Three grip lines sit at the thumb's middle and 3 pixels above and below it, inset 3
        // pixels from the left and 6 from the right.
        g.drawLine(barX + 3, (barY + thumbOffset) + thumbHeight / 2, (barX + barWidth) - 6, (barY + thumbOffset) + thumbHeight / 2);
        g.drawLine(barX + 3, ((barY + thumbOffset) + thumbHeight / 2) - 3, (barX + barWidth) - 6, ((barY + thumbOffset) + thumbHeight / 2) - 3);
        g.drawLine(barX + 3, ((barY + thumbOffset) + thumbHeight / 2) + 3, (barX + barWidth) - 6, ((barY + thumbOffset) + thumbHeight / 2) + 3);
        g.drawRect(barX, barY + 1, barWidth, barHeight - 2);
        g.drawImage(scrollUp, barX, barY);
        g.drawImage(scrollDown, barX, (barY + barHeight) - scrollDown.getHeight());
        g.setColor(oldColor);
    }

    public static void applyDefaultTheme()
    {
        try
        {
            // Nothing happens if the resource file failed to load; any exception is printed rather
            // than thrown.
            if(resources != null)
            {
                ThemeManager.getInstance().setTheme(resources.getTheme(resources.getNames()[0]));
                Display disp;
                if((disp = AppContext.getInstance().getDisplay()) != null)
                    disp.update();
            }
        }
        catch(Exception e)
        {
            System.out.println((new StringBuffer()).append("exception ").append(e.getMessage()).toString());
        }
    }

    /**
     * Runs once on class load; on IOException the trace is printed and the images loaded so far
     * stay null.
     */
    static 
    {
        resources = null;
        Image scrollup2 = null;
        Image scrolldown2 = null;
        try {
            resources = ResourceFile.load("/WM6Theme.res");

            scrollup2 = resources.getImage("scrollup");
            scrolldown2 = resources.getImage("scrolldown");
            winLogo = resources.getImage("winlogo");
            titleBarButton1 = resources.getImage("titlebarbutton1");
            titleBarButton2 = resources.getImage("titlebarbutton2");
            titleBarButton3 = resources.getImage("titlebarbutton3");
            titleBarButton4 = resources.getImage("titlebarbutton4");
            titleBarButton5 = resources.getImage("titlebarbutton5");
            titleBarMiddle = resources.getImage("titlebarmiddle");
            // loaded but not kept
            resources.getImage("bottom");
            menuCheck = resources.getImage("menucheck");
            menuEmptyIcon = resources.getImage("menuemptyicon");
            menuRadioCheck = resources.getImage("menuradiocheck");
            menuSubmenu = resources.getImage("menusubmenu");
            hyper = resources.getImage("hyper");
            // loaded but not kept
            resources.getImage("waitingcursor");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        // The final fields are assigned here from locals, outside the try, so each is set exactly
        // once even when loading fails.
        scrollDown = scrolldown2;
        scrollUp = scrollup2;
    }
    
    /**
     * Filled by the static initializer and left null if loading stops before them.
     */
    public static Image winLogo; 
    public static Image titleBarButton1; 
    public static Image titleBarButton2; 
    public static Image titleBarButton3; 
    public static Image titleBarButton4; 
    public static Image titleBarButton5; 
    public static Image titleBarMiddle; 
    public static Image menuCheck; 
    public static Image menuEmptyIcon; 
    public static Image menuRadioCheck; 
    public static Image menuSubmenu; 
    public static Image hyper; 

    {

        // Runs for each new instance, after the static initializer. The combo box, check box and
        // radio images are applied only when found.
        Image comboDown;
        if((comboDown = resources.getImage("comboboxdown")) != null)
            setComboBoxImage(comboDown);
        Image checkOff = resources.getImage("checkboxunselected");
        Image checkOn = resources.getImage("checkboxselected");
        if(checkOff != null && checkOn != null)
            setCheckBoxImages(checkOn, checkOff);
        Image radioOff = resources.getImage("radiounselected");
        Image radioOn = resources.getImage("radioselected");
        if(radioOff != null && radioOn != null)
            setRadioImages(radioOn, radioOff);
        Image treeToggle = resources.getImage("treetoggle");
        // The toggle image is cut into three 9 by 9 frames stacked at y offsets 0, 9 and 18.
        setTreeToggleImages(treeToggle.getSubImage(0, 0, 9, 9, true), treeToggle.getSubImage(0, 9, 9, 9, true), treeToggle.getSubImage(0, 18, 9, 9, true));
    }
}
