/*
 * Implements a worn relic that keeps a growing list of damage-type ids in an item data component.
 * When the wearer is hit, the hit's type is recorded and, once the ability is unlocked, the damage
 * is raised by the vulnerability stat. When the wearer attacks, the type is recorded and the hit
 * is cancelled, then replayed as equal segments, one per recorded type, through
 * noTranslationDamage. A thread-local flag marks the replay so the nested damage events it causes
 * skip both branches. The Relics template defines the ability, its stat, experience sources, the
 * power-saw synergy, leveling and loot.
 */
package com.ts.somerelics.item;

import com.ts.somerelics.Somerelics;
import com.ts.somerelics.core.ModDataComponents;
import com.ts.somerelics.core.ModItems;

import it.hurts.sskirillss.relics.api.relics.RelicTemplate;
import it.hurts.sskirillss.relics.api.relics.abilities.AbilitiesTemplate;
import it.hurts.sskirillss.relics.api.relics.abilities.AbilityTemplate;
import it.hurts.sskirillss.relics.api.relics.abilities.ExperienceSourceTemplate;
import it.hurts.sskirillss.relics.api.relics.abilities.ExperienceSourcesTemplate;
import it.hurts.sskirillss.relics.api.relics.abilities.activation.AbilityActivationTemplate;
import it.hurts.sskirillss.relics.api.relics.abilities.activation.AbilityActivationType;
import it.hurts.sskirillss.relics.api.relics.abilities.stats.AbilityStatTemplate;
import it.hurts.sskirillss.relics.api.relics.data.AbilitiesData;
import it.hurts.sskirillss.relics.api.relics.data.AbilityData;
import it.hurts.sskirillss.relics.api.relics.data.SynergyData;
import it.hurts.sskirillss.relics.api.relics.synergies.SynergyTemplate;
import it.hurts.sskirillss.relics.api.relics.synergies.conditions.AbilityConditionTemplate;
import it.hurts.sskirillss.relics.api.relics.synergies.conditions.RelicConditionTemplate;
import it.hurts.sskirillss.relics.init.RelicsRelicContainers;
import it.hurts.sskirillss.relics.init.RelicsScalingModels;
import it.hurts.sskirillss.relics.items.relics.base.data.leveling.LevelingTemplate;
import it.hurts.sskirillss.relics.items.relics.base.data.loot.LootTemplate;
import it.hurts.sskirillss.relics.items.relics.base.data.loot.misc.LootEntries;
import it.hurts.sskirillss.relics.utils.EntityUtils;
import it.hurts.sskirillss.relics.utils.MathUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;

/**
 * 罪之源頭 (The Crime Source)
 * 終局級別的罪之遺典，纏繞著荒地病毒的終末饋贈。
 * 具備「罪證紀錄」與「傷害分擔」機制：玩家受到或造成傷害時會記錄傷害類型，並將傷害除以種類數量後以各類型分段造成。
 */
public class CrimeItem extends SomeRelicWearableItemBase {
    /**
     * These ids must match the strings used in the template, in the ability and synergy lookups
     * and in the experience grants below.
     */
    public static final String cholera = "cholera";
    public static final String SYNERGY_PESTILENCE = "pestilence_saw";
    public static final String vulnerability = "vulnerability";

    // ThreadLocal 防遞迴標籤，防止分擔傷害時引發無限遞迴
    private static final ThreadLocal<Boolean> IS_SPLITTING_DAMAGE = ThreadLocal.withInitial(() -> false);

    /**
     * Stacks hold one item, and the record component starts as an empty list on new stacks.
     */
    public CrimeItem() {
        super(new Item.Properties()
                .stacksTo(1)
                .rarity(Rarity.EPIC)
                .component(ModDataComponents.CRIME_RECORDED_TYPES.get(), List.of())
        );
    }

