// Stand-in for the servers that V-Translate names: the update and translation server behind
// GarreTor.Http and the speech server of Streaming.Audio. The MIDlet reaches it as its HTTP proxy
// (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT), so requests come with absolute URIs and are
// routed by path. Machine translation can't be had here: it translates word by word with
// glossary.txt. Speech is handed on to espeak-ng.
// Start from the project folder: java stubs/server/TranslateServer.java PORT
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TranslateServer {
    static final Path DIR = Path.of("stubs", "server");

    public static void main(String[] args) throws IOException {
        HttpServer server = HttpServer.create(
                new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", TranslateServer::handle);
        server.start();
    }

    static void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            String type = "text/xml; charset=utf-8";
            byte[] body;
            if (exchange.getRequestURI().getPath().startsWith("/translate_tts")) {
                type = "audio/x-wav";
                body = speak(query.getOrDefault("q", ""), query.getOrDefault("tl", "").trim());
            } else if ("update".equals(query.get("module"))) {
                body = Files.readAllBytes(DIR.resolve("update.xml"));
            } else if ("translate".equals(query.get("module"))) {
                String text = translate(query.getOrDefault("text", ""), query.get("from"), query.get("to"));
                body = ("<translate>" + escape(text) + "</translate>").getBytes(StandardCharsets.UTF_8);
            } else {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    static Map<String, String> query(String raw) {
        Map<String, String> values = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            values.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return values;
    }

    /** Word by word through the glossary's columns; a word it lacks stays as it is. */
    static String translate(String text, String from, String to) throws IOException {
        List<String> rows = Files.readAllLines(DIR.resolve("glossary.txt"));
        List<String> languages = Arrays.asList(rows.get(0).split("\t"));
        int source = languages.indexOf(from), target = languages.indexOf(to);
        List<String> words = new ArrayList<>();
        for (String word : text.trim().split("\\s+")) {
            String found = word;
            for (String row : rows.subList(1, rows.size())) {
                String[] columns = row.split("\t");
                if (source >= 0 && target >= 0 && columns[source].equalsIgnoreCase(word)) {
                    found = columns[target];
                }
            }
            words.add(found);
        }
        return String.join(" ", words);
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** WAV of the text in the voice for the language, or in the default voice. */
    static byte[] speak(String text, String language) throws IOException, InterruptedException {
        byte[] wav = language.isEmpty() ? new byte[0] : espeak("-v", language, text);
        return wav.length > 0 ? wav : espeak(text);
    }

    /** Written to a file, so that the WAV header holds the real length. */
    static byte[] espeak(String... args) throws IOException, InterruptedException {
        Path wav = Files.createTempFile("speech", ".wav");
        try {
            List<String> command = new ArrayList<>(List.of("espeak-ng", "-w", wav.toString()));
            command.addAll(List.of(args));
            new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.DISCARD).start().waitFor();
            return Files.readAllBytes(wav);
        } finally {
            Files.delete(wav);
        }
    }
}
