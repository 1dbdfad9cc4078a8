// Stand-in for kXML 1's element, over kXML 2's. getChildCount() is kXML 2's.
package org.kxml.kdom;

import org.kxml.Attribute;

public class Element extends org.kxml2.kdom.Element {
    /** kXML 1's number for a child element. */
    private static final int ELEMENT_TYPE = 4;

    /** Returns null when the element has no attribute of that name. */
    public Attribute getAttribute(String name) {
        for (int i = 0; i < getAttributeCount(); i++) {
            if (name.equals(getAttributeName(i))) {
                return getAttribute(i);
            }
        }
        return null;
    }

    public Attribute getAttribute(int index) {
        return new Attribute(getAttributeNamespace(index), getAttributeName(index),
                getAttributeValue(index));
    }

    /** 4 for a child element, as in kXML 1; 0 for any other child. */
    public int getType(int index) {
        return super.getType(index) == ELEMENT ? ELEMENT_TYPE : 0;
    }

    public Element getElement(int index) {
        return (Element) super.getElement(index);
    }

    /** The text of the element's own text children. */
    public String getText() {
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < getChildCount(); i++) {
            // kXML 2 keeps text children as strings.
            if (getChild(i) instanceof String) {
                text.append(getChild(i));
            }
        }
        return text.toString();
    }
}
