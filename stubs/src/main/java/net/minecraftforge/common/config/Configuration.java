// Stand-in for Forge 1.7.10: a config file of categories, each "name {" with "# comment" and "key=value" lines, then "}".
package net.minecraftforge.common.config;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.TreeMap;

public class Configuration {
    private final File file;
    private final Map<String, ConfigCategory> categories = new TreeMap<>();
    private boolean changed;

    /**
     * Unlike Forge, whose constructor loads the file, this one reads nothing until load is called.
     */
    public Configuration(File file) {
        this.file = file;
    }

    public void load() {
        categories.clear();
        changed = false;
        if (!file.exists()) return;
        try {
            ConfigCategory category = null;
            for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                line = line.trim();
                int equals = line.indexOf('=');
                // Forge's parser also reads type letters, quoted names and nested categories; this
                // one knows only "name {" headers and "key=value" lines.
                if (line.endsWith("{")) {
                    category = getCategory(line.substring(0, line.length() - 1).trim());
                } else if (category != null && !line.startsWith("#") && equals > 0) {
                    String key = line.substring(0, equals).trim();
                    category.put(key, new Property(key, line.substring(equals + 1).trim()));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public Property get(String category, String key, double defaultValue, String comment) {
        return get(category, key, Double.toString(defaultValue), comment);
    }

    public float getFloat(String name, String category, float defaultValue, float minValue, float maxValue, String comment) {
        return (float) getInRange(name, category, Float.toString(defaultValue), minValue, maxValue, comment);
    }

    public int getInt(String name, String category, int defaultValue, int minValue, int maxValue, String comment) {
        return (int) getInRange(name, category, Integer.toString(defaultValue), minValue, maxValue, comment);
    }

    /**
     * A value that is not a number throws here, and getInt accepts "2.5" by truncating it; Forge
     * falls back to the default instead.
     */
    private double getInRange(String name, String category, String defaultValue, double minValue, double maxValue, String comment) {
        return Math.max(minValue, Math.min(maxValue, get(category, name, defaultValue, comment).getDouble()));
    }

    private Property get(String category, String key, String defaultValue, String comment) {
        ConfigCategory cat = getCategory(category);
        Property property = cat.get(key);
        if (property == null) {
            property = new Property(key, defaultValue);
            cat.put(key, property);
            changed = true;
        }
        property.comment = comment;
        return property;
    }

    public boolean hasChanged() {
        return changed;
    }

    public void save() {
        StringBuilder text = new StringBuilder("# Configuration file\n");
        for (ConfigCategory category : categories.values()) {
            text.append('\n').append(category.getName()).append(" {\n");
            for (Property property : category.values()) {
                if (property.comment != null) text.append("    # ").append(property.comment).append('\n');
                // Writes key=value with no type letter before the key, unlike Forge's files.
                text.append("    ").append(property.getName()).append('=').append(property.getString()).append("\n\n");
            }
            text.append("}\n");
        }
        try {
            file.getAbsoluteFile().getParentFile().mkdirs();
            Files.write(file.toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        changed = false;
    }

    public boolean hasCategory(String category) {
        return categories.containsKey(category);
    }

    public ConfigCategory getCategory(String category) {
        return categories.computeIfAbsent(category, ConfigCategory::new);
    }
}
