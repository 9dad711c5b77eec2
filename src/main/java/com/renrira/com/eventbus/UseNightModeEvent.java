/*
 * Carries one flag: whether night mode should now be on.
 */
package com.renrira.com.eventbus;

public class UseNightModeEvent {
    public boolean useNightMode;

    public UseNightModeEvent(boolean useNightMode) {
        this.useNightMode = useNightMode;
    }
}
