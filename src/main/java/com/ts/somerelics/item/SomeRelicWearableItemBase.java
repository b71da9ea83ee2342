/*
 * Base class for Curios-worn relics that wraps the Relics data model in null-tolerant helpers for
 * abilities, stats, cooldowns, experience and synergies. Each helper walks getRelicData, then
 * AbilitiesData, then the ability or synergy entry, and returns null, false or 0 as soon as any
 * link is missing. On server-side curio ticks for a player, curioTick clears any Relics cooldown
 * that DataManager no longer reports as an active custom cooldown. setAbilityCooldown writes both
 * the Relics cooldown and the DataManager target, keeping the two in step. Activation passes from
 * the context overload to the staged overload and then to the subclass hook.
 */
package com.ts.somerelics.item;

import com.ts.somerelics.util.DataManager;

import it.hurts.sskirillss.relics.api.relics.abilities.activation.AbilityActivationContext;
import it.hurts.sskirillss.relics.api.relics.abilities.activation.AbilityActivationStage;
import it.hurts.sskirillss.relics.api.relics.data.AbilitiesData;
import it.hurts.sskirillss.relics.api.relics.data.AbilityData;
import it.hurts.sskirillss.relics.api.relics.data.AbilityRankModifierData;
import it.hurts.sskirillss.relics.api.relics.data.AbilityStatData;
import it.hurts.sskirillss.relics.api.relics.data.RelicData;
import it.hurts.sskirillss.relics.api.relics.data.SynergyData;
import it.hurts.sskirillss.relics.api.relics.data.SynergyStatData;
import it.hurts.sskirillss.relics.items.relics.base.WearableRelicItem;

import java.util.Map;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.SlotResult;

/**
 * Base Curios-wearable relic with the same ability API as {@link SomeRelicItemBase}.
 * <p>
 * Subclasses override {@link #activateAbility(String, Player, ItemStack)} or
 * {@link #activateAbility(String, Player, ItemStack, AbilityActivationStage)} and read
 * abilities via {@link #getAbilityData(LivingEntity, ItemStack, String)} (stat values,
 * unlock checks, etc.).
 */
public abstract class SomeRelicWearableItemBase extends WearableRelicItem {
    public SomeRelicWearableItemBase() {
        super();
    }

    public SomeRelicWearableItemBase(Item.Properties properties) {
        super(properties);
    }

    public static ItemStack findItem(LivingEntity entity, Item item) {
        if (entity == null) return ItemStack.EMPTY;

        // Returns ItemStack.EMPTY, never null, when the entity has no Curios inventory or no curio
        // of this item, so callers can test with isEmpty().
        return CuriosApi.getCuriosInventory(entity)
                .flatMap(inv -> inv.findFirstCurio(item))
                .map(SlotResult::stack)
                .orElse(ItemStack.EMPTY);
    }

    @Override
    public void curioTick(SlotContext slotContext, ItemStack stack) {
        super.curioTick(slotContext, stack);

        LivingEntity entity = slotContext.entity();
        // The cooldown sync runs only on the logical server and only for players, because
        // getRelicData and the cooldown helpers below are called with a Player.
        if (entity == null || entity.level().isClientSide() || !(entity instanceof Player player) || stack.isEmpty()) {
            return;
        }

        RelicData relicData = getRelicData(player, stack);
        if (relicData == null) {
            return;
        }

        AbilitiesData abilitiesData = relicData.getAbilitiesData();
        if (abilitiesData == null) {
            return;
        }

        // Clear cooldowns that are no longer backed by an active custom cooldown
        for (Map.Entry<String, AbilityData> entry : abilitiesData.getAbilities().entrySet()) {
            String abilityId = entry.getKey();
            // An ability whose custom cooldown DataManager still reports as active keeps its
            // Relics cooldown unchanged.
            if (DataManager.isCustomCooldownActive(stack, abilityId, player.level())) {
                continue;
            }
            // Otherwise any leftover Relics cooldown is zeroed through setAbilityCooldown. That
            // call also stores a 0-tick target in DataManager, so the next tick sees no cooldown
            // and does nothing.
            if (isAbilityOnCooldown(player, stack, abilityId)) {
                setAbilityCooldown(player, stack, abilityId, 0);
            }
        }
    }

    @Override
    public boolean canEquip(SlotContext slotContext, ItemStack stack) {
        if (!super.canEquip(slotContext, stack)) return false;

        LivingEntity entity = slotContext.entity();
        // Non-player wearers are always refused, even when the parent would allow the equip.
        if (!(entity instanceof Player player)) return false;

        // Equipping is allowed only when findItem finds no curio of the same Item on the player,
        // which limits each player to one worn copy.
        return findItem(player, stack.getItem()).isEmpty();
    }

    /**
     * Gets ability data safely (same as {@link SomeRelicItemBase}).
     */
    public AbilityData getAbilityData(LivingEntity entity, ItemStack stack, String ability) {
        if (stack.isEmpty()) return null;

        RelicData relicData = getRelicData(entity, stack);
        if (relicData == null) return null;

        AbilitiesData abilities = relicData.getAbilitiesData();
        if (abilities == null) return null;

        return abilities.getAbilityData(ability);
    }

