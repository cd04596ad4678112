/*
 * Concrete entry that keeps the whole byte array, while the base fingerprint covers only its first
 * 25 bytes.
 */
package app.certificate;

import java.util.Arrays;

public final class GoogleCertDataBytes extends GoogleCertData
{
    // fields
    public final byte[] certBytes;

    // constructor
    public GoogleCertDataBytes(final byte[] original)
    {
        // copyOfRange zero-pads shorter input, so a 10-byte array still passes the base length
        // check.
        super(Arrays.copyOfRange(original, 0, 25));
        this.certBytes = original;
    }

    // return full certificate bytes
    @Override
    public final byte[] getCertificateBytes()
    {
        return this.certBytes;
    }
}
