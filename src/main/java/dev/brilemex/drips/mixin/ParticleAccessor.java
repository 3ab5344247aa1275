/*
 * Adds read access to every Particle's ground flag, coordinates and client level. CaveDrips uses
 * these to detect a landed drop and play a sound where it landed.
 */
package dev.brilemex.drips.mixin;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(Particle.class)
public interface ParticleAccessor {
    @Accessor("onGround")
    boolean brilemex_drips$onGround();

    @Accessor("x")
    double brilemex_drips$x();

    @Accessor("y")
    double brilemex_drips$y();

    @Accessor("z")
    double brilemex_drips$z();

    @Accessor("level")
    ClientLevel brilemex_drips$level();
}
