/*
 * Lets CaveDrips call DripParticle's getType on any drip particle to find out whether its fluid is
 * water or lava.
 */
package dev.brilemex.drips.mixin;

import net.minecraft.client.particle.DripParticle;
import net.minecraft.world.level.material.Fluid;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/** Exposes DripParticle.getType(), the particle's fluid. */
@Mixin(DripParticle.class)
public interface DripParticleAccessor {
    @Invoker("getType")
    Fluid brilemex_drips$type();
}
