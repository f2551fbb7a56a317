/*
 * Builds the mod's in-game settings screen from the shared Configuration that RalmeLixExpansion
 * loads during pre-initialization. The static helper runs before the superclass constructor
 * finishes. It wraps each existing category in a ConfigElement, so the screen lists health
 * multipliers first and damage settings second.
 */
package ralmelix;

import cpw.mods.fml.client.config.GuiConfig;
import cpw.mods.fml.client.config.IConfigElement;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiScreen;
import net.minecraftforge.common.config.ConfigCategory;
import net.minecraftforge.common.config.ConfigElement;
import net.minecraftforge.common.config.Configuration;

@SideOnly(Side.CLIENT)
public class RalmeLixConfigGui extends GuiConfig {

    /**
     * Passes the mod id plus two false flags, so edits made here need neither a world restart nor
     * a game restart.
     */
    public RalmeLixConfigGui(GuiScreen parentScreen) {
        super(parentScreen,
            getConfigElements(),
            "utumnoenhanced",
            false, 
            false,  
            "Utumno Enhanced Settings");
    }

    private static List<IConfigElement> getConfigElements() {
        List<IConfigElement> list = new ArrayList<>();
        Configuration config = RalmeLixExpansion.config;
        // Before pre-initialization has run the config is null, and the screen opens with no
        // entries instead of failing.
        if (config == null) return list;

        // Each category has its own try block, so an error reading one still lets the other be
        // listed.
        try {
            if (config.hasCategory("health_multipliers")) {
                ConfigCategory healthCategory = config.getCategory("health_multipliers");
                if (healthCategory != null) {
                    list.add(new ConfigElement(healthCategory));
                }
            }
        } catch (Exception e) {
            System.err.println("[UtumnoEnhanced] Failed to load health_multipliers category: " + e.getMessage());
        }
        
        try {
            if (config.hasCategory("damage_settings")) {
                ConfigCategory damageCategory = config.getCategory("damage_settings");
                if (damageCategory != null) {
                    list.add(new ConfigElement(damageCategory));
                }
            }
        } catch (Exception e) {
            System.err.println("[UtumnoEnhanced] Failed to load damage_settings category: " + e.getMessage());
        }

        return list;
    }
}
