// Stand-in for Relics.
package it.hurts.sskirillss.relics.api.relics.synergies.conditions;

import it.hurts.sskirillss.relics.init.*;
import java.util.*;
import java.util.function.*;
import net.minecraft.world.item.*;

public class RelicConditionTemplate {
    public final Supplier<? extends Item> item;
    public RelicsRelicContainers.RelicContainer container;
    public final List<AbilityConditionTemplate> abilities = new ArrayList<>();

    private RelicConditionTemplate(Supplier<? extends Item> item) { this.item = item; }

    public static RelicConditionTemplate builder(Supplier<? extends Item> item) { return new RelicConditionTemplate(item); }

    public RelicConditionTemplate container(RelicsRelicContainers.RelicContainer container) { this.container = container; return this; }
    public RelicConditionTemplate condition(AbilityConditionTemplate ability) { abilities.add(ability); return this; }
    public RelicConditionTemplate build() { return this; }
}
