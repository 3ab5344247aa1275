/*
 * Plays a dripstone drip sound where a falling water or lava drop lands. The injected particle
 * hook passes each falling-and-landing drip particle here. The two accessor interfaces then read
 * its ground flag, fluid, position and level.
 */
package dev.brilemex.drips;

import dev.brilemex.drips.mixin.DripParticleAccessor;
import dev.brilemex.drips.mixin.ParticleAccessor;

import java.util.Random;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Plays a dripstone drip sound when a falling water or lava drop lands.
 */
public final class CaveDrips {
    public static final String MOD_ID = "brilemex_drips";
    public static final Logger LOG = LoggerFactory.getLogger(MOD_ID);
    private static final Random random = new Random();

    private CaveDrips() {}

    public static void onUpdate(Object particle) {
        // This cast works because the Particle mixin adds this interface to every particle, and
        // the caller passes its own instance.
        ParticleAccessor p = (ParticleAccessor) particle;
        // Only once the drop is on the ground.
        if (!p.brilemex_drips$onGround()) return;

        Fluid fluid = ((DripParticleAccessor) particle).brilemex_drips$type();
        boolean lava = fluid.isSame(Fluids.LAVA);
        if (!lava && !fluid.isSame(Fluids.WATER)) {
            return; // other drips stay silent
        }

        // Slightly randomized volume and pitch.
        float volume = 0.25f + random.nextFloat() * 0.25f;
        // nextFloat returns a value in [0,1), so volume runs from 0.25 to just under 0.5 and pitch
        // from 0.85 to just under 1.15; a draw of 0.5 gives volume 0.375 and pitch 1.0.
        float pitch = 0.85f + random.nextFloat() * 0.3f;
        SoundEvent sound = lava
                ? SoundEvents.POINTED_DRIPSTONE_DRIP_LAVA
                : SoundEvents.POINTED_DRIPSTONE_DRIP_WATER;
        // The sound plays on this client only, in the ambient category, and the final false means
        // it is not delayed by distance.
        p.brilemex_drips$level().playLocalSound(
                p.brilemex_drips$x(), p.brilemex_drips$y(), p.brilemex_drips$z(),
                sound, SoundSource.AMBIENT, volume, pitch, false);
    }
}
