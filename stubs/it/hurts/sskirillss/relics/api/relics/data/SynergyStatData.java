// Stand-in for Relics.
package it.hurts.sskirillss.relics.api.relics.data;

public interface SynergyStatData {
    double getValue();
}
