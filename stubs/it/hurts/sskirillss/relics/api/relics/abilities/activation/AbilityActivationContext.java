// Stand-in for Relics.
package it.hurts.sskirillss.relics.api.relics.abilities.activation;

import it.hurts.sskirillss.relics.api.relics.data.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;

public record AbilityActivationContext(Player player, ItemStack stack, AbilityData abilityData, AbilityActivationStage stage) {}
