/*
 * Lets the user pick one of six languages from a list drawn on a canvas, then writes the choice
 * into the main screen's source or target item. The constructor shows the screen at once. Key
 * presses move selectedIndex, which paint uses to place the highlight bar, and a select key goes
 * into commandAction just like the soft command. commandAction maps the index to a language code
 * and a display name. It then picks which slot to update from the main screen's own selectedIndex
 * and switches back to that screen.
 */
package GarreTor;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class LanguagePickerScreen extends Canvas
    implements CommandListener {

    private Font font;
    /**
     * Row pitch: the font height plus 10 pixels.
     */
    private int itemHeight;
    /**
     * Vertical nudge added to each flag image within its row.
     */
    private int iconOffset;
    /**
     * Highlighted row, from 0 to 5, starting at 0. It matches the drawing order in paint and the
     * cases in commandAction.
     */
    private int selectedIndex;
    private Command selectCommand;
    private Command backCommand;
    private TranslatorScreen mainMenu;

    public LanguagePickerScreen(TranslatorScreen menu) {

        mainMenu = menu;
        setTitle("Dịch từ");
        selectCommand = new Command("Chọn", Command.OK, 0);
        addCommand(selectCommand);
        backCommand = new Command("Trở về", Command.BACK, 0);
        addCommand(backCommand);
        font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
        itemHeight = font.getHeight() + 10;
        // Half of how far itemHeight exceeds 25, truncated toward zero. A font height of 21 gives
        // itemHeight 31 and offset 3, and 16 gives 26 and 0. A font shorter than 15 gives zero or
        // less, for example 12 gives 22 and -1.
        iconOffset = (itemHeight - 25) / 2;
        setCommandListener(this);
        Main.display.setCurrent(this);

    }

    protected final void paint(Graphics g) {


        g.drawImage((Image) Main.cache.get("bg.png"), 0, 0, 0);


        g.setColor(0xDAC0F1);
        // The bar starts 5 pixels above its row's text. With itemHeight 26 and index 2, it covers
        // y 57 to 82 while that row's text starts at y 62.
        g.fillRect(0, selectedIndex * itemHeight + 5, getWidth(), itemHeight);
        g.setFont(font);
        // Row k puts its flag at x 5, y k*itemHeight+10+iconOffset, and its label at x 30, y
        // k*itemHeight+10. The row order here must match the index cases in commandAction.
        g.setColor(0x2D0465);

        //Anh ===========
        g.drawImage((Image) Main.cache.get("Media/english.png"), 5, 10 + iconOffset, 0);
        g.drawString("Tiếng Anh", 30, 10, 0);
        //Việt ==========
        g.drawImage((Image) Main.cache.get("Media/vietnamme.png"), 5, itemHeight + 10 + iconOffset, 0);
        g.drawString("Tiếng Việt", 30, itemHeight + 10, 0);

        //Trung ==========
        g.drawImage((Image) Main.cache.get("Media/china.png"), 5, 2 * itemHeight + 10 + iconOffset, 0);
        g.drawString("Tiếng Trung", 30, 2 * itemHeight + 10, 0);

        //Đức ==========
        g.drawImage((Image) Main.cache.get("Media/germany.png"), 5, 3 * itemHeight + 10 + iconOffset, 0);
        g.drawString("Tiếng Đức", 30, 3 * itemHeight + 10, 0);

        //Pháp ==========
        g.drawImage((Image) Main.cache.get("Media/france.png"), 5, 4 * itemHeight + 10 + iconOffset, 0);
        g.drawString("Tiếng Pháp", 30, 4 * itemHeight + 10, 0);

        //Nhật ==========
        g.drawImage((Image) Main.cache.get("Media/japan.png"), 5, 5 * itemHeight + 10 + iconOffset, 0);
        g.drawString("Tiếng Nhật", 30, 5 * itemHeight + 10, 0);

    }

    protected final void keyPressed(int keyCode) {

        switch (keyCode) {
            case Canvas.KEY_NUM8:
            case Canvas.KEY_NUM6:
            case -4:
            case -2:

                // Moving down past the last row (index 5) wraps back to the first.
                selectedIndex++;

                if (selectedIndex > 5) {
                    selectedIndex = 0;
                }

                break;

            case Canvas.KEY_NUM2:
            case Canvas.KEY_NUM4:
            case -3:
            case -1:

                // Moving up stops at the first row instead of wrapping.
                selectedIndex--;

                if (selectedIndex < 0) {
                    selectedIndex = 0;
                }

                break;

            // Together with -5 and -10, digit key 5 acts like the Select command.
            case Canvas.KEY_NUM5:
            case -5:
            case -10:

                // Passing selectCommand sends the key through the same path as the soft command.
                commandAction(selectCommand, this);
                break;
        }

        repaint();
    }

    public final void commandAction(Command c, Displayable s) {
        // Both stay empty only if selectedIndex falls outside 0 to 5, which the key handler never
        // produces.
        String toLanguage = "";
        String toDisplay = "";



        if (c == selectCommand) {
            switch (selectedIndex) {
                case 0:
                    toLanguage = "en";
                    toDisplay = "Tiếng Anh";
                    break;

                case 1:
                    toLanguage = "vi";
                    toDisplay = "Tiếng Việt";
                    break;

                case 2:
                    toLanguage = "zh";
                    toDisplay = "Tiếng Trung";
                    break;

                case 3:
                    toLanguage = "de";
                    toDisplay = "Tiếng Đức";
                    break;

                case 4:
                    toLanguage = "fr";
                    toDisplay = "Tiếng Pháp";
                    break;
                case 5:
                    toLanguage = "ja";
                    toDisplay = "Tiếng Nhật";
                default:
                    break;
            }


            // The main screen's index decides the slot: 0 sets the source language and 2 sets the
            // target. Any other value leaves both unchanged but still returns to the main screen.
            if (mainMenu.selectedIndex == 0) {
                mainMenu.sourceItem.setLanguage(toLanguage, toDisplay);
            }

            if (mainMenu.selectedIndex == 2) {

                mainMenu.targetItem.setLanguage(toLanguage, toDisplay);
            }

            Main.display.setCurrent(mainMenu);
        }

        // Back returns without changing either language.
        if (c == backCommand) {

            Main.display.setCurrent(mainMenu);
        }
    }
}
