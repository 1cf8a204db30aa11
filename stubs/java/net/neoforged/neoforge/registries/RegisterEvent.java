package net.neoforged.neoforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.Event;

/** Stand-in for NeoForge's registry event: gathers what the deferred registers make. */
public class RegisterEvent extends Event {
    public final Map<ResourceLocation, Object> registered = new LinkedHashMap<>();
}
