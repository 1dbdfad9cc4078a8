/*
 * Fetches an update notice on a background thread and shows its text items as a scrollable page.
 * The constructor starts the thread but does not make the screen current. run does that only after
 * the response element is stored, so paint normally sees a non-null response. A failed fetch shows
 * an error alert followed by a new TranslatorScreen instead. On the notice, back builds a new
 * TranslatorScreen, and select opens an update page through the platform and ends the MIDlet.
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

public final class NoticeScreen extends Canvas implements Runnable, CommandListener {

    private Command backCommand;
    private Command selectCommand;
    private String title = "Thông Báo";
    private TextRenderer textPanel;
    /**
     * Root element of the fetched reply. It stays null when the request throws.
     */
    private Element response;

    public NoticeScreen() {
        setTitle(title);
        backCommand = new Command("Trở về", Command.BACK, 0);
        selectCommand = new Command("Chọn", Command.OK, 0);
        addCommand(backCommand);
        addCommand(selectCommand);
        setCommandListener(this);
        textPanel = new TextRenderer();
        Thread thread = new Thread(this);
        thread.start();
    }

    public final void run() {
        // Errors from the request or from parsing are swallowed here, so the null check below is
        // what decides success.
        try {
            response = new TranslateClient().translate("module=update").getRootElement();
        } catch (Exception ex) {
        }
        if (response == null) {
            Alert alert = new Alert("Lỗi", "Không rõ kết nối", null, AlertType.ERROR);
            alert.setTimeout(2000);
            // As in Lib.error: the alert is current before the new screen's thread looks.
            Main.display.setCurrent(alert, Main.display.getCurrent());
            Main.display.setCurrent(alert, new TranslatorScreen());
            return;
        }
        // The screen is shown only after response is set, so paint can read it.
        Main.display.setCurrent(this);
    }

    protected final void paint(Graphics g) {
        try {
            g.drawImage((Image) Main.cache.get("bg.png"), 0, 0, 0);
            g.setColor(0);
            // The text area starts 5 pixels down. Bounds and graphics are handed over again on
            // every paint, before any drawing.
            textPanel.setBounds(0, 5, getWidth(), getHeight());
            textPanel.setGraphics(g);
            g.setColor(0xAA4343);
            textPanel.skipLines(2);
            textPanel.setMode(1);
            textPanel.setFontSize(Font.SIZE_MEDIUM);
            textPanel.drawText("Thông Báo");
            g.setColor(0x075406);
            textPanel.skipLines(1);
            textPanel.setMode(0);
            textPanel.setFontSize(Font.SIZE_SMALL);
            // Only items of type 4 are drawn. Each is parsed by Convert and followed by one
            // blank line.
            for (int i = 0; i < response.getChildCount(); i++) {
                if (response.getType(i) == 4) {
                    textPanel.drawText(new Convert(response.getElement(i).getText()).getUTF());
                    textPanel.skipLines(1);
                }

            }
            // The scroll bar is added only when the laid-out text ran past the bottom of the
            // canvas, and two blank lines come first.
            if (textPanel.getCursorY() > getHeight()) {
                textPanel.skipLines(2);
                textPanel.drawScrollBar();

            }
        } catch (Exception ex2) {
            // Any drawing error, including a null response, leaves this screen by constructing a
            // TranslatorScreen. The instance is discarded, so any effect comes from its
            // constructor.
            new TranslatorScreen();
        }
    }

    protected final void keyPressed(int keyCode) {

        // Only four negative codes scroll here; unlike HelpScreen, no digit keys are mapped.
        switch (keyCode) {

            case -4:
            case -2:
                textPanel.scrollDown();
                break;


            case -3:
            case -1:
                textPanel.scrollUp();
                break;
        }

        repaint();
    }

    public final void commandAction(Command c, Displayable s) {
        if (c == backCommand) {
            // The new instance is discarded, so any change of screen comes from the
            // TranslatorScreen constructor itself.
            new TranslatorScreen();
        }
        if (c == selectCommand) {

            try {
                // Select hands the update page to the platform and then exits the MIDlet. If the
                // request throws, the exit is skipped and the connection alert shows over the
                // screen.
                Main.instance.platformRequest("http://updates.example/Translate/update.php");
                Main.instance.notifyDestroyed();
            } catch (Exception ev) {
                Main.display.setCurrent(new Alert("Lỗi", "Không rõ kết nối", null, AlertType.ERROR), this);
            }
        }
    }
}
