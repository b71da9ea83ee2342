/*
 * Holds the mod's recipe serializer register, which has no entries, and hooks it to a given event
 * bus.
 */
package com.ts.somerelics.core;

import com.ts.somerelics.Somerelics;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModRecipes {
    // 配方序列化器註冊器（目前沒有配方）
    public static final DeferredRegister<RecipeSerializer<?>> RECIPE_SERIALIZERS = DeferredRegister.create(Registries.RECIPE_SERIALIZER, Somerelics.MOD_ID);

    /**
     * Call with the mod event bus before registration runs; a register hooked later adds nothing.
     */
    public static void register(IEventBus eventBus) {
        RECIPE_SERIALIZERS.register(eventBus);
    }
}
