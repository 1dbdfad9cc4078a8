/*
 * Shows a scrollable help text over the cached background image and returns to the screen it was
 * opened from. The constructor makes itself current, so building the object is enough to show it.
 * Each paint lays out every heading and paragraph through one TextRenderer. The key handler only
 * asks that renderer to scroll and then repaints, so any scroll offset has to be kept by the
 * renderer and not here.
 */
package GarreTor;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class HelpScreen extends Canvas
    implements CommandListener {

    /**
     * Screen shown again when the back command fires; it is held from the constructor and never
     * rebuilt.
     */
    private TranslatorScreen previous;
    private Command backCommand;
    private TextRenderer helpPanel;
    private int width;
    private int height;

    public HelpScreen(TranslatorScreen main) {
        previous = main;
        // The size is read once at construction and reused by every later paint.
        width = getWidth();
        height = getHeight();

        backCommand = new Command("Trở về", Command.BACK, 0);
        addCommand(backCommand);
        helpPanel = new TextRenderer();
        setCommandListener(this);
        Main.display.setCurrent(this);

    }

    protected final void paint(Graphics g) {


        g.drawImage((Image) Main.cache.get("bg.png"), 0, 0, 0);


        // Bounds and graphics go to the renderer on every paint, before any text, because a
        // Graphics object is only valid during the paint call that receives it.
        helpPanel.setBounds(0, 0, width, height);
        helpPanel.setGraphics(g);

        g.setColor(0xAA4343);
        // Headings use mode 1 and SIZE_MEDIUM, and body text uses mode 0 and SIZE_SMALL. Colour is
        // set on g directly, so it applies to whatever the renderer draws next.
        helpPanel.skipLines(2);
        helpPanel.setMode(1);
        helpPanel.setFontSize(Font.SIZE_MEDIUM);
        helpPanel.drawText("Hướng dẫn");
        g.setColor(0x075406);
        helpPanel.skipLines(1);
        helpPanel.setMode(0);
        helpPanel.setFontSize(Font.SIZE_SMALL);
        helpPanel.drawText(" Bạn sử dụng các phím lên, xuống, sang phải, sang trái, hoặc các phím 2, 4, 6, 8 để di chuyển giữa các chức năng.");
        helpPanel.drawText(" Sử dụng phím ok, gọi, hoặc phím 8 để chọn vào menu chức năng.");
        helpPanel.skipLines(1);
        helpPanel.drawText(" Ứng dụng cần có RPGS để kết nối dữ liệu.");
        helpPanel.skipLines(1);
        helpPanel.setMode(1);
        helpPanel.drawText("Chọn ngôn ngữ");
        helpPanel.skipLines(1);
        helpPanel.setMode(0);
        helpPanel.drawText("Chọn menu dịch từ/dịch sang để lựa chọn ngôn ngữ cần dịch. Di chuyển và chọn ngôn ngữ của bạn");
        helpPanel.drawText("Nhập Nội dung");
        helpPanel.skipLines(1);
        helpPanel.setMode(0);
        helpPanel.drawText("Chọn nhập nội dung. và nhập nội dung sau đó chon ok. Đối với tiếng việt ban nên nhập tiếng việt có dấu, sẽ dịch chính sác hơn");
        helpPanel.drawText("Nghe văn bản dịch");
        helpPanel.skipLines(1);
        helpPanel.setMode(0);
        helpPanel.drawText("Chọn menu nghe để nghe văn bản dịch của bạn");
        helpPanel.drawText("Các ngôn ngữ");
        helpPanel.skipLines(1);
        helpPanel.setMode(0);
        helpPanel.drawText("Đối với tiếng trung hoặc tiếng nhật máy bạn phải hỗ trợ font thì mới có thể hiển thị được");
        helpPanel.skipLines(1);

        // Called only after the whole text has been laid out in this paint.
        helpPanel.drawScrollBar();

    }

    protected final void keyPressed(int keyCode) {

        // Unlisted keys fall through to the repaint with no scroll.
        switch (keyCode) {
            case -4:
            case -2:
            // Digits 8 and 6 join two negative codes for scrolling down, and digits 2 and 4 join
            // two others for scrolling up.
            case Canvas.KEY_NUM8:
            case Canvas.KEY_NUM6:
                helpPanel.scrollDown();
                break;

            case -3:
            case -1:
            case Canvas.KEY_NUM2:
            case Canvas.KEY_NUM4:
                helpPanel.scrollUp();
                break;
        }

        repaint();
    }

    /**
     * Only the back command is handled. It redisplays the saved screen as it was, so that screen
     * keeps its state.
     */
    public final void commandAction(Command c, Displayable s) {
        if (c == backCommand) {
            Main.display.setCurrent(previous);
        }
    }
}
