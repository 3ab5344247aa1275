// Stand-in for Minecraft's drip particles: a falling drop lands on a floor at y=0.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.level.material.Fluid;

public abstract class DripParticle extends Particle {
    Fluid type;

    protected Fluid getType() {
        return type;
    }

    public static class FallAndLandParticle extends DripParticle {
        public FallAndLandParticle(ClientLevel level, double x, double y, double z, Fluid type) {
            this.level = level;
            this.x = x;
            this.y = y;
            this.z = z;
            this.type = type;
        }

        public void tick() {
            y = Math.max(0, y - 0.2);
            onGround = y == 0;
            postMoveUpdate();
        }

        /**
         * Only marks a landed drop as removed, whereas Minecraft also spawns its landing particle.
         */
        protected void postMoveUpdate() {
            removed = onGround;
        }
    }
}
