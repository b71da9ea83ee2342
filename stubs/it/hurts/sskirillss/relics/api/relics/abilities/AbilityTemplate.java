// Stand-in for Relics.
package it.hurts.sskirillss.relics.api.relics.abilities;

import it.hurts.sskirillss.relics.api.relics.abilities.activation.*;
import it.hurts.sskirillss.relics.api.relics.abilities.stats.*;
import java.util.*;

public class AbilityTemplate {
    public final String id;
    public int maxLevel = 10;
    public List<String> modes = List.of();
    public AbilityActivationTemplate activation;
    public final List<AbilityStatTemplate> stats = new ArrayList<>();
    public ExperienceSourcesTemplate experienceSources = ExperienceSourcesTemplate.builder();

    private AbilityTemplate(String id) { this.id = id; }

    public static AbilityTemplate builder(String id) { return new AbilityTemplate(id); }

    public AbilityTemplate initialMaxLevel(int maxLevel) { this.maxLevel = maxLevel; return this; }
    public AbilityTemplate modes(String... modes) { this.modes = List.of(modes); return this; }
    public AbilityTemplate activation(AbilityActivationTemplate activation) { this.activation = activation; return this; }
    public AbilityTemplate stat(AbilityStatTemplate stat) { stats.add(stat); return this; }
    public AbilityTemplate experienceSources(ExperienceSourcesTemplate sources) { experienceSources = sources; return this; }
    public AbilityTemplate build() { return this; }
}