    public boolean isAbilityUnlocked(LivingEntity entity, ItemStack stack, String ability) {
        if (stack.isEmpty()) return false;

        AbilityData abilityData = getAbilityData(entity, stack, ability);
        // With a null entity, canPlayerUse is skipped, so the ability counts as unlocked whenever
        // its data exists. For example, isAbilityUnlocked(stack, "x") is true for any stored
        // ability "x".
        return abilityData != null && (entity == null || abilityData.canPlayerUse(entity));
    }

    public boolean isAbilityUnlocked(ItemStack stack, String ability) {
        return isAbilityUnlocked(null, stack, ability);
    }

    /**
     * The rank modifier id comes before the ability id. Swapping the two finds no data and returns
     * false.
     */
    public boolean isRankModifierEnabled(LivingEntity entity, ItemStack stack, String rankModifier, String ability) {
        if (stack.isEmpty()) return false;

        AbilityData abilityData = getAbilityData(entity, stack, ability);
        if (abilityData == null) return false;

        AbilityRankModifierData rankMod = abilityData.getRankModifierData(rankModifier);
        return rankMod != null && rankMod.isEnabled() && (entity == null || abilityData.canPlayerUse(entity));
    }

    public double getStatValue(LivingEntity entity, ItemStack stack, String ability, String stat) {
        if (stack.isEmpty()) return 0d;

        AbilityData abilityData = getAbilityData(entity, stack, ability);
        if (abilityData == null) return 0d;

        AbilityStatData statData = abilityData.getStatData(stat);
        // A missing ability or stat returns 0, the same value as a stat that really is 0.
        return statData != null ? statData.getValue() : 0d;
    }

    public double getStatValue(ItemStack stack, String ability, String stat) {
        return getStatValue(null, stack, ability, stat);
    }

    /**
     * A null player or an empty stack reports no cooldown rather than throwing.
     */
    public boolean isAbilityOnCooldown(Player player, ItemStack stack, String ability) {
        if (player == null || stack.isEmpty()) return false;

        AbilityData abilityData = getAbilityData(player, stack, ability);
        return abilityData != null && abilityData.isActivationOnCooldown();
    }

    public void setAbilityCooldown(Player player, ItemStack stack, String ability, int ticks) {
        if (player == null || stack.isEmpty()) return;

        AbilityData abilityData = getAbilityData(player, stack, ability);
        if (abilityData == null) return;

        // The Relics cooldown is set first. The DataManager target is then recorded against the
        // player's level with the same tick count, so curioTick will not clear this cooldown while
        // DataManager reports it active.
        abilityData.setActivationCooldown(ticks);
        DataManager.setCustomCooldownTarget(stack, ability, player.level(), ticks);
    }

    public int getAbilityCooldown(Player player, ItemStack stack, String ability) {
        if (player == null || stack.isEmpty()) return 0;

        AbilityData abilityData = getAbilityData(player, stack, ability);
        return abilityData != null ? abilityData.getActivationCooldown() : 0;
    }

    public void addRelicExperience(LivingEntity entity, ItemStack stack, String ability, String source, int amount) {
        if (entity == null || stack.isEmpty()) return;

        RelicData relicData = getRelicData(entity, stack);
        // Experience is dropped silently when the relic has no leveling data.
        if (relicData == null || relicData.getLevelingData() == null) return;

        relicData.getLevelingData().addExperience(ability, source, amount);
    }

    public void activateAbility(AbilityActivationContext context) {
        String ability = context.abilityData().getId();
        Player player = context.player();
        ItemStack stack = context.stack();
        AbilityActivationStage stage = context.stage();
        // This flattens the activation context into plain arguments so subclasses can override the
        // simpler overloads.
        activateAbility(ability, player, stack, stage);
    }

    public void activateAbility(String ability, Player player, ItemStack stack, AbilityActivationStage stage) {
        // Only the END stage reaches the three-argument hook. Other stages do nothing unless a
        // subclass overrides this overload.
        if (stage == AbilityActivationStage.END)
            activateAbility(ability, player, stack);
    }

    /**
     * Default hook with no effect. Subclasses place the ability's behaviour here.
     */
    public void activateAbility(String ability, Player player, ItemStack stack) {

    }

    public SynergyData getSynergyData(LivingEntity entity, ItemStack stack, String synergyId) {
        if (stack.isEmpty()) return null;

        RelicData relicData = getRelicData(entity, stack);
        if (relicData == null) return null;

        AbilitiesData abilities = relicData.getAbilitiesData();
        if (abilities == null) return null;

        return abilities.getSynergyData(synergyId);
    }

    public boolean isSynergyUnlocked(LivingEntity entity, ItemStack stack, String synergyId) {
        SynergyData synergyData = getSynergyData(entity, stack, synergyId);
        return synergyData != null && synergyData.isUnlocked();
    }

    public boolean isSynergyActive(LivingEntity entity, ItemStack stack, String synergyId) {
        SynergyData synergyData = getSynergyData(entity, stack, synergyId);
        // The mode is compared constant-first, so a null mode counts as active. Only an unlocked
        // synergy whose mode is exactly "disabled" is inactive.
        return synergyData != null && synergyData.isUnlocked() && !"disabled".equals(synergyData.getMode());
    }

    public double getSynergyStatValue(LivingEntity entity, ItemStack stack, String synergyId, String statId) {
        SynergyData synergyData = getSynergyData(entity, stack, synergyId);
        if (synergyData == null) return 0d;

        // A missing synergy or stat returns 0, matching getStatValue.
        SynergyStatData statData = synergyData.getStatData(statId);
        return statData != null ? statData.getValue() : 0d;
    }
}
