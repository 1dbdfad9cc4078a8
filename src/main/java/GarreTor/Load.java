package GarreTor;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.kxml.kdom.Element;

/**
 * Splash screen that fills the image cache with a progress bar, then opens Popup or Home.
 */
public class Load extends Canvas implements Runnable {

    private int w,h; //kich thuoc man hinh
    private Font font,fl;
    private int logx,logy; //logo
    private int imx,imy; //logo
    private int lx,ly,lw,lh; //loading
    private int tx,ty; //tooa do text
    private int progressWidth;
    private int count;
    private Image icon; //@desc: icon v-translate

    public Load(){

        this.setFullScreenMode(true);
        w=getWidth();
        h=getHeight();
        try {
            icon=Image.createImage(getClass().getResourceAsStream("Media/icon.png"));
        } catch (Exception ex) {
           
        }
        font=Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE);
        fl=Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        logx=(w-font.stringWidth("V-Translate"))/2;
        logy=(h-font.getHeight())/2;
        imx=(w-35)/2;
        imy=logy-40;
        // The bar takes 80% of the width and starts at 10%. For example, w 240 gives lw 192 and lx
        // 24.
        lw=80*w/100;
        lh=10;
        lx=10*w/100;
        ly=h-3*font.getHeight()/2;
        tx=(w-fl.stringWidth("Đang tải..."))/2;
        ty=(h-font.getHeight());
        // Must equal the number of setProgress steps in run(), so that step 17 fills the bar.
        count=17;//@desc: Dem so tai cache
        // Shown and the worker started here; paint needs icon, fonts and sizes set before this
        // point.
        Main.display.setCurrent(this);
        new Thread(this).start();

    }
    /*
     * load bg
     * **/
    public void loadBg(){
        Image bg=Image.createImage(w, h);
        Graphics g=bg.getGraphics();
         try {
             g.setColor(0xACACAC);
             g.fillRect(0,0,w,h);
             // The background resource is drawn twice, at y 40 and y 177, over the grey fill.
             g.drawImage(Image.createImage(getClass().getResourceAsStream("Media/bg.png")),0,40,
                    Graphics.LEFT|Graphics.TOP);
             g.drawImage(Image.createImage(getClass().getResourceAsStream("Media/bg.png")),0,177,
                    Graphics.LEFT|Graphics.TOP);
         } catch (Exception ex) {
             ex.printStackTrace();
         }
         //
         Main.cache.add("bg.png", bg);
    }
    /*
     * load Picture
     * **/
    public void picture(String url){
         try{
            Image im=Image.createImage(getClass().getResourceAsStream(url));
            Main.cache.add(url, im);
         }catch(Exception ex){
             ex.printStackTrace();
         }
    }
     /*
     * loading chấm
     * **/
     private void status(int x){
        int w=this.w*20/100;
        int y=10;

    }
    protected void paint(Graphics g) {

        g.setColor(0xFFFFFF);
        g.fillRect(0, 0, w, h);

        g.drawImage(icon, imx, imy, Graphics.TOP|Graphics.LEFT);

        g.setFont(font);

        g.setColor(0x074A02);
        g.drawString("V-Translate", logx, logy, Graphics.TOP|Graphics.LEFT);
        //leading
        g.setColor(0xFC2A07);
        g.drawRect(lx, ly, lw, lh);
        g.fillRect(lx, ly, progressWidth, lh);
        //text
        g.setFont(fl);
        g.drawString("Đang tải...", tx, ty, Graphics.TOP|Graphics.LEFT);

    }
    private void setProgress(int step) {
        // For example, lw 192 at step 8 gives 8*192/17 = 90 px.
        progressWidth = step *lw / count;
        repaint();
        serviceRepaints();
        try {
            // Sleeps 100 ms per step, so loading lasts at least 1.7 s.
            Thread.sleep(100);
        } catch (Exception ex) {

        }
    }
    /*
     * @desc:Kiem tra ban dat đang su dung có phải la ban moi nhat hay không
     * @return: Ban mdlet
     * @type:true/false
     */
    public boolean checkUpdate(){
        try{
            String vupdate,vMidlet;
            Http http=new Http();
            // A null result from connect makes this call throw, and the method then returns false.
            Element node=http.connect("module=update").getRootElement();
            vupdate=node.getAttribute("version").getValue();
            vMidlet=Main.instance.getAppProperty("MIDlet-Version");
            // True only when the server version equals the MIDlet-Version property.
            if(!vMidlet.equals(vupdate)){
             return false;   
            }else{
                return true;
            }
            
        }catch(Exception ex){
            ex.printStackTrace();
        }

        return false;
    }
    //
    public void run() {
        //1
        loadBg(); //@desc:Luu hinh nen
        setProgress(1);
        //2.. Tu day tro di se la ban pic
        picture("Media/swap.png"); //@desc:Luu buton hoan doi
        setProgress(2);
        picture("Media/translate.png"); //@desc:Luu buton dich
        setProgress(3);
        picture("Media/listen.png"); //@desc:Luu buton nghe
        setProgress(4);
        picture("Media/history.png"); //@desc:Luu buton lich su
        setProgress(5);
        picture("Media/setting.png"); //@desc:Luu buton cai dat
        setProgress(6);
        picture("Media/hover.png"); //@desc:Luu hover trong
        setProgress(7);
        picture("Media/save.png"); //@desc:Luu buton luu
        setProgress(8);
        picture("Media/english.png"); //@desc:Luu icon anh
        setProgress(9);
        picture("Media/vietnamme.png"); //@desc:Luu icon viet
        setProgress(10);
        picture("Media/japan.png"); //@desc:Luu icon nhat
        setProgress(11);
        picture("Media/china.png"); //@desc:Luu icon trung
        setProgress(12);
        picture("Media/france.png"); //@desc:Luu icon phap
        setProgress(13);
        picture("Media/germany.png"); //@desc:Luu icon duc
        setProgress(14);
        picture("Media/textold.png"); //@desc:Luu icon text
        setProgress(15);
        picture("Media/textnew.png"); //@desc:Luu icon text
        setProgress(16);
        //check update
        if(checkUpdate()){
            setProgress(17);
            new Popup();
        } else{
            setProgress(17);
            new Home();
        }
        
    }
}
