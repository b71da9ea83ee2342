/*
 * Defines the Yin-Yang Pendant relic: one ability, balance, with a cap stat, and a handler that
 * limits any single hit its wearer takes to that fraction of max health. It uses no cooldown; a
 * hit at or below the cap passes unchanged and yields false, and a larger one is lowered to the
 * cap and yields true.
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
 * 陰陽銘牌 (Yin-Yang Pendant)：單次傷害超過最大生命值的一定比例時，削減至該上限。
 */
public class YinYangPendantItem extends SomeRelicWearableItemBase {
    public static final String balance = "balance";

    @Override
    public RelicTemplate constructDefaultRelicTemplate() {
        // The cap falls as it scales, with an initial range of 0.5 to 0.4 and 0.25 as its target,
        // so a lower fraction is the stronger pendant.
        return RelicTemplate.builder()
                .abilities(AbilitiesTemplate.builder()
                        .ability(AbilityTemplate.builder(balance)
                                .stat(AbilityStatTemplate.builder("cap")
                                        .initialValue(0.5D, 0.4D)
                                        .targetValue(RelicsScalingModels.ADDITIVE.get(), 0.25D)
                                        .build())
                                .build())
                        .build())
                .build();
    }

    public static class YinYangEvents {
        public static boolean onLivingIncomingDamageHIGHEST(LivingIncomingDamageEvent event) {
            // Precondition: the event's entity is a Player, or this cast throws.
            Player player = (Player) event.getEntity();
            ItemStack stack = findItem(player, ModItems.YIN_YANG_PENDANT.get());
            if (stack.isEmpty()) return false;

            // Example: max health 20 and a cap of 0.4 give 8, so a 12 hit becomes 8 while an 8 hit
            // passes as it is.
            float cap = player.getMaxHealth() * (float) ModItems.YIN_YANG_PENDANT.get().getStatValue(player, stack, balance, "cap");
            if (event.getAmount() <= cap) return false;
            // 削減至上限
            event.setAmount(cap);
            return true;
        }
    }
}
