// Stand-in for Relics.
package it.hurts.sskirillss.relics.api.relics.data;

import it.hurts.sskirillss.relics.api.relics.abilities.*;
import java.util.*;
import net.minecraft.world.entity.*;

public class AbilitiesData {
    private final Map<String, AbilityData> abilities = new LinkedHashMap<>();
    private final Map<String, SynergyData> synergies = new LinkedHashMap<>();

    AbilitiesData(AbilitiesTemplate template, RelicData.LevelingData leveling) {
        template.abilities.forEach(ability -> abilities.put(ability.id, new AbilityData(ability, leveling)));
        template.synergies.forEach(synergy -> synergies.put(synergy.id, new SynergyData(synergy)));
    }

    public Map<String, AbilityData> getAbilities() { return abilities; }
    public AbilityData getAbilityData(String ability) { return abilities.get(ability); }
    public SynergyData getSynergyData(String synergy) { return synergies.get(synergy); }

    public void tick(LivingEntity holder) {
        abilities.values().forEach(AbilityData::tick);
        synergies.values().forEach(synergy -> synergy.update(holder));
    }
}
