/*
 * Queues delayed follow-up damage after a hit by a player holding this relic in the main hand, and
 * deals that damage one part per tick. PowerSawEvent.onPlayerAttack records a Cut for the attacker
 * in CUTS, sized from the hit's amount and the ability's mode and stats. inventoryTick takes the
 * Cut out while the item is selected, deals one part through noTranslationDamage and puts back the
 * rest. CUTTING holds the mode only while that damage is dealt, so the handler skips the saw's own
 * hits and other code can ask isSawing or isTearing.
 */
package com.ts.somerelics.item;

import com.ts.somerelics.Somerelics;

import it.hurts.sskirillss.relics.api.relics.RelicTemplate;
import it.hurts.sskirillss.relics.api.relics.abilities.AbilitiesTemplate;
import it.hurts.sskirillss.relics.api.relics.abilities.AbilityTemplate;
import it.hurts.sskirillss.relics.api.relics.abilities.stats.AbilityStatTemplate;
import it.hurts.sskirillss.relics.init.RelicsScalingModels;
import it.hurts.sskirillss.relics.api.relics.abilities.activation.AbilityActivationTemplate;
import it.hurts.sskirillss.relics.api.relics.abilities.activation.AbilityActivationType;
import it.hurts.sskirillss.relics.init.RelicsRelicContainers;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

/**
 * 動力鋸 (Power Saw)：主手持有時，攻擊後數刻追加鋸擊：「鋸切」為數段小傷害，「撕裂」為一段按比例的傷害。
 */
public class PowerSawItem extends SomeRelicItemBase {
    /**
     * Ability id used both to build the template and to read the ability's mode and stats back;
     * the tests read stats under it too.
     */
    public static final String chainsaw = "chainsaw";

    // 正在落下的鋸擊模式：供罪之源頭判定，也防止鋸擊再引發鋸擊
    private static final ThreadLocal<String> CUTTING = new ThreadLocal<>();

    // 待執行的鋸擊：目標、傷害來源、每段傷害、剩餘段數、模式
    private record Cut(LivingEntity target, DamageSource source, float damage, int hits, String mode) {}
    /**
     * Holds at most one pending cut per attacker, so a later attack overwrites any unfinished cut.
     * Keys are held weakly, so an entry does not keep its entity reachable, but the Cut value
     * still refers to the target strongly.
     */
    private static final Map<Entity, Cut> CUTS = new WeakHashMap<>();

    @Override
    public RelicTemplate constructDefaultRelicTemplate() {
        // The two modes are listed in order, and CYCLE_MODE activation from the inventory
        // container steps between them. The hits stat starts between 2 and 3 and the share stat
        // between 0.2 and 0.3; both scale additively toward 5 and 0.6.
        return RelicTemplate.builder()
                .abilities(AbilitiesTemplate.builder()
                        .ability(AbilityTemplate.builder(chainsaw)
                                .modes("sawing", "tearing")
                                .activation(AbilityActivationTemplate.builder(AbilityActivationType.CYCLE_MODE)
                                        .container(RelicsRelicContainers.INVENTORY.get())
                                        .build())
                                .stat(AbilityStatTemplate.builder("hits")
                                        .initialValue(2D, 3D)
                                        .targetValue(RelicsScalingModels.ADDITIVE.get(), 5D)
                                        .build())
                                .stat(AbilityStatTemplate.builder("share")
                                        .initialValue(0.2D, 0.3D)
                                        .targetValue(RelicsScalingModels.ADDITIVE.get(), 0.6D)
                                        .build())
                                .build())
                        .build())
                .build();
    }

    /**
     * True only on the thread that is inside inventoryTick's damage call for a sawing cut; outside
     * that call CUTTING is empty, so this check and isTearing both return false.
     */
    public static boolean isSawing() {
        return "sawing".equals(CUTTING.get());
    }

    public static boolean isTearing() {
        return "tearing".equals(CUTTING.get());
    }

    @Override
    public void inventoryTick(ItemStack stack, Level level, Entity entity, int slotId, boolean isSelected) {
        super.inventoryTick(stack, level, entity, slotId, isSelected);
        // 主手持有時，每刻落下一段待執行的鋸擊
        Cut cut = isSelected ? CUTS.remove(entity) : null;
        // A cut is only taken out of CUTS while the saw is selected, so switching away leaves it
        // pending until the saw is selected again. If the target has died, the cut already removed
        // is dropped for good.
        if (cut == null || !cut.target().isAlive()) return;
        // Set before the damage and cleared in finally, so a throwing damage call cannot leave
        // later hits on this thread looking like saw hits. onPlayerAttack returns early while this
        // is set.
        CUTTING.set(cut.mode());
        try {
            Somerelics.SomerelicsEvent.noTranslationDamage(cut.target(), cut.source(), cut.damage());
        } finally {
            CUTTING.remove();
        }
        // Put back only after CUTTING is cleared, with one hit fewer. For example, 3 hits land on
        // three selected ticks in a row, and the entry is gone after the third.
        if (cut.hits() > 1) CUTS.put(entity, new Cut(cut.target(), cut.source(), cut.damage(), cut.hits() - 1, cut.mode()));
    }

    public static class PowerSawEvent {
        // 🪚 依模式排入鋸擊：鋸切平分為數段，撕裂為一段
        public static void onPlayerAttack(LivingIncomingDamageEvent event) {
            // 鋸擊本身不再引發鋸擊
            if (CUTTING.get() != null) return;
            Player player = (Player) event.getSource().getEntity();
            ItemStack stack = player.getMainHandItem();
            if (!(stack.getItem() instanceof PowerSawItem relic)) return;

            String mode = relic.getAbilityData(player, stack, chainsaw).getMode();
            // Tearing always deals a single part. Sawing truncates the hits stat, so 3.7 gives 3
            // parts.
            int hits = "tearing".equals(mode) ? 1 : (int) relic.getStatValue(player, stack, chainsaw, "hits");
            // Worked example: a 10-damage hit with share 0.3 and 3 hits in sawing mode queues 1.0
            // per part, 3.0 in total. In tearing mode it queues one 3.0 part.
            float damage = event.getAmount() * (float) relic.getStatValue(player, stack, chainsaw, "share") / hits;
            // Keeps the triggering hit's own source, so every saw part reuses that hit's attacker
            // and damage type.
            CUTS.put(player, new Cut(event.getEntity(), event.getSource(), damage, hits, mode));
        }
    }
}
