/*
 * Registers two item data component types through one deferred register: the list of damage types
 * a Crime stack has recorded, and a map from ability ID to the game time its cooldown ends. Each
 * field is a Supplier, so the component type can only be fetched once the register is hooked.
 */
package com.ts.somerelics.core;

import com.ts.somerelics.Somerelics;

import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModDataComponents {
    // 資料元件註冊器
    public static final DeferredRegister<DataComponentType<?>> REGISTRAR = DeferredRegister.create(Registries.DATA_COMPONENT_TYPE, Somerelics.MOD_ID);

    // 罪證紀錄本：已記錄的傷害類型
    public static final Supplier<DataComponentType<List<String>>> CRIME_RECORDED_TYPES =
            REGISTRAR.register("crime_recorded_types", DataComponentType::new);

    // 自訂冷卻：能力 ID → 冷卻結束的遊戲時間
    public static final Supplier<DataComponentType<Map<String, Long>>> CUSTOM_COOLDOWNS =
            REGISTRAR.register("custom_cooldowns", DataComponentType::new);
}
