// Stand-in for NeoForge.
package net.neoforged.neoforge.network.event;

import net.neoforged.bus.api.*;

public class RegisterPayloadHandlersEvent extends Event {
    public PayloadRegistrar registrar(String version) { return new PayloadRegistrar(version); }

    // no networking here, so it registers nothing
    public record PayloadRegistrar(String version) {}
}
