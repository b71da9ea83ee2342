// Stand-in for Relics.
package it.hurts.sskirillss.relics.api.relics;

import it.hurts.sskirillss.relics.api.relics.abilities.*;
import it.hurts.sskirillss.relics.items.relics.base.data.leveling.*;
import it.hurts.sskirillss.relics.items.relics.base.data.loot.*;

public class RelicTemplate {
    public AbilitiesTemplate abilities = AbilitiesTemplate.builder();
    public LevelingTemplate leveling = LevelingTemplate.builder();
    public LootTemplate loot;

    public static RelicTemplate builder() { return new RelicTemplate(); }

    public RelicTemplate abilities(AbilitiesTemplate abilities) { this.abilities = abilities; return this; }
    public RelicTemplate leveling(LevelingTemplate leveling) { this.leveling = leveling; return this; }
    public RelicTemplate loot(LootTemplate loot) { this.loot = loot; return this; }
    public RelicTemplate build() { return this; }
}
