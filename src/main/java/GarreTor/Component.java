/*
 * Holds an off-screen image the size of the canvas. setScreen paints it grey and draws bg.png over
 * it, and getScreen hands back that same image.
 */
package GarreTor;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Component extends Canvas{
    private Image bg;
    /**
     * Width and height are read from the canvas as the fields initialize, before the constructor
     * body creates bg at that size.
     */
    private int w=this.getWidth();
    private int h=this.getHeight();
    
    public Component(){
        bg=Image.createImage(w,h);
    }
    /**
     * Must be called before getScreen returns a painted background. bg.png is drawn at y 40 and
     * 177.
     */
    public void setScreen(){
        Graphics g=bg.getGraphics();
        try {
            g.setColor(0xacacac);
            g.fillRect(0,0,w,h);
            g.drawImage(Image.createImage(this.getClass().getResourceAsStream("Media/bg.png")),0,40,0);
            g.drawImage(Image.createImage(this.getClass().getResourceAsStream("Media/bg.png")),0,177,0);
        }catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    public Image getScreen(){
        return bg;
    }
    protected void paint(Graphics g){

    }

}
