/*
 * Fetches an update notice from the server on a background thread and shows it as a scrollable
 * canvas. The constructor starts the thread; run makes the request and either reports an error
 * through Lib or makes this canvas current, so paint only runs once el holds the parsed reply.
 * paint lays out a title and each child of type 4 through Html, and the arrow keys scroll that
 * layout. The OK command opens the update page, and back builds a new Home.
 */
package GarreTor;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import ndt.Convert;

import org.kxml.kdom.Element;

public class Popup extends Canvas implements CommandListener,Runnable{
    private Command back,ok;
    private String title = "Thông Báo";
    private String data;
    private int type;
    private Html htm;
    private Element el;
    public Popup() {
        
        setTitle(title);
        back = new Command("Trở về", Command.BACK, 0);
        ok = new Command("Chọn", Command.OK, 0);      
        addCommand( back);
        addCommand( ok);
        setCommandListener(this);
        htm = new Html();
        start();
    }
    private void connect(){
        
        try{
            // Any failure in the request or the parse is swallowed, leaving el null for run to
            // detect.
            el = new Http().connect("module=update").getRootElement();
        }catch(Exception ex){
           
        }
    }
    // lay du lieu tu server
    private void start(){
         Thread t = new Thread(this);
         t.start();
    }
    public void run(){
        connect();
        if(el == null) new Lib().error();
        else
             Main.display.setCurrent(this);
    }
    protected void paint(Graphics g) {
        
        try{
        g.drawImage((Image) Main.cache.get("bg.png"), 0, 0, 0);
        g.setColor(0x000000);
        
        // The layout is restarted on every paint, so the whole content is laid out again after
        // each scroll key.
        htm.setLayer(0, 5, getWidth(), getHeight());
        htm.start(g);
        // TITLE
        g.setColor(0xAA4343);
        htm.br(2);
        htm.align(1);
        htm.size(Font.SIZE_MEDIUM);
        htm.text(title);
        // CONTENT
        g.setColor(0x075406);
        htm.br(1);
        htm.align(0);
        htm.size(Font.SIZE_SMALL);
        for(int i =0;i< el.getChildCount();i++)
            if(el.getType(i) == 4){
               htm.text(new Convert(el.getElement(i).getText()).getUTF());
               htm.br(1);
            }
         // The scroll bar is only drawn when the laid-out text is taller than the canvas.
         if(htm.getHeight()> getHeight()){
             htm.br(2);
             htm.barShow();
         }
        }catch(Exception ex){new Home();}
    }
        
    
     protected void keyPressed(int key){
        switch(key){
            case -1://mũi tên trên
            case -3:// trái
                   htm.barTop();break;
            case -2://mũi tên dưới
            case -4:// phải
                   htm.barBottom();break;
        }
        repaint();
     }
     public void commandAction(Command c,Displayable d) {
         if(c == back) new Home();
         if(c == ok){
             try{
                 // Opens the update page, then exits. If the request throws, the app stays open
                 // and shows the connection alert.
                 Main.instance.platformRequest("http://update.example/Translate/update.php");
                 Main.instance.notifyDestroyed();
             }catch(Exception ex){
                 Main.display.setCurrent(new Alert("Lỗi", "Không rõ kết nối", null, AlertType.ERROR), this);
             }
         }
     }
}
