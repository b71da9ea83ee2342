// Stand-in for Minecraft.
package net.minecraft.core;

import java.util.*;
import net.minecraft.resources.*;

public interface HolderLookup {
    class RegistryLookup<T> {
        private final Map<ResourceKey<T>, Holder.Reference<T>> entries = new HashMap<>();

        public void register(ResourceKey<T> key, T value) { entries.put(key, new Holder.Reference<>(key, value)); }
        public Optional<Holder.Reference<T>> get(ResourceKey<T> key) { return Optional.ofNullable(entries.get(key)); }
    }

    class Provider {
        private final Map<ResourceKey<?>, RegistryLookup<?>> registries = new HashMap<>();

        @SuppressWarnings("unchecked")
        public <T> RegistryLookup<T> lookupOrThrow(ResourceKey<Registry<T>> key) {
            // Creates an empty lookup for an unknown registry, where Minecraft's lookupOrThrow
            // throws.
            return (RegistryLookup<T>) registries.computeIfAbsent(key, k -> new RegistryLookup<>());
        }
    }
}
