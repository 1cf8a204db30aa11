package net.minecraft.resources;

/** Stand-in for Minecraft's namespaced id. */
public record ResourceLocation(String namespace, String path) {
    /**
     * Unvalidated here; Minecraft throws on bad ids.
     */
    public static ResourceLocation fromNamespaceAndPath(String namespace, String path) { return new ResourceLocation(namespace, path); }
    public String toString() { return namespace + ":" + path; }
}
