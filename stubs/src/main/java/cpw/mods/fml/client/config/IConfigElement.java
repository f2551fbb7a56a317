// Stand-in for FML (Forge 1.7.10).
package cpw.mods.fml.client.config;

import java.util.List;

public interface IConfigElement {
    String getName();

    List<IConfigElement> getChildElements();

    Object get();
}
