/*
 * Turns each byte into two lower-case hex characters, high half first.
 */
package com.elremex.pickmelive.util;

/**
 * Bytes as lower-case hexadecimal text.
 */
public class HexDump {
    private static final char[] DIGITS = "0123456789abcdef".toCharArray();

    public static String toHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // The mask drops sign extension: byte -1 shifts to -1, masks to 15 and gives "ff".
            builder.append(DIGITS[(b >> 4) & 0x0f]).append(DIGITS[b & 0x0f]);
        }
        return builder.toString();
    }
}
