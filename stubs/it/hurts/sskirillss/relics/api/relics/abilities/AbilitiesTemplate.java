// Stand-in for Relics.
package it.hurts.sskirillss.relics.api.relics.abilities;

import it.hurts.sskirillss.relics.api.relics.synergies.*;
import java.util.*;

public class AbilitiesTemplate {
    public final List<AbilityTemplate> abilities = new ArrayList<>();
    public final List<SynergyTemplate> synergies = new ArrayList<>();

    public static AbilitiesTemplate builder() { return new AbilitiesTemplate(); }

    public AbilitiesTemplate ability(AbilityTemplate ability) { abilities.add(ability); return this; }
    public AbilitiesTemplate synergy(SynergyTemplate synergy) { synergies.add(synergy); return this; }
    public AbilitiesTemplate build() { return this; }
}
