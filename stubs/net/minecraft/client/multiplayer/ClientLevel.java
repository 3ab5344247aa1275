// Stand-in for Minecraft's client level: prints each sound it plays.
package net.minecraft.client.multiplayer;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;

public class ClientLevel {
    public void playLocalSound(double x, double y, double z, SoundEvent sound, SoundSource source,
            float volume, float pitch, boolean distanceDelay) {
        System.out.printf("sound %s %s at %.1f %.1f %.1f volume %.3f pitch %.3f%n",
                sound.id(), source, x, y, z, volume, pitch);
    }
}
