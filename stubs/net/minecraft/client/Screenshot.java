// Stand-in for Minecraft's screenshot helper: writes the frame as a PNG under screenshots/.
package net.minecraft.client;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.function.Consumer;

import javax.imageio.ImageIO;

public final class Screenshot {
    /**
     * Saves on the calling thread, whereas Minecraft writes screenshots on a background thread.
     */
    public static void grab(File gameDirectory, String name, BufferedImage frame, int downscale,
            Consumer<String> messageConsumer) {
        File file = new File(gameDirectory, "screenshots/" + name);
        file.getParentFile().mkdirs();
        try {
            ImageIO.write(frame, "png", file);
            messageConsumer.accept("Saved " + name);
        } catch (IOException e) {
            messageConsumer.accept("Not saved: " + e);
        }
    }
}
