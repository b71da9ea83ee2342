// Stand-in for Relics.
package it.hurts.sskirillss.relics.api.relics.abilities.activation;

import it.hurts.sskirillss.relics.init.*;

public class AbilityActivationTemplate {
    public final AbilityActivationType type;
    public RelicsRelicContainers.RelicContainer container;

    private AbilityActivationTemplate(AbilityActivationType type) { this.type = type; }

    public static AbilityActivationTemplate builder(AbilityActivationType type) { return new AbilityActivationTemplate(type); }

    public AbilityActivationTemplate container(RelicsRelicContainers.RelicContainer container) { this.container = container; return this; }
    public AbilityActivationTemplate build() { return this; }
}
