/*
 * Shows usage instructions on a canvas over the cached bg.png background, laid out through an Html
 * helper. paint lays out the headings and body text each time it runs. keyPressed moves the Html
 * scroll bar up or down and then asks for a repaint. Back returns to the Home screen passed in.
 */
package GarreTor;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Help extends Canvas implements CommandListener{
    /* Command, component */
    private Home backup;
    private Command ok;
    private Command back;
    private Html html;
    
    /*value*/
    private int w;
    private int h;
    /**
     * The Home is kept only so that back can show it again; w and h are read once, at
     * construction.
     */
    public Help(Home home){
        backup=home;
        w=this.getWidth();
        h=this.getHeight();
        back=new Command("Trở về",Command.BACK,0);
        this.addCommand(back);
        
        /*html*/
        html=new Html();
        this.setCommandListener(this);
        Main.display.setCurrent(this);
        
    }
    
    protected void paint(Graphics g){
        /* background */
        g.drawImage((Image)Main.cache.get("bg.png"),0,0,0);
        
        // The layout restarts on every paint with the whole canvas as its area, so the page is
        // laid out again on each repaint.
        html.setLayer(0,0,w,h);
        html.start(g);
        
        // Colours are set on g directly between blocks; align 1 is used for heading lines and
        // align 0 for body text.
        g.setColor(0xaa4343);
        html.br(2);
        html.align(1);
        // Heading size before the body text switches to the small size.
        html.size(Font.SIZE_MEDIUM);
        html.text("Hướng dẫn");
        
        g.setColor(0x075406);
        html.br(1);
        html.align(0);
        html.size(Font.SIZE_SMALL);
        html.text(" Bạn sử dụng các phím lên, xuống, sang phải, sang trái, hoặc các phím 2, 4, 6, 8 để di chuyển giữa các chức năng.");
        html.text(" Sử dụng phím ok, gọi, hoặc phím 8 để chọn vào menu chức năng.");html.br(1);
        html.text(" Ứng dụng cần có RPGS để kết nối dữ liệu.");html.br(1);
        
        html.align(1);html.text("Chọn ngôn ngữ");html.br(1);
        html.align(0);html.text("Chọn menu dịch từ/dịch sang để lựa chọn ngôn ngữ cần dịch. Di chuyển và chọn ngôn ngữ của bạn");
        
        html.text("Nhập Nội dung");html.br(1);
        html.align(0);html.text("Chọn nhập nội dung. và nhập nội dung sau đó chon ok. Đối với tiếng việt ban nên nhập tiếng việt có dấu, sẽ dịch chính sác hơn");
        
        html.text("Nghe văn bản dịch");html.br(1);
        html.align(0);html.text("Chọn menu nghe để nghe văn bản dịch của bạn");
        
        html.text("Các ngôn ngữ");html.br(1);
        html.align(0);html.text("Đối với tiếng trung hoặc tiếng nhật máy bạn phải hỗ trợ font thì mới có thể hiển thị được");html.br(1);
        // barShow is called once, after every text line has been added.
        html.barShow();
    }
    
    /**
     * Negative codes are grouped with number keys 2, 4, 6 and 8; any other key falls to default
     * and only triggers the repaint.
     */
    protected void keyPressed(int key){
        switch(key){
            // This group scrolls toward the bottom.
            case -4:
            case -2:
            case KEY_NUM6:
            case KEY_NUM8:
                html.barBottom();
                break;
            // This group scrolls toward the top.
            case -3:
            case -1:
            case KEY_NUM2:
            case KEY_NUM4: 
                html.barTop();
                break;
            default:
        }
        repaint();
    }
    /**
     * Back is the only command added in the constructor, so it is the one command handled here.
     */
    public void commandAction(Command c, Displayable d){
        if(c==back){
              Main.display.setCurrent(backup);
        }
    }


    
}
