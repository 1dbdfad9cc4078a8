package GarreTor;

import Streaming.Audio;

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
import ndt.Tools;

/**
 * Main screen: two language boxes, a text input, a swap icon and four menu icons. The field point
 * selects one of eight items (0-7), and hover(point) keeps the highlight and the caption under the
 * icons in step with it.
 */
public class Home extends Canvas implements Runnable, CommandListener {

    private final int COLOR = 0x270141; //màu theme
    private final int BOXPADDING = 5; //Khoảng cách từ chữ đến form`
    private final int PADDING = 3; //Khoảng cách giữa dòng
    private int w; //screen width
    private int h; //screen height
    private Font font; //font hiển thị chữ
    public Checkbox form; //form chưa từ ngữ
    public Checkbox to; //form chưa nội dung dịch
    public Textarea input;
    private int boxx; //tọa độ start của form từ ngữ
    private int wordh; //từ ngữ phần cao
    private int boxw; //từ ngữ phần rộng
    private int boxh; //ô từ ngữ phần chiều cao
    private int swapy; //tọa độ icon swap y
    private int swapx; //tọa độ icon swap x
    private int inputh; //chiều cao nội dung
    /**
     * Index of the selected item, 0-7. keyPressed keeps it in that range.
     */
    public int point = 0; //0: tu
    private int hoverX; //hiệu ứng hover vào
    private String menuname = ""; //@desc: tên hiệu ứng hover
    private Command ok;
    private Command exit;
    //Tuy chon lenh
    private Command ctrans;
    private Command clisten;
    private Command cstore;
    private Command chelp;
    private Command nhap;
    private Command swap;

    public Home() {

        w = getWidth();
        h = getHeight();

        setTitle("V-Translate");
        //Lenh
        ok = new Command("Chọn", Command.OK, 0);
        addCommand(ok);
        exit = new Command("Thoát", Command.BACK, 0);
        addCommand(exit);
        ctrans = new Command("Dịch", Command.ITEM, 0);
        addCommand(ctrans);
        clisten = new Command("Nghe", Command.ITEM, 1);
        addCommand(clisten);
        nhap = new Command("Nhập", Command.ITEM, 2);
        addCommand(nhap);
        swap = new Command("Hoán đổi", Command.ITEM, 3);
        addCommand(swap);
        cstore = new Command("Lưu trữ", Command.ITEM, 4);
        addCommand(cstore);
        chelp = new Command("Hướng dẫn", Command.ITEM, 5);
        addCommand(chelp);

        //
        //Size đối tượng page
        font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
        wordh = font.getHeight();
        boxw = font.stringWidth("Tây Ban Nha");
        boxh = wordh + PADDING;
        boxx = font.stringWidth("Sang: ") + BOXPADDING;
        form = new Checkbox("Tây Ban Nha", boxw, boxh);
        form.check("en", "Tiếng Anh");
        // Vertical position of the swap icon. For example, wordh 16 gives boxh 19, so 16 + 19 + 2
        // - 12 = 25.
        swapy = wordh + boxh + 2 - 12;
        // Puts the swap icon right of the language boxes; boxw is measured on the longest label,
        // "Tây Ban Nha".
        swapx = boxx + boxw + form.getRight() + 10; //10 là padding
        form.hover(true);
        menuname = "Tiếng được dịch";
        //
        to = new Checkbox("English", boxw, boxh); //cùng kích cỡ với form từ ngữ
        to.check("vi", "Tiếng Việt");
        // Input height is the screen minus the two box rows and the icon and caption rows. For
        // example, h 320 and wordh 16 (boxh 19) give 320 - 69 - 62 = 189.
        inputh = h - (wordh + 2 * boxh + 15) - (30 + 2 * wordh);
        //Form nhap noi dung
        input = new Textarea("", w - 20, inputh);
        //
        setCommandListener(this);
        // Started last, because run() shows this canvas and paint reads every field set above.
        new Thread(this).start();//Khởi tạo
    }

//------------------------------------------------------------------------------------------------------//
    public void run() {
        // Does the setCurrent here, so whoever builds a Home does not; an alert that is showing
        // (Lib.error) hands on to this Home when it times out.
        if (!(Main.display.getCurrent() instanceof Alert)) Main.display.setCurrent(this);
        try {
            // Repaints about every 100 ms. The loop only ends when something inside throws.
            while (true) {
                // Holds this object's monitor for the whole sleep and repaint.
                synchronized (this) {
                    Thread.sleep(100);
                    repaint();
                    serviceRepaints();
                    Tools.clearMemory();
                }
            }
        } catch (Exception ex) {
        }

    }

