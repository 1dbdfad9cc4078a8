/*
 * Draws a framed list-box item into an off-screen image kept in Main.cache, keyed by the item
 * itself; callers paint that cached image rather than the object. The constructor draws the frame,
 * grey fill, checkbox icon and label once. setLanguage and setHighlighted later redraw only the
 * label area, or the frame and icon, in the same image and store it again. langCode and label hold
 * the language currently shown.
 */
package GarreTor;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class OptionItem {
    public OptionItem(String label, int itemWidth, int itemHeight) {
        this.label = label;
        // The extra 13 pixels form a column at the right for the icon, which is drawn at x =
        // itemWidth.
        width = itemWidth + 13;
        height = itemHeight;
        Image backgroundImage = Image.createImage(itemWidth + 13, itemHeight);

        Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        this.font = font;

        // Centres the text vertically; e.g. itemHeight 20 and font height 14 give 3. A font taller
        // than the item gives a negative value, which is flipped, e.g. (10 - 14) / 2 = -2 becomes
        // 2.
        int textPaddingY = ((itemHeight - font.getHeight()) / 2);
        if (textPaddingY < 0) textPaddingY = -textPaddingY;
        try {
            Graphics g = backgroundImage.getGraphics();

            g.setColor(0x226AA);
            g.drawRect(0, 0, itemWidth + 12, itemHeight-1);
            g.setColor(0xDCDBDB);
            g.fillRect(1, 1, itemWidth + 11, itemHeight - 2);
            // The icon is read once and kept in the shared cache.
            Image img = Main.image("Media/sourcheckbox.png");
            g.drawImage(img, itemWidth, ((itemHeight - 9) / 2), 0);

            g.setFont(font);
            g.setColor(0x260751);
            g.drawString(label, 5, textPaddingY, 0);
        } catch (Exception exc) {
            exc.printStackTrace();
        }
        Main.cache.add(this, backgroundImage);
    }

    public final void setLanguage(String langCode, String label) {
        this.langCode = langCode;

        int textPaddingY = ((height - font.getHeight()) / 2);
        Image backgroundImage = (Image) Main.cache.get(this);
        Graphics g = backgroundImage.getGraphics();
        g.setFont(font);
        g.setColor(0xDCDBDB);
        // Erases the old text with the grey fill, sized by the label being replaced; this.label is
        // updated only at the end so the erase uses the old width.
        g.fillRect(5, textPaddingY, font.stringWidth(this.label), font.getHeight());
        g.setColor(0x260751);
        g.drawString(label, 5, textPaddingY, 0);
        Main.cache.add(this, backgroundImage);

        this.label = label;
    }

    public final void setHighlighted(boolean state) {
        Image backgroundImage = (Image) Main.cache.get(this);
        try {
            String iconPath;
            Graphics g = backgroundImage.getGraphics();
            if (state) {
                g.setColor(0x7F528);
                iconPath = "Media/sourcheckboxhover.png";
            } else {
                g.setColor(0x226AA);
                iconPath = "Media/sourcheckbox.png";
            }

            // Uses width - 1, the same outline the constructor draws with itemWidth + 12.
            g.drawRect(0, 0, width - 1, height - 1);

            // Each icon is read once and kept in the shared cache. Load failures are swallowed, but
            // the frame drawn above still gets cached.
            g.drawImage(Main.image(iconPath), width - 13, ((height - 9) / 2), 0);
        } catch (Exception exc) {
        }
        Main.cache.add(this, backgroundImage);
    }

    /**
     * Leaves every field unset and puts no image in the cache.
     */
    public OptionItem() {
    }

    public String label;
    public String langCode;
    private Font font;

    private int width;
    private int height;
}
