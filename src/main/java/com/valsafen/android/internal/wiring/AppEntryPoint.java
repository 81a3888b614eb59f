package com.valsafen.android.internal.wiring;

import com.dravono.apps.android.DravonoApp;

// Entry point through which the application instance gets its dependencies injected.
@dagger.hilt.codegen.OriginatingElement(topLevelClass = DravonoApp.class)
@dagger.hilt.internal.GeneratedEntryPoint
@dagger.hilt.InstallIn(dagger.hilt.components.SingletonComponent.class)
public interface AppEntryPoint {
    /**
     * Returns nothing, so dependencies go into the passed, already created application instance.
     */
    void inject(DravonoApp dravonoApp);
}
