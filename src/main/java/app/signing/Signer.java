/*
 * Declares signing operations: sign payload text, build a Signature from it, and encode one with
 * its payload.
 */
package app.signing;

import androidx.annotation.NonNull;

import java.security.Signature;

public interface Signer {
    String sign(@NonNull String payload);
    Signature createSignature(@NonNull String payload);
    String encodeSignature(@NonNull Signature signature, @NonNull String payload);
}
