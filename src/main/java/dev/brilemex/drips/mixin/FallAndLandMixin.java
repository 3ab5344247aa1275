package dev.brilemex.drips.mixin;

import dev.brilemex.drips.CaveDrips;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(targets = "net.minecraft.client.particle.DripParticle$FallAndLandParticle")
abstract class FallAndLandMixin {
    /** Runs after each movement step; CaveDrips checks whether the drop has landed. */
    @Inject(method = "postMoveUpdate", at = @At("HEAD"))
    private void brilemex_drips$land(CallbackInfo ci) {
        // Runs at HEAD of postMoveUpdate. The particle itself is passed to CaveDrips, which casts
        // it to both accessor interfaces.
        CaveDrips.onUpdate(this);
    }
}
