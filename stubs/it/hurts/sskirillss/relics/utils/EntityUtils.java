// Stand-in for Relics.
package it.hurts.sskirillss.relics.utils;

import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import top.theillusivec4.curios.api.*;

public class EntityUtils {
    public static ItemStack findEquippedCurio(LivingEntity entity, Item item) {
        return CuriosApi.getCuriosInventory(entity).flatMap(inv -> inv.findFirstCurio(item)).map(SlotResult::stack).orElse(ItemStack.EMPTY);
    }
}
