// Stand-in for Relics.
package it.hurts.sskirillss.relics.api.relics.synergies;

import it.hurts.sskirillss.relics.api.relics.synergies.conditions.*;
import java.util.*;

public class SynergyTemplate {
    public final String id;
    public List<String> modes = List.of();
    public final List<RelicConditionTemplate> conditions = new ArrayList<>();

    private SynergyTemplate(String id) { this.id = id; }

    public static SynergyTemplate builder(String id) { return new SynergyTemplate(id); }

    public SynergyTemplate modes(String... modes) { this.modes = List.of(modes); return this; }
    public SynergyTemplate condition(RelicConditionTemplate condition) { conditions.add(condition); return this; }
    public SynergyTemplate build() { return this; }
}
