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
import it.hurts.sskirillss.relics.items.relics.base.RelicItem;

import java.util.Map;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Abstract base for relics that are not worn. Every lookup helper returns a neutral value (null,
 * false or 0) when the stack is empty or relic, ability, stat or synergy data is absent, so
 * callers can chain them without their own null checks.
 */
public abstract class SomeRelicItemBase extends RelicItem {
    public SomeRelicItemBase() {
        super();
    }

    public SomeRelicItemBase(Item.Properties properties) {
        super(properties);
    }

    @Override
    public void inventoryTick(ItemStack stack, Level level, Entity entity, int slotId, boolean isSelected) {
        super.inventoryTick(stack, level, entity, slotId, isSelected);
        // Cooldown syncing runs only on the server and only for players. Client copies and
        // non-player holders are left untouched.
        if (level.isClientSide() || !(entity instanceof Player player) || stack.isEmpty()) {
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
            // An ability whose custom cooldown is still running keeps its Relics cooldown. This
            // check has to come before the clear below, or a live cooldown would be wiped every
            // tick.
            if (DataManager.isCustomCooldownActive(stack, abilityId, player.level())) {
                continue;
            }
            if (isAbilityOnCooldown(player, stack, abilityId)) {
                // Going through setAbilityCooldown instead of the ability data alone also writes a
                // zero-tick custom target, so both records reset together.
                setAbilityCooldown(player, stack, abilityId, 0);
            }
        }
    }
    /**
     * Gets ability data safely.
     *
     * @param entity  The entity using the relic
     * @param stack   The relic item stack
     * @param ability The ability id
     * @return Ability data or null if not found
     */
    public AbilityData getAbilityData(LivingEntity entity, ItemStack stack, String ability) {
        if (stack.isEmpty()) return null;

        RelicData relicData = getRelicData(entity, stack);
        if (relicData == null) return null;

        AbilitiesData abilities = relicData.getAbilitiesData();
        if (abilities == null) return null;

        return abilities.getAbilityData(ability);
    }

    /**
     * Checks if ability exists and can be used by the entity.
     *
     * @param entity  The entity
     * @param stack   The relic stack
     * @param ability The ability id
     * @return true if unlocked, false otherwise
     */
    public boolean isAbilityUnlocked(LivingEntity entity, ItemStack stack, String ability) {
        if (stack.isEmpty()) return false;

        AbilityData abilityData = getAbilityData(entity, stack, ability);
        // With a null entity the per-player check is skipped. The result then only says the
        // ability exists on this relic.
        return abilityData != null && (entity == null || abilityData.canPlayerUse(entity));
    }

    public boolean isAbilityUnlocked(ItemStack stack, String ability) {
        return isAbilityUnlocked(null, stack, ability);
    }

    /**
     * Checks if rank modifier is enabled and unlocked.
     *
     * @param entity       The entity
     * @param stack        The relic stack
     * @param ability      The ability id
     * @param rankModifier The rank modifier id
     * @return true if modifier is enabled and ability is unlocked
     */
    public boolean isRankModifierEnabled(LivingEntity entity, ItemStack stack, String rankModifier, String ability) {
        if (stack.isEmpty()) return false;

        AbilityData abilityData = getAbilityData(entity, stack, ability);
        if (abilityData == null) return false;

        AbilityRankModifierData rankMod = abilityData.getRankModifierData(rankModifier);
        return rankMod != null && rankMod.isEnabled() && (entity == null || abilityData.canPlayerUse(entity));
    }

    /**
     * Gets stat value from ability for the given entity.
     */
    public double getStatValue(LivingEntity entity, ItemStack stack, String ability, String stat) {
        if (stack.isEmpty()) return 0d;

        AbilityData abilityData = getAbilityData(entity, stack, ability);
        if (abilityData == null) return 0d;

        AbilityStatData statData = abilityData.getStatData(stat);
        return statData != null ? statData.getValue() : 0d;
    }

    /**
     * Gets stat value without an entity.
     */
    public double getStatValue(ItemStack stack, String ability, String stat) {
        return getStatValue(null, stack, ability, stat);
    }

    /**
     * Checks if ability is on cooldown.
     *
     * @param player  The player
     * @param stack   The relic stack
     * @param ability The ability id
     * @return true if ability is on cooldown
     */
    public boolean isAbilityOnCooldown(Player player, ItemStack stack, String ability) {
        if (player == null || stack.isEmpty()) return false;

        AbilityData abilityData = getAbilityData(player, stack, ability);
        return abilityData != null && abilityData.isActivationOnCooldown();
    }

