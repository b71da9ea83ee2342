// Stand-in for Minecraft's DamageTypes: a few vanilla types, and each data/<mod>/damage_type/*.json of the loaded mods.
package net.minecraft.world.damagesource;

import java.nio.file.*;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.neoforged.fml.*;

public class DamageTypes {
    public static final ResourceKey<DamageType> MOB_ATTACK = key("minecraft", "mob_attack");
    public static final ResourceKey<DamageType> PLAYER_ATTACK = key("minecraft", "player_attack");
    public static final ResourceKey<DamageType> LIGHTNING_BOLT = key("minecraft", "lightning_bolt");
    public static final ResourceKey<DamageType> FALL = key("minecraft", "fall");

    public static void bootstrap(HolderLookup.RegistryLookup<DamageType> damageTypes) {
        // Registers only four vanilla types, where Minecraft bootstraps all of its own.
        for (ResourceKey<DamageType> key : List.of(MOB_ATTACK, PLAYER_ATTACK, LIGHTNING_BOLT, FALL)) {
            // Each type here has no fields; Minecraft's damage types carry a message ID, scaling
            // and exhaustion.
            damageTypes.register(key, new DamageType());
        }
        for (String mod : ModLoader.getLoadedMods()) {
            try {
                var folder = DamageTypes.class.getResource("/data/" + mod + "/damage_type");
                for (Path file : folder == null ? List.<Path>of() : Files.list(Path.of(folder.toURI())).toList()) {
                    damageTypes.register(key(mod, file.getFileName().toString().replace(".json", "")), new DamageType());
                }
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static ResourceKey<DamageType> key(String namespace, String path) {
        return ResourceKey.create(Registries.DAMAGE_TYPE, ResourceLocation.fromNamespaceAndPath(namespace, path));
    }
}
