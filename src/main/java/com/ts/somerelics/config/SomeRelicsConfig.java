/*
 * Holds the mod's config spec, built with no settings defined.
 */
package com.ts.somerelics.config;

import net.neoforged.neoforge.common.ModConfigSpec;

public class SomeRelicsConfig {
    // 總配置文件（目前沒有設定項）
    public static final ModConfigSpec SPEC = new ModConfigSpec.Builder().build();
}
