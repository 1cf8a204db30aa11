package net.minecraft.world.entity.player;

import java.util.*;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** Stand-in for Minecraft's player. */
public abstract class Player {
    private final Level level;
    private final Map<InteractionHand, ItemStack> hands = new HashMap<>();

    protected Player(Level level) { this.level = level; }
    public Level level() { return level; }
    /**
     * An empty hand gives a new null-item stack, not Minecraft's ItemStack.EMPTY.
     */
    public ItemStack getItemInHand(InteractionHand hand) { return hands.getOrDefault(hand, new ItemStack(null)); }
    public void setItemInHand(InteractionHand hand, ItemStack stack) { hands.put(hand, stack); }
}
