// Stand-in for Relics.
package it.hurts.sskirillss.relics.api.relics.abilities;

import java.util.*;

public class ExperienceSourcesTemplate {
    public final List<ExperienceSourceTemplate> sources = new ArrayList<>();

    public static ExperienceSourcesTemplate builder() { return new ExperienceSourcesTemplate(); }

    public ExperienceSourcesTemplate source(ExperienceSourceTemplate source) { sources.add(source); return this; }
    public ExperienceSourcesTemplate build() { return this; }
}
