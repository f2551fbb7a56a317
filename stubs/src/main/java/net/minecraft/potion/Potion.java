// Stand-in for Minecraft 1.7.10: potions by id, enlarged past 31 as potion-adding mods do; only the three the mod names.
package net.minecraft.potion;

public class Potion {
    public static final Potion[] field_76425_a = new Potion[256];
    public static final Potion field_76421_d = new Potion(2);
    public static final Potion field_76440_q = new Potion(15);
    public static final Potion field_76437_t = new Potion(18);
    public final int field_76415_H;

    protected Potion(int id) {
        field_76415_H = id;
        field_76425_a[id] = this;
    }
}
