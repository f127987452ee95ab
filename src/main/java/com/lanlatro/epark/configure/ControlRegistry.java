/*
 * Lazily builds one shared registry that holds a FlagControls and an IntentControls. Each one is
 * an instance of its "Sub"-suffixed subclass when SubclassLoader resolves one, and a plain base
 * instance otherwise. Callers reach both only through the static getters, which create the
 * registry on first use.
 */
package com.lanlatro.epark.configure;

import com.lanlatro.epark.configure.controls.FlagControls;
import com.lanlatro.epark.configure.controls.IntentControls;
import com.lanlatro.epark.configure.reflect.SubclassLoader;

/**
 * 整体的控制模块
 */
public class ControlRegistry {
    private static volatile ControlRegistry instance;
    private FlagControls flagControls;
    private IntentControls intentControls;

    /**
     * Double-checked locking: the volatile field lets other threads see a fully constructed
     * registry, and the second null check inside the lock stops two threads from each building
     * one.
     */
    private static ControlRegistry getInstance() {
        if (instance == null) {
            synchronized (ControlRegistry.class) {
                if (instance == null) {
                    instance = new ControlRegistry();
                }
            }
        }
        return instance;
    }

    private ControlRegistry() {
        // newSubclassInstance returns null when no qualifying subclass exists or construction
        // fails, so the null check falls back to the base class.
        flagControls = SubclassLoader.newSubclassInstance(FlagControls.class);
        if (flagControls == null) {
            flagControls = new FlagControls();
        }
        intentControls = SubclassLoader.newSubclassInstance(IntentControls.class);
        if (intentControls == null) {
            intentControls = new IntentControls();
        }
    }

    public static FlagControls getFlagControls() {
        return getInstance().flagControls;
    }

    public static IntentControls getIntentControls() {
        return getInstance().intentControls;
    }
}
