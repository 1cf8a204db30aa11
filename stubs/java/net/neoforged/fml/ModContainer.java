package net.neoforged.fml;

import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.EnumMap;
import java.util.Map;

import net.neoforged.fml.config.IConfigSpec;
import net.neoforged.fml.config.ModConfig;

/** Stand-in for FML's mod container: registers a mod's configs and reads config/&lt;modid&gt;-&lt;type&gt;.toml when it exists. */
public class ModContainer {
    public final Map<ModConfig.Type, IConfigSpec> configs = new EnumMap<>(ModConfig.Type.class);
    private final String modId;

    public ModContainer(String modId) {
        this.modId = modId;
    }

    public void registerConfig(ModConfig.Type type, IConfigSpec spec) {
        Path file = Path.of("config", modId + "-" + type.name().toLowerCase() + ".toml");
        if (Files.exists(file)) {
            spec.acceptConfig(TomlFormat.instance().createParser().parse(file, FileNotFoundAction.THROW_ERROR));
        }
        configs.put(type, spec);
    }
}
