package net.minecraft.network;

/** Stand-in for Minecraft's packet buffer; packets are not serialised by the stand-in host. */
public class RegistryFriendlyByteBuf {
}
