// Stand-in for Relics.
package it.hurts.sskirillss.relics.api.relics.abilities.activation;

public enum AbilityActivationStage { END }
