/*
 * Stores a stack's cooldown end times per ability in its custom cooldown component and tests them
 * against the level's game time.
 */
package com.ts.somerelics.util;

import com.ts.somerelics.core.ModDataComponents;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class DataManager {
    /**
     * 記錄自訂冷卻的結束時間（目前遊戲時間 + 冷卻刻數）
     */
    public static void setCustomCooldownTarget(ItemStack stack, String ability, Level level, int ticks) {
        // The stored map is copied into a HashMap for the put and saved back as an immutable copy,
        // so the component is replaced.
        Map<String, Long> targets = new HashMap<>(stack.getOrDefault(ModDataComponents.CUSTOM_COOLDOWNS.get(), Map.of()));
        targets.put(ability, level.getGameTime() + ticks);
        stack.set(ModDataComponents.CUSTOM_COOLDOWNS.get(), Map.copyOf(targets));
    }

    /**
     * 遊戲時間尚未到達結束時間時，自訂冷卻仍在進行
     */
    public static boolean isCustomCooldownActive(ItemStack stack, String ability, Level level) {
        // An ability with no entry reads 0 and is never active; an end of 1300 is active at time
        // 1299 and over at 1300.
        return level.getGameTime() < stack.getOrDefault(ModDataComponents.CUSTOM_COOLDOWNS.get(), Map.<String, Long>of()).getOrDefault(ability, 0L);
    }
}
