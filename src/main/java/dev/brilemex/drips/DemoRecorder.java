/*
 * Runs an unattended script as a queue of steps, working through it one step per client tick. The
 * tick handler peeks at the head step and removes it only when the step returns true, which also
 * resets the shared waited counter. The order of the add calls in install is the script order. The
 * script builds a dark stone room with fluid blocks above it, takes two screenshots and then stops
 * the client.
 */
package dev.brilemex.drips;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.function.Consumer;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Screenshot;

/**
 * Drives an unattended single-player walkthrough (chat commands below) and
 * stops the client once the script completes. Only runs with
 * -Dbrilemex_drips.demo=true.
 */
public final class DemoRecorder {
    /**
     * Returning false keeps the step at the head of the queue, so it is retried on the next tick.
     */
    private interface Step {
        boolean tick(Minecraft client);
    }

    private static final Deque<Step> steps = new ArrayDeque<>();
    /**
     * Counts ticks for the current wait step and goes back to zero whenever any step completes, so
     * each wait counts from its own start.
     */
    private static int waited;

    private DemoRecorder() {}

    public static boolean enabled() {
        return Boolean.getBoolean("brilemex_drips.demo");
    }

    public static void install() {
        // Let the world load before issuing commands, then reset HUD state.
        steps.add(client -> client.player != null && client.gui.overlay() == null);
        // This runs only after the first step has seen a player, which matters because command
        // steps use client.player's connection.
        steps.add(command("gamemode creative"));
        steps.add(wait(100));
        steps.add(once(client -> client.gui.setScreen(null)));
        steps.add(once(client -> client.options.showSubtitles().set(true)));

        // Stage: stone vault, dark, fluid blocks above the ceiling.
        steps.add(command("time set 18000"));
        steps.add(command("kill @e[type=!player]"));
        // This builds a 13x10x13 stone block, and the next line hollows out an 11x5x11 room inside
        // it, so the fluid blocks at ~6 sit inside the roof.
        steps.add(command("fill ~-6 ~-1 ~-6 ~6 ~8 ~6 minecraft:stone"));
        steps.add(command("fill ~-5 ~ ~-5 ~5 ~4 ~5 minecraft:air"));
        steps.add(command("setblock ~-2 ~6 ~3 minecraft:water"));
        steps.add(command("setblock ~2 ~6 ~3 minecraft:water"));
        steps.add(command("setblock ~0 ~6 ~4 minecraft:lava"));
        steps.add(command("setblock ~-3 ~6 ~-1 minecraft:water"));
        steps.add(command("setblock ~3 ~6 ~1 minecraft:water"));
        steps.add(command("setblock ~ ~2 ~ minecraft:torch"));
        steps.add(command("tp @s ~ ~ ~-3 0 -25"));

        // Wait for the first landings, then shoot the two beats.
        steps.add(wait(200));
        steps.add(once(client -> client.gui.hud.getChat().clearMessages(false)));
        steps.add(shot("01-caverna"));
        steps.add(wait(60));
        steps.add(shot("02-legendas"));
        steps.add(once(client -> client.options.showSubtitles().set(false)));
        steps.add(wait(20));
        steps.add(once(Minecraft::stop));

        ClientTickEvents.END_CLIENT_TICK.register(DemoRecorder::tick);
    }

    private static void tick(Minecraft client) {
        Step step = steps.peek();
        if (step != null && step.tick(client)) {
            steps.poll();
            waited = 0;
        }
    }

    /**
     * For example, wait(100) adds one each tick and finishes on the 100th tick after the previous
     * step completed.
     */
    private static Step wait(int n) {
        return client -> ++waited >= n;
    }

    private static Step once(Consumer<Minecraft> action) {
        return client -> {
            action.accept(client);
            return true;
        };
    }

    private static Step command(String text) {
        return once(client -> client.player.connection.sendCommand(text));
    }

    /**
     * Writes demo-<name>.png under the game directory from the main render target, and the result
     * message is discarded.
     */
    private static Step shot(String name) {
        return once(client -> Screenshot.grab(
                client.gameDirectory, "demo-" + name + ".png",
                client.gameRenderer.mainRenderTarget(), 1, message -> {}));
    }
}
