/*
 * Lays out text on a Graphics with a moving cursor, so each draw call continues below the earlier
 * ones. setBounds fixes the area and puts the cursor at its top left. setGraphics takes the
 * current font and uses its height as line spacing. Every drawn y adds scrollY, a non-positive
 * offset that scrollUp and scrollDown move. setFontSize works only after setGraphics, because it
 * rebuilds the font from the face and style read there and applies it to that Graphics.
 */
package GarreTor;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import ndt.Convert;

public final class TextRenderer
{
  private Graphics graphics;
  private Font font;
  private int cursorX;
  private int cursorY;
  private int leftMargin;
  private int rightMargin;
  private int height;
  private int textLineHeight;
  private int lineSpacing;
  private int align = 0;
  private int face;
  private int style;
  private int size;
  private int scrollY = 0;
  private int menuHighlightBg = -1;

  public final void setGraphics(Graphics g)
  {
    graphics = g;
    font = graphics.getFont();
    lineSpacing = font.getHeight();
    face = font.getFace();
    style = font.getStyle();
    size = font.getSize();
    textLineHeight = 0;
  }

  public final int getCursorY() {
    return cursorY;
  }

  /**
   * Gives the cursor's on-screen y. SavedWordsCanvas records this after each item as that item's
   * bottom.
   */
  public final int getVisibleY() {
    return cursorY + scrollY;
  }

  public final void setBounds(int leftX, int topY, int rightX, int heightY)
  {
    cursorX = leftX;
    leftMargin = leftX;
    cursorY = topY;
    rightMargin = rightX;
    height = heightY;
  }

  public final void setMode(int alignMode) {
    align = alignMode;
  }

  public final void setFontSize(int newSize) {
    size = newSize;
    font = Font.getFont(face, style, size);
    graphics.setFont(font);
  }

  public final void skipLines(int lines) {
    textLineHeight += lines;
    cursorY += lines * lineSpacing;
    cursorX = leftMargin;
  }

  public final void drawScrollBar()
  {
    // Keeps two pixels on the right for the track and counts two more lines of content. The thumb
    // y is then scrollY scaled to the track: with height 100, cursorY 300 and scrollY -100, y =
    // 100 * 100 / 200 = 50. The clamp keeps a 12-pixel thumb inside the view, and any exception
    // leaves the bar out.
    rightMargin -= 2;
    cursorY += 2 * lineSpacing;
    try {
      int oldBg = graphics.getColor();
      int y = -scrollY * height / (cursorY - height);
      if (y + 12 > height) {
        y = height - 12;
      }

      graphics.setColor(250, 8, 230);
      graphics.drawLine(rightMargin, 0, rightMargin, height);
      // The thumb is read once and kept in the shared cache.
      graphics.drawImage(Main.image("Media/bar.gif"), rightMargin - 2, y, 0);

      graphics.setColor(oldBg);
    } catch (Exception e) {
    }
  }

  public final void scrollUp() {
    scrollY += lineSpacing;
    if (scrollY > 0)
      scrollY = 0;
  }

  public final void scrollDown()
  {
    cursorY += lineSpacing;
    scrollY -= lineSpacing;

    if (-scrollY > cursorY - height)
      scrollY = 0;
  }

