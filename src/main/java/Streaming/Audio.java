package Streaming;

import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;

import ndt.URLUTF8Encoder;

public class Audio implements PlayerListener,Runnable{
    private final String MP3="audio/mpeg";
    private final String MIDI="audio/midi";
    private Player player;
    private InputStream stream;
    private String[] texts;
    private String lang;
    
    /**
     * Codes other than vi, en, zh and fr, including ja, become a single space in the request. The
     * texts are asked for and played on a thread of their own (run).
     */
    public Audio(String[] texts,String lang){
        if(lang.equals("vi")){
            lang="vi";
        }else if(lang.equals("en")){
            lang="en";
        }else if(lang.equals("zh")){
            lang="zh-CN";
        }else if(lang.equals("fr")){
            lang="fr";
        }else if(lang.equals("ja")){
            lang=" ";
        }else{
            lang=" ";
        }
        this.texts=texts;
        this.lang=lang;
        new Thread(this).start();
    }
    
    /**
     * Asks the speech server for each text in turn and plays its answer to the end before the next
     * is asked for; playerUpdate then releases the player, and the connection is closed here.
     */
    public void run() {
        String url;
        HttpConnection[] http=new HttpConnection[texts.length];
         try {
             for(int i=0;i<texts.length;i++){
            url="http://translate.google.com.vn/translate_tts?q=";
            // A trailing space is appended to each text before URL-encoding.
            url=url.concat(URLUTF8Encoder.encode(texts[i].concat(" ")));
            url=url.concat("&tl=").concat(lang);
            http[i]=(HttpConnection) Connector.open(url);
            
            http[i].setRequestProperty("User-Agent", "Mozilla/5.0 (Windows; U;"
            +" Windows NT 5.1; en-US; rv:1.9.2.10) Gecko/20100914 Firefox/3.6.10");

        
            http[i].setRequestProperty("Accept","text/html,application/xhtml+xml,application/xml"
            +";q=0.9,*/*;q=0.8");
            http[i].setRequestProperty("Accept-Language","en-us,en;q=0.5");
            // The player takes the audio as sent, so no compressed encoding is accepted.
            http[i].setRequestProperty("Accept-Encoding","identity");
            http[i].setRequestProperty("Accept-Charset","ISO-8859-1,utf-8;q=0.7,*;q=0.7");
            http[i].setRequestProperty("Connection","keep-alive");
            stream=http[i].openInputStream();
            player=Manager.createPlayer(stream, MP3);
            player.addPlayerListener(this);
            synchronized(this){
                player.start();
                while(player!=null){
                    wait();
                }
            }
            stream.close();
            http[i].close();
           }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    public void play(){
        try {
            player= Manager.createPlayer(stream,MP3);
            // The listener is registered before start so END_OF_MEDIA reaches playerUpdate.
            player.addPlayerListener(this);
            player.realize();
            player.prefetch();
            player.start();
        }catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    public void stop(){
        
    }
    
    public void start(){}
    public void volume(int x){}
    
    public synchronized void playerUpdate(Player player, String event, Object eventData)
           {
        // At end of media the player is released. A MediaException is ignored, and reset still
        // clears the field, which lets run go on to the next text.
        if (event == PlayerListener.END_OF_MEDIA) {
            try{
               defplayer();
            }catch(MediaException me){
                
            }
            reset();
            notifyAll();
         }
       
    }
    
    /**
     * Steps down one state at a time: stop leaves PREFETCHED, deallocate leaves REALIZED, then
     * close. Each check reads the state left by the step before it.
     */
    public void defplayer() throws MediaException {
        if (player != null) {
            if (player.getState()==Player.STARTED) {player.stop();}
            if (player.getState()==Player.PREFETCHED) {player.deallocate();} 
            if (player.getState()==Player.UNREALIZED || player.getState()==Player.REALIZED) {player.close();}          
        }   
        player=null;
    }
    
    public void reset(){
        player=null;
    }
}
