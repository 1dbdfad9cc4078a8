/*
 * Main translator screen with a source and a target language box, a text input box, a swap icon
 * and four action icons, all painted from images in Main.cache. selectedIndex walks 0 to 7 over
 * them: 0 source, 1 swap, 2 target, 3 input, then 4 to 7 translate, listen, saved words and help.
 * keyPressed moves the index, updateSelection redraws highlights and the status line, and
 * runAction performs the selected item. A thread started by the constructor repaints every 100 ms,
 * so changes to cached images show up without explicit repaints.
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

import Streaming.Audio;
import ndt.Convert;

public final class TranslatorScreen extends Canvas implements Runnable, CommandListener {

    public TranslatorScreen() {
        screenWidth = getWidth();
        screenHeight = getHeight();

        setTitle("V-Translate");

        selectCommand = new Command("Chọn", Command.SCREEN, 0);
        addCommand(selectCommand);
        exitCommand = new Command("Thoát", Command.BACK, 0);
        addCommand(exitCommand);
        translateCommand = new Command("Dịch", Command.ITEM, 0);
        addCommand(translateCommand);
        listenCommand = new Command("Nghe", Command.ITEM, 1);
        addCommand(listenCommand);
        inputCommand = new Command("Nhập", Command.ITEM, 2);
        addCommand(inputCommand);
        swapCommand = new Command("Hoán đổi", Command.ITEM, 3);
        addCommand(swapCommand);
        saveCommand = new Command("Lưu trữ", Command.ITEM, 4);
        addCommand(saveCommand);
        helpCommand = new Command("Hướng dẫn", Command.ITEM, 5);
        addCommand(helpCommand);

        font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
        fontHeight = font.getHeight();
        // Box width is the width of this label in the medium font; the boxes themselves draw their
        // text in the small font.
        String longestItem = "Tây Ban Nha";
        itemWidth = font.stringWidth(longestItem);

        itemHeight = fontHeight + 3;
        // Boxes start after the width of the row caption plus 5 pixels; the captions are drawn at
        // x = 5.
        contentX = font.stringWidth("Sang: ") + 5;

        // Each box is built with one label and relabelled at once; setLanguage erases using the
        // width of the label it replaces.
        sourceItem = new OptionItem("Tây Ban Nha", itemWidth, itemHeight);
        sourceItem.setLanguage("en", "Tiếng Anh");
        // The source box top is at fontHeight and the target box top at fontHeight + itemHeight +
        // 5, so this puts the swap icon's top 12 pixels above a line between them. Its x is 10
        // pixels right of the boxes, which are itemWidth + 13 wide.
        swapY = fontHeight + itemHeight + 2 - 12;
        swapX = contentX + itemWidth + 13 + 10;

        sourceItem.setHighlighted(true);
        statusText = "Tiếng được dịch";

        targetItem = new OptionItem("English", itemWidth, itemHeight);
        targetItem.setLanguage("vi", "Tiếng Việt");

        // Leaves room above for the caption offset, two boxes and their gaps, and below for the
        // icon row and status line. E.g. height 320, fontHeight 20, itemHeight 23 give 320 - 81 -
        // 70 = 169, so the input box spans 76 to 245, the icons start at 255 and the status line
        // at 280.
        inputAreaHeight = screenHeight - (fontHeight + 2 * itemHeight + 15) - (30 + 2 * fontHeight);
        inputItem = new RoundedInputBox(null, screenWidth - 20, inputAreaHeight);
        setCommandListener(this);
        new Thread(this).start();
    }

    public final void run() {
        // An alert that is showing (NoticeScreen.run) hands on to this screen when it times out.
        if (!(Main.display.getCurrent() instanceof Alert))
            Main.display.setCurrent(this);
        try {
            while (true) {
                // Each pass repaints and collects garbage under this object's lock; the loop ends
                // only when an exception, such as an interrupt, escapes.
                synchronized (this) {
                    Thread.sleep(100);
                    repaint();
                    serviceRepaints();
                    System.gc();
                }
            }
        } catch (Exception exc) {
        }
    }

    protected final void paint(Graphics g) {
        try {
            // Drawing the composed background first covers the previous frame.
            g.drawImage((Image) Main.cache.get("bg.png"), 0, 0, 0);
            g.setFont(font);
            g.setColor(0x270141);

            int headerY = fontHeight;

            // Source list box
            g.drawString("Từ   ", 5, headerY, 0);
            g.drawImage((Image) Main.cache.get(sourceItem), contentX, headerY, 0);

            headerY += itemHeight + 5;
            // Target list box
            g.drawString("Sang ", 5, headerY, 0);
            g.drawImage((Image) Main.cache.get(targetItem), contentX, headerY, 0);

            // Input box
            headerY += itemHeight + 5;
            g.drawImage((Image) Main.cache.get(inputItem), 10, headerY, 0);

            headerY += inputAreaHeight + 10;

            // The hover image is drawn before the icons so it sits behind them, 5 pixels up and
            // left. actionX is 5 pixels left of the selected action icon's x.
            if (selectedIndex == 1)
                g.drawImage((Image) Main.cache.get("Media/hover.png"), swapX - 5, swapY - 5, 0);
            if (selectedIndex == 4 || selectedIndex == 5 || selectedIndex == 6 || selectedIndex == 7)
                g.drawImage((Image) Main.cache.get("Media/hover.png"), actionX, headerY - 5, 0);

            g.drawImage((Image) Main.cache.get("Media/swap.png"), swapX, swapY, 0);

            g.drawImage((Image) Main.cache.get("Media/translate.png"), 15, headerY, 0);
            g.drawImage((Image) Main.cache.get("Media/listen.png"), 55, headerY, 0);
            g.drawImage((Image) Main.cache.get("Media/history.png"), 95, headerY, 0);
            g.drawImage((Image) Main.cache.get("Media/setting.png"), 135, headerY, 0);

            // The status line sits one font height plus 5 pixels below the icon row and is centred
            // on the screen, then shifted 5 pixels right.
            headerY += fontHeight + 5;

            // Status
            g.drawString(statusText, ((screenWidth - font.stringWidth(statusText)) / 2) + 5, headerY, 0);
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    private void runAction(int actionIndex) {
        switch (actionIndex) {
            case 0:
                // Indices 0 and 2 open the same picker; selectedIndex still holds 0 or 2 while it
                // is built.
                new LanguagePickerScreen(this);
                break;
            case 1: // Swap items
                // Both source values are saved first because setLanguage overwrites label and
                // langCode. E.g. en/Tiếng Anh and vi/Tiếng Việt end up exchanged.
                String sourceCode = sourceItem.langCode;
                String sourceLabel = sourceItem.label;
                sourceItem.setLanguage(targetItem.langCode, targetItem.label);
                targetItem.setLanguage(sourceCode, sourceLabel);
                break;
            case 2:
                new LanguagePickerScreen(this);
                break;
            case 3:
                new ContentInputScreen(this);
                break;
            case 4:
                try {
                    // getText is null until text has been entered, so this throws, and the catch
                    // below shows the same empty-content alert.
                    if (inputItem.getText().equals("")) {
                        Alert emptyAlert = new Alert("Lỗi", "Chưa nhập nội dung", null, AlertType.ERROR);
                        emptyAlert.setTimeout(1000);
                        Main.display.setCurrent(emptyAlert, this);
                    } else
                        new TranslateCanvas(this);
                } catch (Exception exc) {
                    Alert alert = new Alert("Lỗi", "Chưa nhập nội dung", null, AlertType.ERROR);
                    alert.setTimeout(1000);
                    Main.display.setCurrent(alert, this);
                }
                break;
            case 5:
                try {
                    // A failure in the request or parsing shows the connection alert for two
                    // seconds.
                    String result = Translate.translate(inputItem.getText(), sourceItem.langCode, targetItem.langCode);
                    String translation = new Convert(result).getUTF();
                    // The translated text is converted, split and passed with the target language
                    // code to Audio.
                    new Audio(new Convert(translation).split(), targetItem.langCode);
                } catch (Exception exc) {
                    Alert alert = new Alert("Lỗi", "Không rõ kết nối", null, AlertType.ERROR);
                    alert.setTimeout(2000);
                    Main.display.setCurrent(alert, this);
                }
                break;
            case 6:
                new SavedWordsCanvas(this);
                break;
            case 7:
                new HelpScreen(this);
                break;
        }
    }

    private void updateSelection(int newSelectedIndex) {
        // Each case highlights its own box, where there is one, and clears any box a one-step move
        // could have left highlighted. Case 1 clears all three boxes because the swap icon sits
        // between them. Cases 4 to 7 set actionX for the hover image in paint.
        switch (newSelectedIndex) {
            case 0:
                sourceItem.setHighlighted(true);
                statusText = "Tiếng được dịch";
                break;
            case 1:
                sourceItem.setHighlighted(false);
                targetItem.setHighlighted(false);
                inputItem.setHighlighted(false);
                statusText = "Hoán Đổi";
                break;
            case 2:
                targetItem.setHighlighted(true);
                inputItem.setHighlighted(false);
                statusText = "Tiếng dịch sang";
                break;
            case 3:
                targetItem.setHighlighted(false);
                inputItem.setHighlighted(true);
                statusText = "Nội dung";
                break;
            case 4:
                inputItem.setHighlighted(false);
                actionX = 10;
                statusText = "Dịch";
                break;
            case 5:
                actionX = 50;
                statusText = "Nghe bản dịch";
                break;
            case 6:
                actionX = 90;
                statusText = "Lưu trữ";
                break;
            case 7:
                actionX = 130;
                statusText = "Trợ giúp";
                break;
        }
    }

    protected final void keyPressed(int key) {
        // The negative codes are device key codes grouped with the number keys. 5 runs the
        // selected item, 2 and 4 move back, and 6 and 8 move forward.
        switch (key) {
            case -10:
            case -5:
            case Canvas.KEY_NUM5:
                runAction(selectedIndex);
                break;
            case -3:
            case -1:
            case Canvas.KEY_NUM2:
            case Canvas.KEY_NUM4:
                selectedIndex--;
                // Moving back stops at 0, while moving forward wraps 7 to 0; e.g. pressing 6 on
                // the help icon selects the source box again.
                if (selectedIndex < 0)
                    selectedIndex = 0;
                break;
            case -4:
            case -2:
            case Canvas.KEY_NUM6:
            case Canvas.KEY_NUM8:
                selectedIndex++;
                if (selectedIndex > 7)
                    selectedIndex = 0;
                break;
        }
        // Runs for every key, including keys that change nothing, so the current item's highlight
        // and status are refreshed each time.
        updateSelection(selectedIndex);
    }

    public final void commandAction(Command cmd, Displayable d) {
        if (cmd == selectCommand)
            runAction(selectedIndex);
        // notifyDestroyed ends the MIDlet without calling destroyApp.
        if (cmd == exitCommand)
            Main.instance.notifyDestroyed();
        if (cmd == translateCommand)
            runAction(4);
        if (cmd == listenCommand) {
            // Selects that item and updates its highlight and status first, after
            // updateSelection(1) clears the three boxes. The input command below does the same.
            updateSelection(1);
            selectedIndex = 5;
            updateSelection(5);
            runAction(5);
        }
        if (cmd == saveCommand)
            runAction(6);
        if (cmd == inputCommand) {
            updateSelection(1);
            selectedIndex = 3;
            updateSelection(3);
            runAction(3);
        }
        if (cmd == swapCommand)
            runAction(1);
        if (cmd == helpCommand)
            runAction(7);
    }

    /**
     * Public so other screens, such as ContentInputScreen, can reach them.
     */
    public OptionItem sourceItem, targetItem;
    public RoundedInputBox inputItem;
    /**
     * Stays between 0 and 7 after keyPressed; the listen and input commands set it to 5 or 3
     * directly.
     */
    public int selectedIndex = 0;

    private int screenWidth, screenHeight;
    private Font font;
    private int fontHeight;
    private int contentX;

    /**
     * actionX is set only when an action icon is selected and is read only for indices 4 to 7.
     */
    private int swapX, swapY, actionX;
    private int itemWidth, itemHeight;
    private int inputAreaHeight;

    private String statusText = "";

    // Command objects
    private Command selectCommand, exitCommand, translateCommand, listenCommand, saveCommand, helpCommand;
    private Command inputCommand, swapCommand;
}
