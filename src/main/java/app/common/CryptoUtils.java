/*
 * Implements the server's wire format. encrypt and decrypt undo each other for the same key
 * string, and sign hashes a request id through DeviceUtils.hash. extractPayload checks a frame's
 * shape and signature and returns the body, which is the part decrypt takes. Frames are cut purely
 * by position, using the fixed lengths PAD, REQ_ID and SIGN.
 */
package app.common;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The app server's payload encryption and frame. encrypt is AES-128-CBC with PKCS5 padding under
 * the first 16 bytes of SHA-256(key), a random IV put before the ciphertext, all Base64. A frame
 * is 8 random characters, a 40-character "::uuid::" request id, the Base64 body, the 64-character
 * signature of the request id (hex SHA-256) and 8 random characters.
 */
public class CryptoUtils {

    /**
     * These lengths fix the cut points: the body starts at index 48 and ends 72 characters before
     * the end of the frame.
     */
    private static final int PAD = 8;
    private static final int REQ_ID = 40;
    private static final int SIGN = 64;

    private static Cipher cipher(int mode, String key, byte[] iv) throws GeneralSecurityException {
        // SHA-256 gives 32 bytes, and copyOf keeps the first 16, the AES-128 key length, so a key
        // string of any length gives a valid key.
        byte[] keyBytes = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8)), 16);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(keyBytes, "AES"), new IvParameterSpec(iv));
        return cipher;
    }

    public static String encrypt(String key, String plain) {
        try {
            byte[] iv = new byte[16];
            // A new IV on each call makes two encryptions of the same text differ; decrypt reads
            // the IV back from the first 16 bytes.
            new SecureRandom().nextBytes(iv);
            byte[] body = cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(plain.getBytes(StandardCharsets.UTF_8));
            // copyOf copies the IV and also sizes the array. A 5-byte plaintext pads to one
            // 16-byte block, so out is 32 bytes and encodes to 44 Base64 characters.
            byte[] out = Arrays.copyOf(iv, 16 + body.length);
            System.arraycopy(body, 0, out, 16, body.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Throws IllegalArgumentException for text that was not encrypted under this key.
     */
    public static String decrypt(String key, String cipherText) {
        try {
            byte[] in = Base64.decode(cipherText, Base64.NO_WRAP);
            // Input shorter than 16 bytes, bad Base64 or a wrong key throws either here or in
            // decode; the catch below turns all of these into one exception type.
            byte[] plain = cipher(Cipher.DECRYPT_MODE, key, Arrays.copyOf(in, 16)).doFinal(in, 16, in.length - 16);
            return new String(plain, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | RuntimeException e) {
            throw new IllegalArgumentException("cannot decrypt", e);
        }
    }

    public static String sign(String reqId) {
        return DeviceUtils.hash(reqId);
    }

    /**
     * The Base64 body of a frame whose request id is signed; null for anything else.
     */
    public static String extractPayload(String framed) {
        // The minimum is 2*8 + 40 + 64 = 120 characters, which is a frame with an empty body.
        if (framed == null || framed.length() < 2 * PAD + REQ_ID + SIGN) {
            return null;
        }
        String reqId = framed.substring(PAD, PAD + REQ_ID);
        // The signature sits just before the last 8 characters; in a 130-character frame it spans
        // indices 58 to 122.
        String signature = framed.substring(framed.length() - PAD - SIGN, framed.length() - PAD);
        // The id must start and end with "::", and its lower-case hex SHA-256 must equal the
        // signature exactly.
        if (!reqId.startsWith("::") || !reqId.endsWith("::") || !signature.equals(sign(reqId))) {
            return null;
        }
        // The body is whatever lies between the id and the signature; in a 130-character frame
        // that is indices 48 to 58, which is 10 characters.
        return framed.substring(PAD + REQ_ID, framed.length() - PAD - SIGN);
    }
}
