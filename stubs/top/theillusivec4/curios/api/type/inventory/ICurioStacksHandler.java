// Stand-in for Curios.
package top.theillusivec4.curios.api.type.inventory;

import java.util.*;
import net.minecraft.world.item.*;

public interface ICurioStacksHandler {
    IDynamicStackHandler getStacks();

    class IDynamicStackHandler {
        private final ItemStack[] stacks;

        public IDynamicStackHandler(int size) {
            stacks = new ItemStack[size];
            Arrays.fill(stacks, ItemStack.EMPTY);
        }

        public int getSlots() { return stacks.length; }
        public ItemStack getStackInSlot(int slot) { return stacks[slot]; }
        public void setStackInSlot(int slot, ItemStack stack) { stacks[slot] = stack; }
    }
}
