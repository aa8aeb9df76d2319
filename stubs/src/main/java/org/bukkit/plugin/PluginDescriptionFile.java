// Stand-in for the Bukkit API's PluginDescriptionFile: what plugin.yml says of a plugin.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {

    private final String name;
    private final String version;
    private final String main;
    private final List<String> authors = new ArrayList<>();
    private final Map<String, Map<String, Object>> commands = new LinkedHashMap<>();

    public PluginDescriptionFile(String name, String version, String main) {
        this.name = name;
        this.version = version;
        this.main = main;
    }

    @SuppressWarnings("unchecked")
    public PluginDescriptionFile(InputStream stream) {
        Map<String, Object> yaml = new Yaml().load(stream);
        // A missing key gives the text "null" here, where Bukkit rejects such a plugin.yml with
        // InvalidDescriptionException.
        this.name = String.valueOf(yaml.get("name"));
        this.version = String.valueOf(yaml.get("version"));
        this.main = String.valueOf(yaml.get("main"));
        if (yaml.get("author") != null) {
            authors.add(String.valueOf(yaml.get("author")));
        }
        if (yaml.get("commands") != null) {
            commands.putAll((Map<String, Map<String, Object>>) yaml.get("commands"));
        }
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public String getMain() {
        return main;
    }

    public List<String> getAuthors() {
        return authors;
    }

    /** Each command's name with its settings (description, usage). */
    public Map<String, Map<String, Object>> getCommands() {
        return commands;
    }
}
