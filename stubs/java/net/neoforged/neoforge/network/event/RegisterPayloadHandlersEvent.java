package net.neoforged.neoforge.network.event;

import net.neoforged.bus.api.Event;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/** Stand-in for NeoForge's payload registration event. */
public class RegisterPayloadHandlersEvent extends Event {
    private final PayloadRegistrar registrar = new PayloadRegistrar();

    /**
     * Ignores version; one shared registrar.
     */
    public PayloadRegistrar registrar(String version) { return registrar; }
}
