// Stand-in for NeoForge's DeferredRegister: an entry is made on its first get(), once the register is hooked.
package net.neoforged.neoforge.registries;

import java.util.concurrent.atomic.*;
import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.neoforged.bus.api.*;

public class DeferredRegister<T> {
    private final String namespace;
    private boolean hooked;

    private DeferredRegister(String namespace) { this.namespace = namespace; }

    public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> registry, String namespace) {
        return new DeferredRegister<>(namespace);
    }

    public <I extends T> Supplier<I> register(String name, Supplier<? extends I> factory) {
        AtomicReference<I> entry = new AtomicReference<>();
        return () -> {
            if (!hooked) throw new IllegalStateException(namespace + ":" + name + " was asked for before its register was hooked");
            // Makes the entry on first get; NeoForge makes entries during registry events, not on
            // demand.
            return entry.updateAndGet(made -> made != null ? made : factory.get());
        };
    }

    public void register(IEventBus bus) { hooked = true; }
}