    @Override
    public RelicTemplate constructDefaultRelicTemplate() {
        return RelicTemplate.builder()
                .abilities(AbilitiesTemplate.builder()
                        .ability(AbilityTemplate.builder(cholera)
                                .initialMaxLevel(5)
                                .modes("enabled", "disabled")
                                .activation(AbilityActivationTemplate.builder(AbilityActivationType.CYCLE_MODE)
                                        .container(RelicsRelicContainers.CURIOS.get())
                                        .build())
                                .stat(AbilityStatTemplate.builder(vulnerability)
                                        .initialValue(0.7D, 0.55D)
                                        .targetValue(RelicsScalingModels.ADDITIVE.get(), 0.30D)
                                        .formatValue(value -> MathUtils.round(value * 100, 1))
                                        .build())
                                .experienceSources(ExperienceSourcesTemplate.builder()
                                        .source(ExperienceSourceTemplate.builder("recording").build())
                                        .source(ExperienceSourceTemplate.builder("inflicting").build())
                                        .build())
                                .build())
                        .synergy(SynergyTemplate.builder(SYNERGY_PESTILENCE)
                                .modes("enabled", "disabled")
                                .condition(RelicConditionTemplate.builder(ModItems.CRIME::get)
                                        .container(RelicsRelicContainers.CURIOS.get())
                                        .condition(AbilityConditionTemplate.builder(cholera).build())
                                        .build())
                                .condition(RelicConditionTemplate.builder(ModItems.POWER_SAW::get)
                                        .container(RelicsRelicContainers.INVENTORY.get())
                                        .condition(AbilityConditionTemplate.builder("chainsaw").build())
                                        .build())
                                .build())
                        .build())
                .leveling(LevelingTemplate.builder()
                        .initialCost(300.0D)
                        .step(100.0D)
                        .build())
                .loot(LootTemplate.builder()
                        .entry(LootEntries.THE_END)
                        .build())
                .build();
    }

    public static ItemStack findCrime(LivingEntity entity) {
        return findItem(entity, ModItems.CRIME.get());
    }

    /**
     * True only for a non-empty stack whose ability data exists and is not in disabled mode; a
     * given entity must also be allowed to use it, while a null entity skips that check.
     */
    public boolean isAbilityTicking(LivingEntity entity, ItemStack stack, String ability) {
        if (stack.isEmpty()) return false;
        AbilityData abilityData = getAbilityData(entity, stack, ability);
        return abilityData != null && !"disabled".equals(abilityData.getMode()) && (entity == null || abilityData.canPlayerUse(entity));
    }

    /**
     * Unlike the ability check, this needs the synergy unlocked as well as not disabled, with no
     * usability check; a missing abilities or synergy entry counts as off.
     */
    public boolean isSynergyTicking(LivingEntity entity, ItemStack stack, String synergy) {
        if (stack.isEmpty()) return false;
        AbilitiesData abilities = getRelicData(entity, stack).getAbilitiesData();
        if (abilities == null) return false;
        SynergyData synergyData = abilities.getSynergyData(synergy);
        return synergyData != null && synergyData.isUnlocked() && !"disabled".equals(synergyData.getMode());
    }

    /**
     * 安全讀取罪證紀錄本中的傷害類型集合
     */
    public static Set<String> getRecordedTypes(ItemStack stack) {
        return new HashSet<>(stack.getOrDefault(ModDataComponents.CRIME_RECORDED_TYPES.get(), List.of()));
    }

    /**
     * 將新發現的傷害類型寫入元件，並授予學習經驗
     */
    public static void addRecordedType(Player player, ItemStack stack, String damageTypeId, CrimeItem relic) {
        if (damageTypeId == null || damageTypeId.isEmpty()) return;

        List<String> current = stack.getOrDefault(ModDataComponents.CRIME_RECORDED_TYPES.get(), List.of());
        if (current.contains(damageTypeId)) return; // 已經記錄過，不重複給予經驗

        List<String> updated = new ArrayList<>(current);
        updated.add(damageTypeId); // 刻入罪證本

        // The component holds an immutable copy, so the list is rebuilt and replaced rather than
        // edited in place.
        stack.set(ModDataComponents.CRIME_RECORDED_TYPES.get(), List.copyOf(updated));

        // 💉 給予學習經驗
        relic.addRelicExperience(player, stack, cholera, "recording", 5);

        // 💡 將 ItemStack 寫回 Curios 欄位
        CuriosApi.getCuriosInventory(player).ifPresent(inv -> {
            inv.findFirstCurio(ModItems.CRIME.get()).ifPresent(slot -> {
                ICurioStacksHandler handler = inv.getCurios().get(slot.slotContext().identifier());
                if (handler != null) {
                    handler.getStacks().setStackInSlot(slot.slotContext().index(), stack);
                }
            });
        });
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
        super.appendHoverText(stack, context, tooltipComponents, tooltipFlag);
        int count = getRecordedTypes(stack).size();
        // 顯示罪證紀錄本的學習狀況
        tooltipComponents.add(Component.translatable("tooltip.somerelics.crime.recorded_count", count)
                .withStyle(ChatFormatting.DARK_RED));
    }

    /**
     * Not a subscriber itself: Somerelics calls onLivingIncomingDamage first in its
     * highest-priority handler, before the fissure, soul-damage and other relic logic.
     */
    public static class CrimeEvent {

