/*
 * Boots the mod and sends every incoming damage event on a living entity through one
 * highest-priority handler. The constructor hooks item, recipe, data-component and network-payload
 * registration onto the mod event bus and registers the common config. The handler first lets the
 * Crime relic record, scale or split the hit. It then cancels hits on entities flagged in
 * persistent data and turns soul damage into a permanent max-health loss. Only for events still
 * live does it run attacker effects and the player's defensive relics. noTranslationDamage lets
 * the Crime relic land back-to-back hits in one tick.
 */
package com.ts.somerelics;

import com.mojang.logging.LogUtils;
import com.ts.somerelics.config.SomeRelicsConfig;
import com.ts.somerelics.core.ModDamageTypes;
import com.ts.somerelics.core.ModDataComponents;
import com.ts.somerelics.core.ModItems;
import com.ts.somerelics.core.ModRecipes;
import com.ts.somerelics.item.BloodGrailItem;
import com.ts.somerelics.item.CrimeItem;
import com.ts.somerelics.item.PowerSawItem;
import com.ts.somerelics.item.ProtectionItem;
import com.ts.somerelics.item.ShieldOfTheCenturyItem;
import com.ts.somerelics.item.SparkItem;
import com.ts.somerelics.item.YinYangPendantItem;
import com.ts.somerelics.network.ModNetwork;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModLoadingContext;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

import org.slf4j.Logger;

@Mod("somerelics")
public class Somerelics {
    // 持久化資料標籤鍵
    private static final String tag_fissure = "somerelics:fissure";
    private static final String tag_invulnerable = "invul_ticks";

    // Mod 識別碼與日誌記錄器
    public static final String MOD_ID = "somerelics";
    public static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Deferred registers must be attached to the mod bus here, before the bus fires its registry
     * events; the payload listener runs later, when NeoForge asks for network payloads.
     */
    public Somerelics(IEventBus modEventBus, ModContainer modContainer) {
        // 註冊註冊器
        ModItems.ITEMS.register(modEventBus);
        ModRecipes.register(modEventBus);
        //網路包
        modEventBus.addListener(ModNetwork::registerPayloads);

        ModDataComponents.REGISTRAR.register(modEventBus);
        // 註冊總配置文件
        ModLoadingContext.get().getActiveContainer()
                .registerConfig(ModConfig.Type.COMMON, SomeRelicsConfig.SPEC);

        LOGGER.info("Somerelics 物品與網路管線已掛載！");
    }

    /**
     * 核心事件處理類別
     * 用於攔截與大幅改寫生物的傷害與阻擋機制
     */
    @EventBusSubscriber
    public static class SomerelicsEvent {
        /**
         * 靈魂傷害（不可恢復的最大生命值）
         * 受到「靈魂傷害」類型攻擊時，直接扣除生物的「最大生命值」。
         */
        private static final ResourceLocation SOUL_DAMAGE_ID =
                ResourceLocation.fromNamespaceAndPath(MOD_ID, "soul_damage_reduction");

