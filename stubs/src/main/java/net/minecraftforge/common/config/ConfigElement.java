// Stand-in for Forge 1.7.10.
package net.minecraftforge.common.config;

import cpw.mods.fml.client.config.IConfigElement;
import java.util.ArrayList;
import java.util.List;

public class ConfigElement implements IConfigElement {
    private final String name;
    private final Object value;
    private final List<IConfigElement> children = new ArrayList<>();

    public ConfigElement(ConfigCategory category) {
        name = category.getName();
        value = null;
        for (Property property : category.values()) {
            children.add(new ConfigElement(property));
        }
    }

    public ConfigElement(Property property) {
        name = property.getName();
        // Keeps the text form; Forge's element gives a typed value.
        value = property.getString();
    }

    public String getName() {
        return name;
    }

    public List<IConfigElement> getChildElements() {
        return children;
    }

    public Object get() {
        return value;
    }
}
