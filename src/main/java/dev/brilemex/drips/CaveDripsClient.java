package dev.brilemex.drips;

import net.fabricmc.api.ClientModInitializer;

public final class CaveDripsClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // The demo script is registered only when the brilemex_drips.demo system property is true.
        if (DemoRecorder.enabled()) {
            DemoRecorder.install();
        }
    }
}
