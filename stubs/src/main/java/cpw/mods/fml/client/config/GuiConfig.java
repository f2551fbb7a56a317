// Stand-in for FML (Forge 1.7.10).
package cpw.mods.fml.client.config;

import java.util.List;
import net.minecraft.client.gui.GuiScreen;

public class GuiConfig extends GuiScreen {
    public final List<IConfigElement> configElements;
    public final String title;

    /**
     * Stores only elements and title, unlike FML's.
     */
    public GuiConfig(GuiScreen parentScreen, List<IConfigElement> configElements, String modID,
            boolean allRequireWorldRestart, boolean allRequireMcRestart, String title) {
        this.configElements = configElements;
        this.title = title;
    }
}
