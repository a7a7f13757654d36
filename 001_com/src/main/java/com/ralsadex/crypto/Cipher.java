/*
 * Byte-array encrypt and decrypt contract; implementations choose the algorithm and key.
 */
package com.ralsadex.crypto;

public interface Cipher {
    public byte[] encrypt(byte[] plainBytes);
    public byte[] decrypt(byte[] cipherBytes);
}
