/*
 * Keeps a rounded text box as an image in Main.cache, keyed by the box; callers draw that image.
 * setText refills the area inside the outline and wraps the text through a TextRenderer.
 * setHighlighted recolours only the outline.
 */
package GarreTor;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class RoundedInputBox {
    public RoundedInputBox(String text, int itemWidth, int itemHeight) {
        width = itemWidth;
        height = itemHeight;
        // The text argument is not drawn here; getText returns null until setText is called.
        this.text = null;

        renderer = new TextRenderer();

        Image backgroundImage = Image.createImage(itemWidth, itemHeight);
        font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        Graphics g = backgroundImage.getGraphics();
        // The corners outside the rounded outline keep this grey.
        g.setColor(0xACACAC);
        g.fillRect(0, 0, itemWidth, itemHeight);
        g.setColor(0x226AA);
        g.drawRoundRect(0, 0, itemWidth - 1, itemHeight - 1, 10, 10);
        g.setColor(0xDCDBDB);
        g.fillRoundRect(1, 1, itemWidth - 2, itemHeight - 2, 10, 10);
        Main.cache.add(this, backgroundImage);
    }

    public final String getText() {
        return text;
    }

    public final void setText(String text) {

        Image backgroundImage = (Image) Main.cache.get(this);
        Graphics g = backgroundImage.getGraphics();
        // Text is laid out 3 pixels in from each side, across the full height.
        renderer.setBounds(3, 0, width - 6, height);
        renderer.setGraphics(g);

        g.setColor(0xDCDBDB);
        // Refilling the interior erases the previous text before the new text is drawn.
        g.fillRoundRect(1, 1, width - 2, height - 2, 10, 10);

        g.setColor(0x360362);
        g.setFont(font);
        renderer.setMode(0);
        renderer.setFontSize(Font.SIZE_SMALL);
        renderer.drawText(text);

        Main.cache.add(this, backgroundImage);

        this.text = text;
    }

    public final void setHighlighted(boolean state) {
        Image backgroundImage = (Image) Main.cache.get(this);
        Graphics g = backgroundImage.getGraphics();
        if (state)
            g.setColor(0x7F528);
        else
            g.setColor(0x226AA);
        g.drawRoundRect(0, 0, width - 1, height - 1, 10, 10);
        Main.cache.add(this, backgroundImage);
    }

    private Font font;
    private String text;
    private int width, height;
    private TextRenderer renderer;
}
