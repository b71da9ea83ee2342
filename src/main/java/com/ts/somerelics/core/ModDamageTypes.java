/*
 * Names the soul damage type by registry key only; a lookup through this key finds a type only if
 * one with this namespace and path was registered from data.
 */
package com.ts.somerelics.core;

import com.ts.somerelics.Somerelics;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

public class ModDamageTypes {
    // 靈魂傷害（data/somerelics/damage_type/soul_damage.json）
    public static final ResourceKey<DamageType> SOUL_DAMAGE =
            ResourceKey.create(Registries.DAMAGE_TYPE, ResourceLocation.fromNamespaceAndPath(Somerelics.MOD_ID, "soul_damage"));
}