        /**
         * Deals damage through the normal hurt path, then restores the target's hit-immunity, hurt
         * timer and motion, so a caller can land several hits in a row and each one counts. Zero,
         * negative or already-dead targets are ignored. The nested hurt call raises a new
         * incoming-damage event, so callers must guard against re-entering their own splitting
         * logic.
         */
        public static void noTranslationDamage(LivingEntity entity, DamageSource source, float amount) {
            if (amount <= 0 || !entity.isAlive()) return;

            // 保存當前的無敵狀態和受傷狀態
            int oldInvuln = entity.invulnerableTime;
            int oldHurtTime = entity.hurtTime;
            Vec3 oldMotion = entity.getDeltaMovement();

            // 清除無敵時間，讓這次傷害不被阻斷
            entity.invulnerableTime = 0;
            entity.hurt(source, amount);

            // 傷害完成後還原原本的無敵時間與受傷時間，確保分段傷害互不阻斷
            entity.invulnerableTime = oldInvuln;
            entity.hurtTime = oldHurtTime;

            // 還原受攻擊前的動量，取消擊退
            entity.setDeltaMovement(oldMotion);
            entity.hasImpulse = false;
        }
        /**
         * receiveCanceled means the Crime relic sees every hit, even one cancelled earlier; the
         * isCanceled check after soul damage then stops the relic chain for such hits.
         */
        @SubscribeEvent(priority = EventPriority.HIGHEST, receiveCanceled = true)
        public static void onLivingIncomingDamageHIGHEST(LivingIncomingDamageEvent event) {

            CrimeItem.CrimeEvent.onLivingIncomingDamage(event);
            LivingEntity livingEntity = event.getEntity();
            CompoundTag persistentTag = livingEntity.getPersistentData();

            // An entity whose persistent data holds a fissure compound containing the invul_ticks
            // key takes no damage from this event.
            if (persistentTag.contains(tag_fissure) && persistentTag.getCompound(tag_fissure).contains(tag_invulnerable)) {
                event.setCanceled(true);
                return;
            }
            // ==================================================
            // 【優先處理】：靈魂傷害（不可恢復的最大生命值）
            // ==================================================
            if (event.getSource().is(ModDamageTypes.SOUL_DAMAGE)) {
                float damageAmount = event.getOriginalAmount();
                double currentMaxHealth = livingEntity.getMaxHealth();
                if (damageAmount >= currentMaxHealth) {
                    livingEntity.kill();
                    event.setCanceled(true); // 取消事件，避免重複觸發死亡或保護機制
                    return;
                }
                AttributeInstance maxHealthAttr = livingEntity.getAttribute(Attributes.MAX_HEALTH);
                if (maxHealthAttr != null) {
                    double reduction = damageAmount;
                    // Max health never drops below 1: with max 20 and damage 19.5, the reduction
                    // is capped at 19 and the hit itself is cancelled with amount zero.
                    if (currentMaxHealth - reduction < 1.0) {
                        reduction = currentMaxHealth - 1.0;
                        event.setAmount(0.0f);
                        event.setCanceled(true);
                    }
                    if (reduction > 0) {
                        // 取得已有的 modifier 並累加
                        AttributeModifier existingModifier = maxHealthAttr.getModifier(SOUL_DAMAGE_ID);
                        double previousReduction = (existingModifier != null) ? existingModifier.amount() : 0.0;
                        maxHealthAttr.removeModifier(SOUL_DAMAGE_ID);

                        AttributeModifier newModifier = new AttributeModifier(
                                SOUL_DAMAGE_ID,
                                previousReduction - reduction,
                                AttributeModifier.Operation.ADD_VALUE
                        );
                        maxHealthAttr.addPermanentModifier(newModifier);

                        // 確保當前血量不會超過扣除後的最大血量
                        if (livingEntity.getHealth() > livingEntity.getMaxHealth()) {
                            livingEntity.setHealth(livingEntity.getMaxHealth());
                        }
                    }
                }
            }
            // ==================================================
            // 如果傷害已經被取消，直接結束該事件流
            if (event.isCanceled()) return;

            // 處理玩家造成的攻擊邏輯（動力鋸 & 閃電火花）
            if (event.getSource().getEntity() instanceof Player) {
                SparkItem.SparkEvent.onPlayerAttack(event);
                PowerSawItem.PowerSawEvent.onPlayerAttack(event);
            }

            // 只處理發生在「玩家」身上的傷害遺物效果
            if (!(livingEntity instanceof Player player)) return;

            // 【角反射 盾】優先攔截！
            if (ProtectionItem.ProtectionEvents.onLivingIncomingDamageHIGHEST(event)) return;
            // 【聖杯】
            if (BloodGrailItem.GrailEvent.onLivingIncomingDamageHIGHEST(event)) return;
            //陰陽銘牌
            if (YinYangPendantItem.YinYangEvents.onLivingIncomingDamageHIGHEST(event)) return;
            // 【大世紀之盾】
            if (ShieldOfTheCenturyItem.ShieldEvent.onLivingIncomingDamageHIGHEST(event)) return;
        }
    }
}
