/*
 * Canvas whose paint method is empty, so it draws nothing.
 */
package GarreTor;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class BlankCanvas extends Canvas {
    protected final void paint(Graphics g) {
    }
}
