/*
 * Defines the Shield of the Century relic: one ability, century, with a reduction stat, and a
 * handler that subtracts a flat amount from every hit its wearer takes. It uses no cooldown:
 * whatever positive amount remains replaces the event's amount and the handler returns false,
 * while a hit absorbed completely is cancelled and the handler returns true.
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
 * 大世紀之盾 (Shield of the Century)：每次傷害扣除固定數值，完全抵銷時取消這次傷害。
 */
public class ShieldOfTheCenturyItem extends SomeRelicWearableItemBase {
    public static final String century = "century";

    @Override
    public RelicTemplate constructDefaultRelicTemplate() {
        // The reduction is in health points, with an initial range of 1 to 2 and ADDITIVE scaling
        // with 4 as its target.
        return RelicTemplate.builder()
                .abilities(AbilitiesTemplate.builder()
                        .ability(AbilityTemplate.builder(century)
                                .stat(AbilityStatTemplate.builder("reduction")
                                        .initialValue(1D, 2D)
                                        .targetValue(RelicsScalingModels.ADDITIVE.get(), 4D)
                                        .build())
                                .build())
                        .build())
                .build();
    }

    public static class ShieldEvent {
        public static boolean onLivingIncomingDamageHIGHEST(LivingIncomingDamageEvent event) {
            // Precondition: the event's entity is a Player, or this cast throws.
            Player player = (Player) event.getEntity();
            ItemStack stack = findItem(player, ModItems.SHIELD_OF_THE_CENTURY.get());
            if (stack.isEmpty()) return false;

            // Example: 3 damage with a reduction of 1.5 leaves 1.5, which becomes the new amount;
            // 1.5 damage leaves 0, and a zero or negative result falls through to cancelling.
            float left = event.getAmount() - (float) ModItems.SHIELD_OF_THE_CENTURY.get().getStatValue(player, stack, century, "reduction");
            if (left > 0) {
                event.setAmount(left);
                // Returns false although the amount was lowered; true is kept for a cancelled hit.
                return false;
            }
            // 完全抵銷時取消這次傷害
            event.setCanceled(true);
            return true;
        }
    }
}
