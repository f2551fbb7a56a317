// Stand-in for Minecraft 1.7.10.
package net.minecraft.potion;

public class PotionEffect {
    public final int potionID;
    private final int duration;
    private final int amplifier;

    public PotionEffect(int potionID, int duration, int amplifier) {
        this.potionID = potionID;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    /**
     * Format differs from Minecraft's own toString.
     */
    public String toString() {
        return "potion " + potionID + " x" + amplifier + " for " + duration + " ticks";
    }
}
