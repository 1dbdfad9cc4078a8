/*
 * Builds a base address from a fixed protocol, host and port, and connect sends a GET for
 * "/Translate/?" plus the caller's query to it. A 200 response body is read through an
 * InputStreamReader and parsed by kXML into a Document. The connection and reader are kept in
 * fields so close can release them, and connect calls close in its finally block, after parsing
 * has read the whole body.
 */
package GarreTor;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

import org.kxml.kdom.Document;
import org.kxml.parser.XmlParser;

public class Http{
    private String url; //duong dan goc
    private HttpConnection connection;
    private InputStream buf;
    private Reader re;

    public Http(){
        try{
             String protocol = "http";
             String host = "translate.example";
             int port=80;

             url=protocol.concat("://").concat(host).concat(":").concat(Integer.toString(port));
        }
        catch (Exception ex) {
        }
    }
    /**
     * Closes the reader first, which also closes the input stream under it, then the connection; a
     * failure is printed, not thrown.
     */
    public void close(){
        try{
            if(re!=null){
                re.close();
            }
            if(connection!=null){
                connection.close();
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }
    /**
     * Each call opens a new connection and overwrites the field, and closes it before returning.
     * Returns null on a non-200 response or on any exception, so callers must check for null.
     */
    public Document connect( String query){
         try {
            Document doc=new Document();
            String url=this.url.concat("/Translate/?").concat(query);
            connection = (HttpConnection)Connector.open(url);
            connection.setRequestProperty("Connection", "close");
            connection.setRequestProperty("Keep-Alive", "timeout=10, max=300");
            connection.setRequestMethod(HttpConnection.GET);
            //Quan trọng
            if (connection.getResponseCode()==HttpConnection.HTTP_OK){
                buf=connection.openInputStream();
                if(buf!=null){
                   re=new InputStreamReader(buf);
                }
                XmlParser xml=new XmlParser(re);
                if(xml!=null){
                    // Parsing consumes the full stream here, because the finally block closes it
                    // right after.
                    doc.parse(xml);
                }
            }else{
                return null;
            }
            return doc;
        } catch (java.io.IOException ioe) {
            return null;

        } catch (Exception ex) {
            return null;

        } finally {
            close();
        }
    }
}
