/*
 * Defines the Spark relic: one ability, spark, with a damage stat, and a handler for hits its
 * wearer deals. When the attacker wears Spark and the ability is off cooldown, it starts a
 * 100-tick cooldown, then deals the stat's value to the hit entity as lightning-bolt damage with
 * the wearer as source, leaving the original hit unchanged. Unlike the other handlers it returns
 * nothing.
 */
package com.ts.somerelics.item;

import com.ts.somerelics.Somerelics;
import com.ts.somerelics.core.ModItems;

import it.hurts.sskirillss.relics.api.relics.RelicTemplate;
import it.hurts.sskirillss.relics.api.relics.abilities.AbilitiesTemplate;
import it.hurts.sskirillss.relics.api.relics.abilities.AbilityTemplate;
import it.hurts.sskirillss.relics.api.relics.abilities.stats.AbilityStatTemplate;
import it.hurts.sskirillss.relics.init.RelicsScalingModels;

import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

/**
 * 閃電火花 (Spark)：冷卻完畢時，佩戴者的攻擊追加一道閃電傷害。
 */
public class SparkItem extends SomeRelicWearableItemBase {
    public static final String spark = "spark";

    @Override
    public RelicTemplate constructDefaultRelicTemplate() {
        // The damage stat is in health points, with an initial range of 2 to 4 and ADDITIVE
        // scaling with 8 as its target.
        return RelicTemplate.builder()
                .abilities(AbilitiesTemplate.builder()
                        .ability(AbilityTemplate.builder(spark)
                                .stat(AbilityStatTemplate.builder("damage")
                                        .initialValue(2D, 4D)
                                        .targetValue(RelicsScalingModels.ADDITIVE.get(), 8D)
                                        .build())
                                .build())
                        .build())
                .build();
    }

    public static class SparkEvent {
        public static void onPlayerAttack(LivingIncomingDamageEvent event) {
            // Here the wearer is the source's entity, not the event's entity, and the cast
            // requires that entity to be a Player.
            Player player = (Player) event.getSource().getEntity();
            ItemStack stack = findItem(player, ModItems.SPARK.get());
            SparkItem relic = ModItems.SPARK.get();
            if (stack.isEmpty() || relic.isAbilityOnCooldown(player, stack, spark)) return;

            // 追加一道閃電傷害並進入冷卻
            relic.setAbilityCooldown(player, stack, spark, 100);
            // Example: a stat of 3 deals 3 lightning damage to the target on top of the hit
            // itself.
            Somerelics.SomerelicsEvent.noTranslationDamage(event.getEntity(),
                    player.level().damageSources().source(DamageTypes.LIGHTNING_BOLT, player),
                    (float) relic.getStatValue(player, stack, spark, "damage"));
        }
    }
}
