// Stand-in for kXML 1's attribute: a name, its namespace and its value.
package org.kxml;

public class Attribute {
    private final String namespace;
    private final String name;
    private final String value;

    public Attribute(String namespace, String name, String value) {
        this.namespace = namespace;
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getValue() {
        return value;
    }
}
