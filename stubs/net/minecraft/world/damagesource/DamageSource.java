// Stand-in for Minecraft.
package net.minecraft.world.damagesource;

import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.*;

public record DamageSource(Holder<DamageType> typeHolder, Entity getEntity) {
    public boolean is(ResourceKey<DamageType> key) { return typeHolder.unwrapKey().filter(key::equals).isPresent(); }
}
