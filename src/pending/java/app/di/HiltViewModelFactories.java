package app.di;

import java.util.Map;

import qa.q2_2;

/**
 * View model component that owns one provider per Hilt view model and exposes them keyed by class name.
 */
public final class HiltViewModelFactories extends ViewModelC {
    public final androidx.lifecycle.o0 savedStateHandle;
    public final SwitchingProvider kViewModelProvider;
    public final SwitchingProvider jViewModelProvider;
    public final SwitchingProvider cViewModelProvider;
    public final SwitchingProvider gViewModelProvider;
    public final SwitchingProvider f0ViewModelProvider;
    public final SwitchingProvider bViewModelProvider;
    public final SwitchingProvider xViewModelProvider;
    public final SwitchingProvider gViewModelProvider2;
    public final SwitchingProvider pViewModelProvider;
    public final SwitchingProvider r0ViewModelProvider;
    public final SwitchingProvider dViewModelProvider;
    public final SwitchingProvider x0ViewModelProvider;
    public final SwitchingProvider xViewModelProvider2;
    public final SwitchingProvider zViewModelProvider;
    public final SwitchingProvider wViewModelProvider;
    public final SwitchingProvider dViewModelProvider2;
    public final SwitchingProvider kViewModelProvider2;
    public final SwitchingProvider w2ViewModelProvider;
    public final SwitchingProvider nViewModelProvider;
    public final SwitchingProvider j0ViewModelProvider;
    public final SwitchingProvider l0ViewModelProvider;
    public final SwitchingProvider q0ViewModelProvider;
    public final SwitchingProvider fViewModelProvider;
    public final SwitchingProvider q4ViewModelProvider;
    public final SwitchingProvider jViewModelProvider2;

    /**
     * Indexes 0 to 24 run in order, one per field, each passed with this component. A new provider
     * needs the next free index; reusing one makes two fields share a number.
     */
    public HiltViewModelFactories(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
            androidx.lifecycle.o0 savedStateHandle) {
        // Assigned first, so it is already set on this object when the providers below receive it.
        this.savedStateHandle = savedStateHandle;
        kViewModelProvider = new SwitchingProvider(singletonCImpl, this, 0);
        jViewModelProvider = new SwitchingProvider(singletonCImpl, this, 1);
        cViewModelProvider = new SwitchingProvider(singletonCImpl, this, 2);
        gViewModelProvider = new SwitchingProvider(singletonCImpl, this, 3);
        f0ViewModelProvider = new SwitchingProvider(singletonCImpl, this, 4);
        bViewModelProvider = new SwitchingProvider(singletonCImpl, this, 5);
        xViewModelProvider = new SwitchingProvider(singletonCImpl, this, 6);
        gViewModelProvider2 = new SwitchingProvider(singletonCImpl, this, 7);
        pViewModelProvider = new SwitchingProvider(singletonCImpl, this, 8);
        r0ViewModelProvider = new SwitchingProvider(singletonCImpl, this, 9);
        dViewModelProvider = new SwitchingProvider(singletonCImpl, this, 10);
        x0ViewModelProvider = new SwitchingProvider(singletonCImpl, this, 11);
        xViewModelProvider2 = new SwitchingProvider(singletonCImpl, this, 12);
        zViewModelProvider = new SwitchingProvider(singletonCImpl, this, 13);
        wViewModelProvider = new SwitchingProvider(singletonCImpl, this, 14);
        dViewModelProvider2 = new SwitchingProvider(singletonCImpl, this, 15);
        kViewModelProvider2 = new SwitchingProvider(singletonCImpl, this, 16);
        w2ViewModelProvider = new SwitchingProvider(singletonCImpl, this, 17);
        nViewModelProvider = new SwitchingProvider(singletonCImpl, this, 18);
        j0ViewModelProvider = new SwitchingProvider(singletonCImpl, this, 19);
        l0ViewModelProvider = new SwitchingProvider(singletonCImpl, this, 20);
        q0ViewModelProvider = new SwitchingProvider(singletonCImpl, this, 21);
        fViewModelProvider = new SwitchingProvider(singletonCImpl, this, 22);
        q4ViewModelProvider = new SwitchingProvider(singletonCImpl, this, 23);
        jViewModelProvider2 = new SwitchingProvider(singletonCImpl, this, 24);
    }

    @Override
    public final Map getHiltViewModelAssistedMap() {
        // The same static map comes back on every call; no assisted entries are built here.
        return q2_2.r;
    }

    @Override
    public final Map getHiltViewModelMap() {
        // 25 is the count of entries put below, used both for the size check and the builder.
        // Change it whenever a view model is added or removed.
        qa.x.d(25, "expectedSize");
        qa.g1_2 builder = new qa.g1_2(25);
        // Keys are fully qualified class names as strings. Each key maps to the provider field
        // created for it in the constructor.
        builder.c("jd.k", kViewModelProvider);
        builder.c("kd.j", jViewModelProvider);
        builder.c("ld.c", cViewModelProvider);
        builder.c("wd.g", gViewModelProvider);
        builder.c("eb.f0", f0ViewModelProvider);
        builder.c("nb.b", bViewModelProvider);
        builder.c("md.x", xViewModelProvider);
        builder.c("fb.g", gViewModelProvider2);
        builder.c("gb.p", pViewModelProvider);
        // The value is never used; only the static read is kept ahead of the entry that follows.
        int odMarker = app.home3.ScreenKt.marker;
        builder.c("od.r0", r0ViewModelProvider);
        builder.c("hb.d", dViewModelProvider);
        int pdMarker = app.livetv.ScreenKt.marker;
        builder.c("pd.x0", x0ViewModelProvider);
        builder.c("hd.x", xViewModelProvider2);
        builder.c("gb.z", zViewModelProvider);
        builder.c("ib.w", wViewModelProvider);
        builder.c("kb.d", dViewModelProvider2);
        builder.c("jb.k", kViewModelProvider2);
        int xdMarker = app.playlist.ui.ScreenKt.marker;
        builder.c("xd.w2", w2ViewModelProvider);
        builder.c("lb.n", nViewModelProvider);
        builder.c("mb.j0", j0ViewModelProvider);
        builder.c("gb.l0", l0ViewModelProvider);
        builder.c("ud.q0", q0ViewModelProvider);
        builder.c("ob.f", fViewModelProvider);
        // Reads the same field as xdMarker a second time; the value is again unused.
        int xdMarkerAgain = app.playlist.ui.ScreenKt.marker;
        builder.c("xd.q4", q4ViewModelProvider);
        builder.c("zd.j", jViewModelProvider2);
        q2_2 map = builder.a(true);
        // The built map is wrapped before it is returned, so callers never get the builder's
        // result directly.
        return new df.c_2(map);
    }
}
