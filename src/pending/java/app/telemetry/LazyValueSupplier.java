/*
 * Zero-argument function over the stored f$0 object. Kind 0 returns its getValue() result cast to
 * PackageInfo; any other kind passes f$0 itself to SyncModule.mirrorDao.
 */
package app.telemetry;

import android.content.pm.PackageInfo;

import ag.Function0;
import com.evvatra.brariren.data.sync.SyncModule;

public final class LazyValueSupplier implements Function0 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ mf.r_2 f$0;

    public LazyValueSupplier(mf.r_2 lazy, int classId) {
        this.$r8$classId = classId;
        this.f$0 = lazy;
    }

    @Override
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                // getValue runs on every invoke, and the cast throws if the value is not a
                // PackageInfo.
                return (PackageInfo) this.f$0.getValue();
            default:
                return SyncModule.mirrorDao(this.f$0);
        }
    }
}
