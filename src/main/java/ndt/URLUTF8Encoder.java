package ndt;

import java.io.UnsupportedEncodingException;

public class URLUTF8Encoder {
    private static final String SAFE = "-_.!~*'()";
    private static final String HEX = "0123456789ABCDEF";

    /**
     * Percent-encodes the UTF-8 bytes of s: ASCII letters, digits and -_.!~*'() stay, a space
     * becomes +, and every other byte becomes %XX.
     */
    public static String encode(String s) throws UnsupportedEncodingException {
        byte[] bytes = s.getBytes("UTF-8");
        StringBuffer out = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            int b = bytes[i] & 0xFF;
            if ((b >= 'a' && b <= 'z') || (b >= 'A' && b <= 'Z') || (b >= '0' && b <= '9')
                    || SAFE.indexOf(b) >= 0) {
                out.append((char) b);
            } else if (b == ' ') {
                out.append('+');
            } else {
                out.append('%').append(HEX.charAt(b >> 4)).append(HEX.charAt(b & 0xF));
            }
        }
        return out.toString();
    }
}
