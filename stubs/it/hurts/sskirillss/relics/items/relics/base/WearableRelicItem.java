// Stand-in for Relics.
package it.hurts.sskirillss.relics.items.relics.base;

import net.minecraft.world.item.*;
import top.theillusivec4.curios.api.*;
import top.theillusivec4.curios.api.type.capability.*;

public abstract class WearableRelicItem extends RelicItem implements ICurioItem {
    public WearableRelicItem() { super(); }

    public WearableRelicItem(Item.Properties properties) { super(properties); }

    @Override
    public void curioTick(SlotContext slotContext, ItemStack stack) {
        getRelicData(slotContext.entity(), stack).getAbilitiesData().tick(slotContext.entity());
    }
}
