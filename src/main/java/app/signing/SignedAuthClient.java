/*
 * Signs by building a Key from the payload with the inherited createKey, flag false, and returning
 * its encoded bytes as text through encodeBytes.
 */
package app.signing;

import androidx.annotation.NonNull;

import java.security.Key;

public class SignedAuthClient extends BaseSigner {
    @NonNull
    @Override
    public String sign(@NonNull String payload) throws RuntimeException {
        Key key = createKey(payload, false);
        return encodeBytes(key.getEncoded());
    }
}
