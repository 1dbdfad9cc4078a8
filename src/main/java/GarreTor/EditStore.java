/*
 * Lets the user rewrite the selected BookStore entry in a text box of up to 100 characters. Ok
 * stores the text at the same index, re-reads the list and repaints the book screen before showing
 * it. Back returns without saving.
 */
package GarreTor;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

public class EditStore extends TextBox implements CommandListener{
    private Command ok;
    private Command back;
    private BookStore backup;
    
    public EditStore(BookStore backup){
        super("Sửa",null,100,TextField.ANY);
        this.backup=backup;
        ok=new Command("Chọn",Command.OK,0);
        this.addCommand(ok);
        back=new Command("Trở về",Command.BACK,0);
        this.addCommand(back);
        // Opens with the entry at backup.point, so backup.list must hold at least one entry;
        // BookStore opens this screen only when its list is not empty.
        this.setString(backup.list[backup.point]);
        this.setCommandListener(this);
        Main.display.setCurrent(this);
    }
    
    public void commandAction(Command c, Displayable d){
        if(c==back){
            Main.display.setCurrent(backup);
        }
        if(c==ok){
            backup.store.update(this.getString(),backup.point);
            backup.list=backup.store.getArray();
            backup.repaint();
            backup.serviceRepaints();
            Main.display.setCurrent(backup);
        }
    }
    
}
