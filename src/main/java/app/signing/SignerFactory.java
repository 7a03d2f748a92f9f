/*
 * Supplies the Signer implementation, and each call to createSigner returns a new
 * SignedAuthClient.
 */
package app.signing;

public class SignerFactory {
    public SignerFactory() {

    }

    public static Signer createSigner() {
        return new SignedAuthClient();
    }
}
