// Stand-in for Minecraft.
package net.minecraft.world.item;

import java.util.*;
import net.minecraft.core.component.*;

public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null);
    private final Item item;
    private final Map<DataComponentType<?>, Object> components;

    public ItemStack(Item item) {
        this.item = item;
        components = new HashMap<>(item == null ? Map.of() : item.components);
    }

    /**
     * Empty only for a null item; Minecraft also counts air or count zero.
     */
    public boolean isEmpty() { return item == null; }
    public Item getItem() { return item; }

    @SuppressWarnings("unchecked")
    public <T> T getOrDefault(DataComponentType<? extends T> type, T fallback) {
        return (T) components.getOrDefault(type, fallback);
    }

    public <T> void set(DataComponentType<? super T> type, T value) { components.put(type, value); }
}
