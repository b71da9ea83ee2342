// Stand-in for Relics.
package it.hurts.sskirillss.relics.api.relics.abilities.stats;

import it.hurts.sskirillss.relics.init.*;
import java.util.function.*;

public class AbilityStatTemplate {
    public final String id;
    public double initialMin;
    public double initialMax;
    public RelicsScalingModels.ScalingModel scaling;
    public double targetValue;
    public Function<Double, ?> format;

    private AbilityStatTemplate(String id) { this.id = id; }

    public static AbilityStatTemplate builder(String id) { return new AbilityStatTemplate(id); }

    public AbilityStatTemplate initialValue(double min, double max) { initialMin = min; initialMax = max; return this; }
    public AbilityStatTemplate targetValue(RelicsScalingModels.ScalingModel scaling, double value) { this.scaling = scaling; targetValue = value; return this; }
    public AbilityStatTemplate formatValue(Function<Double, ?> format) { this.format = format; return this; }
    public AbilityStatTemplate build() { return this; }
}