    /**
     * Sets cooldown for ability and records the matching custom cooldown target.
     *
     * @param player  The player
     * @param stack   The relic stack
     * @param ability The ability id
     * @param ticks   Cooldown duration in ticks
     */
    public void setAbilityCooldown(Player player, ItemStack stack, String ability, int ticks) {
        if (player == null || stack.isEmpty()) return;

        AbilityData abilityData = getAbilityData(player, stack, ability);
        if (abilityData == null) return;

        // Both the Relics cooldown and the custom target are set here. The tick loop clears the
        // Relics cooldown once DataManager no longer reports the custom cooldown as active, so the
        // custom target decides when the ability frees up.
        abilityData.setActivationCooldown(ticks);
        DataManager.setCustomCooldownTarget(stack, ability, player.level(), ticks);
    }

    /**
     * Gets the current cooldown of an ability.
     *
     * @param player  The player
     * @param stack   The relic stack
     * @param ability The ability id
     * @return Current cooldown in ticks
     */
    public int getAbilityCooldown(Player player, ItemStack stack, String ability) {
        if (player == null || stack.isEmpty()) return 0;

        AbilityData abilityData = getAbilityData(player, stack, ability);
        return abilityData != null ? abilityData.getActivationCooldown() : 0;
    }

    /**
     * Adds experience to the relic.
     *
     * @param entity  The entity
     * @param stack   The relic stack
     * @param ability Ability id
     * @param source  Source of the experience
     * @param amount  Experience amount
     */
    public void addRelicExperience(LivingEntity entity, ItemStack stack, String ability, String source, int amount) {
        if (entity == null || stack.isEmpty()) return;

        RelicData relicData = getRelicData(entity, stack);
        // When leveling data is absent, the experience is dropped without notice.
        if (relicData == null || relicData.getLevelingData() == null) return;

        relicData.getLevelingData().addExperience(ability, source, amount);
    }

    /**
     * Entry point for the activation context. It unpacks the context and forwards to the
     * stage-aware overload.
     */
    public void activateAbility(AbilityActivationContext context) {
        String ability = context.abilityData().getId();
        Player player = context.player();
        ItemStack stack = context.stack();
        AbilityActivationStage stage = context.stage();
        activateAbility(ability, player, stack, stage);
    }

    public void activateAbility(String ability, Player player, ItemStack stack, AbilityActivationStage stage) {
        // Only the END stage reaches the three-argument overload. Override this overload to react
        // to earlier stages.
        if (stage == AbilityActivationStage.END)
            activateAbility(ability, player, stack);
    }

    /**
     * Empty by default, so an ability without an override does nothing when activated.
     */
    public void activateAbility(String ability, Player player, ItemStack stack) {

    }

    /**
     * Gets synergy data by id.
     */
    public SynergyData getSynergyData(LivingEntity entity, ItemStack stack, String synergyId) {
        if (stack.isEmpty()) return null;

        RelicData relicData = getRelicData(entity, stack);
        if (relicData == null) return null;

        AbilitiesData abilities = relicData.getAbilitiesData();
        if (abilities == null) return null;

        return abilities.getSynergyData(synergyId);
    }

    /**
     * Checks whether synergy is unlocked.
     */
    public boolean isSynergyUnlocked(LivingEntity entity, ItemStack stack, String synergyId) {
        SynergyData synergyData = getSynergyData(entity, stack, synergyId);
        return synergyData != null && synergyData.isUnlocked();
    }

    /**
     * Checks if synergy is unlocked and not disabled.
     */
    public boolean isSynergyActive(LivingEntity entity, ItemStack stack, String synergyId) {
        SynergyData synergyData = getSynergyData(entity, stack, synergyId);
        // Only the exact mode string "disabled" turns an unlocked synergy off. Any other mode,
        // including null, counts as active.
        return synergyData != null && synergyData.isUnlocked() && !"disabled".equals(synergyData.getMode());
    }

    /**
     * Gets synergy stat value.
     */
    public double getSynergyStatValue(LivingEntity entity, ItemStack stack, String synergyId, String statId) {
        SynergyData synergyData = getSynergyData(entity, stack, synergyId);
        if (synergyData == null) return 0d;

        SynergyStatData statData = synergyData.getStatData(statId);
        return statData != null ? statData.getValue() : 0d;
    }
}
