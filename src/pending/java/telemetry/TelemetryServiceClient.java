package telemetry;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import app.certificate.Feature;

import callbacks.ConnectionCallbacks;

import com.google.android.gms.common.internal.GmsClient;

import features.FeatureHolder;

import options.TelemetryOptions;

import settings.ClientSettings;

/**
 * A GmsClient for the Play services client telemetry service. The constructor passes 270, the
 * settings and both callbacks to the superclass. The overrides return fixed values: the service
 * descriptor, the start action, a constant int, true and a feature array. createServiceInterface
 * turns the bound IBinder into a TelemetryServiceProxy.
 */
public final class TelemetryServiceClient extends GmsClient {
    public final TelemetryOptions telemetryOptions;

    public TelemetryServiceClient(Context context, Looper looper, ClientSettings clientSettings, TelemetryOptions telemetryOptions, ConnectionCallbacks connectionCallbacks, ConnectionCallbacks connectionCallbacks2) {
        super(context, looper, 270, clientSettings, connectionCallbacks, connectionCallbacks2);
        this.telemetryOptions = telemetryOptions;
    }

    @Override
    public final Bundle p() {
        // getClass() throws NullPointerException when the options are null; otherwise the options
        // add nothing to the empty Bundle.
        telemetryOptions.getClass();
        return new Bundle();
    }

    @Override
    public final int i() {
        return 203400000;
    }

    @Override
    public final String r() {
        // This descriptor is the same string createServiceInterface queries and gives the proxy,
        // so the three must stay equal.
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    public final String s() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        // A null binder yields null instead of a proxy.
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
        // An in-process binder that already implements TelemetryServiceProxy is returned directly;
        // anything else is wrapped in a new proxy over the binder.
        if (queryLocalInterface instanceof TelemetryServiceProxy) {
            return (TelemetryServiceProxy) queryLocalInterface;
        }
        return new TelemetryServiceProxy(iBinder, "com.google.android.gms.common.internal.service.IClientTelemetryService", 1);
    }

    @Override
    public final boolean t() {
        return true;
    }

    @Override
    public final Feature[] n() {
        // The shared FeatureHolder.FEATURES array is returned directly.
        return FeatureHolder.FEATURES;
    }
}
