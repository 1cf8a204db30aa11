package net.neoforged.fml;

import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.ClassNode;

/** Stand-in for FML's mod loading: builds the @Mod class beside META-INF/neoforge.mods.toml with a real event bus, then posts the registration events. */
public final class ModLoader {
    public final IEventBus bus = BusBuilder.builder().build();
    public final RegisterEvent registry = new RegisterEvent();
    public final RegisterPayloadHandlersEvent payloads = new RegisterPayloadHandlersEvent();
    public ModContainer container;

    public static ModLoader load() throws Exception {
        ModLoader loader = new ModLoader();
        URL modsToml = ModLoader.class.getClassLoader().getResource("META-INF/neoforge.mods.toml");
        try (Stream<Path> files = Files.walk(Path.of(modsToml.toURI()).getParent().getParent())) {
            for (Path file : (Iterable<Path>) files.filter(path -> path.toString().endsWith(".class"))::iterator) {
                ClassNode node = new ClassNode();
                new ClassReader(Files.readAllBytes(file)).accept(node, ClassReader.SKIP_CODE);
                if (node.visibleAnnotations != null && node.visibleAnnotations.stream().anyMatch(a -> a.desc.equals(Type.getDescriptor(Mod.class)))) {
                    Class<?> modClass = Class.forName(Type.getObjectType(node.name).getClassName(), true, ModLoader.class.getClassLoader());
                    loader.container = new ModContainer(modClass.getAnnotation(Mod.class).value());
                    modClass.getConstructor(IEventBus.class, ModContainer.class).newInstance(loader.bus, loader.container);
                }
            }
        }
        loader.bus.post(loader.registry);
        loader.bus.post(loader.payloads);
        return loader;
    }

    public static void main(String[] args) throws Exception {
        ModLoader loader = load();
        System.out.println("Items: " + loader.registry.registered);
        System.out.println("Payloads: " + loader.payloads.registrar("").handlers.keySet());
        System.out.println("Configs: " + loader.container.configs);
    }
}
