// Stand-in for Relics.
package it.hurts.sskirillss.relics.api.relics.data;

import it.hurts.sskirillss.relics.api.relics.*;
import it.hurts.sskirillss.relics.items.relics.base.data.leveling.*;

public class RelicData {
    private final LevelingData leveling;
    private final AbilitiesData abilities;

    public RelicData(RelicTemplate template) {
        leveling = new LevelingData(template.leveling);
        abilities = new AbilitiesData(template.abilities, leveling);
    }

    public AbilitiesData getAbilitiesData() { return abilities; }
    public LevelingData getLevelingData() { return leveling; }

    public class LevelingData {
        private final LevelingTemplate template;
        private int level;
        private double experience;

        LevelingData(LevelingTemplate template) { this.template = template; }

        public int getLevel() { return level; }
        public double getExperience() { return experience; }

        public void addExperience(String ability, String source, int amount) {
            AbilityData abilityData = abilities.getAbilityData(ability);
            if (abilityData == null || !abilityData.hasExperienceSource(source)) return;
            experience += amount;
            while (experience >= template.initialCost + template.step * level) {
                experience -= template.initialCost + template.step * level;
                level++;
            }
        }
    }
}
