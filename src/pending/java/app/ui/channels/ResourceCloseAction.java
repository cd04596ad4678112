/*
 * Runs l6.q_2.B on the stored resource when invoked, with kind deciding how failures are handled;
 * every kind returns mf.d0_2.a.
 */
package app.ui.channels;

public final class ResourceCloseAction implements ag.a_2 {
    public final int kind;
    public final n1.r_2 resource;

    public ResourceCloseAction(n1.r_2 viewModelJob, int i) {
        this.kind = i;
        this.resource = viewModelJob;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        mf.d0_2 unit = mf.d0_2.a;
        n1.r_2 viewModelJob = this.resource;
        switch (i) {
            case 0:
                l6.q_2.B(viewModelJob);
                return unit;
            case 1:
                // Kind 1 swallows any Exception from B, so the caller sees no failure.
                try {
                    l6.q_2.B(viewModelJob);
                } catch (Exception unused) {
                }
                return unit;
            case 2:
                // Kind 2 also skips B entirely when the resource is null; kinds 0 and 3 and above
                // let exceptions propagate.
                if (viewModelJob != null) {
                    try {
                        l6.q_2.B(viewModelJob);
                    } catch (Exception unused2) {
                    }
                }
                return unit;
            case 3:
                l6.q_2.B(viewModelJob);
                return unit;
            case 4:
                l6.q_2.B(viewModelJob);
                return unit;
            case 5:
                l6.q_2.B(viewModelJob);
                return unit;
            default:
                l6.q_2.B(viewModelJob);
                return unit;
        }
    }
}
