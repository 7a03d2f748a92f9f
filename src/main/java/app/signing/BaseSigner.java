/*
 * Signs text with elliptic-curve keys. createSignature takes the payload string as a key alias,
 * makes or reuses the key pair for that alias and returns a Signature ready to sign.
 * encodeSignature then feeds in the payload as UTF-8 and returns the signature in Base64. Key
 * pairs live only in this instance's map.
 */
package app.signing;

import android.util.Base64;

import androidx.annotation.NonNull;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.Signature;
import java.util.HashMap;
import java.util.Map;

/**
 * Signs with an EC key pair kept per alias for the life of the signer.
 */
public abstract class BaseSigner implements Signer {

    /**
     * One key pair per alias, created on first request and reused for as long as this signer
     * lives.
     */
    public final Map<String, KeyPair> keyPairs = new HashMap<>();

    /**
     * The key pair of the alias, made on first use: its private key when asked for, else its
     * public key.
     */
    public Key createKey(@NonNull String alias, boolean privateKey) {
        KeyPair keyPair = keyPairs.get(alias);
        if (keyPair == null) {
            try {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
                // Requests a 256-bit curve key.
                generator.initialize(256);
                keyPair = generator.generateKeyPair();
            } catch (GeneralSecurityException e) {
                // Wrapped so that callers need not catch checked exceptions.
                throw new RuntimeException(e);
            }
            keyPairs.put(alias, keyPair);
        }
        return privateKey ? keyPair.getPrivate() : keyPair.getPublic();
    }

    public String encodeBytes(byte[] bytes) {
        // NO_WRAP yields a single line without line breaks.
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    @Override
    public Signature createSignature(@NonNull String payload) {
        try {
            Signature signature = Signature.getInstance("SHA256withECDSA");
            // The payload itself is the alias. Signing "device" therefore uses the same pair that
            // createKey("device", …) hands out.
            signature.initSign((PrivateKey) createKey(payload, true));
            return signature;
        } catch (GeneralSecurityException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public String encodeSignature(@NonNull Signature signature, @NonNull String payload) {
        try {
            // Must receive the same bytes that a verifier hashes, here the payload in UTF-8.
            signature.update(payload.getBytes(StandardCharsets.UTF_8));
            return encodeBytes(signature.sign());
        } catch (GeneralSecurityException e) {
            throw new RuntimeException(e);
        }
    }
}
