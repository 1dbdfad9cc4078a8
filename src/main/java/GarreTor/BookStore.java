package GarreTor;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class BookStore extends Canvas implements CommandListener{
    /* Command, component */
    private Command ok;
    private Command back;
    private Command delete;
    private Command edit;
    private Home backup;
    private Html html;
    
    /* store */
    public Store store;  
    public String[] list;
    
    /*value*/
    private int w;
    private int h;
    public int scrollTop;
    public int point;
    private int hover;
    private Vector rowPositions;
    private boolean recorded=false;
    
    public BookStore(Home home){
        backup=home;
        w=this.getWidth();
        h=this.getHeight();
        rowPositions=new Vector();
        store=new Store();
        list=store.getArray();
        ok=new Command("Chọn",Command.OK,0);
        this.addCommand(ok);
        back=new Command("Trở về",Command.BACK,0);
        this.addCommand(back);
        delete=new Command("Xóa",Command.ITEM,1);
        this.addCommand(delete);
        edit=new Command("Sửa",Command.ITEM,0);
        this.addCommand(edit);
        
        /*html*/
        html=new Html();
        this.setTitle("V-Translate");
        this.setCommandListener(this);
        Main.display.setCurrent(this);
    }
    
    protected void paint(Graphics g){
        /* background */
        g.drawImage((Image)Main.cache.get("bg.png"),0,0,0);
        
        /*heading*/
        g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
        html.setLayer(0,0,w,h);
        html.start(g);
        html.align(0);
        if(list.length<1){
            html.align(1);
            g.setColor(0x750d07);
            html.br(2);
            html.text("Chưa có thành ngữ nào được lưu trữ");
        }
        // recorded turns true after the first paint, so the row positions are recorded only once,
        // and again after a delete.
        if(recorded==false){
            for(int i=0;i<list.length;i++){
                // The first paint highlights row 0 because point starts at 0.
                if(i==0){
                    html.setHover(0xf7f8c8);
                }
                html.ul(" "+list[i]);
                html.endHover();
                html.hr();
                // Stores the y after each row and divider as text for keyPressed to parse.
                rowPositions.addElement(String.valueOf(html.getY()));
            }
            recorded=true;
        }else{
            for(int i=scrollTop;i<list.length;i++){
                if(i==point){
                    html.setHover(0xf7f8c8);
                }
                html.ul(" "+list[i]);
                html.endHover();
                html.hr();
            }
        }
        
    }
    
    /**
     * point is the selected row and scrollTop the first row drawn. Both scroll bounds compare y
     * values recorded in rowPositions.
     */
    protected void keyPressed(int key){
        switch(key){
            case -1:
            case -3:
            case KEY_NUM2:
            case KEY_NUM4:
                point--;
                // Moving up past row 0 stays at the top. Otherwise scrollTop moves back until
                // the selected row's y is at or below the first visible row's y.
                if(point<0){point=0;scrollTop=0;}else{while(scrollTop>=0){
                        int ydata=Integer.parseInt((String)rowPositions.elementAt(scrollTop));
                        int yhover=Integer.parseInt((String)rowPositions.elementAt(point));
                        if(yhover-ydata>=0){
                            break;
                        }
                        scrollTop--;
                }
                if(scrollTop<0){point=0;scrollTop=0;}
                }
                break;
            case -2:
            case -4:
            case KEY_NUM6:
            case KEY_NUM8:
                point++;
                // Moving down past the last row wraps to the top. Otherwise scrollTop advances
                // until the selected row lies within h-40 pixels of the first visible row, e.g.
                // 280 when h is 320.
                if(point>=list.length){point=0;scrollTop=0;}else{
                while(scrollTop<list.length){
                    int ydata=Integer.parseInt((String)rowPositions.elementAt(scrollTop));
                    int yhover=Integer.parseInt((String)rowPositions.elementAt(point));
                    if(yhover-ydata<=h-40){
                        break;
                    }
                    scrollTop++;
                }
                if(scrollTop>=list.length){point=0;scrollTop=0;}
                }
                break;
            // This group acts like the ok command.
            case KEY_NUM5:
            case -5:
            case -10:
                commandAction(ok,this);
                break;
            default:
        }
        repaint();
    }
    
    public void commandAction(Command c, Displayable d){
        if(c==back){
            Main.display.setCurrent(backup);
        }
        if(c==ok){
            // The entry is read from a fresh store array, not from list; an empty list has none.
            if(list.length>0) backup.input.setText(store.getArray()[point]);
            Main.display.setCurrent(backup);
        }
        if(c==delete){
            // After a delete the list is re-read, the selection returns to the top and the next
            // paint records the row positions again.
            store.delete(point);
            list=store.getArray();
            point=0;
            scrollTop=0;
            rowPositions.removeAllElements();
            recorded=false;
            this.repaint();
            this.serviceRepaints();
        }
        
        if(c==edit && list.length>0){
            new EditStore(this);
        }
    }
}