        /**
         * 💥 傷害事件核心掛載：在這裡實現「弱點討伐」與「罪之淨化」
         */
        public static void onLivingIncomingDamage(LivingIncomingDamageEvent event) {
            // 防鎖死遞迴過濾器
            if (IS_SPLITTING_DAMAGE.get()) return;
            DamageSource source = event.getSource();
            // The type's registry key as text, such as minecraft:arrow, or null when the holder
            // has no key; null types are never recorded.
            String damageTypeId = source.typeHolder().unwrapKey()
                    .map(key -> key.location().toString())
                    .orElse(null);
            // ==========================================
            // ⚖️ 系統 A：【弱點討伐】 - 佩戴此遺物的玩家受到的傷害增加
            // ==========================================
            if (event.getEntity() instanceof Player player) {
                ItemStack stack = EntityUtils.findEquippedCurio(player, ModItems.CRIME.get());
                if (stack != null && !stack.isEmpty()) {
                    CrimeItem relic = (CrimeItem) stack.getItem();
                    // 學習被打的傷害
                    if (damageTypeId != null) {
                        addRecordedType(player, stack, damageTypeId, relic);
                    }
                    if (relic.isAbilityUnlocked(player, stack, cholera)) {
                        double vulBonus = relic.getStatValue(player, stack, cholera, vulnerability);
                        event.setAmount(event.getAmount() * (1.0F + (float) vulBonus));
                    }
                }
            }

            // ==========================================
            // 💥 系統 B：【罪之淨化】 - 佩戴此遺物的玩家造成的傷害分擔為各記錄類型
            // ==========================================
            if (source.getEntity() instanceof Player attacker) {
                ItemStack stack = EntityUtils.findEquippedCurio(attacker, ModItems.CRIME.get());
                if (stack != null && !stack.isEmpty()) {
                    CrimeItem relic = (CrimeItem) stack.getItem();
                    // 學習傷害
                    if (damageTypeId != null) {
                        addRecordedType(attacker, stack, damageTypeId, relic);
                    }

                    // 判定能力是否已解鎖且處於啟用模式
                    if (relic.isAbilityUnlocked(attacker, stack, cholera) && relic.isAbilityTicking(attacker, stack, cholera)) {
                        // 是否為動力鋸的特殊攻擊
                        boolean isSpecialSawAttack = PowerSawItem.isSawing() || PowerSawItem.isTearing();

                        if (isSpecialSawAttack) {
                            // 協同效果未啟用時，動力鋸的特殊攻擊不進行分擔
                            if (!relic.isSynergyTicking(attacker, stack, SYNERGY_PESTILENCE)) {
                                return;
                            }
                        }

                        Set<String> recordedTypes = getRecordedTypes(stack);
                        // Empty only when nothing was ever recorded and this hit's type has no
                        // key, since a keyed type was just added above.
                        if (recordedTypes.isEmpty()) return;

                        LivingEntity victim = event.getEntity();
                        Level level = attacker.level();

                        // 1. 將傷害除以罪證紀錄的種類數量（每段最低 0.1）
                        float splitDamage = Math.max(0.1F, event.getAmount() / recordedTypes.size());

                        // 2. 攔截原本的單發傷害事件，轉為分段發射模式
                        event.setCanceled(true);

                        // The finally block clears the flag even if a segment throws, so later
                        // damage events on this thread are not skipped.
                        IS_SPLITTING_DAMAGE.set(true);
                        try {
                            HolderLookup.RegistryLookup<DamageType> damageTypeRegistry = level.registryAccess()
                                    .lookupOrThrow(Registries.DAMAGE_TYPE);

                            // 3. 依序以罪證本上記錄的每種傷害類型造成分段傷害
                            for (String typeString : recordedTypes) {
                                // 如果目標已死，中斷後續的分段傷害
                                if (victim.isDeadOrDying()) break;

                                // Ids that fail to parse or are not registered in this world are
                                // skipped, and their share of the damage is not dealt.
                                ResourceLocation res = ResourceLocation.tryParse(typeString);
                                if (res == null) continue;

                                Optional<Holder.Reference<DamageType>> holderOpt =
                                        damageTypeRegistry.get(ResourceKey.create(Registries.DAMAGE_TYPE, res));

                                if (holderOpt.isPresent()) {
                                    Holder<DamageType> holder = holderOpt.get();
                                    // Each segment carries the recorded type with the attacker as
                                    // source entity; noTranslationDamage keeps consecutive
                                    // segments from being blocked by hit-immunity and cancels
                                    // their knockback.
                                    DamageSource splitSource = new DamageSource(holder, attacker);
                                    Somerelics.SomerelicsEvent.noTranslationDamage(victim, splitSource, splitDamage);
                                }
                            }

                            // 4. 觸發 Relics 經驗獎勵
                            relic.addRelicExperience(attacker, stack, cholera, "inflicting", 1);
                        } finally {
                            IS_SPLITTING_DAMAGE.set(false);
                        }
                    }
                }
            }
        }
    }
}
