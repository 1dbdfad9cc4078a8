/*
 * Loading screen that shows an icon, a title and a progress bar while a background thread fills
 * Main.cache with the images the translator screen draws. run composes the background, loads
 * fifteen icons and makes a one-time first-launch request. It then asks the server for the current
 * version and opens either a NoticeScreen or a TranslatorScreen. Each step calls setProgress,
 * which repaints the bar and pauses 100 ms, so the bar fills in 18 steps.
 */
package GarreTor;

import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.kxml.Attribute;
import org.kxml.kdom.Element;

public final class SplashScreen extends Canvas implements Runnable {

    public SplashScreen() {
        setFullScreenMode(true);
        screenWidth = getWidth();
        screenHeight = getHeight();
        try {
            splashImg = Image.createImage(getClass().getResourceAsStream("Media/icon.png"));
        } catch (Exception exc) {
        }

        titleFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE);
        smallFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);

        // The layout is worked out once. The title is centred on the screen and the icon is
        // centred for a 35-pixel width, 40 pixels above the title. The bar is 80% wide and starts
        // at 10%, so it is centred.
        titleX = (screenWidth - titleFont.stringWidth("V-Translate")) / 2;
        titleY = (screenHeight - titleFont.getHeight()) / 2;
        splashX = (screenWidth - 35) / 2;
        splashY = titleY - 40;
        barMaxWidth = (screenWidth * 80) / 100;
        barHeight = 10;
        barX = (screenWidth * 10) / 100;
        // The bar sits half a title height above the loading text. E.g. a 20-pixel title font puts
        // the bar at screenHeight - 30 and the text at screenHeight - 20.
        barY = (screenHeight - (3 * titleFont.getHeight()) / 2);
        progressX = (screenWidth - smallFont.stringWidth("Đang tải...")) / 2;
        progressY = (screenHeight - titleFont.getHeight());

        // Matches the last setProgress step in run, so step 18 draws a full bar.
        maxProgress = 18;

        Main.display.setCurrent(this);

        // Loading runs off the event thread so paint can show each progress step.
        new Thread(this).start();
    }

    /**
     * Caches the image under its resource path, the key that later paint code uses; a failed load
     * is logged and leaves no entry.
     */
    private void loadImage(String res) {
        try {
            Image img = Image.createImage(getClass().getResourceAsStream(res));
            Main.cache.add(res, img);
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    protected final void paint(Graphics g) {
        g.setColor(0xFFFFFF);
        g.fillRect(0, 0, screenWidth, screenHeight);

        g.drawImage(splashImg, splashX, splashY, 0);

        g.setFont(titleFont);
        g.setColor(0x74A02);
        g.drawString("V-Translate", titleX, titleY, 0);

        g.setColor(0xFC2A07);
        g.drawRect(barX, barY, barMaxWidth, barHeight);
        // progressWidth starts at 0, so only the empty frame shows until the first step.
        g.fillRect(barX, barY, progressWidth, barHeight);

        g.setFont(smallFont);
        g.drawString("Đang tải...", progressX, progressY, 0);
    }

    private void setProgress(int steps) {
        // E.g. a 240-pixel screen gives barMaxWidth 192, and step 9 fills 192 * 9 / 18 = 96
        // pixels.
        progressWidth = (barMaxWidth * steps) / maxProgress;
        repaint();
        serviceRepaints();
        // serviceRepaints makes the step visible now, and the sleep makes each step last at least
        // 100 ms.
        try {
            Thread.sleep(100);
        } catch (Exception exc) {
        }
    }

    /**
     * Sends the update query through TranslateClient and compares the root element's un-namespaced
     * version attribute with the MIDlet-Version property. A null response, a missing attribute or
     * any other exception leads to false.
     */
    private static boolean isLatestVersion() {
        try {
            TranslateClient client = new TranslateClient();
            Element response = client.translate("module=update&key=YOUR_API_KEY").getRootElement();
            // Find the attribute named "version" in the response
            Attribute versionAttr = null;
            int count = response.getAttributeCount();
            for (int index = 0; index < count; index++) {
                Attribute attr = response.getAttribute(index);
                if ("version".equals(attr.getName()) && "".equals(attr.getNamespace())) {
                    versionAttr = attr;
                    break;
                }
            }
            String version = versionAttr.getValue();
            if (Main.instance.getAppProperty("MIDlet-Version").equals(version))
                return true;
            return false;
        } catch (Exception exc) {
            exc.printStackTrace();
            return false;
        }
    }

    public final void run() {
        // Create and load background
        Image backgroundImage = Image.createImage(screenWidth, screenHeight);
        Graphics bgGraphic = backgroundImage.getGraphics();

        try {
            bgGraphic.setColor(0xACACAC);
            bgGraphic.fillRect(0, 0, screenWidth, screenHeight);

            Image img = Image.createImage(getClass().getResourceAsStream("Media/bg.png"));
            bgGraphic.drawImage(img, 0, 40, 0);
            img = Image.createImage(getClass().getResourceAsStream("Media/bg.png"));
            bgGraphic.drawImage(img, 0, 177, 0);
        } catch (Exception exc) {
            exc.printStackTrace();
        }

        Main.cache.add("bg.png", backgroundImage);

        // Load keys images
        setProgress(1);
        // Icons are cached under their full resource paths, which TranslatorScreen.paint uses as
        // keys.
        loadImage("Media/swap.png");

        setProgress(2);
        loadImage("Media/translate.png");

        setProgress(3);
        loadImage("Media/listen.png");

        setProgress(4);
        loadImage("Media/history.png");

        setProgress(5);
        loadImage("Media/setting.png");

        setProgress(6);
        loadImage("Media/hover.png");

        setProgress(7);
        loadImage("Media/save.png");

        setProgress(8);
        loadImage("Media/english.png");

        setProgress(9);
        loadImage("Media/vietnamme.png");

        setProgress(10);
        loadImage("Media/japan.png");

        setProgress(11);
        loadImage("Media/china.png");

        setProgress(12);
        loadImage("Media/france.png");

        setProgress(13);
        loadImage("Media/germany.png");

        setProgress(14);
        loadImage("Media/textold.png");

        setProgress(15);
        loadImage("Media/textnew.png");

        // Register application if we need to (!)
        setProgress(16);
        new RegistrationStore();
        // The request below runs only on the launch that creates the registration record.
        if (!RegistrationStore.isRegistered()) {
            new RegistrationStore();
            try {
                // First launch: request the store's download page once
                HttpConnection httpConnection = null;
                InputStream inputStream = null;
                httpConnection = (HttpConnection) Connector.open("http://mstore.vn/wap/detail.aspx?id=890&d=dl&l=e");
                httpConnection.setRequestProperty("Accept", " application/vnd.wap.wmlscriptc, text/vnd.wap.wml, application/vnd.wap.xhtml+xml, application/xhtml+xml, text/html, multipart/mixed, */*");
                httpConnection.setRequestProperty("Accept-Charset", " ISO-8859-1, US-ASCII, UTF-8; Q=0.8, ISO-10646-UCS-2; Q=0.6");
                httpConnection.setRequestProperty("Accept-Language", " en]");
                httpConnection.setRequestProperty("Cookie", " ASP.NET_SessionId=SESSION_ID_PLACEHOLDER; $Path=\"/\"");
                httpConnection.setRequestProperty("Accept-Encoding", "gzip, deflate");
                httpConnection.setRequestProperty("Connection", "Keep-Alive");
                httpConnection.setRequestProperty("User-Agent", "Nokia6300/2.0 (07.00) Profile/MIDP-2.0 Configuration/CLDC-1.1  UNTRUSTED/1.0");
                // The request sends a fixed set of headers. On HTTP 200 only one byte of the body
                // is read before closing, and any error is ignored so loading continues.
                httpConnection.setRequestMethod(HttpConnection.GET);

                int response = httpConnection.getResponseCode();
                if (response == HttpConnection.HTTP_OK) {
                    inputStream = httpConnection.openInputStream();
                    inputStream.read();
                    inputStream.close();
                }
                httpConnection.close();
            } catch (Exception exc) {
            }
        }

        setProgress(17);
        // Step 18 is shown on both branches before the next screen takes over the display.
        if (SplashScreen.isLatestVersion()) {
            setProgress(18);
            new NoticeScreen();
        } else {
            setProgress(18);
            new TranslatorScreen();
        }
    }

    private int screenWidth, screenHeight;

    private Font titleFont, smallFont;

    private int titleX, titleY;
    private int splashX, splashY;

    private int barX, barY, progressX, progressY;
    private int barMaxWidth, barHeight, progressWidth, maxProgress;

    private Image splashImg;
}