  public final void drawText(String str)
  {
    if (align == 0) {
      Convert inputInfo = new Convert(str);
      String[] words = inputInfo.split();
      for (int i = 0; i < words.length; i++) {
        // A piece that would cross rightMargin starts a new line first. Pieces of one character or
        // fewer move the cursor but are not drawn.
        if (cursorX + font.stringWidth(words[i]) > rightMargin) {
          textLineHeight++;
          cursorY += lineSpacing;
          cursorX = leftMargin;
        }
        if (words[i].length() > 1)
          graphics.drawString(words[i], cursorX, cursorY + scrollY, 0);
        cursorX += font.stringWidth(words[i]);
      }
    }
    if (align == 1) {
      String newStr = str.concat(" ");
      Convert inputInfo = new Convert(newStr);
      String[] words = inputInfo.split();

      // Centring is measured against rightMargin alone. A string that fits is drawn on the current
      // line, and cursorY does not move.
      if (font.stringWidth(newStr) <= rightMargin) {
        graphics.drawString(newStr, (rightMargin - font.stringWidth(newStr)) / 2, cursorY + scrollY, 0);
        return;
      }

      String line = "";
      Vector items = new Vector();

      // Fills lines greedily: cursorX holds the width of the line plus the next piece, and the
      // line closes when that exceeds rightMargin. cursorY advances between lines but not after
      // the last one.
      for (int i = 0; i < words.length - 1; i++) {
        line = line.concat(words[i]);
        cursorX = font.stringWidth(line) + font.stringWidth(words[(i + 1)]);
        if (cursorX > rightMargin) {
          items.addElement(line);
          line = "";
        }
      }

      items.addElement(line);
      for (int i = 0; i < items.size(); i++) {
        String ret = (String)items.elementAt(i);
        graphics.drawString(ret, (rightMargin - font.stringWidth(ret)) / 2, cursorY + scrollY, 0);
        if (i < items.size() - 1) {
          textLineHeight++;
          cursorY += lineSpacing;
        }
      }
      cursorX = leftMargin;
    }
  }

  public final void drawMenuItem(String str)
  {
    String newStr = str.concat(" ");
    Convert inputInfo = new Convert(newStr);
    String[] words = inputInfo.split();

    Font f = graphics.getFont();
    // Offsets the icon from the font height: a 15-pixel font gives d = 3, so the icon is drawn at
    // cursorY + 4.
    int d = (f.getHeight() - 9) / 2;

    if (d < 0)
      d = -d;
    cursorX = (20 + leftMargin);

    if (menuHighlightBg != -1) {
      graphics.setColor(menuHighlightBg);
      // The band runs from x 0 to rightMargin and is refilled on each wrapped line. The text is
      // then black; without a highlight the caller's colour stays.
      graphics.fillRect(0, cursorY + scrollY, rightMargin, f.getHeight() + 2);

      graphics.setColor(0);
    }

    // The icon is loaded on first use and cached. If loading fails, the draw below sits in a
    // catch, so the item shows without it.
    Image imgMenu = (Image)Main.cache.get("Media/menu.png");
    if (imgMenu == null) {
      try {
        imgMenu = Image.createImage(getClass().getResourceAsStream("Media/menu.png"));
        Main.cache.add("Media/menu.png", imgMenu);
      } catch (Exception ex) {
        imgMenu = null;
      }
    }
    try
    {
      graphics.drawImage((Image)Main.cache.get("Media/menu.png"), 5, cursorY + scrollY + d + 1, 0);
    } catch (Exception ex) {
    }
    for (int i = 0; i < words.length; i++) {
      if (cursorX + f.stringWidth(words[i]) > rightMargin) {
        textLineHeight++;
        cursorY += lineSpacing;
        cursorX = (20 + leftMargin);
        if (menuHighlightBg != -1) {
          graphics.setColor(menuHighlightBg);
          graphics.fillRect(0, cursorY + scrollY, rightMargin, f.getHeight() + 2);

          graphics.setColor(0);
        }
      }
      graphics.drawString(words[i], cursorX, cursorY + scrollY, 0);
      cursorX += f.stringWidth(words[i]);
    }
    // The item ends two pixels below its last text line, with no line advance, because
    // drawSeparator supplies that.
    cursorY += 2;
  }

  public final void setHighlight(int color) {
    menuHighlightBg = color;
  }

  public final void clearHighlight()
  {
    menuHighlightBg = -1;
  }

  /**
   * Moves to the next line, draws the rule there and leaves one pixel below it. Together with
   * drawMenuItem's two pixels, each item takes lines × spacing + 3 pixels.
   */
  public final void drawSeparator() {
    textLineHeight++;
    cursorY += lineSpacing;
    cursorX = leftMargin;

    graphics.drawLine(cursorX, cursorY + scrollY, rightMargin - 2, cursorY + scrollY);
    cursorY++;
  }
}
