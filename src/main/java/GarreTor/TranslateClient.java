/*
 * Builds the service's base URL once and fetches XML from it. translate appends the query under
 * the /TranslateTrial/ path, sends a GET and parses the body with kXML into a Document. It returns
 * null on a non-200 status or on any exception. The connection, stream and reader live in fields
 * that the next call overwrites.
 */
package GarreTor;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

import org.kxml.kdom.Document;
import org.kxml.parser.XmlParser;

public final class TranslateClient {
    public TranslateClient() {
        try {
            String proto = "http";
            String host = "translate.example";
            baseURL = proto.concat("://").concat(host).concat(":").concat(Integer.toString(80));
        } catch (Exception exc) {
        }
    }

    /**
     * The query is appended unchanged, so it must already be in URL query form such as
     * module=update&....
     */
    public final Document translate(String query) {
        try {
            Document response = new Document();

            connection = (HttpConnection) Connector.open(baseURL.concat("/TranslateTrial/?").concat(query));
            connection.setRequestProperty("Connection", "close");
            connection.setRequestProperty("Keep-Alive", "timeout=10, max=300");
            connection.setRequestMethod(HttpConnection.GET);

            int responseCode = connection.getResponseCode();
            if (responseCode != HttpConnection.HTTP_OK)
                return null;

            inputStream = connection.openInputStream();

            if (inputStream != null)
                reader = new InputStreamReader(inputStream);

            // The whole body is parsed before returning, so the document stays usable after the
            // finally block closes the stream.
            response.parse(new XmlParser(reader));

            return response;
        } catch (Exception exc) {
        } finally {
            // The reader and the connection are closed on every path.
            try {
                if (reader != null)
                    reader.close();
                if (connection != null)
                    connection.close();
            } catch (Exception exc) {
            }
        }
        return null;
    }


    private HttpConnection connection;
    private InputStream inputStream;
    private Reader reader;
    private String baseURL;
}
