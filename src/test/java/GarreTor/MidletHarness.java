package GarreTor;

import java.awt.Graphics2D;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import java.util.function.Predicate;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.junit.BeforeClass;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.j2se.J2SEDisplayGraphics;
import org.microemu.device.j2se.J2SEMutableImage;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Boots the MIDlet once per test JVM in MicroEmulator's headless host, with every URL that it
 * names sent through a local HTTP server of the tests' own, which answers the stand-in protocol
 * and records each request.
 */
public abstract class MidletHarness {
    static final List<URI> requests = new CopyOnWriteArrayList<>();
    /** The update server's version; the manifest's MIDlet-Version is 1.0.0. */
    static volatile String updateVersion = "0.9.0";
    static volatile String translation = "xin chào";
    static volatile boolean answering = true;
    /** How long the speech server waits before it answers, in ms. */
    static volatile int speechDelay = 0;
    /** For each request to the speech server, how many players the host had open when it came. */
    static final List<Integer> playersAtSpeech = new CopyOnWriteArrayList<>();
    private static HttpServer server;

    @BeforeClass
    public static void boot() throws Exception {
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", MidletHarness::answer);
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        // As the emulator does when it opens the jar, the manifest gives the app properties.
        Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "GarreTor.Main",
                "--propertiesjad", "target/classes/META-INF/MANIFEST.MF"});
        await(Home.class);
    }

    private static void answer(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        requests.add(uri);
        String query = String.valueOf(uri.getRawQuery());
        byte[] body = null;
        if (!answering) {
            body = null;
        } else if (uri.getPath().startsWith("/translate_tts")) {
            playersAtSpeech.add(openPlayers());
            sleep(speechDelay);
            body = wav();
        } else if (query.startsWith("module=update")) {
            body = ("<update version=\"" + updateVersion + "\"><message>Phiên bản mới</message>"
                    + "<message>Tải về ngay</message></update>").getBytes(StandardCharsets.UTF_8);
        } else if (query.startsWith("module=translate")) {
            body = ("<translate>" + translation + "</translate>").getBytes(StandardCharsets.UTF_8);
        }
        if (body == null) {
            exchange.sendResponseHeaders(500, -1);
        } else {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    private static byte[] wav() throws IOException {
        AudioFormat format = new AudioFormat(8000, 16, 1, true, false);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Half a second of silence.
        AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(new byte[8000]), format, 4000),
                AudioFileFormat.Type.WAVE, out);
        return out.toByteArray();
    }

    /** The number of players that the host has open. */
    static int openPlayers() {
        try {
            Field players = MIDletBridge.class.getDeclaredField("players");
            players.setAccessible(true);
            return ((List<?>) players.get(null)).size();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void sleep(int ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Waits up to 10 s for a screen of the type to be current, and returns it. */
    static <T> T await(Class<T> type) throws InterruptedException {
        return await(type, null);
    }

    /** The same for a screen other than the one given. */
    static <T> T await(Class<T> type, Object previous) throws InterruptedException {
        return type.cast(await(current -> type.isInstance(current) && current != previous, type));
    }

    /** Waits for the screen itself to be current. */
    static <T> T shows(T screen) throws InterruptedException {
        await(current -> current == screen, screen);
        return screen;
    }

    private static Displayable await(Predicate<Displayable> wanted, Object what)
            throws InterruptedException {
        for (int i = 0; i < 200 && !wanted.test(Main.display.getCurrent()); i++) {
            Thread.sleep(50);
        }
        if (!wanted.test(Main.display.getCurrent())) {
            throw new AssertionError("expected " + what + " but was " + Main.display.getCurrent());
        }
        return Main.display.getCurrent();
    }

    /** The decoded value of a parameter of a recorded request. */
    static String param(URI request, String name) {
        for (String pair : request.getRawQuery().split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv[0].equals(name)) {
                return URLDecoder.decode(kv[1], StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    /** The screen's own command with that label. */
    static Command command(Displayable screen, String label) throws IllegalAccessException {
        for (Field field : screen.getClass().getDeclaredFields()) {
            if (field.getType() == Command.class) {
                field.setAccessible(true);
                Command command = (Command) field.get(screen);
                if (command != null && command.getLabel().equals(label)) {
                    return command;
                }
            }
        }
        throw new AssertionError("no command " + label);
    }

    /**
     * Each string that the screen's paint draws, with the y where it is first drawn; the host's
     * own paints are done first, since they share the screen's layout state.
     */
    static Map<String, Integer> drawn(Canvas screen, Consumer<Graphics> paint) {
        screen.serviceRepaints();
        Map<String, Integer> strings = new LinkedHashMap<>();
        J2SEMutableImage image = new J2SEMutableImage(screen.getWidth(), screen.getHeight());
        paint.accept(new J2SEDisplayGraphics((Graphics2D) image.getImage().getGraphics(), image) {
            public void drawString(String str, int x, int y, int anchor) {
                strings.putIfAbsent(str, y);
                super.drawString(str, x, y, anchor);
            }
        });
        return strings;
    }

    static int[] pixels(Image image) {
        int[] rgb = new int[image.getWidth() * image.getHeight()];
        image.getRGB(rgb, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        return rgb;
    }
}
