/*
 * Shows a six-row language picker on a canvas and returns the choice to the Home screen it was
 * opened from. The constructor sets up the two soft commands and the font, then makes the menu
 * current at once, so building one is enough to display it. keyPressed moves the shared selection
 * index point and repaints; paint highlights that row; commandAction turns point into a language
 * code and label and passes them to backup's form or to, picked by backup.point.
 */
package GarreTor;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Menu extends Canvas implements CommandListener{
      //================================================ MENU
     private final int COLOR                    = 0x2D0465;
     private final int PADDINGTOP               = 10;
     private Font font;
     private int rowHeight;
     private int paddingicon;
     private int point;
     private Command ok;
     private Command back;
     private Home backup;
     public Menu(Home backup) {
        this.backup = backup;
        setTitle("Dịch từ");
        ok = new Command("Chọn", Command.OK, 0);
        addCommand( ok);
        back = new Command("Trở về", Command.BACK, 0);
        addCommand( back);
        font =Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
        // Each row is the font height plus PADDINGTOP, so a 20-pixel font gives 30-pixel rows.
        rowHeight = PADDINGTOP + font.getHeight();
        // Offset that centres a 25-pixel-high item in a row: with 30-pixel rows it is (30-25)/2 =
        // 2, and a font under 15 pixels high makes it negative.
        paddingicon =(rowHeight-25)/2;
        setCommandListener(this);
        Main.display.setCurrent(this);
     }
    protected void paint(Graphics g) {
        g.drawImage((Image)Main.cache.get("bg.png"),0, 0,0);
        //======================= MENU
           //======================= POINT
               g.setColor(0xDAC0F1);
               // The highlight starts PADDINGTOP/2 above the text of row point, so with 30-pixel
               // rows and point 2 it covers y 65 to 95 around text drawn at y 70.
               g.fillRect(0, point * rowHeight + PADDINGTOP/2, getWidth(), rowHeight);
           //======================= ICON
           g.setFont(font);
           g.setColor(COLOR);
           // Rows are drawn in the same order as the cases in commandAction, so row n here must
           // stay index n there.
           g.drawImage((Image)Main.cache.get("Media/english.png"),5,PADDINGTOP +paddingicon, 0);
           g.drawString("Tiếng Anh", 30, PADDINGTOP, 0 );
           g.drawImage((Image)Main.cache.get("Media/vietnamme.png"),5,PADDINGTOP + rowHeight+paddingicon, 0);
           g.drawString("Tiếng Việt", 30, PADDINGTOP+ rowHeight,0 );
           g.drawImage((Image)Main.cache.get("Media/china.png"),5,PADDINGTOP +2 * rowHeight+paddingicon, 0);
           g.drawString("Tiếng Trung", 30, PADDINGTOP+2 * rowHeight,0 );
           g.drawImage((Image)Main.cache.get("Media/germany.png"),5,PADDINGTOP + 3*rowHeight+paddingicon, 0);
           g.drawString("Tiếng Đức", 30, PADDINGTOP+ 3*rowHeight,0 );
           
           g.drawImage((Image)Main.cache.get("Media/france.png"),5,PADDINGTOP + 4*rowHeight+paddingicon, 0);
           g.drawString("Tiếng Pháp", 30, PADDINGTOP +4* rowHeight, 0 );
           
           g.drawImage((Image)Main.cache.get("Media/japan.png"),5,PADDINGTOP + 5*rowHeight+paddingicon, 0);
           g.drawString("Tiếng Nhật", 30, PADDINGTOP +5* rowHeight, 0 );
           
 
    }
    protected void keyPressed(int key){
        switch(key){
            // Moving up stops at the first row.
            case -1:
            case -3:
            case KEY_NUM2:
            case KEY_NUM4:
                point --;
                if(point < 0) point = 0; 
                    break;
            case -2:
            case -4:
            case KEY_NUM6:
            case KEY_NUM8:
                point ++;
                // Moving down past the sixth row wraps to the first, unlike moving up.
                if(point >5) point = 0;
                    break;
            case -10:
            case -5:
            // The 5 key runs the same path as the Chọn soft key.
            case KEY_NUM5:
                // NUT CHON
                   commandAction(ok,this);
                    break;
        }
        repaint();
    }
    public void commandAction(Command c,Displayable d) {
        String value = "",label="";
        if(c == ok){
            // point is only changed in keyPressed, which keeps it in 0 to 5, so one of these cases
            // always matches.
            switch(point){
                case 0:value = "en";label="Tiếng Anh";break;
                case 1:value = "vi";label="Tiếng Việt";break;
                case 2:value = "zh";label="Tiếng Trung";break;
                case 3:value = "de";label="Tiếng Đức";break;
                case 4:value = "fr";label="Tiếng Pháp";break;
                case 5:value = "ja";label="Tiếng Nhật";break;
            }
            // Only backup.point 0 or 2 receives the choice; any other value returns to backup
            // without changing anything.
            if(backup.point == 0) backup.form.check(value,label);
            if(backup.point == 2) backup.to.check(value,label);
            Main.display.setCurrent(backup);
        }
        if(c == back) Main.display.setCurrent(backup);
    }
   
    
}
