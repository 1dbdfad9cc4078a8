package GarreTor;

import javax.microedition.lcdui.Display;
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
    public void pauseApp() {
    }
    public void destroyApp(boolean unconditional) {
    }
}
