// Stand-in for Minecraft.
package net.minecraft.world.damagesource;

import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.*;

public record DamageSources(HolderLookup.RegistryLookup<DamageType> damageTypes) {
    public DamageSource source(ResourceKey<DamageType> key, Entity attacker) {
        return new DamageSource(damageTypes.get(key).orElseThrow(), attacker);
    }
}
