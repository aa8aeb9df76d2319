// Stand-in for the Bukkit API's YamlConfiguration: a FileConfiguration read from a YAML file.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

    /** A missing file gives an empty configuration; one that can't be read is reported and read as empty. */
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        if (file.isFile()) {
            try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
                Object loaded = new Yaml().load(reader);
                if (loaded instanceof Map) {
                    config.values = asSection(loaded);
                }
            } catch (IOException | RuntimeException ex) {
                // Printed to standard error here; Bukkit logs this through its logger.
                System.err.println("Cannot load " + file + ": " + ex);
            }
        }
        return config;
    }
}
