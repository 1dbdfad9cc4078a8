package GarreTor;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Checkbox{
    private final int BORDERCOLOR=0x0226aa;
    private final int COLOR=0x260751;
    private final int LEFT=5;
    private final int BGCOLOR=0xdcdbdb;
    private final int HOVERCOLOR=0x07f528;
    public String value;
    private int w;
    private int h;
    private Font font;
    public String item;
    
    public Checkbox(String value,int w,int h){
        this.value=value;
        // Widens both the field and the local width by 13 so the icon fits at the right edge.
        this.w=w+=13;
        this.h=h;
        Image im=Image.createImage(w,h);
        font=Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL);
        // Centers text vertically. For example, h=20 with a 14-pixel font gives y=3. A negative
        // result is made positive.
        int y=(h-font.getHeight())/2;
        if(y<0){
            y=-y;
        }
        try{
            Graphics g=im.getGraphics();
            g.setColor(BORDERCOLOR);
            g.drawRect(0,0,w-1,h-1);
            g.setColor(BGCOLOR);
            g.fillRect(1,1,w-2,h-2);
            // The icon sits 13 pixels from the right, centered as a 9-pixel-tall area. It is read
            // once and kept in the shared cache.
            g.drawImage(Main.image("Media/sourcheckbox.png"),w-13,(h-9)/2,0);
            g.setFont(font);
            g.setColor(COLOR);
            g.drawString(value,LEFT,y,0);
        }catch(Exception ex){
            ex.printStackTrace();
        }
        // The rendered image is cached under this checkbox as key.
        Main.cache.add(this,im);
    }
    
    public void check(String item,String value){
        this.item=item;
        int y=(h-font.getHeight())/2;
        Image im=(Image)Main.cache.get(this);
        Graphics g=im.getGraphics();
        /* xoa nd cu */
        g.setFont(font);
        g.setColor(BGCOLOR);
        // Clears the width of the old text, so this.value must still hold it here. It is replaced
        // only at the end.
        g.fillRect(LEFT,y,font.stringWidth(this.value),font.getHeight());
        /* viết nd moi */
        g.setColor(COLOR);
        g.drawString(value,LEFT,y,0);
        Main.cache.add(this,im);
        this.value=value;  
    }
    
    public String getValue(){
        return value;
    }
    
    /**
     * Width of the icon area added in the constructor.
     */
    public int getRight(){
        return 13;
    }
    
    public void hover(boolean visit){
        Image im=(Image)Main.cache.get(this);        
        try{
            Graphics g=im.getGraphics();
            String sourcheckbox;
            if(visit){
                g.setColor(HOVERCOLOR);
                sourcheckbox="Media/sourcheckboxhover.png";
            }else{
                g.setColor(BORDERCOLOR);
                sourcheckbox="Media/sourcheckbox.png";
            }
            g.drawRect(0,0,w-1,h-1);
            // Only the border and icon are redrawn; each icon is read once and kept in the shared
            // cache. Errors loading the icon are ignored.
            g.drawImage(Main.image(sourcheckbox),w-13,(h-9)/2,0);
        }catch(Exception ex){
            
        }
        Main.cache.add(this,im);
    } 
    
}
