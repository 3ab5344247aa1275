// Stand-in for Minecraft's fluids.
package net.minecraft.world.level.material;

public final class Fluids {
    public static final Fluid EMPTY = new Fluid(), WATER = new Fluid(), LAVA = new Fluid();
}
