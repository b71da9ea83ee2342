/*
 * Drives the mod's damage handlers and relics against a small level with one player and one
 * zombie, after the mod is loaded once for the class. Helpers build damage sources, strike either
 * side, equip curios, read back a relic's current stat values and advance the level tick by tick.
 * Expected healths are computed from the stat values read back instead of fixed numbers. The
 * assertions assume both entities start at 20 health.
 */
package com.ts.somerelics;

import static com.ts.somerelics.Somerelics.SomerelicsEvent.noTranslationDamage;
import static com.ts.somerelics.core.ModItems.*;
import static net.minecraft.world.damagesource.DamageTypes.*;
import static org.junit.jupiter.api.Assertions.*;

import com.ts.somerelics.core.*;
import com.ts.somerelics.item.*;
import it.hurts.sskirillss.relics.items.relics.base.*;
import java.util.*;
import java.util.function.*;
import net.minecraft.nbt.*;
import net.minecraft.network.chat.*;
import net.minecraft.resources.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.monster.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;
import net.neoforged.fml.*;
import org.junit.jupiter.api.*;
import top.theillusivec4.curios.api.*;

class SomerelicsTest {
    /**
     * These are instance fields, so JUnit's default per-method lifecycle gives each test a new
     * level and new entities.
     */
    final Level level = new Level();
    final Player player = new Player(level);
    final Zombie zombie = new Zombie(level);

    @BeforeAll
    static void load() throws Exception {
        ModLoader.load(Somerelics.class);
    }

    DamageSource source(ResourceKey<DamageType> type, Entity attacker) {
        return level.damageSources().source(type, attacker);
    }

    /**
     * Returns what Player.hurt reports; tests read false as a hit that was blocked.
     */
    boolean hitPlayer(float amount) {
        return player.hurt(source(MOB_ATTACK, zombie), amount);
    }

    void hitZombie(float amount) {
        zombie.hurt(source(PLAYER_ATTACK, player), amount);
    }

    /**
     * Fails the test at once unless Curios accepts the stack into the player's slots.
     */
    ItemStack wear(Supplier<? extends Item> item) {
        ItemStack stack = new ItemStack(item.get());
        assertTrue(CuriosApi.getCuriosInventory(player).orElseThrow().equip(stack));
        return stack;
    }

    double stat(ItemStack relic, String ability, String stat) {
        return ((RelicItem) relic.getItem()).getRelicData(player, relic).getAbilitiesData().getAbilityData(ability).getStatData(stat).getValue();
    }

    /**
     * Tests call this to let ticking relics, cooldowns and pending saw cuts advance.
     */
    void ticks(int count) {
        for (int i = 0; i < count; i++) level.tick();
    }

    @Test
    void fissureBlocksDamage() {
        // A fissure tag with invulnerable ticks left makes the player refuse the hit, while the
        // zombie still takes the full 5.
        CompoundTag fissure = new CompoundTag();
        fissure.putInt("invul_ticks", 20);
        player.getPersistentData().put("somerelics:fissure", fissure);
        assertFalse(hitPlayer(5));
        hitZombie(5);
        assertEquals(15, zombie.getHealth());
    }

    @Test
    void soulDamageLowersMaxHealth() {
        DamageSource soul = source(ModDamageTypes.SOUL_DAMAGE, null);
        noTranslationDamage(zombie, soul, 5);
        noTranslationDamage(zombie, soul, 5);
        assertEquals(10, zombie.getMaxHealth());
        assertEquals(5, zombie.getHealth());
        // Max health 10 minus 9.5 is asserted to end at 1 rather than 0.5, and the zombie must
        // still be alive.
        noTranslationDamage(zombie, soul, 9.5F);
        assertEquals(1, zombie.getMaxHealth());
        assertTrue(zombie.isAlive());
        player.hurt(soul, 20);
        assertTrue(player.isDeadOrDying());
    }

    @Test
    void noTranslationDamageKeepsFramesAndMotion() {
        // The values 7 and 3 are set first, so the test can tell that the hit left them unchanged
        // while health fell by exactly 4.
        zombie.invulnerableTime = 7;
        zombie.hurtTime = 3;
        noTranslationDamage(zombie, source(MOB_ATTACK, player), 4);
        assertEquals(16, zombie.getHealth());
        assertEquals(7, zombie.invulnerableTime);
        assertEquals(3, zombie.hurtTime);
        assertEquals(Vec3.ZERO, zombie.getDeltaMovement());
        assertFalse(zombie.hasImpulse);
    }

    @Test
    void crimeRecordsTypesAndRaisesDamageTaken() {
        ItemStack crime = wear(CRIME);
        hitPlayer(4);
        // The first hit is raised by the vulnerability stat; for example, a hit of 4 with
        // vulnerability 0.25 takes 5 health.
        assertEquals(20 - 4 * (1 + stat(crime, CrimeItem.cholera, CrimeItem.vulnerability)), player.getHealth(), 1e-4);
        ticks(10);
        hitPlayer(1);
        hitZombie(1);
        assertEquals(Set.of("minecraft:mob_attack", "minecraft:player_attack"), CrimeItem.getRecordedTypes(crime));
        // 5 for each new type, 1 for the split hit
        assertEquals(11, CRIME.get().getRelicData(player, crime).getLevelingData().getExperience());
        List<Component> tooltip = new ArrayList<>();
        crime.getItem().appendHoverText(crime, Item.TooltipContext.EMPTY, tooltip, TooltipFlag.NORMAL);
        assertEquals("Recorded damage types: 2", tooltip.get(0).getString());
        // A second Crime cannot be equipped while one is already worn.
        assertFalse(CuriosApi.getCuriosInventory(player).orElseThrow().equip(new ItemStack(crime.getItem())));
    }