    protected void paint(Graphics g) {

        // One try covers the whole frame, so a failing draw skips everything drawn after it in
        // that frame.
        try {
            int y; //Tọa độ y
            // Key "bg.png" is the composed background built by Load.loadBg, not the resource file.
            g.drawImage((Image) Main.cache.get("bg.png"), 0, 0, Graphics.TOP | Graphics.LEFT);
            //Form tu ngu
            g.setFont(font); //set font cho text
            g.setColor(COLOR);
            //Form tu ngu
            y = wordh;
            //Text: Tu
            g.drawString("Từ   ", BOXPADDING, y, Graphics.TOP | Graphics.LEFT);
            g.drawImage((Image) Main.cache.get(form), boxx, y, Graphics.TOP | Graphics.LEFT); //đặt form từ ngữ
            //Form noi dung
            y = y + boxh + 5;
            g.drawString("Sang ", BOXPADDING, y, Graphics.TOP | Graphics.LEFT);
            g.drawImage((Image) Main.cache.get(to), boxx, y, Graphics.TOP | Graphics.LEFT); //đặt form nội dung
            //nhap noi dung
            y = y + boxh + 5;
            g.drawImage((Image) Main.cache.get(input), 10, y, Graphics.TOP | Graphics.LEFT);
            y = y + inputh + 10;
            //icon
            //prew buton
            if (point == 1) { //@Neu ngay swap
                g.drawImage((Image) Main.cache.get("Media/hover.png"), swapx - 5, swapy - 5, Graphics.TOP | Graphics.LEFT);
            }
            //prew buton sub

            if (point == 4 || point == 5 || point == 6 || point == 7) {
                // hoverX is the x of the selected menu icon minus 5, and y - 5 lifts the hover
                // frame by the same amount.
                g.drawImage((Image) Main.cache.get("Media/hover.png"), hoverX, y - 5, Graphics.TOP | Graphics.LEFT);
            }
            //Cac nut
            g.drawImage((Image) Main.cache.get("Media/swap.png"), swapx, swapy, Graphics.TOP | Graphics.LEFT); //swap icon
            //Menu
            g.drawImage((Image) Main.cache.get("Media/translate.png"), 15, y, Graphics.TOP | Graphics.LEFT);
            // Menu icons are spaced 40 px apart starting at x 15. The hoverX values in hover()
            // depend on this spacing.
            g.drawImage((Image) Main.cache.get("Media/listen.png"), 15 + 40, y, Graphics.TOP | Graphics.LEFT);
            g.drawImage((Image) Main.cache.get("Media/history.png"), 15 + 80, y, Graphics.TOP | Graphics.LEFT);
            g.drawImage((Image) Main.cache.get("Media/setting.png"), 15 + 120, y, Graphics.TOP | Graphics.LEFT);
            //prew text
            y = y + wordh + 5;
            g.drawString(menuname, ((w - font.stringWidth(menuname)) / 2) + 5, y, Graphics.TOP | Graphics.LEFT); //không hiểu sao lại lệch 5 pixel
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Acts on a menu index from the same 0-7 numbering as point.
     */
    public void enter(int menu) {
        switch (menu) {
            case 0: //@desc: xu ly chon form
                new Menu(this);
                break;
            case 1: //@desc: hoan doi
                //Doi form
                String item = form.item;
                String value = form.value;
                form.check(to.item, to.value);
                to.check(item, value);
                break;
            case 2: //@desc: noi dung dich
                new Menu(this);
                break;
            case 3: //@desc: xu ly chon nội dung
                new Textbox(this);
                break;
            case 4: //xu ly nut dich nhap
                try {
                    // An empty text shows an alert for one second and returns to this screen. An
                    // exception from the read shows the same alert.
                    if(!input.getText().equals("")){
                        new View(this);
                    } else{
                        Alert al = new Alert("Lỗi","Chưa nhập nội dung", null,
                            AlertType.ERROR);
                        al.setTimeout(1000);
                        Main.display.setCurrent(al, this);
                    }
                   
                } catch (Exception ex) {
                    Alert al = new Alert("Lỗi","Chưa nhập nội dung", null,
                            AlertType.ERROR);
                        al.setTimeout(1000);
                        Main.display.setCurrent(al, this);
                }
                break;
            case 5: //@decs: xu ly nut nghe
                try {
                    // The translation is fetched again each time Nghe is pressed. A failure in the
                    // fetch or the conversion shows the connection alert for two seconds.
                    String trans=Translate.translate(input.getText(), form.item, to.item);
                    trans=new Convert(trans).getUTF();
                    new Audio(new Convert(trans).split(),to.item);
                } catch (Exception ex) {
                    Alert al = new Alert("Lỗi","Không rõ kết nối", null, AlertType.ERROR);
                    al.setTimeout(2000);
                    Main.display.setCurrent(al, this);
                }
                break;
            case 6://@decs: xu ly nut luu tru
                new BookStore(this);
                break;
            case 7://@decs: xu ly nut tro giup
                new Help(this);
                break;
        }
    }

    public void hover(int menu) {
        switch (menu) {
            case 0: //Menu tu
                form.hover(true);
                menuname = "Tiếng được dịch"; //@desc: hiệu ứng hover
                break;
            case 1: //Hoan doi
                form.hover(false);
                to.hover(false);
                input.hover(false);
                menuname = "Hoán Đổi"; //@desc: hiệu ứng hover
                break;
            case 2: //Menu noi dung
                to.hover(true);
                input.hover(false); //@desc: hủy ô nhập nội dung
                menuname = "Tiếng dịch sang"; //@desc: hiệu ứng hover
                break;
            case 3: //Menu noi dung
                to.hover(false);
                input.hover(true);
                menuname = "Nội dung"; //@desc: hiệu ứng hover
                break;
            case 4:
                input.hover(false);
                // 10, 50, 90 and 130 are the icon x values 15, 55, 95 and 135 minus 5.
                hoverX = 10;//tọa độ left cho lenh dich
                menuname = "Dịch"; //@desc: hiệu ứng hover
                break;
            case 5: //@desc: nghe noi dung
                hoverX = 50;//tọa độ left cho lenh nghe
                menuname = "Nghe bản dịch"; //@desc: hiệu ứng hover
                break;
            case 6:
                hoverX = 90;
                menuname = "Lưu trữ"; //@desc: hiệu ứng hover
                break;
            case 7:
                hoverX = 130;
                menuname = "Trợ giúp"; //@desc: hiệu ứng hover
                break;
        }
    }

    protected void keyPressed(int keyCode) {
        switch (keyCode) {
            // KEY_NUM5 and the codes -10 and -5 all act on the current item.
            case KEY_NUM5:
            case -10: //@enter
            case -5: //@enter
                enter(point);
                break;
            case KEY_NUM6:
            case KEY_NUM8:
            case -4:
            case -2:
                // Moving forward wraps from 7 back to 0.
                point++;
                if (point > 7) { //Neu sub
                    point = 0;
                }
                break;
            case -3:
            case -1:
            case KEY_NUM2:
            case KEY_NUM4:
                // Moving back stops at 0 and does not wrap.
                point--;
                if (point < 0) { //Neu len
                    point = 0;
                }
                break;
        }
        // Runs after every key, including keys not handled above, so the highlight always matches
        // point.
        hover(point);
    }

    public void commandAction(Command c, Displayable d) {
        if (c == ok) {
            enter(point);
        }
        if (c == exit) {
            Main.instance.notifyDestroyed();
        }
        if (c == ctrans) {
            enter(4);
        }
        if (c == clisten) {
            // point and hover are set first so the highlight and caption move to the item being
            // run, after hover(1) clears the three boxes. The Nhập command below does the same.
            hover(1);
            point = 5;
            hover(5);
            enter(5);
        }
        if (c == cstore) {
            enter(6);
        }
        if (c == nhap) {
            hover(1);
            point = 3;
            hover(3);
            enter(3);
        }
        if (c == swap) {
            enter(1);
        }
        if (c == chelp) {
            enter(7);
        }
    }
}
