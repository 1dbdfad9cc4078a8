/*
 * Draws a rounded text box into an off-screen image kept in Main.cache under the Textarea itself,
 * for a screen to draw later. The constructor paints the empty frame, setText redraws the inside
 * with text laid out through Html, and hover recolours only the outer border, each putting the
 * image back in the cache.
 */
package GarreTor;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Textarea{
    private final int BODYCOLOR         = 0xACACAC;
    private final int BORDERCOLOR        = 0x0226AA;
    private final int COLOR             = 0x260751;
    private  final int LEFT             = 5;
    private final int BGCOLOR           = 0xDCDBDB;
    private final int HOVERCOLOR        = 0x07F528;
    private String value;
    private final int PADDING          = 5;
    private int w;
    private int h;
    private Html  html;
    private Font font;
    public Textarea(String name,int width,int height){
         w = width;
         h = height;
         // getText returns the constructor's name until setText is first called.
         value = name;
         Image img = Image.createImage(width, height);
         html = new Html();
         font = Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL);
         Graphics g = img.getGraphics();
         g.setColor(BODYCOLOR);
         g.fillRect(0, 0, width, height);
         g.setColor(BORDERCOLOR);
         g.drawRoundRect(0, 0, width - 1, height - 1, 10, 10);
         g.setColor(BGCOLOR);
         g.fillRoundRect(1, 1, width - 2, height -2, 10, 10);
         Main.cache.add(this, img);

    }
    public String getText(){return value;}
    public void setText(String v){
         Image img = (Image) Main.cache.get(this);
         Graphics g = img.getGraphics();
         // Text is laid out from x 3 across w - 6 pixels, keeping it off the border.
         html.setLayer(3, 0, w - 6,h);
         html.start(g);
         g.setColor(BGCOLOR);
         // Filling from (1,1) repaints the inside but keeps the one-pixel border and its current
         // hover colour.
         g.fillRoundRect(1, 1, w - 2, h -2, 10, 10);
         g.setColor(0x360362);
         g.setFont(font);
         html.align(0);
         html.size(Font.SIZE_SMALL);
         html.text(v);
         Main.cache.add(this, img);
         value = v;
    }
    public void hover(boolean flag){
        Image img = (Image) Main.cache.get(this);
        Graphics g = img.getGraphics();
         if(flag){
            g.setColor(HOVERCOLOR);
         }else{
            g.setColor(BORDERCOLOR);
         }
         g.drawRoundRect(0, 0, w - 1, h - 1, 10, 10);
         Main.cache.add(this, img);
    }
}
