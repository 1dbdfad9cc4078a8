/*
 * Checks encode against fixed outputs: Vietnamese multi-byte letters, kept punctuation beside
 * escaped characters, and four-byte and CJK characters.
 */
package ndt;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class URLUTF8EncoderTest {
    @Test
    public void encodesTheUtf8BytesAndKeepsTheSafeCharacters() throws Exception {
        assertEquals("Xin+ch%C3%A0o+th%E1%BA%BF+gi%E1%BB%9Bi", URLUTF8Encoder.encode("Xin chào thế giới"));
        assertEquals("-_.!~*'()%26%3D%2F%25", URLUTF8Encoder.encode("-_.!~*'()&=/%"));
        assertEquals("%F0%9F%98%80%E4%BD%A0", URLUTF8Encoder.encode("😀你"));
    }
}
