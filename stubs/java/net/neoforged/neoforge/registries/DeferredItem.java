package net.neoforged.neoforge.registries;

import net.minecraft.world.item.Item;

/** Stand-in for NeoForge's registered item handle. */
public class DeferredItem<T extends Item> {
}
