// Stand-in for Relics.
package it.hurts.sskirillss.relics.items.relics.base.data.loot;

import it.hurts.sskirillss.relics.items.relics.base.data.loot.misc.*;
import java.util.*;

public class LootTemplate {
    public final List<LootEntries> entries = new ArrayList<>();

    public static LootTemplate builder() { return new LootTemplate(); }

    public LootTemplate entry(LootEntries entry) { entries.add(entry); return this; }
    public LootTemplate build() { return this; }
}
