package net.neoforged.fml.config;

/** Stand-in for FML's mod config: only its types. */
public class ModConfig {
    public enum Type {
        COMMON
    }
}
