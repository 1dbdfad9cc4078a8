/*
 * Drives the booted MIDlet through the emulator's display the way a user would: each test presses
 * keys or fires a screen's own commands, waits for the expected screen to become current, then
 * checks screen fields, the requests the harness's server recorded, cached image pixels or the
 * strings a paint draws. The harness's answers and logs are static and shared by every test, so
 * showHome resets them before each test. Speech checks poll thread stacks and the host's open
 * players until the audio work settles. Tests that leave the MIDlet restart it in a finally block,
 * so later tests still find Home.
 */
package GarreTor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;


import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.launcher.Launcher;
import org.microemu.app.ui.Message;

/** One test for each job in JOBS.md, then the rules and error paths that the jobs rest on. */
public class JobsTest extends MidletHarness {
    /**
     * The Home made current before each test; tests read its fields such as point, form, to and
     * input directly.
     */
    private Home home;

    @Before
    public void showHome() throws Exception {
        // Puts back the server answers that a previous test may have changed: a differing update
        // version, a fixed translation, answers on, and no speech delay.
        updateVersion = "0.9.0";
        translation = "xin chào";
        answering = true;
        speechDelay = 0;
        // Waits out any alert left by the previous test, so Home is made current only after that
        // alert has gone.
        while (Main.display.getCurrent() instanceof Alert) {
            Thread.sleep(50);
        }
        home = shows(new Home());
        // Cleared only once Home is current, so each test counts only the requests it makes
        // itself.
        requests.clear();
        playersAtSpeech.clear();
    }

    /**
     * Filters by path prefix and keeps arrival order: "/Translate/" picks the update and translate
     * calls, "/translate_tts" the speech ones.
     */
    private List<URI> requestsTo(String path) {
        List<URI> found = new ArrayList<>();
        for (URI request : requests) {
            if (request.getPath().startsWith(path)) {
                found.add(request);
            }
        }
        return found;
    }

    /**
     * Waits up to 10 s for that many requests to the speech server, for every Audio thread to end
     * and for every player to be closed.
     */
    private List<URI> speech(int count) throws InterruptedException {
        // Polls at most 200 times 50 ms, 10 s in all, and stops early only when the count is
        // reached, no Audio run is on any stack and no player is open.
        for (int i = 0; i < 200 && (requestsTo("/translate_tts").size() < count || speaking()
                || openPlayers() > 0); i++) {
            Thread.sleep(50);
        }
        // After a timeout the loop just falls through, so this assertion and the caller's size
        // check report what was left unfinished.
        assertEquals(0, openPlayers());
        return requestsTo("/translate_tts");
    }

