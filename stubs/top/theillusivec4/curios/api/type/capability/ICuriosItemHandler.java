// Stand-in for Curios' ICuriosItemHandler: an entity's eight "curio" slots, equipping and curio ticks.
package top.theillusivec4.curios.api.type.capability;

import java.util.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import top.theillusivec4.curios.api.*;
import top.theillusivec4.curios.api.type.inventory.*;

public class ICuriosItemHandler {
    private final LivingEntity entity;
    /**
     * Eight slots of one type here, where Curios sets slot types and counts from data.
     */
    private final ICurioStacksHandler.IDynamicStackHandler stacks = new ICurioStacksHandler.IDynamicStackHandler(8);

    public ICuriosItemHandler(LivingEntity entity) { this.entity = entity; }

    public Map<String, ICurioStacksHandler> getCurios() { return Map.of("curio", () -> stacks); }

    public Optional<SlotResult> findFirstCurio(Item item) {
        return slots().stream().filter(slot -> slot.stack().getItem() == item).findFirst();
    }

    // the host's part: into the first free slot where the item allows it
    public boolean equip(ItemStack stack) {
        for (SlotResult slot : slots()) {
            if (slot.stack().isEmpty() && stack.getItem() instanceof ICurioItem curio && curio.canEquip(slot.slotContext(), stack)) {
                stacks.setStackInSlot(slot.slotContext().index(), stack);
                return true;
            }
        }
        return false;
    }

    public void tick() {
        for (SlotResult slot : slots()) {
            if (slot.stack().getItem() instanceof ICurioItem curio) curio.curioTick(slot.slotContext(), slot.stack());
        }
    }

    private List<SlotResult> slots() {
        List<SlotResult> slots = new ArrayList<>();
        for (int i = 0; i < stacks.getSlots(); i++) slots.add(new SlotResult(new SlotContext("curio", entity, i), stacks.getStackInSlot(i)));
        return slots;
    }
}
