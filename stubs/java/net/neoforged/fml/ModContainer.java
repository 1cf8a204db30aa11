package net.neoforged.fml;

import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.nio.file.Path;
import java.util.*;

import net.neoforged.fml.config.*;

/** Stand-in for FML's mod container: reads config/MODID-TYPE.toml. */
public class ModContainer {
    public final Map<ModConfig.Type, IConfigSpec> configs = new HashMap<>();
    private final String modId;

    public ModContainer(String modId) { this.modId = modId; }

    public void registerConfig(ModConfig.Type type, IConfigSpec spec) {
        Path file = Path.of("config/" + modId + "-" + type.name().toLowerCase() + ".toml");
        // Missing file: empty config, none written; FML writes one with defaults.
        spec.acceptConfig(TomlFormat.instance().createParser().parse(file, FileNotFoundAction.READ_NOTHING));
        configs.put(type, spec);
    }
}