    @Test
    void crimeSplitsHitsUnlessDisabled() {
        ItemStack crime = wear(CRIME);
        hitPlayer(1);
        // The zombie hit adds player_attack as a second recorded type.
        hitZombie(0.2F);
        // three types now: each part of 0.2 / 3 is raised to 0.1
        noTranslationDamage(zombie, source(LIGHTNING_BOLT, player), 0.2F);
        // 20 minus 0.2 from the earlier zombie hit, minus three parts of 0.1, gives 19.5.
        assertEquals(19.5, zombie.getHealth(), 1e-4);
        // Using the ability turns splitting off, so the next 0.2 hit lands whole: 19.5 minus 0.2
        // is 19.3.
        RelicItem.useAbility(player, crime, CrimeItem.cholera);
        noTranslationDamage(zombie, source(PLAYER_ATTACK, player), 0.2F);
        assertEquals(19.3, zombie.getHealth(), 1e-4);
    }

    @Test
    void sawHitsSplitOnlyWithSynergy() {
        wear(CRIME);
        player.inventory.set(0, new ItemStack(POWER_SAW.get()));
        hitZombie(0.3F);
        // the first saw hit lands before the Crime's first tick unlocks the synergy
        ticks(1);
        // The 0.3 hit takes the zombie to 19.7, and the first saw part must take less than a
        // further 0.05.
        assertTrue(19.7 - zombie.getHealth() < 0.05);
        float before = zombie.getHealth();
        ticks(1);
        // Once the synergy is unlocked, the next saw tick is expected to remove exactly 0.1.
        assertEquals(before - 0.1, zombie.getHealth(), 1e-4);
    }

    @Test
    void powerSawAddsShareOverTicks() {
        ItemStack saw = new ItemStack(POWER_SAW.get());
        player.inventory.set(0, saw);
        hitZombie(10);
        // Twenty ticks leave room for every part to land, and together the parts add 10 times
        // share. For example, share 0.3 adds 3, so health ends at 7.
        ticks(20);
        assertEquals(10 - 10 * stat(saw, PowerSawItem.chainsaw, "share"), zombie.getHealth(), 1e-4);
    }

    @Test
    void cooldownEndsWithCustomCooldown() {
        ItemStack saw = new ItemStack(POWER_SAW.get());
        PowerSawItem relic = POWER_SAW.get();
        relic.setAbilityCooldown(player, saw, PowerSawItem.chainsaw, 100);
        ticks(98);
        player.inventory.set(1, saw);
        ticks(1);
        // The 98 ticks before the saw entered the inventory are counted toward the 100-tick
        // cooldown. It is still cooling down after 99 ticks and has ended after the 100th.
        assertTrue(relic.isAbilityOnCooldown(player, saw, PowerSawItem.chainsaw));
        ticks(1);
        assertFalse(relic.isAbilityOnCooldown(player, saw, PowerSawItem.chainsaw));
    }

    @Test
    void sparkAddsLightningThenCoolsDown() {
        ItemStack spark = wear(SPARK);
        hitZombie(1);
        ticks(10);
        hitZombie(1);
        // The second hit falls within the cooldown, so only the first one carries extra lightning
        // damage: 20 minus 1, minus 1, minus the damage stat.
        assertEquals(18 - stat(spark, SparkItem.spark, "damage"), zombie.getHealth(), 1e-4);
    }

    @Test
    void protectionReflectsThenCoolsDown() {
        ItemStack protection = wear(PROTECTION);
        hitPlayer(4);
        // Four times the share is reflected to the zombie; for example, 1.2 at share 0.3.
        assertEquals(20 - 4 * stat(protection, ProtectionItem.reflection, "share"), zombie.getHealth(), 1e-4);
        hitPlayer(4);
        // After the second hit of 4, the player is asserted to be at 16, the loss of a single hit.
        assertEquals(16, player.getHealth());
    }

    @Test
    void bloodGrailSavesFromKillingHit() {
        ItemStack grail = wear(BLOOD_GRAIL);
        hitPlayer(25);
        // A hit of 25 would kill, but the player is left with 20 times the health stat; for
        // example, 10 at 0.5.
        assertEquals(20 * stat(grail, BloodGrailItem.grail, "health"), player.getHealth(), 1e-4);
    }

    @Test
    void yinYangCapsHitAndEndsChain() {
        ItemStack pendant = wear(YIN_YANG_PENDANT);
        wear(SHIELD_OF_THE_CENTURY);
        hitPlayer(15);
        // The hit of 15 is capped at 20 times cap; for example, 6 at 0.3. Wearing the shield too
        // is expected to leave that cap unchanged.
        assertEquals(20 - 20 * stat(pendant, YinYangPendantItem.balance, "cap"), player.getHealth(), 1e-4);
    }

    @Test
    void shieldReducesAndCancels() {
        ItemStack shield = wear(SHIELD_OF_THE_CENTURY);
        hitPlayer(5);
        // The hit of 5 is lowered by the flat reduction stat.
        assertEquals(15 + stat(shield, ShieldOfTheCenturyItem.century, "reduction"), player.getHealth(), 1e-4);
        ticks(10);
        // A 0.9 hit ten ticks later is reported as not dealt.
        assertFalse(hitPlayer(0.9F));
    }
}
