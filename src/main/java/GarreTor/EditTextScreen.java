/*
 * Text box, up to 100 characters, for changing one saved entry of a SavedWordsCanvas. It opens on
 * the entry at the canvas's selectedIndex and shows itself on construction. OK writes the text to
 * that record position, reloads the canvas's word array and repaints before returning. Back
 * returns with nothing written.
 */
package GarreTor;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

public final class EditTextScreen extends TextBox implements CommandListener {
    public EditTextScreen(SavedWordsCanvas parent) {
        super("Sửa", null, 100, TextField.ANY);
        this.parent = parent;

        okCommand = new Command("Chọn", Command.SCREEN, 0);
        addCommand(okCommand);
        backCommand = new Command("Trở về", Command.BACK, 0);
        addCommand(backCommand);

        setString(parent.words[parent.selectedIndex]);
        setCommandListener(this);

        Main.display.setCurrent(this);
    }

    public final void commandAction(Command cmd, Displayable d) {
        if (cmd == backCommand)
            Main.display.setCurrent(parent);
        if (cmd == okCommand) {
            parent.store.updateRecord(getString(), parent.selectedIndex);
            // Reloads so the array matches the store, then forces the paint to finish before the
            // canvas is shown again.
            parent.words = parent.store.getRecords();
            parent.repaint();
            parent.serviceRepaints();
            Main.display.setCurrent(parent);
        }
    }


    private Command okCommand, backCommand;
    private SavedWordsCanvas parent;
}
