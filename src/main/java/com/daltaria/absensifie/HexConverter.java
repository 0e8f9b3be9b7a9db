package com.daltaria.absensifie;

import java.nio.charset.StandardCharsets;

/**
 * Database keys can't hold an email's dots, so each email is stored as the hex of its UTF-8 bytes.
 */
public class HexConverter {

    public static String toHex(String plain) {
        StringBuilder hex = new StringBuilder();
        for (byte b : plain.getBytes(StandardCharsets.UTF_8)) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    public static String toPlain(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
