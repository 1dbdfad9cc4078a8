package GarreTor;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import ndt.Convert;

/**
 * Draws flowing text onto a Graphics, keeping a text cursor (x, y), a line count and a scroll
 * offset bar that is 0 or negative.
 */
public class Html  {
    private Graphics g;
    private Font f;
    private int x,y; //tọa dộ con trỏ text
    private int px,py; //Tọa do marign
    private int w; //width
    private int h;
    private int line; //Số dòng
    private int word; //Chiều cao một dòng
    private int [] rgb; //Màu của chữ
    private int rgbend; //Màu trước color, endColor trả lại
    private int align = 0; //align
    private int textFont; //Face
    private int textStyle; //Style
    private int textSize; //Size
    private int marginX,marginY; //Đặt khoảng cách
    private int bar=0; //Khu vực bar
    private int rgbhover=-1; //hover
    private int hover; //hover chuyên sau
    private int rgbg; //Màu nền

    /**
     * Must be called before any drawing method, because it sets g, the font and rgb.
     */
    public void start(Graphics g){
        this.g=g;
        f=g.getFont();
        word=f.getHeight();
        textFont=f.getFace();
        textStyle=f.getStyle();
        textSize=f.getSize();
        line = 0; //Dong 1
        rgb=new int[3];

    }
    public int getMarginX(){
        return marginX;
    }
    public int getMarginY(){
        return marginY;
    }
    public int getWidth(){
        return w;
    }
    /**
     * Returns the text cursor y, not the layer height h.
     */
    public int getHeight(){
        return y;
    }
    public int getY(){
        // The on-screen y, which is the cursor shifted by the scroll offset.
        return y+bar;
    }

    public int getX(){
        return x;
    }

    /**
     * Also moves the cursor and the margin origin to (x, y).
     */
    public void setLayer(int x, int y, int w,int h){
        this.x=x;
        px=x;
        this.y=y;
        py=y;
        this.w=w;
        this.h=h;
    }

    public void setMargin(int x, int y){
        marginX=x;
        marginY=y;
        this.x=x;
        px=x;
        this.y=y;
        py=y;
    }

    public void color(int[]rgb){
        // Keeps the colour in use, which endColor sets again.
        rgbend=g.getColor();
        g.setColor(rgb[0], rgb[1], rgb[2]);
        this.rgb=rgb;
    }

    public void endColor(){
        g.setColor(rgbend);
    }

    public void align(int ag){
        align=ag;
    }
    public void endAlign(){

    }

    public void style(int x){
        textStyle=x;
        f=Font.getFont(textFont, textStyle, textSize);
        g.setFont(f);
    }

    public void font(int x){
        textFont=x;
        f=Font.getFont(textFont, textStyle, textSize);
        g.setFont(f);
    }

    public void size(int x){
        textSize=x;
        f=Font.getFont(textFont, textStyle, textSize);
        g.setFont(f);
    }

    public void br(int x){
        line+=x;
        // Advances y by x rows.
        y+=x*word;
        this.x=px;
    }
    //Xoa bar khi ve trang moi
    public void resetBarShow() {
        bar=0;
    }
    //Bar show
    public void barShow(){
        // Narrows the layer by 2 px on every call and moves y down two rows.
        w-=2;
         int barh=12;
         y=y+2*word;
        try {
            int rgb=g.getColor();
            // Thumb position in proportion to the scroll. For example, bar -40, y 400, h 300 give
            // 40*300/100 = 120. If y equals h, the division throws and the bar is not drawn.
            int pbar=(-bar*h)/(y-h);
            // Keeps the 12 px thumb inside the layer.
            if(pbar+barh>h){pbar=h-barh;}
            g.setColor(250,8,230);
            g.drawLine(w, 0, w, h);
            // The thumb is read once and kept in the shared cache.
            g.drawImage(Main.image("Media/bar.gif"),w-2, pbar,Graphics.LEFT|Graphics.TOP);
            g.setColor(rgb);
        } catch (Exception ex) {
        }
    }
    public void barTop(){
        bar+=word;
        // Scrolls up one row, never past the top.
        if(bar>0)bar=0;

    }

    public void barBottom(){
        y+=word;
        bar-=word;
        // Scrolling beyond the content jumps back to the top.
        if((-bar)>(y-h))bar=0;
    }

