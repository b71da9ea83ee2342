// Stand-in for Relics.
package it.hurts.sskirillss.relics.api.relics.data;

import it.hurts.sskirillss.relics.api.relics.synergies.*;
import it.hurts.sskirillss.relics.items.relics.base.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;

public class SynergyData {
    private final SynergyTemplate template;
    private final String mode;
    private boolean unlocked;

    SynergyData(SynergyTemplate template) {
        this.template = template;
        mode = template.modes.isEmpty() ? null : template.modes.get(0);
    }

    public boolean isUnlocked() { return unlocked; }
    public String getMode() { return mode; }

    // no synergy template here declares stats
    public SynergyStatData getStatData(String stat) { return null; }

    void update(LivingEntity holder) {
        unlocked = template.conditions.stream().allMatch(condition -> {
            ItemStack stack = condition.container.find(holder, condition.item.get());
            if (!(stack.getItem() instanceof RelicItem relic)) return false;
            AbilitiesData abilities = relic.getRelicData(holder, stack).getAbilitiesData();
            return condition.abilities.stream().allMatch(ability -> abilities.getAbilityData(ability.ability) != null);
        });
    }
}
