// Stand-in for Relics' RelicItem: relic data on the stack, ticks, and the ability key (the host's part).
package it.hurts.sskirillss.relics.items.relics.base;

import it.hurts.sskirillss.relics.api.relics.*;
import it.hurts.sskirillss.relics.api.relics.abilities.activation.*;
import it.hurts.sskirillss.relics.api.relics.data.*;
import net.minecraft.core.component.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

public abstract class RelicItem extends Item {
    private static final DataComponentType<RelicData> RELIC_DATA = new DataComponentType<>();

    public RelicItem() { this(new Item.Properties()); }

    public RelicItem(Item.Properties properties) { super(properties); }

    public abstract RelicTemplate constructDefaultRelicTemplate();

    public RelicData getRelicData(LivingEntity entity, ItemStack stack) {
        RelicData data = stack.getOrDefault(RELIC_DATA, null);
        if (data == null) stack.set(RELIC_DATA, data = new RelicData(constructDefaultRelicTemplate()));
        return data;
    }

    @Override
    public void inventoryTick(ItemStack stack, Level level, Entity entity, int slotId, boolean isSelected) {
        getRelicData(null, stack).getAbilitiesData().tick((LivingEntity) entity);
    }

    public void activateAbility(AbilityActivationContext context) {}

    // the ability key: cycles a CYCLE_MODE ability's mode, then activates it
    public static void useAbility(Player player, ItemStack stack, String ability) {
        RelicItem relic = (RelicItem) stack.getItem();
        AbilityData abilityData = relic.getRelicData(player, stack).getAbilitiesData().getAbilityData(ability);
        abilityData.cycleMode();
        relic.activateAbility(new AbilityActivationContext(player, stack, abilityData, AbilityActivationStage.END));
    }
}
