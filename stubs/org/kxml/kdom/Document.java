// Stand-in for kXML 1's document: kXML 2's document, whose elements are the kXML 1 kind.
// parse(XmlParser) is kXML 2's.
package org.kxml.kdom;

public class Document extends org.kxml2.kdom.Document {
    public org.kxml2.kdom.Element createElement(String namespace, String name) {
        Element element = new Element();
        element.setNamespace(namespace);
        element.setName(name);
        return element;
    }

    public Element getRootElement() {
        return (Element) super.getRootElement();
    }
}
