package net.neoforged.fml.config;

import com.electronwill.nightconfig.core.UnmodifiableConfig;

/** Stand-in for FML's config spec: takes the values read from its file. */
public interface IConfigSpec {
    void acceptConfig(UnmodifiableConfig config);
}
