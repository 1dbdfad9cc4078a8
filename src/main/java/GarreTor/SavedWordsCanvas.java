/*
 * Shows the saved entries from TranslationStore as a scrolling, highlighted list, and returns to
 * the TranslatorScreen it came from on back, select or after picking an entry. Picking an entry
 * copies it into that screen's input field. Every paint resets one TextRenderer to the full
 * canvas. The first paint also records each item's bottom y, and keyPressed compares those values
 * with the canvas height to choose scrollTop. selectedIndex and scrollTop are shared by
 * keyPressed, paint and commandAction, and a delete resets both along with the recorded positions.
 */
package GarreTor;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SavedWordsCanvas
  extends Canvas
  implements CommandListener
{
  public TranslationStore store;
  public String[] words;
  public int selectedIndex;
  private Command cmdSelect;
  private Command cmdBack;
  private Command cmdDelete;
  private Command cmdEdit;
  private TranslatorScreen previousScreen;
  private int width;
  private int height;
  /**
   * Index of the first item drawn once positions are recorded. Paint lays out from y 0 starting at
   * this item, so raising it scrolls the list up.
   */
  private int scrollTop;
  /**
   * Holds the bottom y of each item from the first paint, as decimal strings in list order, which
   * keyPressed parses back. It stays empty when the list is empty.
   */
  private Vector itemPositions;
  private TextRenderer renderer;
  private boolean rendered = false;

  public SavedWordsCanvas(TranslatorScreen parent)
  {
    previousScreen = parent;

    width = getWidth();
    height = getHeight();
    itemPositions = new Vector();
    store = new TranslationStore();
    words = store.getRecords();
    cmdSelect = new Command("Chọn", Command.OK, 0);
    addCommand(cmdSelect);
    cmdBack = new Command("Trở về", Command.BACK, 0);
    addCommand(cmdBack);
    cmdDelete = new Command("Xóa", Command.ITEM, 1);
    addCommand(cmdDelete);
    cmdEdit = new Command("Sửa", Command.ITEM, 0);
    addCommand(cmdEdit);
    renderer = new TextRenderer();
    setTitle("V-Translate");
    setCommandListener(this);
    Main.display.setCurrent(this);
  }

  protected final void paint(Graphics graphics)
  {
    graphics.drawImage((Image)Main.cache.get("bg.png"), 0, 0, 0);
    graphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
    renderer.setBounds(0, 0, width, height);
    renderer.setGraphics(graphics);
    // Mode 0 wraps items from the left. The empty-list message switches to mode 1 and is centred
    // two lines down.
    renderer.setMode(0);
    if (words.length <= 0) {
      renderer.setMode(1);
      graphics.setColor(0x750D07);
      renderer.skipLines(2);
      renderer.drawText("Chưa có thành ngữ nào được lưu trữ");
    }

    // The first paint draws every item from the top, highlights item 0 and records each item's
    // bottom y in itemPositions as a string. Later paints reuse those positions until a delete.
    if (!rendered) {
      for (int i = 0; i < words.length; i++) {
        if (i == 0) {
          renderer.setHighlight(0xF7F8C8);
        }
        renderer.drawMenuItem(" " + words[i]);
        renderer.clearHighlight();
        renderer.drawSeparator();
        itemPositions.addElement(String.valueOf(renderer.getVisibleY()));
      }
      rendered = true;
    } else {
      // Later paints start at scrollTop with the cursor at the top, so only items from there on
      // are drawn, and the highlight follows selectedIndex.
      int i = scrollTop;
      while (i < words.length) {
        if (i == selectedIndex) {
          renderer.setHighlight(0xF7F8C8);
        }
        renderer.drawMenuItem(" " + words[i]);
        renderer.clearHighlight();
        renderer.drawSeparator();
        i++;
      }
    }
  }

  protected final void keyPressed(int keyCode) {
    switch (keyCode) {
    case Canvas.KEY_NUM2:
    case Canvas.KEY_NUM4:
    case -1:
    case -3:
      // Bottoms grow down the list, so selectedItem - topItem is negative only when selectedIndex
      // is above scrollTop, and the loop lowers scrollTop until the two meet. For example, with
      // scrollTop 3 and the selection moving to 2, scrollTop becomes 2. Moving above item 0 stays
      // on item 0.
      selectedIndex -= 1;
      if (selectedIndex >= 0) {
        do {
          int topItem = Integer.parseInt((String)itemPositions.elementAt(scrollTop));
          int selectedItem = Integer.parseInt((String)itemPositions.elementAt(selectedIndex));

          if (selectedItem - topItem >= 0) {
            repaint();
            return;
          }
          scrollTop -= 1;
        }
        while (scrollTop >= 0);
        selectedIndex = 0;
        scrollTop = 0;
      }
      else {
        selectedIndex = 0;
        scrollTop = 0;
      }
      break;
    case Canvas.KEY_NUM8:
    case Canvas.KEY_NUM6:
    case -2:
    case -4:
      // scrollTop rises until the selected bottom is within height - 40 of the top item's bottom.
      // With height 200 and bottoms 20, 40, ... 200, selecting item 9 from scrollTop 0 gives 180 >
      // 160, so scrollTop becomes 1 and 160 then passes. Moving past the last item wraps to item
      // 0.
      selectedIndex += 1;
      if (selectedIndex < words.length)
      {
        do
        {
          int topItem = Integer.parseInt((String)itemPositions.elementAt(scrollTop));

          int selectedItem = Integer.parseInt((String)itemPositions.elementAt(selectedIndex));

          if (selectedItem - topItem <= height - 40) {
            repaint();
            return;
          }
          scrollTop += 1;
        }
        while (scrollTop < words.length);
        selectedIndex = 0;
        scrollTop = 0;
      }
      else {
        selectedIndex = 0;
        scrollTop = 0;
      }
      break;
    case Canvas.KEY_NUM5:
    case -10:
    case -5:
      commandAction(cmdSelect, this);
      break;
    }

    repaint();
  }

  public final void commandAction(Command cmd, Displayable d) {
    if (cmd == cmdBack) {
      Main.display.setCurrent(previousScreen);
    }
    if (cmd == cmdSelect) {
      // Reads the records again and indexes by position, which matches the list only while the
      // store order is unchanged; an empty list has no entry to copy.
      if (words.length > 0)
        previousScreen.inputItem.setText(store.getRecords()[selectedIndex]);
      Main.display.setCurrent(previousScreen);
    }
    if (cmd == cmdDelete) {
      // Deletes by list position, reloads and returns to the first item, and the next paint records
      // the item positions again. serviceRepaints finishes the repaint before returning.
      store.deleteRecord(selectedIndex);
      words = store.getRecords();
      selectedIndex = 0;
      scrollTop = 0;
      itemPositions.removeAllElements();
      rendered = false;
      repaint();
      serviceRepaints();
    }
    if (cmd == cmdEdit && words.length > 0)
      new EditTextScreen(this);
  }
}