    /**
     * The test holds no handle on the Audio threads, so it scans every live thread's stack; a
     * thread still inside Streaming.Audio.run counts as speaking.
     */
    private static boolean speaking() {
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : stack) {
                if (frame.getClassName().equals("Streaming.Audio") && frame.getMethodName().equals("run")) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void emptySavedPhrases() throws Exception {
        // Opened with create true, so an absent store is made empty instead of throwing; ids come
        // from an enumeration that is not kept updated while records are deleted.
        RecordStore saved = RecordStore.openRecordStore("VTRANSLATE", true);
        RecordEnumeration records = saved.enumerateRecords(null, null, false);
        while (records.hasNextElement()) {
            saved.deleteRecord(records.nextRecordId());
        }
    }

    /**
     * Joins the strings in the order they were first drawn, for startsWith and contains checks on
     * the whole screen.
     */
    private static String text(Map<String, Integer> drawn) {
        return String.join("", drawn.keySet());
    }

    private String caption() {
        Map<String, Integer> drawn = drawn(home, home::paint);
        // The caption is taken as the last new string Home's paint draws.
        return new ArrayList<>(drawn.keySet()).get(drawn.size() - 1);
    }

    @Test
    public void startOpensHomeWhenTheVersionDiffersOrNoAnswerComes() throws Exception {
        // 0.9.0 differs from the manifest's 1.0.0, so start must end on a Home other than the
        // test's own; its first request must be the update query.
        new Load();
        Home shown = await(Home.class, home);
        assertEquals("module=update", requestsTo("/Translate/").get(0).getQuery());

        answering = false;
        // With the server answering 500, start must still reach Home, again a new instance.
        new Load();
        await(Home.class, shown);
    }

    @Test
    public void startOpensTheUpdateNoticeWhenTheVersionEqualsTheMidletVersion() throws Exception {
        // Equal to the manifest's MIDlet-Version, the one case that opens the update notice.
        updateVersion = "1.0.0";
        new Load();
        await(Popup.class);
    }

    @Test
    public void updateNoticeShowsEachMessageAndGoesBackHome() throws Exception {
        Popup popup = shows(new Popup());
        String shown = text(drawn(popup, popup::paint));
        // The heading is drawn first, then both message texts from the server's update XML back to
        // back.
        assertTrue(shown, shown.startsWith("Thông Báo"));
        assertTrue(shown, shown.contains("Phiên bản mới Tải về ngay"));

        popup.commandAction(command(popup, "Trở về"), popup);
        await(Home.class, home);
    }

    @Test
    public void updateNoticeWithoutAnAnswerAlertsThenGoesHome() throws Exception {
        answering = false;
        new Popup();
        assertEquals("Không rõ kết nối", await(Alert.class).getString());
        await(Home.class, home);
    }

    @Test
    public void updateNoticeChooseHandsOnTheUpdatePageAndExits() throws Exception {
        // Copy-on-write because the emulator may call the listener from another thread.
        List<String> messages = new CopyOnWriteArrayList<>();
        Message.addListener((level, title, text, throwable) -> messages.add(text));
        Popup popup = shows(new Popup());
        try {
            popup.commandAction(command(popup, "Chọn"), popup);
            // Choosing leaves the MIDlet at once, so the emulator's launcher is current.
            assertTrue(MIDletBridge.getCurrentMIDlet() instanceof Launcher);
            // The handed-on page arrives as a message, waited for up to 5 s, and must name the
            // update page's URL.
            for (int i = 0; i < 100 && messages.isEmpty(); i++) {
                Thread.sleep(50);
            }
            assertTrue(messages.toString(),
                    messages.toString().contains("http://update.example/Translate/update.php"));
        } finally {
            // Restarted even when an assertion fails, so later tests still get Home.
            restart();
        }
    }

    @Test
    public void homeKeysMoveTheHighlightAndTheCaption() {
        home.keyPressed(-2);
        assertEquals(1, home.point);
        assertEquals("Hoán Đổi", caption());
        home.keyPressed(-1);
        // Two presses from point 1 must end at 0, not below it.
        home.keyPressed(-1);
        assertEquals(0, home.point);
        assertEquals("Tiếng được dịch", caption());
        // Seven presses of KEY_NUM6 from point 0 must land on the Trợ giúp caption.
        for (int i = 0; i < 7; i++) {
            home.keyPressed(Home.KEY_NUM6);
        }
        assertEquals("Trợ giúp", caption());
        home.keyPressed(-4);
        assertEquals(0, home.point);
    }

    @Test
    public void menuSetsTheChosenLanguageOfEitherBox() throws Exception {
        // From point 0 the menu opens for the source box; two steps then fire pick zh together
        // with its display name.
        home.keyPressed(-5);
        Menu menu = await(Menu.class);
        menu.keyPressed(-2);
        menu.keyPressed(-2);
        menu.keyPressed(-5);
        await(Home.class);
        assertEquals("zh", home.form.item);
        assertEquals("Tiếng Trung", home.form.value);

        // Two steps move the highlight to the target box; the Chọn command must set de there and
        // leave the source at zh.
        home.keyPressed(-2);
        home.keyPressed(-2);
        home.keyPressed(-5);
        menu = await(Menu.class);
        for (int i = 0; i < 9; i++) {
            menu.keyPressed(-2);
        }
        menu.commandAction(command(menu, "Chọn"), menu);
        assertEquals("de", home.to.item);
        assertEquals("zh", home.form.item);
    }

    @Test
    public void swapExchangesTheTwoLanguages() throws Exception {
        // From the default pair en to vi, code and display name swap together.
        home.commandAction(command(home, "Hoán đổi"), home);
        assertEquals("vi", home.form.item);
        assertEquals("Tiếng Việt", home.form.value);
        assertEquals("en", home.to.item);
        assertEquals("Tiếng Anh", home.to.value);
    }

    @Test
    public void textboxWritesTheInputOnChooseAndDropsItOnBack() throws Exception {
        home.commandAction(command(home, "Nhập"), home);
        Textbox box = await(Textbox.class);
        assertEquals(160, box.getMaxSize());
        box.setString("hello friend");
        box.commandAction(command(box, "Chọn"), box);
        assertEquals("hello friend", home.input.getText());

        home.commandAction(command(home, "Nhập"), home);
        // Must be a new Textbox holding the text last written.
        box = await(Textbox.class, box);
        assertEquals("hello friend", box.getString());
        box.setString("dropped");
        // Trở về drops the edited text and leaves the input as it was.
        box.commandAction(command(box, "Trở về"), box);
        assertEquals("hello friend", home.input.getText());
        await(Home.class);
    }

    /**
     * Renders text at the cached image's current size and returns its pixels; this replaces the
     * cache entry, so callers must read the shown pixels first.
     */
    private static int[] rendered(View view, String text) {
        Image shown = (Image) Main.cache.get("viewTranslate");
        view.viewTranslate(text, shown.getWidth(), shown.getHeight());
        return pixels((Image) Main.cache.get("viewTranslate"));
    }

    @Test
    public void translateShowsTheServersTranslationAndSavesTheOriginal() throws Exception {
        emptySavedPhrases();
        home.input.setText("hello my friend");
        home.commandAction(command(home, "Dịch"), home);
        View view = await(View.class);
        URI request = requestsTo("/Translate/").get(0);
        // The raw query shows spaces sent as plus signs.
        assertEquals("module=translate&from=en&to=vi&text=hello+my+friend", request.getRawQuery());
        // Read before rendered replaces the cached image.
        int[] shown = pixels((Image) Main.cache.get("viewTranslate"));
        assertArrayEquals(rendered(view, "xin chào"), shown);
        // Shows the comparison can tell the translation from the original text.
        assertFalse(Arrays.equals(rendered(view, "hello my friend"), shown));

        for (int i = 0; i < 3; i++) {
            view.keyPressed(-2);
        }
        view.keyPressed(-5);
        assertEquals("Đẵ lưu", await(Alert.class).getString());
        // Only the original text is saved, and only once, since the store was emptied first.
        assertArrayEquals(new String[] {"hello my friend"}, new Store().getArray());
        // The alert hands back to the view first: a pending alert timeout would otherwise dismiss
        // the next test's alert.
        shows(view);
        view.commandAction(command(view, "Trở về"), view);
        await(Home.class);
    }

    @Test
    public void translateWithEmptyTextAlertsWithoutAsking() throws Exception {
        home.enter(4);
        assertEquals("Chưa nhập nội dung", await(Alert.class).getString());
        // Nothing may reach the server for empty input.
        assertTrue(requests.isEmpty());
    }

    @Test
    public void translateWithoutAnAnswerShowsTheErrorText() throws Exception {
        // The server then answers 500, which View must show as the Lỗi text.
        answering = false;
        home.input.setText("hello");
        home.enter(4);
        View view = await(View.class);
        int[] shown = pixels((Image) Main.cache.get("viewTranslate"));
        assertArrayEquals(rendered(view, "Lỗi"), shown);
    }

    @Test
    public void listenAsksTheSpeechServerForEachWordOfTheTranslation() throws Exception {
        home.input.setText("hello friend");
        home.commandAction(command(home, "Nghe"), home);
        // The translation "xin chào" gives one request per word, each word followed by two spaces
        // and sent with tl vi.
        List<URI> speech = speech(2);
        assertEquals(2, speech.size());
        assertEquals("xin  ", param(speech.get(0), "q"));
        assertEquals("chào  ", param(speech.get(1), "q"));
        assertEquals("vi", param(speech.get(0), "tl"));
        assertEquals("vi", param(speech.get(1), "tl"));

        // On View, the words are asked for off the event thread, each once the one before it has
        // played to its end and its player is closed.
        home.enter(4);
        View view = await(View.class);
        // Every speech answer now takes 500 ms, so fire must return sooner than one answer.
        speechDelay = 500;
        long start = System.nanoTime();
        view.keyPressed(-5);
        assertTrue((System.nanoTime() - start) / 1_000_000 < speechDelay);
        // Four in all: the two from Nghe plus the two from View.
        assertEquals(4, speech(4).size());
        // All zeros: no player was still open when any word was asked for.
        assertEquals(Arrays.asList(0, 0, 0, 0), playersAtSpeech);
    }

    @Test
    public void speechLanguageIsTheServersCodeOrABlank() throws Exception {
        new Streaming.Audio(new String[] {"a "}, "zh");
        // Waited for before the second request, so their order is known.
        speech(1);
        new Streaming.Audio(new String[] {"a "}, "de");
        List<URI> speech = speech(2);
        // zh goes out as zh-CN, while de goes out as a blank value.
        assertEquals("zh-CN", param(speech.get(0), "tl"));
        assertEquals("", param(speech.get(1), "tl").trim());
    }

    @Test
    public void savedPhrasesAreListedChosenDeletedAndEdited() throws Exception {
        emptySavedPhrases();
        home.commandAction(command(home, "Lưu trữ"), home);
        BookStore store = await(BookStore.class);
        assertTrue(text(drawn(store, store::paint))
                .contains("Chưa có thành ngữ nào được lưu trữ"));
        // An empty list has nothing to edit or to copy into the input box.
        store.commandAction(command(store, "Sửa"), store);
        // Sửa on an empty list must keep BookStore current.
        assertEquals(store, Main.display.getCurrent());
        // Fire on the empty list returns Home and leaves the input empty.
        store.keyPressed(-5);
        await(Home.class);
        assertEquals("", home.input.getText());
        store.commandAction(command(store, "Trở về"), store);

        new Store().add("alpha");
        new Store().add("beta");
        home.enter(6);
        // Must be a new BookStore listing both added phrases.
        store = await(BookStore.class, store);
        Map<String, Integer> drawn = drawn(store, store::paint);
        assertTrue(drawn.containsKey("alpha ") && drawn.containsKey("beta "));
        // At point 0, -1 must not move the highlight; with two items, two presses of -2 must end
        // back at 0.
        store.keyPressed(-1);
        assertEquals(0, store.point);
        store.keyPressed(-2);
        store.keyPressed(-2);
        assertEquals(0, store.point);
        store.keyPressed(-2);
        // Read from the list, so the test does not depend on record order.
        String chosen = store.list[1];
        store.commandAction(command(store, "Chọn"), store);
        assertEquals(chosen, home.input.getText());

        home.enter(6);
        store = await(BookStore.class, store);
        String kept = store.list[1];
        // Xóa must leave only the phrase that was at list[1].
        store.commandAction(command(store, "Xóa"), store);
        assertArrayEquals(new String[] {kept}, store.list);
        store.commandAction(command(store, "Sửa"), store);
        EditStore edit = await(EditStore.class);
        // Editing holds at most 100 characters and starts from the kept phrase.
        assertEquals(100, edit.getMaxSize());
        assertEquals(kept, edit.getString());
        edit.setString("gamma");
        edit.commandAction(command(edit, "Chọn"), edit);
        // Chọn must replace the record in the store and in the list on screen.
        assertArrayEquals(new String[] {"gamma"}, new Store().getArray());
        assertArrayEquals(new String[] {"gamma"}, store.list);
    }

    @Test
    public void helpScrollsTheGuideAndGoesBackHome() throws Exception {
        home.commandAction(command(home, "Hướng dẫn"), home);
        Help help = await(Help.class);
        Map<String, Integer> top = drawn(help, help::paint);
        assertTrue(top.containsKey("Hướng dẫn "));
        help.keyPressed(-2);
        Map<String, Integer> scrolled = drawn(help, help::paint);
        // Scrolling draws the heading higher, at a smaller y.
        assertTrue(scrolled.get("Hướng dẫn ") < top.get("Hướng dẫn "));
        help.keyPressed(-1);
        // Scrolling back must restore exactly the same strings and positions.
        assertEquals(top, drawn(help, help::paint));
        help.commandAction(command(help, "Trở về"), help);
        // Trở về returns to the same Home instance.
        assertEquals(home, await(Home.class));
    }

    @Test
    public void exitEndsTheMidlet() throws Exception {
        try {
            home.commandAction(command(home, "Thoát"), home);
            // Thoát ends the MIDlet, so the emulator's launcher is current.
            assertTrue(MIDletBridge.getCurrentMIDlet() instanceof Launcher);
        } finally {
            restart();
        }
    }

    /** Starts the MIDlet again, as the emulator's launcher does. */
    private static void restart() throws InterruptedException {
        ((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
        // Returns only once the restarted MIDlet shows Home, so the next test's setup finds it
        // running.
        await(Home.class);
    }
}
