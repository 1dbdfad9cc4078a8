// Stand-in for kXML 1's parser, which no registry serves: kXML 2's pull parser over the reader.
package org.kxml.parser;

import java.io.Reader;

import org.kxml2.io.KXmlParser;
import org.xmlpull.v1.XmlPullParserException;

public class XmlParser extends KXmlParser {
    public XmlParser(Reader reader) throws XmlPullParserException {
        setInput(reader);
    }
}
