package net.neoforged.fml.config;

import com.electronwill.nightconfig.core.Config;

/** Stand-in for FML's config spec. */
public interface IConfigSpec {
    void acceptConfig(Config config);
}
