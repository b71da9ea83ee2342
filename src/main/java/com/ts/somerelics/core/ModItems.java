/*
 * Registers the mod's seven relic items in one deferred item register under fixed names, each
 * built by its class's no-argument constructor. The fields are Suppliers: code that needs an item
 * calls get(), as each relic handler does to find the worn stack and reach the relic instance, and
 * that call only works once the register has been hooked to the event bus.
 */
package com.ts.somerelics.core;

import com.ts.somerelics.Somerelics;
import com.ts.somerelics.item.BloodGrailItem;
import com.ts.somerelics.item.CrimeItem;
import com.ts.somerelics.item.PowerSawItem;
import com.ts.somerelics.item.ProtectionItem;
import com.ts.somerelics.item.ShieldOfTheCenturyItem;
import com.ts.somerelics.item.SparkItem;
import com.ts.somerelics.item.YinYangPendantItem;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModItems {
    // 物品註冊器
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(Registries.ITEM, Somerelics.MOD_ID);

    /**
     * The string is the item's registry name, so changing it changes the item's ID.
     */
    public static final Supplier<CrimeItem> CRIME = ITEMS.register("crime", CrimeItem::new);
    public static final Supplier<PowerSawItem> POWER_SAW = ITEMS.register("power_saw", PowerSawItem::new);
    public static final Supplier<SparkItem> SPARK = ITEMS.register("spark", SparkItem::new);
    public static final Supplier<ProtectionItem> PROTECTION = ITEMS.register("protection", ProtectionItem::new);
    public static final Supplier<BloodGrailItem> BLOOD_GRAIL = ITEMS.register("blood_grail", BloodGrailItem::new);
    public static final Supplier<YinYangPendantItem> YIN_YANG_PENDANT = ITEMS.register("yin_yang_pendant", YinYangPendantItem::new);
    public static final Supplier<ShieldOfTheCenturyItem> SHIELD_OF_THE_CENTURY = ITEMS.register("shield_of_the_century", ShieldOfTheCenturyItem::new);
}
