/*
 * Offers drawing helpers that paint onto a Graphics passed in by the caller, sized from this
 * canvas's own width and height: a loading badge, a vertical scroll bar, a background, a filled
 * rectangle, an image and a line of text. Every helper catches its exceptions, so a missing
 * resource or a bad size draws nothing rather than failing. Resources are read from the jar on
 * each call, not cached. error shows a connection alert and then returns to a new Home.
 */
package GarreTor;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Lib extends Canvas{

    //Hien thi trang thai dang tai
    public void loading(Graphics g){
        try {
            Font f=Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
            g.setFont(f);
            g.setColor(0xF6F2C8);
            // The box is measured with a trailing space that the drawn text lacks, which leaves a
            // small margin on the right.
            int w=f.stringWidth(" Đang tải... ");
            int h=f.getHeight()+2;
            // Right-aligns the badge 5 px from the edge; for example, a 240 px canvas and a 70 px
            // badge give x = 165.
            int x=this.getWidth()-w-5;
            g.fillRoundRect(x, 0, w, h, 5, 10);
            g.setColor(0xCC8305);
            g.drawRoundRect(x, 0, w, h, 5, 10);
            g.setColor(0x05533C);
            g.drawString(" Đang tải...",x,0, Graphics.LEFT|Graphics.TOP);
        } catch (Exception ex) {
        }
    }

    /*
     * Vẽ thanh cuộn đứng
     * -Tham số truyền vào là tọa độ y
     * **/
    public void bar(Graphics g,int y){
        try {
            //draw line
            g.setColor(250,8,230);
            // The line sits 2 px from the right edge and the thumb 4 px from it; the caller's y
            // places the thumb.
            g.drawLine(this.getWidth()-2, 0, this.getWidth()-2, this.getHeight());
            //
            g.drawImage(Image.createImage(getClass().getResourceAsStream("Media/bar.gif")),this.getWidth()-4, y,
                    Graphics.TOP|Graphics.LEFT);
        } catch (Exception ex) {

        }
    }
    public void bg(Graphics g){
        try {
            g.setColor(43, 207, 247);
            g.fillRect(0, 0, this.getWidth(), this.getHeight());
            // The solid fill shows wherever bg.gif does not cover the canvas.
            g.drawImage(Image.createImage(getClass().getResourceAsStream("Media/bg.gif")),0,0,
                    Graphics.LEFT|Graphics.TOP);
        } catch (Exception ex) {
        }
    }
    public void hover(Graphics g, int x, int y, int w,int h, int rgb){
        try {
            // A mutable image is fully opaque, so the rgb colour covers what lies under the
            // rectangle; a zero or negative w or h throws, and nothing is drawn.
            Image im=Image.createImage(w, h);
            Graphics ga=im.getGraphics();
            ga.setColor(rgb);
            ga.fillRect(0, 0, im.getWidth(), im.getHeight());
            g.drawImage(im,x, y,Graphics.LEFT|Graphics.TOP);
        } catch (Exception ex) {

        }
    }
    public void image(Graphics g,String url,int x, int y){
        try {
            g.drawImage(Image.createImage(getClass().getResourceAsStream(url)),x, y,
                    Graphics.LEFT|Graphics.TOP);
        } catch (Exception ex) {
            
        }
    }
    public void textCode(Graphics g,String text, int x, int y){
        try {
            g.drawString(text, x, y, Graphics.LEFT|Graphics.TOP);
        } catch (Exception ex) {
            
        }
    }

    public void error(){
        Alert alert=new Alert("Lỗi", "Không rõ kết nối", null, AlertType.ERROR);
        alert.setTimeout(2000);
        // The alert is made current before the new Home's thread looks, so that thread leaves it
        // showing; the second call hands the alert on to that Home.
        Main.display.setCurrent(alert, Main.display.getCurrent());
        Main.display.setCurrent(alert, new Home());
    }

    protected void paint(Graphics g) {
    }
}
