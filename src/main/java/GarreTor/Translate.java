package GarreTor;

import java.io.IOException;

import ndt.URLUTF8Encoder;

public class Translate {
    /**
     * Asks the server for the translation of text from one language code to another and returns
     * the text of the answer's root element. A missing answer throws.
     */
    public static String translate(String text, String from, String to) throws IOException {
        String query = "module=translate&from=".concat(from).concat("&to=").concat(to)
                .concat("&text=").concat(URLUTF8Encoder.encode(text));
        return new Http().connect(query).getRootElement().getText();
    }
}
