package net.neoforged.fml;

import net.neoforged.bus.api.*;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

/** Stand-in for FML: builds the given @Mod class on a real event bus and posts the registration events. */
public final class ModLoader {
    public final RegisterEvent registry = new RegisterEvent();
    public final RegisterPayloadHandlersEvent payloads = new RegisterPayloadHandlersEvent();
    public ModContainer container;

    public static ModLoader load(Class<?> mod) throws ReflectiveOperationException {
        ModLoader loader = new ModLoader();
        IEventBus bus = BusBuilder.builder().build();
        loader.container = new ModContainer(mod.getAnnotation(Mod.class).value());
        // Only this constructor shape works; FML accepts others too.
        mod.getConstructor(IEventBus.class, ModContainer.class).newInstance(bus, loader.container);
        // One RegisterEvent for all registries; NeoForge posts one per registry.
        bus.post(loader.registry);
        bus.post(loader.payloads);
        return loader;
    }

    public static void main(String[] args) throws ReflectiveOperationException {
        ModLoader loader = load(Class.forName(args[0]));
        System.out.println("Items: " + loader.registry.registered + "\nPayloads: " + loader.payloads.registrar("").handlers.keySet() + "\nConfigs: " + loader.container.configs);
    }
}
