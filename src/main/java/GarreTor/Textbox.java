/*
 * Opens a text editor seeded with the text of Home's input and shows it at once. Chọn copies the
 * edited string into backup.input and returns to Home; Trở về returns without copying.
 */
package GarreTor;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

public class Textbox extends TextBox implements CommandListener{
    private Command ok,back;
    private Home backup;
    public Textbox(Home backup){
        // The editor accepts at most 160 characters of any kind.
        super("Nhập Nội Dung", null,160, TextField.ANY);
        this.backup = backup;
        setString(backup.input.getText());
        ok = new Command("Chọn",Command.OK,0);
        addCommand(ok);
        back = new Command("Trở về",Command.BACK,0);
        addCommand(back);
        setCommandListener(this);
        Main.display.setCurrent(this);
    }
    public void commandAction(Command c,Displayable d) {
        if(c == back)Main.display.setCurrent(backup);
        if(c == ok){
            backup.input.setText(getString());
            Main.display.setCurrent(backup);
        }
    }
}
