package com.ralsadex.crypto;

import java.util.Arrays;

/**
 * The one Cipher of the app: its request and reply bodies and socket frames pass through it.
 * The code names no algorithm or key, so the transform is the plain copy; decrypt of null or
 * empty input gives null, which the callers take as an empty reply.
 */
public class DefaultCipher implements Cipher {
    public byte[] encrypt(byte[] plainBytes) {
        // The caller gets a copy, so changing the result never touches the input; null stays null.
        return plainBytes == null ? null : Arrays.copyOf(plainBytes, plainBytes.length);
    }

    public byte[] decrypt(byte[] cipherBytes) {
        // Empty input gives null here, while encrypt returns an empty array for it.
        if (cipherBytes == null || cipherBytes.length == 0) return null;
        return Arrays.copyOf(cipherBytes, cipherBytes.length);
    }
}