    //Text
    public void text(String str){
        //X-Left
        if(align==0){
            String[] draw=new Convert(str).split();
           for(int i=0;i<draw.length;i++){
               //Nếu kích thước length lớn hơn
                if(x+f.stringWidth(draw[i])>w){
                    line++; //dong
                    y+=word;//Toa do y
                    x=px;  //Toa do x
                }
                // Tokens of one character move x forward but are not drawn.
                if(draw[i].length()>1){
                    g.drawString(draw[i], x, y+bar, Graphics.LEFT|Graphics.TOP);
                }
                x+=f.stringWidth(draw[i]);
            }
        }
        //center
        if(align==1){
            // Centred text does not move the cursor when it fits on one line.
            str=str.concat(" ");
            String[] draw=new Convert(str).split();
            //Noi khi lon hon
            if(f.stringWidth(str)<=w){
                g.drawString(str, (w-f.stringWidth(str))/2, y+bar, Graphics.LEFT|Graphics.TOP);
            }else{
                String text=""; //ket qua
                Vector data=new Vector(); //mang ket qua in
                for(int i=0;i<draw.length-1;i++){
                    text=text.concat(draw[i]);
                    // x is used here only as a scratch width.
                    x=f.stringWidth(text)+f.stringWidth(draw[i+1]);
                    if(x>w){
                        data.addElement(text);
                        text="";
                    }
                }
                data.addElement(text);
                for(int i=0;i<data.size();i++){
                    text=(String)data.elementAt(i);
                    g.drawString(text, (w-f.stringWidth(text))/2, y+bar, Graphics.LEFT|Graphics.TOP);
                    if(i<data.size()-1){
                        line++; //dong
                        y+=word;
                    }

                }
                x=px;
            }

        }
    }

    public void bg(int rgb){
        int color=g.getColor();
        Font f=g.getFont();
        g.setColor(rgb);
        g.fillRect(0, y+bar, w, f.getHeight());
        g.setColor(color); //MAu chu
    }

    public void ul(String str){
        str=str.concat(" ");
        String[] draw=new Convert(str).split();
        Font f=g.getFont();
        // Offset that centres the 9 px bullet on the row. For example, font height 16 gives 3.
        int yy=(f.getHeight()-9)/2;
        if(yy<0)yy=-yy;
        // List items are indented 20 px past the margin, leaving room for the bullet.
        x=20+px;
        int start=y;
        if(rgbhover!=-1){
            g.setColor(rgbhover);
            g.fillRect(0, y+bar, w, f.getHeight()+2);
            // hover records the bottom edge of the last highlighted row.
            hover=y+bar+f.getHeight();
            g.setColor(0);
        }
        // Loads the bullet image the first time it is needed and keeps it in the shared cache.
        if(Main.cache.get("Media/menu.png")==null){
            try{
                Image im=Image.createImage(getClass().getResourceAsStream("Media/menu.png"));
                Main.cache.add("Media/menu.png", im);
            }catch(Exception ex){
            }
        }
        try{
            g.drawImage((Image)Main.cache.get("Media/menu.png"),5,y+bar+yy+1, Graphics.LEFT|Graphics.TOP);
        }catch(Exception ex){
        }
        
        for(int i=0;i<draw.length;i++){
               //Nếu kích thước length lớn hơn
                if(x+f.stringWidth(draw[i])>w){
                    line++; //dong
                    y+=word;//Toa do y
                    x=px+20;  //Toa do x
                    if(rgbhover!=-1){
                        g.setColor(rgbhover);
                        g.fillRect(0, y+bar, w, f.getHeight()+2);
                        hover=y+bar+f.getHeight();
                        g.setColor(0);
                    }
                }
                g.drawString(draw[i], x, y+bar, Graphics.LEFT|Graphics.TOP);
                x+=f.stringWidth(draw[i]);
        }
        

        y+=2;
    }
    public void setHover(int rgb){
        this.rgbhover=rgb;
    }
    public void endHover(){
        this.rgbhover=-1;
    }
    public int getHover(){
        return hover;
    }
    //***********Xu ly toa do
    //Kiem tra con trong vung hien thi
    public boolean statusHeight(){
        // True while the cursor is no more than one row below the layer bottom.
        if(y>h+word){
           return false;
        }else{
            return true;
        }
    }
    //Kẻ vạch
    public void hr(){
        line++; //dong
        y+=word;
        x=px; //dua ve marign
        // Moves to the next row first, then rules it. The line takes 1 px.
        g.drawLine(x,y+bar, w-2, y+bar);
        y+=1;
    }
}
