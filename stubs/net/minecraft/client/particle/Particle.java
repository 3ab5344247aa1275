// Stand-in for Minecraft's particle: its level, position and landing state.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;

public abstract class Particle {
    protected ClientLevel level;
    protected double x, y, z;
    protected boolean onGround;
    public boolean removed;
}
