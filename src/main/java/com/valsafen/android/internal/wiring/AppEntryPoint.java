package com.valsafen.android.internal.wiring;

import com.dravono.apps.android.DravonoApp;

// Entry point through which the application instance gets its dependencies injected.
@com.valsafen.android.internal.dl0.a(topLevelClass = DravonoApp.class)
@com.valsafen.android.internal.fl0.e
@com.valsafen.android.internal.nk0.e(com.valsafen.android.internal.el0.a.class)
public interface AppEntryPoint {
    /**
     * Returns nothing, so dependencies go into the passed, already created application instance.
     */
    void inject(DravonoApp dravonoApp);
}
