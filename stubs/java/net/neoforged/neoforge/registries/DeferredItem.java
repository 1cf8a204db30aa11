package net.neoforged.neoforge.registries;

import net.minecraft.world.item.Item;

/** Stand-in for NeoForge's handle on a registered item. */
public class DeferredItem<T extends Item> {
}
