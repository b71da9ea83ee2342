// Stand-in for Relics.
package it.hurts.sskirillss.relics.api.relics.data;

import it.hurts.sskirillss.relics.api.relics.abilities.*;
import it.hurts.sskirillss.relics.api.relics.abilities.activation.*;
import java.util.*;
import net.minecraft.world.entity.*;

public class AbilityData {
    private final AbilityTemplate template;
    private final Map<String, AbilityStatData> stats = new HashMap<>();
    private String mode;
    private int cooldown;

    AbilityData(AbilityTemplate template, RelicData.LevelingData leveling) {
        this.template = template;
        mode = template.modes.isEmpty() ? null : template.modes.get(0);
        template.stats.forEach(stat -> stats.put(stat.id, new AbilityStatData(stat, template.maxLevel, leveling)));
    }

    public String getId() { return template.id; }
    public String getMode() { return mode; }

    // no template here sets a requirement
    public boolean canPlayerUse(LivingEntity entity) { return true; }

    // no template here declares rank modifiers
    public AbilityRankModifierData getRankModifierData(String rankModifier) { return null; }

    public AbilityStatData getStatData(String stat) { return stats.get(stat); }
    public boolean isActivationOnCooldown() { return cooldown > 0; }
    public int getActivationCooldown() { return cooldown; }
    public void setActivationCooldown(int ticks) { cooldown = ticks; }

    boolean hasExperienceSource(String source) {
        return template.experienceSources.sources.stream().anyMatch(declared -> declared.id.equals(source));
    }

    // the ability key
    public void cycleMode() {
        if (template.activation != null && template.activation.type == AbilityActivationType.CYCLE_MODE)
            mode = template.modes.get((template.modes.indexOf(mode) + 1) % template.modes.size());
    }

    void tick() {
        if (cooldown > 0) cooldown--;
    }
}
