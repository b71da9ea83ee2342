// Stand-in for Relics.
package it.hurts.sskirillss.relics.api.relics.data;

import it.hurts.sskirillss.relics.api.relics.abilities.stats.*;

public class AbilityStatData {
    private final AbilityStatTemplate template;
    private final int maxLevel;
    private final RelicData.LevelingData leveling;
    private final double initialValue;

    AbilityStatData(AbilityStatTemplate template, int maxLevel, RelicData.LevelingData leveling) {
        this.template = template;
        this.maxLevel = maxLevel;
        this.leveling = leveling;
        initialValue = template.initialMin + Math.random() * (template.initialMax - template.initialMin);
    }

    public double getValue() {
        return template.scaling.scale(initialValue, template.targetValue, Math.min(leveling.getLevel(), maxLevel) / (double) maxLevel);
    }
}
