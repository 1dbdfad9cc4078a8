package GarreTor;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

public class Edit extends TextBox implements CommandListener{
    private String text; 
    private Command ok;
    
    public Edit(){
        // Input is limited to 1024 characters of any kind.
        super("Nhập Văn Bản","",1024,TextField.ANY);
        ok=new Command("Dịch",Command.OK,0);
        this.addCommand(ok);
        this.setCommandListener(this);
        Main.display.setCurrent(this);
    }
    
    public void commandAction(Command c, Displayable d){
        if(c==ok){
            // Each ok constructs a new Home, with the entered text in its input box, instead of
            // returning to an earlier one.
            new Home().input.setText(getString());
        }
    }
}
