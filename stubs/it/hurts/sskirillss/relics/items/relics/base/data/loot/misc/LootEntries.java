// Stand-in for Relics.
package it.hurts.sskirillss.relics.items.relics.base.data.loot.misc;

public enum LootEntries { THE_END }
