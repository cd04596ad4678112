/*
 * Base type for certificate entries exposed over Binder under the ICertData descriptor. The
 * constructor fingerprints exactly 25 bytes with Arrays.hashCode. That cached int serves hashCode,
 * the fast reject in equals, and transaction code 2. Subclasses supply the full bytes through
 * getCertificateBytes, which equals compares and transaction code 1 returns.
 */
package app.certificate;

import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import binder.ParcelUtils;

import checks.Failures;

import com.google.android.gms.internal.cast.p_2;

import io.sentry.android.core.SentryLogcatAdapter;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

import wrapper.ObjectHolder;

public abstract class GoogleCertData extends p_2 implements IInterface
{
    // fields
    public final int certHash;

    // constructor
    public GoogleCertData(final byte[] bytes)
    {
        super("com.google.android.gms.common.internal.ICertData", 2);
        // Exactly 25 bytes are required; any other length reports through Failures.invalidArgument
        // and then throws, so no instance is built.
        if (bytes.length != 25)
        {
            Failures.invalidArgument();
            throw null;
        }
        this.certHash = Arrays.hashCode(bytes);
    }

    // convert string to ISO-8859-1 byte array
    public static byte[] toIso88591Bytes(final String s)
    {
        try
        {
            // ISO-8859-1 maps each char up to U+00FF to one byte and replaces other chars with
            // '?'; it is a charset every Java platform must support, and the catch only reports
            // and returns null.
            return s.getBytes("ISO-8859-1");
        }
        catch (UnsupportedEncodingException ex)
        {
            Failures.unexpected(ex);
            return null;
        }
    }

    // standard equals implementation - compares certificate bytes
    @Override
    public final boolean equals(final Object o)
    {
        if (o == null || !(o instanceof GoogleCertData))
        {
            return false;
        }
        try
        {
            if (false)
            {
                // keeps the RemoteException handler valid
                throw (RemoteException)null;
            }
            final GoogleCertData other = (GoogleCertData)o;
            // Differing cached hashes prove the bytes differ, so the byte fetch from the other
            // entry is skipped.
            if (other.certHash != this.certHash)
            {
                return false;
            }
            final byte[] bytes = other.getCertificateBytes();
            final byte[] unwrapped = (byte[])ObjectHolder.unwrap(new ObjectHolder(bytes));
            // Full byte contents decide equality, because two entries can share a hash.
            return Arrays.equals(this.getCertificateBytes(), unwrapped);
        }
        catch (RemoteException ex)
        {
            // A failed remote fetch is logged and counted as not equal.
            SentryLogcatAdapter.e("GoogleCertificates", "Failed to get Google certificates from remote", ex);
            return false;
        }
    }

    // standard hashCode implementation
    @Override
    public final int hashCode()
    {
        return this.certHash;
    }

    // implemented by subclasses to return raw certificate bytes
    public abstract byte[] getCertificateBytes();
    // standard AIDL transact handler - routes certificate bytes or hash over IPC
    @Override
    public final boolean i(final int n, final Parcel parcel, final Parcel parcel2)
    {
        // Code 1 replies with the certificate bytes wrapped in an ObjectHolder and written as an
        // interface, and code 2 replies with the cached hash. writeNoException precedes each
        // payload so the reply starts with a success header. Any other code returns false as
        // unhandled.
        if (n == 1)
        {
            final byte[] bytes = this.getCertificateBytes();
            final ObjectHolder holder = new ObjectHolder(bytes);
            parcel2.writeNoException();
            ParcelUtils.writeInterface(parcel2, holder);
        }
        else
        {
            if (n != 2)
            {
                return false;
            }
            parcel2.writeNoException();
            parcel2.writeInt(this.certHash);
        }
        return true;
    }
}
