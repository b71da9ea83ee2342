// Stand-in for Relics.
package it.hurts.sskirillss.relics.init;

import it.hurts.sskirillss.relics.utils.*;
import java.util.function.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;

public class RelicsRelicContainers {
    public interface RelicContainer {
        ItemStack find(LivingEntity holder, Item item);
    }

    public static final Supplier<RelicContainer> CURIOS = () -> EntityUtils::findEquippedCurio;
    public static final Supplier<RelicContainer> INVENTORY = () -> (holder, item) -> holder instanceof Player player
            ? player.inventory.stream().filter(stack -> stack.getItem() == item).findFirst().orElse(ItemStack.EMPTY)
            : ItemStack.EMPTY;
}
