/*
 * Shows the result of translating the TranslatorScreen's input text between its chosen language
 * codes, with four tabs: listen, translated text, original text and save. The constructor
 * translates once, draws the text into an offscreen image cached as "viewTranslate", and makes
 * itself current. paint only composes cached images, the tab highlight and the caption. selected
 * is the shared tab index, which keys and commands change. setTab turns it into a highlight
 * position, a caption and, for tabs 1 and 2, a fresh text image, and runAction does the tab's
 * work.
 */
package GarreTor;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import Streaming.Audio;
import ndt.Convert;

public final class TranslateCanvas
  extends Canvas
  implements CommandListener
{
  private Command cmdSelect;
  private Command cmdBack;
  private Command cmdListen;
  private Command cmdTranslation;
  private Command cmdOriginal;
  private Command cmdSave;
  private int width;
  private int height;
  private Font font;
  private int hoverX;
  private int selected;
  private String caption;
  private String translation;
  private TranslatorScreen previousScreen;
  private int lineHeight;
  private int buttonY;
  private int boxHeight;

  public TranslateCanvas(TranslatorScreen parent)
  {
    previousScreen = parent;
    setTitle("V-Translate");
    width = getWidth();
    height = getHeight();
    font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    lineHeight = font.getHeight();
    // Derives the layout from the line height. With height 320 and lineHeight 16, boxHeight = 320
    // - 16 - 25 - 32 - 7 = 240 and buttonY = 240 + 16 + 7 = 263. The box is drawn at y lineHeight
    // and the caption at buttonY + 30.
    boxHeight = (height - lineHeight - 25 - 2 * lineHeight - 7);
    buttonY = (boxHeight + lineHeight + 7);
    cmdSelect = new Command("Chọn", Command.OK, 0);
    addCommand(cmdSelect);
    cmdBack = new Command("Trở về", Command.BACK, 0);
    addCommand(cmdBack);
    cmdListen = new Command("Nghe", Command.ITEM, 0);
    addCommand(cmdListen);
    cmdTranslation = new Command("Bản dịch", Command.ITEM, 1);
    addCommand(cmdTranslation);
    cmdOriginal = new Command("Bản gốc", Command.ITEM, 2);
    addCommand(cmdOriginal);
    cmdSave = new Command("Lưu", Command.ITEM, 3);
    addCommand(cmdSave);
    translation = "Lỗi";
    try
    {
      translation = Translate.translate(previousScreen.inputItem.getText(), previousScreen.sourceItem.langCode, previousScreen.targetItem.langCode);
      translation = new Convert(translation).getUTF();
    } catch (Exception e) {
      // Any failure in translating or normalizing leaves the error text, so rendering and speaking
      // still get a non-null string.
      translation = "Lỗi";
    }

    renderTranslation(translation, width - 20, boxHeight);
    setCommandListener(this);
    setTab(0);
    Main.display.setCurrent(this);
  }

  /**
   * Draws into a new image a rounded box filled with text wrapped 3 pixels in from each side. It
   * then replaces the cached "viewTranslate" image that paint draws. Its width and height
   * parameters hide the fields.
   */
  private void renderTranslation(String text, int width, int height) {
    Image viewTranslate = Image.createImage(width, height);
    TextRenderer textRenderer = new TextRenderer();
    Graphics g = viewTranslate.getGraphics();
    g.setColor(0xACACAC);
    g.fillRect(0, 0, width, height);
    g.setColor(0x226AA);
    g.drawRoundRect(0, 0, width - 1, height - 1, 10, 10);
    g.setColor(0xDCDBDB);
    g.fillRoundRect(1, 1, width - 2, height - 2, 10, 10);
    textRenderer.setBounds(3, 0, width - 6, height);
    textRenderer.setGraphics(g);
    g.setColor(0x360362);
    g.setFont(font);
    textRenderer.setMode(0);
    // setFontSize relies on the Graphics set just above, since it applies the rebuilt font to it.
    textRenderer.setFontSize(Font.SIZE_SMALL);
    textRenderer.drawText(text);
    Main.cache.add("viewTranslate", viewTranslate);
  }

  protected final void paint(Graphics graphics) {
    graphics.drawImage((Image)Main.cache.get("bg.png"), 0, 0, 0);
    graphics.drawImage((Image)Main.cache.get("viewTranslate"), 10, lineHeight, 0);
    graphics.drawImage((Image)Main.cache.get("Media/hover.png"), hoverX, buttonY - 5, 0);
    graphics.drawImage((Image)Main.cache.get("Media/listen.png"), 15, buttonY, 0);
    graphics.drawImage((Image)Main.cache.get("Media/textnew.png"), 55, buttonY, 0);
    graphics.drawImage((Image)Main.cache.get("Media/textold.png"), 95, buttonY, 0);
    graphics.drawImage((Image)Main.cache.get("Media/save.png"), 135, buttonY, 0);
    graphics.drawString(caption, (width - font.stringWidth(caption)) / 2, buttonY + 30, 0);
  }

  private void setTab(int current) {
    // Tabs 0 and 3 keep whichever text image was rendered last. A failed render in tabs 1 or 2
    // leaves the old image in place.
    switch (current) {
      case 0:
        hoverX = 10;
        caption = "Nghe";
        break;
      case 1:
        hoverX = 50;
        caption = "Văn bản dịch";
        try {
          renderTranslation(translation, width - 20, boxHeight);
        } catch (Exception e) {
        }
        break;
      case 2:
        hoverX = 90;
        caption = "Văn bản gốc";
        try {
          renderTranslation(previousScreen.inputItem.getText(), width - 20, boxHeight);
        } catch (Exception e) {
        }
        break;
      case 3:
        hoverX = 130;
        caption = "Lưu lại";
    }
  }

  protected final void keyPressed(int keyCode) {
    switch (keyCode) {
    case Canvas.KEY_NUM2:
    case Canvas.KEY_NUM4:
    case -1:
    case -3:
      // Up keys stop at tab 0, and down keys wrap from tab 3 to 0. Every key, including unhandled
      // ones, reapplies the tab and repaints, so tabs 1 and 2 render their image again on each
      // press.
      selected -= 1;
      if (selected < 0) {
        selected = 0;
      }
      break;
    case Canvas.KEY_NUM8:
    case Canvas.KEY_NUM6:
    case -2:
    case -4:
      selected += 1;
      if (selected > 3) {
        selected = 0;
      }
      break;
    case Canvas.KEY_NUM5:
    case -10:
    case -5:
      runAction(selected);
      break;
    }
    setTab(selected);
    repaint();
  }

  private void runAction(int tabSelected) {
    switch (tabSelected) {
      case 0:
        try {
          // Speaks the pieces from Convert.split of the translation in the target language, and
          // only prints any failure.
          new Audio(new Convert(translation).split(), previousScreen.targetItem.langCode);
        } catch (Exception ex) {
          ex.printStackTrace();
        }
        break;
      // Tabs 1 and 2 have nothing to run, because setTab has already switched the shown text.
      case 1:
      case 2:
        break;
      case 3:
        // Saves the original input text, not the translation. The alert tells whether the save
        // succeeded.
        String saved = "Đẵ lưu";
        try {
          TranslationStore translationStore = new TranslationStore();
          translationStore.addRecord(previousScreen.inputItem.getText());
        }
        catch (Exception e) {
          saved = "Không lưu được";
        }

        Alert alert = new Alert("Thông báo", saved, null, AlertType.CONFIRMATION);
        alert.setTimeout(1000);
        // The alert stays for 1000 ms, and then this canvas is shown again.
        Main.display.setCurrent(alert, this);
    }
  }

  public final void commandAction(Command c, Displayable d) {
    if (c == cmdBack) {
      Main.display.setCurrent(previousScreen);
    }

    if (c == cmdSelect) {
      runAction(selected);
    }

    // These commands also set selected, so the next key press moves on from the tab they ran.
    if (c == cmdListen) {
      selected = 0;
      setTab(0);
      runAction(0);
    }

    if (c == cmdTranslation) {
      selected = 1;
      setTab(1);
      runAction(1);
    }

    if (c == cmdOriginal) {
      selected = 2;
      setTab(2);
      runAction(2);
    }

    if (c == cmdSave) {
      selected = 3;
      setTab(3);
      runAction(3);
    }

    repaint();
  }
}
