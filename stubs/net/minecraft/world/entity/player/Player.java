// Stand-in for Minecraft.
package net.minecraft.world.entity.player;

import java.util.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

public class Player extends LivingEntity {
    /**
     * Only 36 main slots; Minecraft's inventory also holds armor and offhand.
     */
    public final List<ItemStack> inventory = new ArrayList<>(Collections.nCopies(36, ItemStack.EMPTY));
    public int selected;

    public Player(Level level) { super(level); }

    public ItemStack getMainHandItem() { return inventory.get(selected); }

    @Override
    public void tick() {
        super.tick();
        for (int slot = 0; slot < inventory.size(); slot++) {
            ItemStack stack = inventory.get(slot);
            if (!stack.isEmpty()) stack.getItem().inventoryTick(stack, level(), this, slot, slot == selected);
        }
    }
}
