// Stand-in for the class loader that the Bukkit host gives each plugin jar: the jar's own classes
// come from the jar (so each load of a plugin starts afresh), everything else from the server.
package org.bukkit.plugin.java;

import java.net.URL;
import java.net.URLClassLoader;

import org.bukkit.plugin.PluginDescriptionFile;

public class PluginClassLoader extends URLClassLoader {

    final PluginDescriptionFile description;

    public PluginClassLoader(URL jar, ClassLoader parent, PluginDescriptionFile description) {
        super(new URL[] {jar}, parent);
        this.description = description;
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        synchronized (getClassLoadingLock(name)) {
            Class<?> loaded = findLoadedClass(name);
            if (loaded == null && findResource(name.replace('.', '/') + ".class") != null) {
                loaded = findClass(name);
            }
            if (loaded == null) {
                return super.loadClass(name, resolve);
            }
            if (resolve) {
                resolveClass(loaded);
            }
            return loaded;
        }
    }
}
