// Stand-in for Minecraft's sound event: its id.
package net.minecraft.sounds;

public record SoundEvent(String id) {}
