package launcher;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.io.*;
import java.net.URL;
import java.util.*;

import org.junit.platform.launcher.*;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.logging.*;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;

/** Stand-in for the game's launcher, for the start (main) and tests: real Mixin's service, and a class loader applying it. */
@SuppressWarnings("unchecked")
public class MixinHost extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider, IGlobalPropertyService, LauncherSessionListener {
    private static final Map<IPropertyKey, Object> PROPERTIES = new HashMap<>();
    private static IMixinTransformer transformer;
    private static final ClassLoader HOST = MixinHost.class.getClassLoader();
    private static ClassLoader loader;

    public static void main(String[] args) throws Exception {
        Class.forName("net.neoforged.fml.ModLoader", true, boot()).getMethod("main", String[].class).invoke(null, (Object) args);
        MixinEnvironment.getCurrentEnvironment().audit();
    }

    public void launcherSessionOpened(LauncherSession session) { Thread.currentThread().setContextClassLoader(boot()); }

    /** Boots Mixin once, with the mixin configs of META-INF/neoforge.mods.toml. */
    public static synchronized ClassLoader boot() {
        if (loader == null) {
            MixinBootstrap.init();
            for (Config mixins : TomlFormat.instance().createParser().parse(MixinHost.class.getResource("/META-INF/neoforge.mods.toml")).<List<Config>>get("mixins")) {
                Mixins.addConfiguration(mixins.get("config"));
            }
            try {
                var gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
                gotoPhase.setAccessible(true);
                gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            loader = new ClassLoader(HOST) {
                /** Defines the classes in class-path folders (project, stubs, tests) through the transformer. */
                protected synchronized Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                    URL url = getParent().getResource(name.replace('.', '/') + ".class");
                    // Only unloaded classes from file: URLs outside launcher are transformed;
                    // classes in jars load unchanged, whereas the game's launcher also transforms
                    // classes in mod jars.
                    if (findLoadedClass(name) != null || url == null || !url.getProtocol().equals("file") || name.startsWith("launcher.")) {
                        return super.loadClass(name, resolve);
                    }
                    try (InputStream in = url.openStream()) {
                        byte[] bytes = transformer.transformClassBytes(name, name, in.readAllBytes());
                        return defineClass(name, bytes, 0, bytes.length);
                    } catch (IOException e) {
                        throw new ClassNotFoundException(name, e);
                    }
                }
            };
        }
        return loader;
    }

    public void offer(IMixinInternal internal) {
        if (internal instanceof IMixinTransformerFactory factory) {
            transformer = factory.createTransformer();
        }
        super.offer(internal);
    }

    protected ILogger createLogger(String name) { return new LoggerAdapterConsole(name); }
    public String getName() { return "MixinHost"; }
    public boolean isValid() { return true; }
    public IClassProvider getClassProvider() { return this; }
    public IClassBytecodeProvider getBytecodeProvider() { return this; }
    public ITransformerProvider getTransformerProvider() { return null; }
    public IClassTracker getClassTracker() { return null; }
    public IMixinAuditTrail getAuditTrail() { return null; }
    public Collection<String> getPlatformAgents() { return List.of(); }
    public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
    public InputStream getResourceAsStream(String name) { return HOST.getResourceAsStream(name); }
    public URL[] getClassPath() { return new URL[0]; }
    public Class<?> findClass(String name) throws ClassNotFoundException { return findClass(name, true); }
    public Class<?> findClass(String name, boolean init) throws ClassNotFoundException { return Class.forName(name, init, loader); }
    public Class<?> findAgentClass(String name, boolean init) throws ClassNotFoundException { return Class.forName(name, init, HOST); }
    public ClassNode getClassNode(String name) throws IOException { return getClassNode(name, true); }
    public ClassNode getClassNode(String name, boolean transform) throws IOException { return getClassNode(name, transform, 0); }

    public ClassNode getClassNode(String name, boolean transform, int readerFlags) throws IOException {
        try (InputStream in = getResourceAsStream(name.replace('.', '/') + ".class")) {
            ClassNode node = new ClassNode();
            new ClassReader(in).accept(node, readerFlags);
            return node;
        }
    }

    public IPropertyKey resolveKey(String name) { return new Key(name); }
    public <T> T getProperty(IPropertyKey key) { return (T) PROPERTIES.get(key); }
    public void setProperty(IPropertyKey key, Object value) { PROPERTIES.put(key, value); }
    public <T> T getProperty(IPropertyKey key, T fallback) { return (T) PROPERTIES.getOrDefault(key, fallback); }
    public String getPropertyString(IPropertyKey key, String fallback) { return String.valueOf(PROPERTIES.getOrDefault(key, fallback)); }

    private record Key(String name) implements IPropertyKey { }
}
