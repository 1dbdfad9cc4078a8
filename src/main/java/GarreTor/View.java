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

public class View extends Canvas implements CommandListener{
	private final int COLOR = 0x280570;
	private Home backup;
    //Đối tượng hiển thị
    private Font font;
    //Kích thước vị trí hiển thị
    private int w,h,hto,hfrom,y;
    private String translate;
    private int word;
    //Khai báo đối tượng Command dạng lệnh
    private Command	ok,back,clisten,cnew,cold,csave;
	// Hover
	private int hoverX;
	private int point;
	private String menuname;
	/**
	 * khởi tạo
	 */
	public View(Home home) {
		backup = home;
		this.setTitle("V-Translate");
		// Kích thước màn hình
		w   = this.getWidth();
		h   = this.getHeight();
		// Cấu hình font
		font 	= Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		word = font.getHeight();
		hto  = word*3;
		// Leaves room below the text box for the icon row and its label, 3 font lines plus 32 px.
		// With h=320 and word=14, hfrom is 246 and y is 267.
		hfrom = (h-word-25-2*word-7);
		y = hfrom+word+7;
		//Khai báo và cấu hình đối tượng Command cho sự kiện chọn mục
		ok		=	new Command("Chọn",Command.OK,0);
		this.addCommand(ok);
		//Khai báo và cấu hình đối tượng Command cho sự kiện trở về
		back	=	new Command("Trở về",Command.BACK,0);
		this.addCommand(back);
		//Khai báo và cấu hình đối tượng Command
		clisten	=	new Command("Nghe",Command.ITEM,0);
		this.addCommand(clisten);
		//Khai báo và cấu hình đối tượng Command
		cnew	=	new Command("Bản dịch",Command.ITEM,1);
		this.addCommand(cnew);
		//Khai báo và cấu hình đối tượng Command
		cold	=	new Command("Bản gốc",Command.ITEM,2);
		this.addCommand(cold);
		//Khai báo và cấu hình đối tượng Command
		csave	=	new Command("Lưu",Command.ITEM,3);
		this.addCommand(csave);
		translate = "Lỗi";
		try {
			translate = Translate.translate(backup.input.getText(), backup.form.item, backup.to.item);
			translate = new Convert(translate).getUTF();
		} catch(Exception ex){
			translate  = "Lỗi";
		}
		// paint reads this cached image, so it must exist before the canvas is shown.
		viewTranslate(translate,w-20,hfrom);
		//Thiết lập đối tượng lắng nghe sự kiện cho Canvas
		this.setCommandListener(this);
		// Sets menuname before the canvas is shown, because paint passes it to drawString.
		hover(0);
		Main.display.setCurrent(this);
	}

	/**
	 * Renders into an off-screen image and replaces the one paint reads under "viewTranslate".
	 */
	public void viewTranslate(String value, int w, int h){
		Image im = Image.createImage(w,h);
		Html  html = new Html();
		Graphics g = im.getGraphics();
		g.setColor(0xACACAC);
		g.fillRect(0,0, w, h);
		g.setColor(0x0226AA);
		g.drawRoundRect(0,0,w-1,h-1,10,10);
		g.setColor(0xDCDBDB);
		g.fillRoundRect(1,1,w-2,h-2, 10, 10);
		html.setLayer(3,0,w-6,h);
		html.start(g);
		g.setColor(0x360362);
		g.setFont(font);
		html.align(0);
		html.size(Font.SIZE_SMALL);
		html.text(value);
		Main.cache.add("viewTranslate", im);
	}

    protected void paint(Graphics g){
    	g.drawImage((Image)Main.cache.get("bg.png"),0,0,0);
    	g.drawImage((Image)Main.cache.get("viewTranslate"), 10, word, 0);
    	g.drawImage(((Image)Main.cache.get("Media/hover.png")), hoverX, y-5, 0);
    	g.drawImage((Image)Main.cache.get("Media/listen.png"), 15, y, 0);
    	g.drawImage((Image)Main.cache.get("Media/textnew.png"), 55, y, 0);
    	g.drawImage((Image)Main.cache.get("Media/textold.png"), 95, y, 0);
    	g.drawImage((Image)Main.cache.get("Media/save.png"), 135, y, 0);
    	g.drawString(menuname, (w-font.stringWidth(menuname))/2, y+30, 0);
    }
    
    /**
     * Only items 1 and 2 re-render the text box, with translated or original text. Other values
     * just move the highlight or do nothing.
     */
    public void hover(int menu){
    	switch(menu){
    	case 0:
    		hoverX = 10;
    		menuname = "Nghe";
    		break;
    	case 1:
    		hoverX = 50;
    		menuname = "Văn bản dịch";
    		try {
    			viewTranslate(translate,w-20,hfrom);
    		} catch(Exception ex){}
    		break;
    	case 2:
    		hoverX = 90;
    		menuname = "Văn bản gốc";
    		try {
    			viewTranslate(backup.input.getText(),w-20,hfrom);
    		} catch(Exception ex){}
    		break;
    	case 3:
    		hoverX = 130;
    		menuname = "Lưu lại";
    		break;
    	}
    }
    
    protected void keyPressed(int keyCode) {
    	switch(keyCode){
    	case -10:
    	case -5:
    	case Canvas.KEY_NUM5:
    		enter(point);
    		break;
    	case -4:
    	case -2:
		case Canvas.KEY_NUM6:
		case Canvas.KEY_NUM8:
    		// Moving forward wraps from the last item to the first, while moving back stops at the
    		// first.
    		point++;
    		if(point>3) point = 0;
    		break;
    	case -3:
    	case -1:
    	case Canvas.KEY_NUM2:
		case Canvas.KEY_NUM4:
    		point--;
    		if(point<0) point = 0;
    		break;
    	}
    	// Runs on every key, so any key while item 1 or 2 is chosen renders the text box again.
    	hover(point);
    	this.repaint();
    }
    
    /**
     * Only items 0 and 3 act here, and 1 and 2 take effect through hover.
     */
    public void enter(int menu){
    	switch(menu){
    	case 0:
    		try {
    			new Audio(new Convert(translate).split(), backup.to.item);
    		} catch(Exception ex){ex.printStackTrace();}
    		break;
    	case 3:
    		String saved = "Đẵ lưu";
    		try {
    			Store store = new Store();
    			store.add(this.backup.input.getText());
    		} catch(Exception ex){saved = "Không lưu được";}
    		Alert  al = new Alert("Thông báo",saved,null,AlertType.CONFIRMATION);
    		al.setTimeout(1000);
    		// Returns to this canvas when the alert times out.
    		Main.display.setCurrent(al, this);
    		break;
    	}
    }

    public void save(){
    }
 
    public void commandAction(Command c, Displayable d) {
    	if (c == this.back) Main.display.setCurrent(this.backup);
    	if (c == this.ok) enter(point);
    	// These also set point, so key navigation continues from the item they ran.
    	if (c == this.clisten) {point = 0; hover(0); enter(0);}
    	if (c == this.cnew) {point = 1; hover(1); enter(1);}
    	if (c == this.cold) {point = 2; hover(2); enter(2);}
    	if (c == this.csave) {point = 3; hover(3); enter(3);}
    	this.repaint();
    }
}
