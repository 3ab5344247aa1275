// Stand-in for the Minecraft client: ticks falling drips and tick listeners; renders nothing.
package net.minecraft.client;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.DripParticle;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;

public class Minecraft {
    public Player player;
    public final Gui gui = new Gui();
    public final Options options = new Options();
    public final File gameDirectory = new File(".");
    public final GameRenderer gameRenderer = new GameRenderer();
    private boolean running = true;

    public static void main(String[] args) throws Exception {
        Minecraft client = new Minecraft();
        ClientLevel level = new ClientLevel();
        List<DripParticle.FallAndLandParticle> drips = new ArrayList<>();
        // Spawns one falling drop for every four arguments (fluid, x, y, z), whereas the real
        // client spawns drips from dripstone blocks.
        for (int i = 0; i + 3 < args.length; i += 4) {
            drips.add(new DripParticle.FallAndLandParticle(level, Double.parseDouble(args[i + 1]),
                    Double.parseDouble(args[i + 2]), Double.parseDouble(args[i + 3]),
                    (Fluid) Fluids.class.getField(args[i].toUpperCase()).get(null)));
        }
        // Runs at most 600 ticks and adds the player at tick 5, whereas the real client ticks
        // until it is closed.
        for (int tick = 0; tick < 600 && client.running; tick++) {
            if (tick == 5) client.player = new Player();
            drips.removeIf(drip -> {
                drip.tick();
                return drip.removed;
            });
            ClientTickEvents.END_CLIENT_TICK.forEach(listener -> listener.onEndTick(client));
        }
    }

    public void stop() {
        running = false;
        System.out.println("stopped");
    }

    public static class Player {
        public final Connection connection = new Connection();
    }

    public static class Connection {
        public void sendCommand(String text) { System.out.println("command /" + text); }
    }

    public static class Gui {
        public final Hud hud = new Hud();

        public Object overlay() { return null; }
        public void setScreen(Object screen) {}
    }

    public static class Hud {
        public Chat getChat() { return new Chat(); }
    }

    public static class Chat {
        public void clearMessages(boolean history) {}
    }

    public static class Options {
        final AtomicBoolean subtitles = new AtomicBoolean();

        public AtomicBoolean showSubtitles() { return subtitles; }
    }

    public static class GameRenderer {
        public BufferedImage mainRenderTarget() { return new BufferedImage(854, 480, BufferedImage.TYPE_INT_RGB); }
    }
}
