/*
 * Holds a fixed two-element table of certificate entries, built once when the class is first
 * loaded.
 */
package app.certificate;

public abstract class GoogleCertConstants
{
    // known certificate data entries
    public static final GoogleCertData[] CERTIFICATES;
    
    static
    {
        CERTIFICATES = new GoogleCertData[] { CertificateEntries.first, CertificateEntries.second };
    }
}
