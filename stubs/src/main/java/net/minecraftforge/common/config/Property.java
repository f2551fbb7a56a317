// Stand-in for Forge 1.7.10.
package net.minecraftforge.common.config;

public class Property {
    private final String name;
    private final String value;
    String comment;

    /**
     * Holds no type, unlike Forge's typed properties.
     */
    Property(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getString() {
        return value;
    }

    public double getDouble() {
        return Double.parseDouble(value);
    }
}
