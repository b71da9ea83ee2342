// Stand-in for Minecraft's Level: game time, its entities and its damage types.
package net.minecraft.world.level;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.*;
import top.theillusivec4.curios.api.*;

public class Level {
    private final HolderLookup.Provider registries = new HolderLookup.Provider();
    private final List<Entity> entities = new ArrayList<>();
    private long gameTime;

    public Level() { DamageTypes.bootstrap(registries.lookupOrThrow(Registries.DAMAGE_TYPE)); }

    public boolean isClientSide() { return false; }
    public long getGameTime() { return gameTime; }
    public HolderLookup.Provider registryAccess() { return registries; }
    public DamageSources damageSources() { return new DamageSources(registries.lookupOrThrow(Registries.DAMAGE_TYPE)); }
    public void addFreshEntity(Entity entity) { entities.add(entity); }

    // a game tick: each entity ticks (a player's inventory too), then Curios ticks what it wears
    public void tick() {
        gameTime++;
        for (Entity entity : List.copyOf(entities)) {
            entity.tick();
            if (entity instanceof LivingEntity living) CuriosApi.getCuriosInventory(living).ifPresent(curios -> curios.tick());
        }
    }
}
