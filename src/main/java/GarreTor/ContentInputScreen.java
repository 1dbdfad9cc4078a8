/*
 * Full-screen text box for typing the translator's source text, up to 160 characters. The
 * constructor fills it from the parent's input box and shows itself at once. OK copies the typed
 * text back into that box and Back discards it; both return to the parent screen.
 */
package GarreTor;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

public final class ContentInputScreen extends TextBox implements CommandListener {
    public ContentInputScreen(TranslatorScreen parent) {
        super("Nhập Nội Dung", null, 160, TextField.ANY);
        this.parent = parent;

        // Before any text is entered the input box holds null, which a TextBox shows as empty.
        setString(this.parent.inputItem.getText());

        okCommand = new Command("Chọn", Command.SCREEN, 0);
        addCommand(okCommand);
        backCommand = new Command("Trở về", Command.BACK, 0);
        addCommand(backCommand);

        setCommandListener(this);

        Main.display.setCurrent(this);
    }

    public final void commandAction(Command cmd, Displayable d) {
        if (cmd == backCommand)
            Main.display.setCurrent(parent);
        if (cmd == okCommand) {
            parent.inputItem.setText(getString());
            Main.display.setCurrent(parent);
        }
    }

    private Command okCommand, backCommand;
    private TranslatorScreen parent;
}
