// Stand-in for FML's loading (the host's part): mod bus, @Mod constructor, game-bus subscribers, payload event.
package net.neoforged.fml;

import java.util.*;
import net.neoforged.bus.api.*;
import net.neoforged.fml.common.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.network.event.*;

public class ModLoader {
    private static final Set<String> LOADED = new LinkedHashSet<>();

    // loads a mod once
    public static synchronized void load(Class<?> modClass) throws ReflectiveOperationException {
        String modId = modClass.getAnnotation(Mod.class).value();
        if (LOADED.contains(modId)) return;
        IEventBus modBus = BusBuilder.builder().build();
        ModLoadingContext.get().activeContainer = new ModContainer();
        modClass.getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, ModLoadingContext.get().getActiveContainer());
        // Only nested classes are registered here, whereas FML registers every @EventBusSubscriber
        // class it finds in the mod.
        for (Class<?> nested : modClass.getDeclaredClasses()) {
            if (nested.isAnnotationPresent(EventBusSubscriber.class)) NeoForge.EVENT_BUS.register(nested);
        }
        modBus.post(new RegisterPayloadHandlersEvent());
        LOADED.add(modId);
    }

    public static Set<String> getLoadedMods() { return LOADED; }
}
