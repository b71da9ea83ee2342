// Stand-in for Relics.
package it.hurts.sskirillss.relics.init;

import java.util.function.*;

public class RelicsScalingModels {
    public interface ScalingModel {
        double scale(double initial, double target, double progress);
    }

    public static final Supplier<ScalingModel> ADDITIVE = () -> (initial, target, progress) -> initial + (target - initial) * progress;
}
