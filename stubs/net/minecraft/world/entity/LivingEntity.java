// Stand-in for Minecraft's LivingEntity: health, max health, and hurt() posting LivingIncomingDamageEvent.
package net.minecraft.world.entity;

import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.entity.living.*;

public abstract class LivingEntity extends Entity {
    private final AttributeInstance maxHealth = new AttributeInstance(20);
    private float health = 20;
    public int invulnerableTime;
    public int hurtTime;

    protected LivingEntity(Level level) { super(level); }

    /**
     * Returns max health for any attribute, unlike Minecraft, which looks up the one given.
     */
    public AttributeInstance getAttribute(Attributes maxHealthOnly) { return maxHealth; }
    public float getMaxHealth() { return (float) maxHealth.getValue(); }
    public float getHealth() { return health; }
    public void setHealth(float health) { this.health = Math.max(0, Math.min(health, getMaxHealth())); }
    public boolean isAlive() { return health > 0; }
    public boolean isDeadOrDying() { return health <= 0; }
    public void kill() { setHealth(0); }

    public boolean hurt(DamageSource source, float amount) {
        if (invulnerableTime > 0 || !isAlive()) return false;
        LivingIncomingDamageEvent event = NeoForge.EVENT_BUS.post(new LivingIncomingDamageEvent(this, source, amount));
        if (event.isCanceled()) return false;
        setHealth(health - event.getAmount());
        // Sets 10 here; Minecraft sets invulnerableTime to 20 and, in its second half, lets a
        // larger hit deal the difference.
        invulnerableTime = hurtTime = 10;
        if (source.getEntity() != null) {
            // knockback, away from the attacker
            Vec3 from = source.getEntity().position();
            double dx = position().x() - from.x(), dz = position().z() - from.z(), length = Math.max(Math.hypot(dx, dz), 1.0E-4);
            setDeltaMovement(new Vec3(dx / length * 0.4, 0.4, dz / length * 0.4));
            hasImpulse = true;
        }
        return true;
    }

    @Override
    public void tick() {
        invulnerableTime = Math.max(0, invulnerableTime - 1);
        hurtTime = Math.max(0, hurtTime - 1);
    }
}
