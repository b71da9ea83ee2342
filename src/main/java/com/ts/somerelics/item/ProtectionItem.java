/*
 * Defines the Protection relic: one ability, reflection, with a share stat, and a handler that
 * blocks a hit from a living attacker and sends part of it back. When the source has a living
 * entity and the ability is off cooldown, the handler cancels the hit, starts a 200-tick cooldown
 * and deals the share of the amount to the attacker with the same damage type, naming the wearer
 * as its entity. It returns true only when it acted.
 */
package com.ts.somerelics.item;

import com.ts.somerelics.Somerelics;
import com.ts.somerelics.core.ModItems;

import it.hurts.sskirillss.relics.api.relics.RelicTemplate;
import it.hurts.sskirillss.relics.api.relics.abilities.AbilitiesTemplate;
import it.hurts.sskirillss.relics.api.relics.abilities.AbilityTemplate;
import it.hurts.sskirillss.relics.api.relics.abilities.stats.AbilityStatTemplate;
import it.hurts.sskirillss.relics.init.RelicsScalingModels;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

/**
 * 角反射 盾 (Protection)：冷卻完畢時抵銷生物的攻擊，並以相同傷害類型反射一部分給攻擊者。
 */
public class ProtectionItem extends SomeRelicWearableItemBase {
    public static final String reflection = "reflection";

    @Override
    public RelicTemplate constructDefaultRelicTemplate() {
        // The share stat has an initial range of 0.3 to 0.5 and ADDITIVE scaling with 1 as its
        // target, so at most the whole hit is reflected.
        return RelicTemplate.builder()
                .abilities(AbilitiesTemplate.builder()
                        .ability(AbilityTemplate.builder(reflection)
                                .stat(AbilityStatTemplate.builder("share")
                                        .initialValue(0.3D, 0.5D)
                                        .targetValue(RelicsScalingModels.ADDITIVE.get(), 1D)
                                        .build())
                                .build())
                        .build())
                .build();
    }

    public static class ProtectionEvents {
        public static boolean onLivingIncomingDamageHIGHEST(LivingIncomingDamageEvent event) {
            // Precondition: the event's entity is a Player, or this cast throws.
            Player player = (Player) event.getEntity();
            ItemStack stack = findItem(player, ModItems.PROTECTION.get());
            ProtectionItem relic = ModItems.PROTECTION.get();
            // getEntity is the entity the source names as responsible; sources without one, such
            // as a fall, pass through untouched.
            if (stack.isEmpty() || !(event.getSource().getEntity() instanceof LivingEntity attacker)
                    || relic.isAbilityOnCooldown(player, stack, reflection)) return false;

            // 抵銷這次傷害，並以相同傷害類型反射給攻擊者
            event.setCanceled(true);
            relic.setAbilityCooldown(player, stack, reflection, 200);
            // Example: 6 damage with a share of 0.4 reflects 2.4, while the wearer still takes
            // none of the 6.
            float reflected = event.getAmount() * (float) relic.getStatValue(player, stack, reflection, "share");
            // The new source keeps the incoming damage type but makes the wearer its entity, so
            // the attacker is hurt as if by the wearer.
            Somerelics.SomerelicsEvent.noTranslationDamage(attacker, new DamageSource(event.getSource().typeHolder(), player), reflected);
            return true;
        }
    }
}
