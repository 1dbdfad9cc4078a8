package GarreTor;

import java.io.IOException;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import org.j4me.collections.Cache;

public class Main extends MIDlet {
    public static MIDlet instance;
    public static Display display;
    public static Cache cache;
    public void startApp() {
        // Statics are set before new Load(), because Load uses display and cache.
        instance=this;
        // Load adds 16 entries, and the icons that Html, Checkbox and OptionItem read add a few
        // more.
        cache=new Cache(100);
        display=Display.getDisplay(this);
        new Load();
    }
    /**
     * The image of a resource, read once and kept in the cache under its path.
     */
    public static Image image(String path) throws IOException {
        if (cache.get(path) == null) {
            cache.add(path, Image.createImage(Main.class.getResourceAsStream(path)));
        }
        return (Image) cache.get(path);
    }
    public void pauseApp() {
    }
    public void destroyApp(boolean unconditional) {
    }
}
