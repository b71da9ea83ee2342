/*
 * Defines the Blood Grail relic: one ability, grail, with a health stat, and a handler that saves
 * its wearer from a lethal hit. The handler finds the worn stack, and when the hit would take at
 * least the current health and the ability is off cooldown, it cancels the damage, starts a
 * 1200-tick cooldown and sets health to the stat's share of max health. Its boolean result tells
 * the caller whether it acted.
 */
package com.ts.somerelics.item;

import com.ts.somerelics.core.ModItems;

import it.hurts.sskirillss.relics.api.relics.RelicTemplate;
import it.hurts.sskirillss.relics.api.relics.abilities.AbilitiesTemplate;
import it.hurts.sskirillss.relics.api.relics.abilities.AbilityTemplate;
import it.hurts.sskirillss.relics.api.relics.abilities.stats.AbilityStatTemplate;
import it.hurts.sskirillss.relics.init.RelicsScalingModels;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

/**
 * 聖杯 (Blood Grail)：冷卻完畢時抵銷致命傷害，並將生命值恢復為最大生命值的一部分。
 */
public class BloodGrailItem extends SomeRelicWearableItemBase {
    public static final String grail = "grail";

    @Override
    public RelicTemplate constructDefaultRelicTemplate() {
        // The health stat has an initial range of 0.2 to 0.3 and ADDITIVE scaling with 0.6 as its
        // target, and is read as a fraction of max health.
        return RelicTemplate.builder()
                .abilities(AbilitiesTemplate.builder()
                        .ability(AbilityTemplate.builder(grail)
                                .stat(AbilityStatTemplate.builder("health")
                                        .initialValue(0.2D, 0.3D)
                                        .targetValue(RelicsScalingModels.ADDITIVE.get(), 0.6D)
                                        .build())
                                .build())
                        .build())
                .build();
    }

    public static class GrailEvent {
        public static boolean onLivingIncomingDamageHIGHEST(LivingIncomingDamageEvent event) {
            // Precondition: the event's entity is a Player, or this cast throws.
            Player player = (Player) event.getEntity();
            ItemStack stack = findItem(player, ModItems.BLOOD_GRAIL.get());
            BloodGrailItem relic = ModItems.BLOOD_GRAIL.get();
            // Acts only on a lethal hit: 8 damage at 8 health passes, since 8 < 8 is false, while
            // 7.5 damage returns false.
            if (stack.isEmpty() || event.getAmount() < player.getHealth() || relic.isAbilityOnCooldown(player, stack, grail)) return false;

            // 抵銷致命傷害，恢復部分生命值
            event.setCanceled(true);
            relic.setAbilityCooldown(player, stack, grail, 1200);
            // Example: max health 20 and a stat of 0.25 set health to 5, whatever the hit was.
            player.setHealth(player.getMaxHealth() * (float) relic.getStatValue(player, stack, grail, "health"));
            return true;
        }
    }
}
