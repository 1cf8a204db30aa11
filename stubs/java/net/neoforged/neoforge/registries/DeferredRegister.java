/*
 * Puts every entry into any RegisterEvent, unlike NeoForge, which registers only for the event's
 * matching registry.
 */
package net.neoforged.neoforge.registries;

import java.util.*;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;

/** Stand-in for NeoForge's deferred register: makes its entries on RegisterEvent. */
public class DeferredRegister<T> {
    final String namespace;
    final Map<ResourceLocation, Supplier<? extends T>> entries = new LinkedHashMap<>();

    DeferredRegister(String namespace) { this.namespace = namespace; }
    public static Items createItems(String modid) { return new Items(modid); }

    public void register(IEventBus bus) {
        bus.addListener(RegisterEvent.class, event -> entries.forEach((id, entry) -> event.registered.put(id, entry.get())));
    }

    public static class Items extends DeferredRegister<Item> {
        Items(String namespace) { super(namespace); }

        public <I extends Item> DeferredItem<I> register(String name, Supplier<? extends I> entry) {
            entries.put(ResourceLocation.fromNamespaceAndPath(namespace, name), entry);
            return new DeferredItem<>();
        }
    }
}
