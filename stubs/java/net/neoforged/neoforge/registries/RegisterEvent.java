package net.neoforged.neoforge.registries;

import java.util.*;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.Event;

/** Stand-in for NeoForge's registry event. */
public class RegisterEvent extends Event {
    /**
     * A plain map, unlike NeoForge's per-registry registration methods.
     */
    public final Map<ResourceLocation, Object> registered = new LinkedHashMap<>();
}
