// Stand-in for Minecraft's sound events: the two drip sounds.
package net.minecraft.sounds;

public final class SoundEvents {
    public static final SoundEvent POINTED_DRIPSTONE_DRIP_WATER = new SoundEvent("block.pointed_dripstone.drip_water");
    public static final SoundEvent POINTED_DRIPSTONE_DRIP_LAVA = new SoundEvent("block.pointed_dripstone.drip_lava");
}
