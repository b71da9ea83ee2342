// Stand-in for Relics.
package it.hurts.sskirillss.relics.api.relics.abilities;

public class ExperienceSourceTemplate {
    public final String id;

    private ExperienceSourceTemplate(String id) { this.id = id; }

    public static ExperienceSourceTemplate builder(String id) { return new ExperienceSourceTemplate(id); }

    public ExperienceSourceTemplate build() { return this; }
}
